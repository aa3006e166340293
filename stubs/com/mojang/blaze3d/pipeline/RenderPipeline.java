// Stand-in for the renderer's pipeline: its id and vertex format.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.class_2960;

public class RenderPipeline {
    private final class_2960 location;
    private final VertexFormat vertexFormat;

    /**
     * Unlike the game's pipeline, which is built through a builder, this stub holds only an id and
     * a vertex format.
     */
    public RenderPipeline(class_2960 location, VertexFormat vertexFormat) {
        this.location = location;
        this.vertexFormat = vertexFormat;
    }

    public class_2960 getLocation() {
        return this.location;
    }

    public VertexFormat getVertexFormat() {
        return this.vertexFormat;
    }
}
