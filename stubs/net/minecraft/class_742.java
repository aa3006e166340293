// Stand-in for the game's client player (AbstractClientPlayer), the target of the mod's mixin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    public class_742(class_638 level, GameProfile profile) {
        super(level, new class_2338(0, 64, 0), 0f, profile);
    }

    public void tick() {
    }
}
