// Stand-in for the game's screen: the widgets it holds.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

public class Screen {
    protected final List<Object> children = new ArrayList<>();

    public List<Object> children() {
        return this.children;
    }
}
