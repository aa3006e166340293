// Stand-in for the renderer's built mesh: its vertex bytes, how to draw it, and whether it was closed.
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;

public class MeshData implements AutoCloseable {
    private final ByteBuffer vertexBuffer;
    private final DrawState drawState;
    public boolean closed;

    public MeshData(ByteBuffer vertexBuffer, DrawState drawState) {
        this.vertexBuffer = vertexBuffer;
        this.drawState = drawState;
    }

    public ByteBuffer vertexBuffer() {
        return this.vertexBuffer;
    }

    public DrawState drawState() {
        return this.drawState;
    }

    @Override
    public void close() {
        this.closed = true;
    }

    public record DrawState(int vertexCount, int indexCount, VertexFormat.Mode mode) {
    }
}
