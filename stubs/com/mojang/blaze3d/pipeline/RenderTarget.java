// Stand-in for the renderer's render target: its size, its color and depth views, and whether it uses depth.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.textures.GpuTextureView;

public class RenderTarget {
    public final int width;
    public final int height;
    public final boolean useDepth;
    private final GpuTextureView colorTextureView = new GpuTextureView();
    private final GpuTextureView depthTextureView = new GpuTextureView();

    public RenderTarget(int width, int height, boolean useDepth) {
        this.width = width;
        this.height = height;
        this.useDepth = useDepth;
    }

    public GpuTextureView getColorTextureView() {
        return this.colorTextureView;
    }

    public GpuTextureView getDepthTextureView() {
        return this.depthTextureView;
    }
}
