/*
 * Checks the render helper by reading back the passes it opens: the device keeps every pass in
 * renderPasses, held here as PASSES, so a test compares its size before and after a call and
 * inspects the newest pass for targets, pipeline, uniforms, buffers, samplers, scissor, draws and
 * closing.
 */
package com.melrazo.watut;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WatutRenderHelperTest {
    static final RenderPipeline PIPELINE = new RenderPipeline(new class_2960("watut", "test"), new VertexFormat());
    static final List<RenderPass> PASSES = RenderSystem.getDevice().renderPasses;

    @AfterEach
    void resetState() {
        // Shader textures and the scissor are static render state, so values set in one test would
        // leak into the next.
        RenderSystem.setShaderTexture(0, null);
        RenderSystem.setShaderTexture(2, null);
        RenderSystem.getScissorStateForRenderTypeDraws().disable();
    }

    static MeshData mesh() {
        // Four vertex bytes and a draw state of 4 vertices and 6 triangle indices, so a draw must
        // use 6 indices.
        return new MeshData(ByteBuffer.wrap(new byte[] {1, 2, 3, 4}), new MeshData.DrawState(4, 6, VertexFormat.Mode.TRIANGLES));
    }

    static RenderPass lastPass() {
        // Throws IndexOutOfBoundsException if no pass has been opened yet.
        return PASSES.get(PASSES.size() - 1);
    }

    @Test
    void drawsAMeshWithAPipelineOnTheMainTarget(@TempDir Path dir) {
        RenderTarget main = Minecraft.start(dir).getMainRenderTarget();
        GpuTextureView texture0 = new GpuTextureView();
        GpuTextureView texture2 = new GpuTextureView();
        RenderSystem.setShaderTexture(0, texture0);
        RenderSystem.setShaderTexture(2, texture2);
        MeshData mesh = mesh();
        int before = PASSES.size();

        // The binder runs on the open pass, so the pass must hold its Extra sampler beside
        // Sampler0 and Sampler2 taken from shader texture slots 0 and 2.
        WatutRenderHelper.drawWithPipeline(PIPELINE, mesh, pass -> pass.bindSampler("Extra", texture0));

        assertEquals(before + 1, PASSES.size());
        RenderPass pass = lastPass();
        assertSame(main.getColorTextureView(), pass.colorTexture);
        assertSame(main.getDepthTextureView(), pass.depthTexture);
        assertSame(PIPELINE, pass.pipeline);
        assertEquals(Set.of("Projection", "DynamicTransforms"), pass.uniforms.keySet());
        assertEquals(1f, pass.uniforms.get("DynamicTransforms").buffer().data.getFloat(64));
        assertEquals(mesh.vertexBuffer(), pass.vertexBuffer.data);
        // The sequential index buffer holds 0, 1, 2 and so on as 4-byte ints, so byte 20 is entry
        // 5 and holds 5.
        assertEquals(5, pass.indexBuffer.data.getInt(20));
        assertEquals(Map.of("Sampler0", texture0, "Sampler2", texture2, "Extra", texture0), pass.samplers);
        assertNull(pass.scissor);
        assertEquals(1, pass.draws.size());
        // One indexed draw: base vertex 0, first index 0, the mesh's 6 indices and one instance.
        assertArrayEquals(new int[] {0, 0, 6, 1}, pass.draws.get(0));
        assertTrue(pass.closed && mesh.closed);
    }

    @Test
    void createsTheBlurParamsBuffer() {
        // The four arguments are stored as 4-byte floats at bytes 0, 4, 8 and 12, 16 bytes in all.
        GpuBuffer buffer = WatutRenderHelper.createBlurParamsBuffer(800, 600, 4, 0.5f);
        assertEquals(16, buffer.size());
        assertEquals(GpuBuffer.USAGE_UNIFORM | GpuBuffer.USAGE_COPY_DST, buffer.usage());
        assertEquals(800f, buffer.data.getFloat(0));
        assertEquals(600f, buffer.data.getFloat(4));
        assertEquals(4f, buffer.data.getFloat(8));
        assertEquals(0.5f, buffer.data.getFloat(12));
    }

    @Test
    void aNullMeshDrawsNothing() {
        int before = PASSES.size();
        // Neither overload opens a pass for a null mesh, even with a target given.
        WatutRenderHelper.drawWithPipeline(PIPELINE, null);
        WatutRenderHelper.drawWithPipelineToTarget(PIPELINE, null, new RenderTarget(1, 1, true), null);
        assertEquals(before, PASSES.size());
    }

    @Test
    void theMeshIsClosedWhenTheDrawFails(@TempDir Path dir) {
        Minecraft.start(dir);
        MeshData mesh = mesh();
        // The binder throws inside the open pass; the exception must reach the caller while the
        // mesh and that pass are still closed.
        assertThrows(IllegalStateException.class, () -> WatutRenderHelper.drawWithPipeline(PIPELINE, mesh, pass -> {
            throw new IllegalStateException();
        }));
        assertTrue(mesh.closed && lastPass().closed);
    }

    @Test
    void depthIsAttachedOnlyWhenTheTargetUsesIt() {
        // A target made without depth gets a pass with only its color view; one made with depth
        // also gets its depth view.
        RenderTarget flat = new RenderTarget(4, 4, false);
        WatutRenderHelper.drawWithPipelineToTarget(PIPELINE, mesh(), flat, null);
        assertSame(flat.getColorTextureView(), lastPass().colorTexture);
        assertNull(lastPass().depthTexture);
        RenderTarget deep = new RenderTarget(4, 4, true);
        WatutRenderHelper.drawWithPipelineToTarget(PIPELINE, mesh(), deep, null);
        assertSame(deep.getDepthTextureView(), lastPass().depthTexture);
    }

    @Test
    void theScissorIsSetOnlyWhenEnabled(@TempDir Path dir) {
        Minecraft.start(dir);
        // Once enabled, the scissor rectangle is copied onto the pass as x, y, width and height.
        RenderSystem.getScissorStateForRenderTypeDraws().enable(1, 2, 3, 4);
        WatutRenderHelper.drawWithPipeline(PIPELINE, mesh());
        assertArrayEquals(new int[] {1, 2, 3, 4}, lastPass().scissor);
    }
}
