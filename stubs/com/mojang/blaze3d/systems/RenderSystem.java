// Stand-in for the renderer's global state: the device, shader textures 0-11, the scissor, the matrices and the
// sequential index buffers.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.DynamicUniforms;

import org.joml.Matrix4f;

public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();
    private static final GpuTextureView[] SHADER_TEXTURES = new GpuTextureView[12];
    private static final ScissorState SCISSOR = new ScissorState();
    private static final Matrix4f MODEL_VIEW = new Matrix4f();
    /**
     * A fixed 64-byte buffer of zeros that nothing here changes, whereas the renderer's holds the
     * current projection matrix.
     */
    private static final GpuBufferSlice PROJECTION = new GpuBufferSlice(new GpuBuffer(GpuBuffer.USAGE_UNIFORM | GpuBuffer.USAGE_COPY_DST, 64), 0, 64);
    private static final DynamicUniforms DYNAMIC_UNIFORMS = new DynamicUniforms();

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    public static GpuTextureView getShaderTexture(int slot) {
        return SHADER_TEXTURES[slot];
    }

    public static void setShaderTexture(int slot, GpuTextureView texture) {
        SHADER_TEXTURES[slot] = texture;
    }

    public static ScissorState getScissorStateForRenderTypeDraws() {
        return SCISSOR;
    }

    public static Matrix4f getModelViewMatrix() {
        return MODEL_VIEW;
    }

    public static GpuBufferSlice getProjectionMatrixBuffer() {
        return PROJECTION;
    }

    public static void bindDefaultUniforms(RenderPass pass) {
        pass.setUniform("Projection", PROJECTION);
    }

    public static DynamicUniforms getDynamicUniforms() {
        return DYNAMIC_UNIFORMS;
    }

    /**
     * Ignores the mode and builds new buffers each call; the renderer shares one index buffer per
     * mode.
     */
    public static AutoStorageIndexBuffer getSequentialBuffer(VertexFormat.Mode mode) {
        return new AutoStorageIndexBuffer();
    }

    public static final class AutoStorageIndexBuffer {
        /** A new buffer holding the indices 0 to indexCount - 1. */
        public GpuBuffer getBuffer(int indexCount) {
            GpuBuffer buffer = new GpuBuffer(GpuBuffer.USAGE_INDEX | GpuBuffer.USAGE_COPY_DST, indexCount * 4);
            for (int i = 0; i < indexCount; i++)
                buffer.data.putInt(i * 4, i);
            return buffer;
        }

        public VertexFormat.IndexType type() {
            return VertexFormat.IndexType.INT;
        }
    }
}
