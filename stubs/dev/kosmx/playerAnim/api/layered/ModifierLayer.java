// Stand-in for the animation library's modifier layer: its animation, its modifiers and the fade into its animation.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractModifier;

import java.util.ArrayList;
import java.util.List;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    public final List<AbstractModifier> modifiers = new ArrayList<>();
    public AbstractFadeModifier fade;
    private T animation;

    public T getAnimation() {
        return this.animation;
    }

    public void setAnimation(T animation) {
        this.animation = animation;
    }

    /**
     * Swaps at once and only stores the fade, where the library blends into the new animation over
     * the fade.
     */
    public void replaceAnimationWithFade(AbstractFadeModifier fade, T animation) {
        this.fade = fade;
        this.animation = animation;
    }

    public void addModifierBefore(AbstractModifier modifier) {
        this.modifiers.add(0, modifier);
    }

    public void removeModifier(int index) {
        this.modifiers.remove(index);
    }

    @Override
    public void tick() {
        if (this.animation != null) this.animation.tick();
    }

    @Override
    public void setupAnim(float tickDelta) {
        if (this.animation != null) this.animation.setupAnim(tickDelta);
    }
}
