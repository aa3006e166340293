// Stand-in for the game's chat screen and its input box.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;

public class ChatScreen extends Screen {
    public final EditBox input = new EditBox();
}
