/*
 * Lists the animation states a player can be in. Each constant finds its keyframe animation in the
 * player-animation registry under the watut namespace, using its lowercase name.
 */
package com.velradex.watut.playeranimation;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Locale;

import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public enum FrameAnimation {
    NONE,
    AFK,
    INVENTORY,
    CHAT_OPEN,
    CHAT_TYPING,
    CRAFTING,
    ESCAPE,
    MISC;

    /**
     * For example, CHAT_TYPING looks up watut:chat_typing. Locale.ROOT keeps the lowercasing
     * independent of the system locale.
     */
    public @NotNull KeyframeAnimation getAnimation() {
        return PlayerAnimationRegistry.getAnimation(new class_2960("watut", this.name().toLowerCase(Locale.ROOT)));
    }
}
