// Stand-in for the game's world selection screen: its list holds the worlds of the game directory.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class SelectWorldScreen extends Screen {
    private final WorldSelectionList list;

    public SelectWorldScreen() {
        this.list = new WorldSelectionList(Minecraft.getInstance().gameDirectory.resolve("saves"));
        this.children.add(this.list);
    }
}
