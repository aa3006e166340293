// Stand-in for the game's world list: one entry for each folder under saves/; joining one loads the level and the local player.
package net.minecraft.client.gui.screens.worldselection;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.client.Minecraft;

public class WorldSelectionList {
    private final List<WorldListEntry> children;

    public WorldSelectionList(Path saves) {
        List<WorldListEntry> worlds;
        try (Stream<Path> folders = Files.list(saves)) {
            worlds = folders.filter(Files::isDirectory).sorted().map(WorldListEntry::new).toList();
        } catch (IOException e) {
            worlds = List.of();
        }
        this.children = worlds;
    }

    public List<WorldListEntry> children() {
        return this.children;
    }

    public static class WorldListEntry {
        private final Path folder;

        WorldListEntry(Path folder) {
            this.folder = folder;
        }

        public boolean canJoin() {
            return Files.isDirectory(this.folder);
        }

        public void joinWorld() {
            Minecraft client = Minecraft.getInstance();
            client.level = new class_638();
            // The folder is never read: each join makes an empty level and a random-id player,
            // where the game loads the saved world.
            client.player = new class_742(client.level, new GameProfile(UUID.randomUUID(), "Player"));
            client.setScreen(null);
        }
    }
}
