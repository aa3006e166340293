// Stand-in for the game's player (Player): method_6029 is its movement speed.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 {
    public class_1657(class_1937 level, class_2338 pos, float yRot, GameProfile profile) {
    }

    public float method_6029() {
        return 0.1f;
    }
}
