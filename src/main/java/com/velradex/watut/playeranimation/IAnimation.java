/*
 * Exposes a player's PlayerAnimation and its current frame, so code can reach both by casting a
 * player.
 */
package com.velradex.watut.playeranimation;

import lombok.NonNull;

import org.jetbrains.annotations.NotNull;

public interface IAnimation {
    PlayerAnimation getPlayerAnimation();

    @NotNull FrameAnimation getFrameAnimation();

    void setFrameAnimation(@NonNull FrameAnimation frameAnimation);
}
