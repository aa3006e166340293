// Stand-in for the renderer's texture view; nothing here closes one.
package com.mojang.blaze3d.textures;

public class GpuTextureView {
    public boolean isClosed() {
        return false;
    }
}
