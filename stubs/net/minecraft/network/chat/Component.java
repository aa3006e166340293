// Stand-in for the game's text component; with no language loaded a translatable text reads as its key.
package net.minecraft.network.chat;

public record Component(String key) {
    public static Component translatable(String key) {
        return new Component(key);
    }

    public String getString() {
        return this.key;
    }
}
