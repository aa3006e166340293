/*
 * Checks which animation the local player's first animation layer plays for each open screen, and
 * the status behind it. Each test starts a client and joins a saved world in a temporary
 * directory; show then sets a screen, ticks twice and reads the status, and playing reads back the
 * id of the layer's keyframe data.
 */
package com.melrazo.watut;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrazo.watut.PlayerStatus.PlayerGuiState;
import com.velradex.watut.playeranimation.PlayerAnimation;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1657;
import net.minecraft.class_703;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.worldselection.WorldSelectionList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerAnimationTest {
    @TempDir
    Path dir;
    Minecraft client;
    ModifierLayer<?> layer;

    @BeforeEach
    void joinWorld() throws IOException {
        this.client = Minecraft.start(this.dir);
        new WorldSelectionList(Files.createDirectories(this.dir.resolve("saves/world")).getParent())
                .children().get(0).joinWorld();
        // The cast expects the stack's first layer to be a ModifierLayer.
        this.layer = (ModifierLayer<?>) PlayerAnimationAccess.getPlayerAnimLayer(this.client.player).layers.get(0).getValue();
    }

    /** The end of one tick reads the screen into the status; the player's next tick plays it. */
    private PlayerStatus show(Screen screen) {
        this.client.setScreen(screen);
        this.client.tick();
        this.client.tick();
        return WatutMod.getPlayerStatusManagerClient().getStatus(this.client.player);
    }

    private String playing() {
        // Null both when the layer is empty and when it holds anything but a keyframe player.
        return this.layer.getAnimation() instanceof KeyframeAnimationPlayer player ? player.getData().id : null;
    }

    @Test
    void theInventoryPlaysItsAnimation() {
        this.show(new InventoryScreen());
        assertEquals("watut:inventory", this.playing());
        // One speed modifier at speed 1 and a linear fade of length 10 are expected for the
        // inventory.
        assertEquals(1f, ((SpeedModifier) this.layer.modifiers.get(0)).speed);
        assertEquals(10, this.layer.fade.length);
        assertEquals(Ease.LINEAR, this.layer.fade.ease);
        assertTrue(PlayerAnimation.hasAnimation(this.client.player));
    }

    @Test
    void eachScreenSetsItsGuiState() {
        // The window starts active, so with no screen the player is not idle.
        PlayerStatus status = this.show(null);
        assertEquals(PlayerGuiState.NONE, status.getPlayerGuiState());
        assertFalse(status.isIdle());
        ChatScreen chat = new ChatScreen();
        assertEquals(PlayerGuiState.CHAT_OPEN, this.show(chat).getPlayerGuiState());
        assertEquals("watut:chat_open", this.playing());
        // The same chat screen is shown again; only its now non-empty input moves the state to
        // CHAT_TYPING.
        chat.input.setValue("hi");
        assertEquals(PlayerGuiState.CHAT_TYPING, this.show(chat).getPlayerGuiState());
        assertEquals("watut:chat_typing", this.playing());
        assertEquals(PlayerGuiState.CRAFTING, this.show(new CraftingScreen()).getPlayerGuiState());
        assertEquals(PlayerGuiState.ESCAPE, this.show(new PauseScreen()).getPlayerGuiState());
        // A title screen matches none of the checked screen types, so it falls to MISC.
        assertEquals(PlayerGuiState.MISC, this.show(new TitleScreen()).getPlayerGuiState());
    }

    @Test
    void anInactiveWindowPlaysAfkOverTheInventory() {
        this.client.setWindowActive(false);
        // Idle wins over the open inventory when the animation is chosen.
        assertTrue(this.show(new InventoryScreen()).isIdle());
        assertEquals("watut:afk", this.playing());
    }

    @Test
    void closingEveryScreenClearsTheLayer() {
        this.show(new InventoryScreen());
        this.show(null);
        // Closing the last screen must empty the layer rather than keep the inventory animation.
        assertNull(this.layer.getAnimation());
        assertFalse(PlayerAnimation.hasAnimation(this.client.player));
        // A class_1657 built from nulls that was never animated must report no animation either.
        assertFalse(PlayerAnimation.hasAnimation(new class_1657(null, null, 0f, null)));
    }

    @Test
    void theSameAnimationIsNotRestartedAndSpeedModifiersDoNotStack() {
        this.show(new InventoryScreen());
        Object first = this.layer.getAnimation();
        // Another tick on the same screen must keep the same animation object, not restart it.
        this.client.tick();
        assertSame(first, this.layer.getAnimation());
        this.show(new PauseScreen());
        assertNotSame(first, this.layer.getAnimation());
        // Switching animation replaces the speed modifier rather than adding a second one.
        assertEquals(1, this.layer.modifiers.size());
    }

    @Test
    void theParticleIsRemovedOnlyWhileAFramePlays() {
        class_703 particle = new class_703();
        // The particle is given while no screen is open: one tick then makes method_3086 true, and
        // showing the inventory makes it false and clears it from the status.
        this.show(null).setParticle(particle);
        this.client.tick();
        assertTrue(particle.method_3086());
        PlayerStatus status = this.show(new InventoryScreen());
        assertFalse(particle.method_3086());
        assertNull(status.getParticle());
    }
}
