// Stand-in for the renderer's GPU buffer: its usage flags and the bytes it holds.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer {
    public static final int USAGE_COPY_DST = 8;
    public static final int USAGE_VERTEX = 32;
    public static final int USAGE_INDEX = 64;
    public static final int USAGE_UNIFORM = 128;
    private final int usage;
    public final ByteBuffer data;

    public GpuBuffer(int usage, int size) {
        this.usage = usage;
        this.data = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    public int usage() {
        return this.usage;
    }

    public int size() {
        return this.data.capacity();
    }

    /** Copies what remains of source into this buffer at offset. */
    public void write(int offset, ByteBuffer source) {
        this.data.put(offset, source, source.position(), source.remaining());
    }
}
