package com.dalveren.sz.graphics;

/**
 * The attributes of an interleaved vertex layout; {@link #stride} is the byte size of a vertex.
 */
public class VertexAttributes {

    public final int stride;

    private final VertexAttribute[] attributes;

    public VertexAttributes(VertexAttribute... attributes) {
        this.attributes = attributes;
        int size = 0;
        for (VertexAttribute attribute : attributes) {
            size = Math.max(size, attribute.offset + attribute.getSizeInBytes());
        }
        this.stride = size;
    }

    public int getAttributeCount() {
        return attributes.length;
    }

    public VertexAttribute getAttribute(int index) {
        return attributes[index];
    }
}
