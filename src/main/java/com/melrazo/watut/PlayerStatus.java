package com.melrazo.watut;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_703;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What one player is up to: the GUI it has open, whether it is idle, and the particle shown for it.
 */
@Getter
@Setter
public class PlayerStatus {
    public enum PlayerGuiState {
        NONE,
        INVENTORY,
        CHAT_OPEN,
        CHAT_TYPING,
        CRAFTING,
        ESCAPE,
        MISC
    }

    private @NotNull PlayerGuiState playerGuiState = PlayerGuiState.NONE;
    private boolean idle;
    private @Nullable class_703 particle;
}
