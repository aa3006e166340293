// Stand-in for the renderer's render pass: keeps all it was given and whether it was closed, so a caller can see what was drawn.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only records calls: drawIndexed appends to draws and close sets a flag, where the renderer's
 * pass issues GPU work.
 */
public class RenderPass implements AutoCloseable {
    public final GpuTextureView colorTexture;
    public final GpuTextureView depthTexture;
    public final Map<String, GpuBufferSlice> uniforms = new HashMap<>();
    public final Map<String, GpuTextureView> samplers = new HashMap<>();
    public final List<int[]> draws = new ArrayList<>();
    public RenderPipeline pipeline;
    public GpuBuffer vertexBuffer;
    public GpuBuffer indexBuffer;
    public VertexFormat.IndexType indexType;
    public int[] scissor;
    public boolean closed;

    RenderPass(GpuTextureView colorTexture, GpuTextureView depthTexture) {
        this.colorTexture = colorTexture;
        this.depthTexture = depthTexture;
    }

    public void setPipeline(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void setUniform(String name, GpuBufferSlice slice) {
        this.uniforms.put(name, slice);
    }

    /**
     * Ignores the slot and keeps one buffer, unlike the renderer, which binds per slot.
     */
    public void setVertexBuffer(int slot, GpuBuffer buffer) {
        this.vertexBuffer = buffer;
    }

    public void setIndexBuffer(GpuBuffer buffer, VertexFormat.IndexType type) {
        this.indexBuffer = buffer;
        this.indexType = type;
    }

    public void bindSampler(String name, GpuTextureView texture) {
        this.samplers.put(name, texture);
    }

    public void enableScissor(int x, int y, int width, int height) {
        this.scissor = new int[] {x, y, width, height};
    }

    public void drawIndexed(int baseVertex, int firstIndex, int indexCount, int instanceCount) {
        this.draws.add(new int[] {baseVertex, firstIndex, indexCount, instanceCount});
    }

    @Override
    public void close() {
        this.closed = true;
    }
}
