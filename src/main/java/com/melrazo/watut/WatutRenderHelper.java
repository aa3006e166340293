package com.melrazo.watut;

import com.melrazo.coroutil.util.CULog;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.buffers.Std140Builder;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.MeshData;

import java.nio.ByteBuffer;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.system.MemoryStack;

/**
 * Helper to draw mesh data with a render pipeline through a RenderPass.
 */
public class WatutRenderHelper {
    
    /**
     * Draw using a render pipeline with proper resource binding.
     */
    public static void drawWithPipeline(RenderPipeline pipeline, MeshData meshData, Consumer<RenderPass> uniformSetter) {
        // A null mesh is skipped before any transform is written. Otherwise meshData is closed in
        // the finally block whether or not the draw succeeds, so callers hand over ownership and
        // must not use it afterwards.
        if (meshData == null) return;
        
        // Written before the pass is opened, then bound below as DynamicTransforms.
        GpuBufferSlice dynamicTransforms = writeDynamicTransforms();
        
        try {
            // Upload vertex/index buffers
            GpuBuffer gpuVertexBuffer = pipeline.getVertexFormat().uploadImmediateVertexBuffer(meshData.vertexBuffer());
            
            MeshData.DrawState drawState = meshData.drawState();
            // Indices come from the shared sequential buffer for the draw mode, sized to
            // indexCount. meshData's own index data is never uploaded.
            RenderSystem.AutoStorageIndexBuffer autoStorageIndexBuffer = RenderSystem.getSequentialBuffer(drawState.mode());
            GpuBuffer gpuIndexBuffer = autoStorageIndexBuffer.getBuffer(drawState.indexCount());
            
            // The pass is given no clear color and no clear depth, so it draws over the target's
            // current contents. Depth is attached only when the target uses depth.
            RenderTarget renderTarget = Minecraft.getInstance().getMainRenderTarget();
            
            // Create render pass using try-with-resources to ensure close() is called
            try (RenderPass renderPass = RenderSystem.getDevice()
                    .createCommandEncoder()
                    .createRenderPass(
                            () -> "WATUT draw", 
                            renderTarget.getColorTextureView(), 
                            OptionalInt.empty(),
                            renderTarget.useDepth ? renderTarget.getDepthTextureView() : null, 
                            OptionalDouble.empty())) {
                
                // Set pipeline
                renderPass.setPipeline(pipeline);
                
                // Bind default uniforms (projection matrix, etc.)
                RenderSystem.bindDefaultUniforms(renderPass);
                
                // Set dynamic transforms uniform
                renderPass.setUniform("DynamicTransforms", dynamicTransforms);
                
                // Set vertex buffer
                renderPass.setVertexBuffer(0, gpuVertexBuffer);
                
                // Set index buffer
                renderPass.setIndexBuffer(gpuIndexBuffer, autoStorageIndexBuffer.type());
                
                // Bind all shader textures via bindSampler
                for (int i = 0; i < 12; i++) {
                    // Only slots 0 to 11 are considered. Empty slots are skipped, so a pipeline
                    // sampler with no texture set stays unbound.
                    GpuTextureView texView = RenderSystem.getShaderTexture(i);
                    if (texView != null) {
                        renderPass.bindSampler("Sampler" + i, texView);
                    }
                }
                
                // Enable scissor if needed
                if (RenderSystem.getScissorStateForRenderTypeDraws().enabled()) {
                    // Copies the scissor rectangle that render-type draws currently use, so this
                    // draw is clipped the same way.
                    renderPass.enableScissor(
                        RenderSystem.getScissorStateForRenderTypeDraws().x(), 
                        RenderSystem.getScissorStateForRenderTypeDraws().y(), 
                        RenderSystem.getScissorStateForRenderTypeDraws().width(), 
                        RenderSystem.getScissorStateForRenderTypeDraws().height());
                }
                
                // Allow caller to set additional uniforms
                if (uniformSetter != null) {
                    // Runs after every standard binding and just before the draw, so anything it
                    // binds is in place for drawIndexed, which issues a single instance over all
                    // indexCount indices.
                    uniformSetter.accept(renderPass);
                }
                
                // Draw!
                renderPass.drawIndexed(0, 0, drawState.indexCount(), 1);
            }
        } finally {
            meshData.close();
        }
    }
    
