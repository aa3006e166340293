// Stand-in for the animation library's speed modifier.
package dev.kosmx.playerAnim.api.layered.modifier;

public class SpeedModifier extends AbstractModifier {
    public final float speed;

    public SpeedModifier(float speed) {
        this.speed = speed;
    }
}
