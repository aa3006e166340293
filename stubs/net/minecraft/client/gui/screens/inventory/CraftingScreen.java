// Stand-in for the game's crafting table screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public class CraftingScreen extends Screen {
}
