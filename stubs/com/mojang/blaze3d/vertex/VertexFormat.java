// Stand-in for the renderer's vertex format: uploads vertex bytes into a new GPU buffer.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.nio.ByteBuffer;

public class VertexFormat {
    public GpuBuffer uploadImmediateVertexBuffer(ByteBuffer vertices) {
        GpuBuffer buffer = new GpuBuffer(GpuBuffer.USAGE_VERTEX | GpuBuffer.USAGE_COPY_DST, vertices.remaining());
        buffer.write(0, vertices);
        return buffer;
    }

    public enum Mode {
        TRIANGLES
    }

    public enum IndexType {
        INT
    }
}
