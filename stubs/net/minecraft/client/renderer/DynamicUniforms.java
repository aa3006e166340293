// Stand-in for the game's per-draw uniforms: writes a transform in std140 layout into a new buffer slice.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

public class DynamicUniforms {
    private static final int SIZE = 176;

    public GpuBufferSlice writeTransform(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset,
            Matrix4fc textureMatrix, float lineWidth) {
        GpuBuffer buffer = new GpuBuffer(GpuBuffer.USAGE_UNIFORM | GpuBuffer.USAGE_COPY_DST, SIZE);
        modelView.get(0, buffer.data);
        colorModulator.get(64, buffer.data);
        modelOffset.get(80, buffer.data);
        textureMatrix.get(96, buffer.data);
        buffer.data.putFloat(160, lineWidth);
        return new GpuBufferSlice(buffer, 0, SIZE);
    }
}
