// Stand-in for the renderer's device: creates buffers and command encoders, and keeps every render pass opened on it.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class GpuDevice {
    public final List<RenderPass> renderPasses = new ArrayList<>();

    public CommandEncoder createCommandEncoder() {
        return new CommandEncoder(this);
    }

    public GpuBuffer createBuffer(Supplier<String> label, int usage, int size) {
        return new GpuBuffer(usage, size);
    }
}
