package com.dalveren.sz.graphics;

import android.opengl.GLES20;

/**
 * One attribute of an interleaved vertex: its shader location, component type and count, and
 * byte offset within the vertex.
 */
public class VertexAttribute {

    public final String name;
    public final int location;
    public final int type;
    public final int size;
    public final boolean normalized;
    public final int offset;

    public VertexAttribute(String name, int location, int type, int size, boolean normalized, int offset) {
        this.name = name;
        this.location = location;
        this.type = type;
        this.size = size;
        this.normalized = normalized;
        this.offset = offset;
    }

    /**
     * Bytes the attribute takes in one vertex.
     */
    public int getSizeInBytes() {
        switch (type) {
            case GLES20.GL_BYTE:
            case GLES20.GL_UNSIGNED_BYTE:
                return size;
            case GLES20.GL_SHORT:
            case GLES20.GL_UNSIGNED_SHORT:
                return 2 * size;
            default:
                return 4 * size;
        }
    }
}
