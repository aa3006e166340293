// Stand-in for the renderer's buffer slice: a range of a GPU buffer.
package com.mojang.blaze3d.buffers;

public record GpuBufferSlice(GpuBuffer buffer, int offset, int length) {
}
