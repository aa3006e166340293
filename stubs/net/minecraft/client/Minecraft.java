// Stand-in for the game's client: its screen, world, player, keys, window and render target, and the client loop.
// It prints a line when the screen changes and when the animation that the local player's layers play changes.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.nio.file.Path;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

public class Minecraft {
    private static Minecraft instance;

    public final Path gameDirectory;
    public final Options options = new Options();
    public Screen screen;
    public class_638 level;
    public class_742 player;
    private boolean windowActive = true;
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480, true);
    private String playing = "none";

    private Minecraft(Path gameDirectory) {
        this.gameDirectory = gameDirectory;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Opens the client on the title screen. */
    public static Minecraft start(Path gameDirectory) {
        instance = new Minecraft(gameDirectory);
        instance.setScreen(new TitleScreen());
        return instance;
    }

    public void tick() {
        while (this.options.keyTogglePerspective.consumeClick())
            this.options.thirdPerson = !this.options.thirdPerson;
        while (this.options.keyInventory.consumeClick())
            if (this.player != null && this.screen == null) this.setScreen(new InventoryScreen());

        if (this.player != null) {
            this.player.tick();
            String now = "none";
            // Of the layers holding a keyframe animation, the one iterated last is reported, and a
            // line prints only when it changes; the game itself prints no such line.
            for (Map.Entry<Integer, ?> layer : PlayerAnimationAccess.getPlayerAnimLayer(this.player).layers)
                if (layer.getValue() instanceof ModifierLayer<?> modifierLayer
                        && modifierLayer.getAnimation() instanceof KeyframeAnimationPlayer animation)
                    now = animation.getData().id;
            if (!now.equals(this.playing)) System.out.println("Animation: " + (this.playing = now));
        }

        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void setScreen(Screen screen) {
        if (screen != this.screen)
            System.out.println("Screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        this.screen = screen;
    }

    public RenderTarget getMainRenderTarget() {
        return this.mainRenderTarget;
    }

    public boolean isWindowActive() {
        return this.windowActive;
    }

    public void setWindowActive(boolean windowActive) {
        this.windowActive = windowActive;
    }
}
