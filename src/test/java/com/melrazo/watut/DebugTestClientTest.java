/*
 * Runs the debug auto test through real client ticks in a temporary game directory: with a saved
 * world it must leave the title screen for an open inventory with a player in third person, and
 * with no saves it must wait on the world list.
 */
package com.melrazo.watut;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrazo.watut.config.ConfigClient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DebugTestClientTest {
    @TempDir
    Path dir;

    @AfterEach
    void turnOff() {
        // The flag is static and shared by every client, so leaving it on would run the auto test
        // in later tests.
        ConfigClient.debugAutoTest = false;
    }

    private Minecraft run(int ticksOff, int ticksOn) {
        Minecraft client = Minecraft.start(this.dir);
        for (int i = 0; i < ticksOff; i++) client.tick();
        // Turned on between the two loops, so the first ticksOff ticks run with the auto test off.
        ConfigClient.debugAutoTest = true;
        for (int i = 0; i < ticksOn; i++) client.tick();
        return client;
    }

    @Test
    void goesFromTheTitleScreenToTheOpenInventory() throws IOException {
        Files.createDirectories(this.dir.resolve("saves/world"));
        Minecraft client = this.run(20, 0);
        assertInstanceOf(TitleScreen.class, client.screen);

        for (int i = 0; i < 200; i++) client.tick();
        assertInstanceOf(InventoryScreen.class, client.screen);
        assertNotNull(client.player);
        assertTrue(client.options.thirdPerson);
    }

    @Test
    void waitsOnAnEmptyWorldList() {
        Minecraft client = this.run(1, 200);
        assertInstanceOf(SelectWorldScreen.class, client.screen);
        assertNull(client.player);
    }
}
