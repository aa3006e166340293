// Stand-in for the animation library's animation: ticked each tick, set up for each frame drawn.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    void tick();

    void setupAnim(float tickDelta);
}
