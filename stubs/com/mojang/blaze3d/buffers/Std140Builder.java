// Stand-in for the renderer's std140 writer: packs values with std140 alignment into stack memory.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;

import org.lwjgl.system.MemoryStack;

public class Std140Builder {
    private final ByteBuffer buffer;

    private Std140Builder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static Std140Builder onStack(MemoryStack stack, int size) {
        return new Std140Builder(stack.malloc(size));
    }

    public Std140Builder putFloat(float value) {
        this.align(4).putFloat(value);
        return this;
    }

    public Std140Builder putVec2(float x, float y) {
        this.align(8).putFloat(x).putFloat(y);
        return this;
    }

    public ByteBuffer get() {
        return this.buffer.flip();
    }

    private ByteBuffer align(int alignment) {
        return this.buffer.position((this.buffer.position() + alignment - 1) & -alignment);
    }
}
