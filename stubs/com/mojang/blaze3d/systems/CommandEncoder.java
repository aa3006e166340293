// Stand-in for the renderer's command encoder: opens render passes on its device and writes into buffers.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.nio.ByteBuffer;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;

public class CommandEncoder {
    private final GpuDevice device;

    CommandEncoder(GpuDevice device) {
        this.device = device;
    }

    /**
     * Ignores the label and the clear values, so no target is cleared as the renderer would.
     */
    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorTexture, OptionalInt clearColor,
            GpuTextureView depthTexture, OptionalDouble clearDepth) {
        RenderPass pass = new RenderPass(colorTexture, depthTexture);
        this.device.renderPasses.add(pass);
        return pass;
    }

    public void writeToBuffer(GpuBufferSlice slice, ByteBuffer data) {
        slice.buffer().write(slice.offset(), data);
    }
}
