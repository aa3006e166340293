package com.melrazo.watut;

import lombok.Getter;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Client entrypoint: owns the client status manager and ticks it, then the debug auto test, at the
 * end of every client tick.
 */
public class WatutMod implements ClientModInitializer {
    @Getter
    private static PlayerStatusManagerClient playerStatusManagerClient;

    @Override
    public void onInitializeClient() {
        playerStatusManagerClient = new PlayerStatusManagerClient();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            playerStatusManagerClient.tickGame(client);
            DebugTestClient.tick();
        });
    }
}
