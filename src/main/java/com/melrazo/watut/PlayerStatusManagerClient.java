package com.melrazo.watut;

import com.melrazo.watut.PlayerStatus.PlayerGuiState;

import java.util.Map;
import java.util.WeakHashMap;

import lombok.NonNull;

import net.minecraft.class_1657;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps each player's status on the client and sets the local player's from what it has open.
 */
public class PlayerStatusManagerClient {
    private final Map<class_1657, PlayerStatus> statusLookup = new WeakHashMap<>();

    /** A player never seen gets a new status: no GUI open, not idle. */
    public @NotNull PlayerStatus getStatus(@NonNull class_1657 player) {
        return this.statusLookup.computeIfAbsent(player, p -> new PlayerStatus());
    }

    public void tickGame(@NonNull Minecraft client) {
        if (client.player == null) return;

        PlayerStatus status = this.getStatus(client.player);
        Screen screen = client.screen;

        if (screen == null) status.setPlayerGuiState(PlayerGuiState.NONE);
        else if (screen instanceof InventoryScreen) status.setPlayerGuiState(PlayerGuiState.INVENTORY);
        else if (screen instanceof ChatScreen chat)
            status.setPlayerGuiState(chat.input.getValue().isEmpty() ? PlayerGuiState.CHAT_OPEN : PlayerGuiState.CHAT_TYPING);
        else if (screen instanceof CraftingScreen) status.setPlayerGuiState(PlayerGuiState.CRAFTING);
        else if (screen instanceof PauseScreen) status.setPlayerGuiState(PlayerGuiState.ESCAPE);
        else status.setPlayerGuiState(PlayerGuiState.MISC);

        // The player counts as idle while the game window is not in front.
        status.setIdle(!client.isWindowActive());
    }
}
