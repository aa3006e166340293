/*
 * Starts the game through the launcher's main on a temporary directory with one saved world, then
 * presses the title screen's first button and joins the first world in the list. The joined player
 * must carry a player animation, and one tick must turn showPlayerAnimations off.
 */
package com.melrazo.watut;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.melrazo.watut.config.ConfigClient;
import com.velradex.watut.playeranimation.IAnimation;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldSelectionList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LauncherTest {
    @Test
    void aPlayerOfAJoinedWorldCarriesTheMixin(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("saves/world"));
        Launcher.main(new String[] {dir.toString(), "1"});
        Minecraft client = Minecraft.getInstance();
        assertInstanceOf(TitleScreen.class, client.screen);

        ((Button) client.screen.children().get(0)).onPress();
        ((WorldSelectionList) client.screen.children().get(0)).children().get(0).joinWorld();
        assertNotNull(((IAnimation) client.player).getPlayerAnimation());

        // Set to true first, so the check below passes only if the tick itself turns it off.
        ConfigClient.showPlayerAnimations = true;
        client.tick();
        assertFalse(ConfigClient.showPlayerAnimations);
    }
}
