// Stand-in for the game's options: the perspective (F5) and inventory (E) keys, and the perspective they toggle.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyTogglePerspective = new KeyMapping(294);
    public final KeyMapping keyInventory = new KeyMapping(69);
    public boolean thirdPerson;
}
