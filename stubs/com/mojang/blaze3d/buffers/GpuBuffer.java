// Stand-in for the renderer's GPU buffer: its usage flags and the bytes it holds.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer {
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
