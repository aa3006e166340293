// Stand-in for the game's key mapping: a click on a key is counted on the mapping bound to it until consumed.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<Integer, KeyMapping> BY_KEY = new HashMap<>();
    private final int defaultKey;
    private int clickCount;

    public KeyMapping(int defaultKey) {
        this.defaultKey = defaultKey;
        BY_KEY.put(defaultKey, this);
    }

    public static void click(int key) {
        KeyMapping mapping = BY_KEY.get(key);
        if (mapping != null) mapping.clickCount++;
    }

    public int getDefaultKey() {
        return this.defaultKey;
    }

    public boolean consumeClick() {
        if (this.clickCount == 0) return false;
        this.clickCount--;
        return true;
    }
}
