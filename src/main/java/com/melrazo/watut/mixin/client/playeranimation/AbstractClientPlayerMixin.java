/*
 * Gives every player of type class_742 its own PlayerAnimation and, on each tick, picks the
 * FrameAnimation for that player from the client's PlayerStatus. The PlayerAnimation is built at
 * the end of the player's constructor, and tick relies on it being there. Each tick maps the GUI
 * state to the animation of the same name, lets idleness override that with AFK, and clears any
 * status particle whenever an animation other than NONE is chosen. It then hands the frame to
 * PlayerAnimation.tick. Through IAnimation, other code can cast a player to read its animation and
 * frame.
 */
package com.melrazo.watut.mixin.client.playeranimation;

import com.melrazo.watut.PlayerStatus;
import com.melrazo.watut.WatutMod;
import com.melrazo.watut.config.ConfigClient;
import com.mojang.authlib.GameProfile;
import com.velradex.watut.playeranimation.FrameAnimation;
import com.velradex.watut.playeranimation.IAnimation;
import com.velradex.watut.playeranimation.PlayerAnimation;

import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_742.class)
public abstract class AbstractClientPlayerMixin extends class_1657 implements IAnimation {
    /**
     * Stays null until the constructor-return injection runs, so tick depends on init having run
     * first.
     */
    @Unique private PlayerAnimation playerAnimation;
    /**
     * Lombok generates the accessors that IAnimation requires, and tick reassigns the field from
     * the player's status, so a value passed to the setter can be replaced on the next tick.
     */
    @Setter
    @Getter
    @Unique private @NotNull FrameAnimation frameAnimation = FrameAnimation.NONE;

    /**
     * The cast goes through Object because the mixin class is not statically a class_742, although
     * at runtime this is the target instance.
     */
    @Unique
    private @NotNull class_742 getPlayer() {
        return (class_742) (Object) this;
    }

    public AbstractClientPlayerMixin(class_1937 level, class_2338 blockPos, float yRot, GameProfile gameProfile) {
        super(level, blockPos, yRot, gameProfile);
    }

    /**
     * Runs at RETURN, so the player passed to PlayerAnimation is fully constructed before a layer
     * is registered on it.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void init(@NonNull class_638 level, @NonNull GameProfile profile, @NonNull CallbackInfo info) {
        this.playerAnimation = new PlayerAnimation(this.getPlayer());
    }

    @Inject(method = "tick", at = @At("TAIL"))
    public void tick(@NonNull CallbackInfo callbackInfo) {
        /**
         * Stop default playeranimations
         **/
        ConfigClient.showPlayerAnimations = false;


        // The status is looked up fresh on every tick from the client status manager.
        @NotNull PlayerStatus status = WatutMod.getPlayerStatusManagerClient().getStatus(this.getPlayer());

        switch (status.getPlayerGuiState()) {
            case NONE -> this.frameAnimation = FrameAnimation.NONE;
            case INVENTORY -> this.frameAnimation = FrameAnimation.INVENTORY;
            case CHAT_OPEN -> this.frameAnimation = FrameAnimation.CHAT_OPEN;
            case CHAT_TYPING -> this.frameAnimation = FrameAnimation.CHAT_TYPING;
            case CRAFTING -> this.frameAnimation = FrameAnimation.CRAFTING;
            case ESCAPE -> this.frameAnimation = FrameAnimation.ESCAPE;
            case MISC -> this.frameAnimation = FrameAnimation.MISC;
        }

        // This is checked after the switch so that AFK wins over any GUI state; an idle player
        // with chat open gets AFK, not CHAT_OPEN.
        if (status.isIdle())
            this.frameAnimation = FrameAnimation.AFK;

        // When a real animation is chosen, method_3085 is called on any stored particle, and the
        // reference is dropped so the next tick does not handle it again.
        if (this.frameAnimation != FrameAnimation.NONE) {
            @Nullable class_703 particle = status.getParticle();

            if (particle != null)
                particle.method_3085();

            status.setParticle(null);
        }

        // Calling this every tick is cheap, because playAnimation returns early when the registry
        // gives back the same animation object as last time.
        this.playerAnimation.tick(this.frameAnimation);
    }

    @Override
    public PlayerAnimation getPlayerAnimation() {
        return this.playerAnimation;
    }
}
