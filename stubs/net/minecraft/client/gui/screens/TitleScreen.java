// Stand-in for the game's title screen: its Singleplayer button opens the world list.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        this.children.add(new Button(Component.translatable("menu.singleplayer"),
                () -> Minecraft.getInstance().setScreen(new SelectWorldScreen())));
    }
}
