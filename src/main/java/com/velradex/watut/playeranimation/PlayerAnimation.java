/*
 * Plays one player's animation on a ModifierLayer, which the constructor registers at priority
 * 1000 on the player's animation stack. tick resolves the frame's keyframe animation, and
 * playAnimation swaps it in with a speed modifier and a linear fade. Three fields are shared by
 * playAnimation and the arm toggles: currentAnimation, modified and armAnimationsEnabled.
 */
package com.velradex.watut.playeranimation;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import lombok.NonNull;

import net.minecraft.class_1657;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerAnimation {
    private final @NotNull class_742 abstractClientPlayer;
    /**
     * The layer everything here plays on; when present, the speed modifier sits at index 0.
     */
    private final @NotNull ModifierLayer<dev.kosmx.playerAnim.api.layered.IAnimation> modAnimationContainer;
    /**
     * Compared by reference to skip repeated requests; null means nothing is playing.
     */
    private @Nullable KeyframeAnimation currentAnimation;
    /**
     * Becomes true once a SpeedModifier has been added, so removeModifier(0) is never called
     * before one exists.
     */
    private boolean modified;
    /**
     * Applied to both arm parts of every animation built here; the constructor sets it to true.
     */
    private boolean armAnimationsEnabled;

    public void tick(@NonNull FrameAnimation frameAnimation) {
        this.playAnimation(frameAnimation.getAnimation());
    }

    private void playAnimation(@Nullable KeyframeAnimation animation) {
        // Uses normal speed 1 and a 10-tick fade-in.
        this.playAnimation(animation, 1f, 10);
    }

    private void playAnimation(@Nullable KeyframeAnimation animation, float speed, int fadeTicks) {
        // If the same instance is requested again, or null twice in a row, the method does nothing
        // and playback does not restart.
        if (this.currentAnimation == animation) return;

        this.currentAnimation = animation;

        // A null animation clears the layer's animation but leaves its modifiers in place.
        if (this.currentAnimation == null) {
            this.modAnimationContainer.setAnimation(null);
            return;
        }

        // The arm flags go on a builder made from mutableCopy, and that build is what plays.
        // currentAnimation keeps the requested instance so the reference check above still matches
        // on the next tick.
        @NonNull
        KeyframeAnimation.AnimationBuilder builder = this.currentAnimation.mutableCopy();
        builder.leftArm.setEnabled(this.armAnimationsEnabled);
        builder.rightArm.setEnabled(this.armAnimationsEnabled);

        // The old speed modifier is removed before the new one is added, so at most one is ever in
        // the layer.
        if (this.modified)
            this.modAnimationContainer.removeModifier(0);

        this.modified = true;
        this.modAnimationContainer.addModifierBefore(new SpeedModifier(speed));

        // With the default from tick, the new animation fades in linearly over 10 ticks.
        this.modAnimationContainer.replaceAnimationWithFade(
                AbstractFadeModifier.standardFadeIn(fadeTicks, Ease.LINEAR),
                new KeyframeAnimationPlayer(builder.build())
        );

        this.modAnimationContainer.setupAnim(0.05f);
    }

    /**
     * Acts only when an animation is loaded and the arms are off. Unlike playAnimation, it stores
     * the rebuilt copy in currentAnimation, so a later request for the registry instance no longer
     * matches by reference and restarts playback.
     */
    private void enableArmAnimations() {
        if (this.currentAnimation != null && !this.armAnimationsEnabled) {
            this.armAnimationsEnabled = true;

            @NonNull
            KeyframeAnimation.AnimationBuilder builder = this.currentAnimation.mutableCopy();

            builder.leftArm.setEnabled(true);
            builder.rightArm.setEnabled(true);

            this.currentAnimation = builder.build();

            if (this.modified)
                this.modAnimationContainer.removeModifier(0);

            this.modified = true;

            // The speed here comes from the player's method_6029 instead of a fixed 1, and the
            // fade-in lasts 5 ticks.
            this.modAnimationContainer.addModifierBefore(new SpeedModifier(this.abstractClientPlayer.method_6029()));
            this.modAnimationContainer.replaceAnimationWithFade(
                    AbstractFadeModifier.standardFadeIn(5, Ease.LINEAR),
                    new KeyframeAnimationPlayer(this.currentAnimation)
            );
        }
    }

    /**
     * This mirrors enableArmAnimations, but it also runs setupAnim and tick on the layer right
     * after the swap.
     */
    private void disableArmAnimations() {
        if (this.currentAnimation != null && this.armAnimationsEnabled) {
            this.armAnimationsEnabled = false;

            @NonNull
            KeyframeAnimation.AnimationBuilder builder = this.currentAnimation.mutableCopy();

            builder.leftArm.setEnabled(false);
            builder.rightArm.setEnabled(false);

            this.currentAnimation = builder.build();

            if (this.modified)
                this.modAnimationContainer.removeModifier(0);

            this.modified = true;

            this.modAnimationContainer.addModifierBefore(new SpeedModifier(this.abstractClientPlayer.method_6029()));
            this.modAnimationContainer.replaceAnimationWithFade(
                    AbstractFadeModifier.standardFadeIn(5, Ease.LINEAR),
                    new KeyframeAnimationPlayer(this.currentAnimation)
            );

            this.modAnimationContainer.setupAnim(0.05f);
            this.modAnimationContainer.tick();
        }
    }

    /**
     * The layer is registered on the player's animation stack at creation, and arms start enabled.
     */
    public PlayerAnimation(@NonNull class_742 abstractClientPlayer) {
        this.modAnimationContainer = new ModifierLayer<>();
        this.modified = false;
        this.armAnimationsEnabled = true;

        this.abstractClientPlayer = abstractClientPlayer;

        PlayerAnimationAccess.getPlayerAnimLayer(this.abstractClientPlayer).addAnimLayer(1000, this.modAnimationContainer);
    }

    /**
     * Returns false for any player that is not a class_742. Otherwise the cast to IAnimation holds
     * because the mixin adds that interface to class_742, and the result reports whether the
     * registry lookup for the player's current frame found an animation.
     */
    public static boolean hasAnimation(@NonNull class_1657 player) {
        if (player instanceof class_742 abstractClientPlayer) {
            return ((IAnimation) abstractClientPlayer).getFrameAnimation().getAnimation() != null;
        }

        return false;
    }
}