    /**
     * Draw to a specific render target, binding the standard uniforms via bindDefaultUniforms.
     */
    public static void drawWithPipelineToTarget(RenderPipeline pipeline, MeshData meshData, 
            RenderTarget target, Consumer<RenderPass> uniformSetter) {
        // Same steps as drawWithPipeline but renders into the given target. A null mesh is logged
        // here rather than skipped silently.
        if (meshData == null) {
            CULog.dbg("WATUT DEBUG: drawWithPipelineToTarget - meshData is null!");
            return;
        }
        
        GpuBufferSlice dynamicTransforms = writeDynamicTransforms();
        
        try {
            // Upload vertex/index buffers
            GpuBuffer gpuVertexBuffer = pipeline.getVertexFormat().uploadImmediateVertexBuffer(meshData.vertexBuffer());
            
            MeshData.DrawState drawState = meshData.drawState();
            RenderSystem.AutoStorageIndexBuffer autoStorageIndexBuffer = RenderSystem.getSequentialBuffer(drawState.mode());
            GpuBuffer gpuIndexBuffer = autoStorageIndexBuffer.getBuffer(drawState.indexCount());
            
            // Logged on every call, including whether a projection buffer is set, to trace what
            // each draw receives.
            CULog.dbg("WATUT DEBUG: drawWithPipelineToTarget - pipeline=" + pipeline.getLocation() + 
                ", indexCount=" + drawState.indexCount() + 
                ", targetSize=" + target.width + "x" + target.height +
                ", projBuf=" + (RenderSystem.getProjectionMatrixBuffer() != null));
            
            // Create render pass using try-with-resources to ensure close() is called
            try (RenderPass renderPass = RenderSystem.getDevice()
                    .createCommandEncoder()
                    .createRenderPass(
                            () -> "WATUT draw to target", 
                            target.getColorTextureView(), 
                            OptionalInt.empty(),
                            target.useDepth ? target.getDepthTextureView() : null, 
                            OptionalDouble.empty())) {
                
                // Set pipeline
                renderPass.setPipeline(pipeline);
                
                // Bind default uniforms (projection matrix, etc.)
                RenderSystem.bindDefaultUniforms(renderPass);
                
                // Set dynamic transforms uniform
                renderPass.setUniform("DynamicTransforms", dynamicTransforms);
                
                // Set vertex buffer
                renderPass.setVertexBuffer(0, gpuVertexBuffer);
                
                // Set index buffer
                renderPass.setIndexBuffer(gpuIndexBuffer, autoStorageIndexBuffer.type());
                
                // Bind all shader textures via bindSampler
                GpuTextureView sampler0View = RenderSystem.getShaderTexture(0);
                // Only slot 0 is logged, with its closed flag. The loop below still binds every
                // non-null slot from 0 to 11.
                CULog.dbg("WATUT DEBUG: Sampler0=" + (sampler0View != null ? sampler0View + " closed=" + sampler0View.isClosed() : "NULL"));
                
                for (int i = 0; i < 12; i++) {
                    GpuTextureView texView = RenderSystem.getShaderTexture(i);
                    if (texView != null) {
                        renderPass.bindSampler("Sampler" + i, texView);
                    }
                }
                
                // Enable scissor if needed
                if (RenderSystem.getScissorStateForRenderTypeDraws().enabled()) {
                    renderPass.enableScissor(
                        RenderSystem.getScissorStateForRenderTypeDraws().x(), 
                        RenderSystem.getScissorStateForRenderTypeDraws().y(), 
                        RenderSystem.getScissorStateForRenderTypeDraws().width(), 
                        RenderSystem.getScissorStateForRenderTypeDraws().height());
                }
                
                // Allow caller to set additional uniforms
                if (uniformSetter != null) {
                    uniformSetter.accept(renderPass);
                }
                
                // Draw!
                renderPass.drawIndexed(0, 0, drawState.indexCount(), 1);
            }
        } finally {
            meshData.close();
        }
    }
    
    /**
     * Draw using a render pipeline with proper resource binding.
     */
    public static void drawWithPipeline(RenderPipeline pipeline, MeshData meshData) {
        // Convenience form with no extra uniforms.
        drawWithPipeline(pipeline, meshData, null);
    }
    
    /**
     * Write the dynamic transforms buffer.
     */
    public static GpuBufferSlice writeDynamicTransforms() {
        // Uses the current model-view matrix with a white color modulator (no tint), a zero model
        // offset, an identity texture matrix and a line width of 0.
        return RenderSystem.getDynamicUniforms().writeTransform(
            RenderSystem.getModelViewMatrix(), 
            new Vector4f(1.0f, 1.0f, 1.0f, 1.0f),
            new Vector3f(0.0f, 0.0f, 0.0f), 
            new Matrix4f(), 
            0.0f);
    }
    
    /**
     * Create a custom BlurParams uniform buffer with the correct size for the blur shader.
     * The BlurParams block has: vec2 InSize (8 bytes) + float Radius (4 bytes) + float BlurLevel (4 bytes) = 16 bytes
     */
    public static GpuBuffer createBlurParamsBuffer(float inSizeX, float inSizeY, float radius, float blurLevel) {
        // Size is vec2 + 2 floats = 8 + 4 + 4 = 16 bytes
        int size = 16;
        try (MemoryStack stack = MemoryStack.stackPush()) {
            // std140 layout: the vec2 fills bytes 0 to 7 and the two floats sit at 8 and 12, 16
            // bytes in total. Adding a field here means raising size to match the shader's block.
            Std140Builder builder = Std140Builder.onStack(stack, size);
            builder.putVec2(inSizeX, inSizeY);
            builder.putFloat(radius);
            builder.putFloat(blurLevel);
            // data points into stack memory that is freed when the try block exits, so the upload
            // below must stay inside it.
            ByteBuffer data = builder.get();
            
            // Create the buffer with the usage flags needed for a UBO
            GpuBuffer buffer = RenderSystem.getDevice().createBuffer(
                () -> "WATUT BlurParams", GpuBuffer.USAGE_UNIFORM | GpuBuffer.USAGE_COPY_DST, size);
            
            // Write data to the buffer
            RenderSystem.getDevice().createCommandEncoder().writeToBuffer(
                new GpuBufferSlice(buffer, 0, size), data);
            
            // The caller owns the returned buffer and must close it. Every call allocates a new
            // one.
            return buffer;
        }
    }
}
