// Stand-in for the animation library's per-player stack: its layers, lowest priority first.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnimationStack {
    public final List<Map.Entry<Integer, IAnimation>> layers = new ArrayList<>();

    public void addAnimLayer(int priority, IAnimation layer) {
        this.layers.add(Map.entry(priority, layer));
        this.layers.sort(Map.Entry.comparingByKey());
    }
}
