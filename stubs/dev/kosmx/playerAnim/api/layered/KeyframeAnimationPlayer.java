// Stand-in for the animation library's keyframe player: plays one keyframe animation.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;

    public KeyframeAnimationPlayer(KeyframeAnimation data) {
        this.data = data;
    }

    public KeyframeAnimation getData() {
        return this.data;
    }

    @Override
    public void tick() {
    }

    @Override
    public void setupAnim(float tickDelta) {
    }
}
