/*
 * Batches textured, tinted quads on the CPU and draws them with GLES20. Each quad is written into
 * vertices as four vertices of five floats (x, y, packed color, u, v). flush copies them into a
 * direct buffer, binds each shader attribute and issues one glDrawElements over a prebuilt index
 * list of two triangles per quad. setShader must come before any flush with pending quads, and
 * setTextureSize before the region-based add methods, since those turn pixel coordinates into UVs
 * through the stored reciprocals. Every add method flushes first when the array is full.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.opengl.GLES20;

import com.dalveren.sz.graphics.Color;
import com.dalveren.sz.graphics.VertexAttributes;
import com.dalveren.sz.graphics.VertexAttribute;
import com.dalveren.sz.math.MathUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class SpriteBatch {

    /**
     * Floats per vertex: x, y, packed color, u, v.
     */
    public static final int VERTEX_STRIDE = 5;

    /**
     * Four vertices times VERTEX_STRIDE; vertexCount advances by exactly this much for each quad
     * added.
     */
    public static final int QUAD_FLOAT_COUNT = 20;


    /**
     * Float view over vertexBytes; flush hands it to GL for GL_FLOAT attributes.
     */
    public final FloatBuffer vertexBuffer;

    public final ShortBuffer indexBuffer;

    /**
     * Byte view of the same memory, used for non-float attributes at their byte offset.
     */
    public ByteBuffer vertexBytes;

    public final ByteBuffer indexBytes;


    /**
     * CPU staging array sized maxSprites * QUAD_FLOAT_COUNT, copied into vertexBuffer on flush.
     */
    public final float[] vertices;

    /**
     * Six indices per quad, filled once in the constructor.
     */
    public final short[] indices;

    public int textureWidth;

    public int textureHeight;

    public int regionX;

    public int regionY;

    /**
     * Orientation used only by addQuadRect; the flipY parameters of addQuadRegion and
     * addRotatedQuad shadow it.
     */
    private final boolean flipY;

    /**
     * Mutable tint; colorBits holds its packed float copy, and that copy is what goes into each
     * vertex.
     */
    private final Color color = new Color(1.0F, 1.0F, 1.0F, 1.0F);

    /**
     * Attribute layout read by flush; null until setShader is called.
     */
    private VertexAttributes shader;

    /**
     * Flushes that drew since resetDrawCount; totalDrawCount counts the same flushes but is not
     * reset here.
     */
    public int drawCount = 0;

    public int totalDrawCount = 0;

    /**
     * Reciprocal of the texture width, turning a pixel x into a 0..1 u; it stays 0 until
     * setTextureSize, so every region U is 0 before then.
     */
    public float invTextureWidth = 0;

    public float invTextureHeight = 0;

    /**
     * Counts floats written, not vertices: 20 per quad, so 3 pending quads give 60.
     */
    public int vertexCount = 0;

    public float colorBits = Color.WHITE_BITS;

    private boolean blendDisabled = false;

    private int srcRgb = GLES20.GL_SRC_ALPHA, dstRgb = GLES20.GL_ONE_MINUS_SRC_ALPHA;

    private int srcAlpha = GLES20.GL_SRC_ALPHA, dstAlpha = GLES20.GL_ONE_MINUS_SRC_ALPHA;

    public SpriteBatch(int maxSprites, boolean flipY) {
        this.flipY = flipY;
        vertices = new float[maxSprites * QUAD_FLOAT_COUNT];

        int indexCount = maxSprites * 6;
        indices = new short[indexCount];

        // two triangles per quad: (0, 1, 2) and (2, 3, 0)
        short vertex = 0;
        // Each pass covers one quad and advances vertex by 4, so quad 0 gets 0,1,2,2,3,0 and quad
        // 1 gets 4,5,6,6,7,4. GL reads these as unsigned shorts, so up to 16384 sprites every
        // vertex number stays within 65535.
        for (int i = 0; i < indexCount; i += 6) {
            indices[i] = vertex;
            indices[i + 1] = (short)(vertex + 1);
            indices[i + 2] = (short)(vertex + 2);

            indices[i + 3] = (short)(vertex + 2);
            indices[i + 4] = (short)(vertex + 3);
            indices[i + 5] = vertex;
            vertex += 4;
        }

        // Four bytes per float, allocated direct and in native byte order so GL can read the
        // memory as it is.
        vertexBytes = ByteBuffer.allocateDirect(vertices.length * 4);
        vertexBytes.order(ByteOrder.nativeOrder());
        vertexBuffer = vertexBytes.asFloatBuffer();
        // Flipping the fresh buffers leaves their limit at 0, so nothing is readable until flush
        // sets limits.
        vertexBuffer.flip();
        vertexBytes.flip();

        indexBytes = ByteBuffer.allocateDirect(indices.length * 2);
        indexBytes.order(ByteOrder.nativeOrder());
        indexBuffer = indexBytes.asShortBuffer();
        indexBuffer.flip();
        indexBytes.flip();

        // The index pattern is uploaded once here; flush only narrows the limit to the quads it
        // draws.
        indexBuffer.clear();
        indexBuffer.put(indices, 0, indices.length);
        indexBuffer.flip();

        indexBytes.position(0);
        indexBytes.limit(indices.length << 1);
    }

    /**
     * Converts a pixel region to UVs: u spans regionX to regionX + regionWidth over textureWidth,
     * and the corner at (x, y) takes v from regionY + regionHeight. For example, textureWidth 256,
     * regionX 64 and regionWidth 32 give u 0.25 and u2 0.375; flipX and flipY swap those pairs.
     */
    public void addQuadRegion(float x, float y, float width, float height, int regionX, int regionY,
                              int regionWidth, int regionHeight, boolean flipX, boolean flipY) {
        // Checked before writing: vertices.length is a multiple of 20 and each quad adds 20, so
        // equality is the only full state.
        if (vertexCount == vertices.length) {
            flush();
        }

        float u = regionX * invTextureWidth;
        float v = (regionY + regionHeight) * invTextureHeight;
        float u2 = (regionX + regionWidth) * invTextureWidth;
        float v2 = regionY * invTextureHeight;
        float x2 = x + width;
        float y2 = y + height;

        if (flipX) {
            float tmp = u;
            u = u2;
            u2 = tmp;
        }

        if (flipY) {
            float tmp = v;
            v = v2;
            v2 = tmp;
        }

        float color = colorBits;

        // Corners go (x, y), (x, y2), (x2, y2), (x2, y) to match the index order 0,1,2 and 2,3,0.
        vertices[vertexCount++] = x;
        vertices[vertexCount++] = y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u;
        vertices[vertexCount++] = v;

        vertices[vertexCount++] = x;
        vertices[vertexCount++] = y2;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u;
        vertices[vertexCount++] = v2;

        vertices[vertexCount++] = x2;
        vertices[vertexCount++] = y2;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u2;
        vertices[vertexCount++] = v2;

        vertices[vertexCount++] = x2;
        vertices[vertexCount++] = y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u2;
        vertices[vertexCount++] = v;
    }

    public void flush() {
        // With nothing pending there are no GL calls and the counters do not change.
        if (vertexCount == 0) {
            return;
        }

        drawCount++;
        totalDrawCount++;
        // For example, a vertexCount of 60 is 3 quads, so 18 indices are drawn.
        int spritesInBatch = vertexCount / QUAD_FLOAT_COUNT;
        int count = spritesInBatch * 6;

        if (blendDisabled) {
            GLES20.glDisable(GLES20.GL_BLEND);
        } else {
            GLES20.glEnable(GLES20.GL_BLEND);
            if (srcRgb != -1) {
                GLES20.glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
            }
        }

        // Copies only the pending floats, and the byte view's limit is set to the same span in
        // bytes.
        vertexBuffer.position(0);
        vertexBuffer.limit(vertexCount);
        vertexBuffer.put(vertices, 0, vertexCount);
        vertexBytes.position(0);
        vertexBytes.limit(vertexBuffer.limit() * 4);
        // Attribute offsets are in bytes: a float attribute at offset 8 starts at float 2 of
        // vertexBuffer, while other types point into vertexBytes at the byte offset itself.
        final int numVertexAttributes = shader.getAttributeCount();
        for (int i = 0; i < numVertexAttributes; i++) {
            final VertexAttribute attribute = shader.getAttribute(i);
            final int location = attribute.location;
            // A negative location means the program does not use that attribute, so it is skipped.
            if (location < 0) {
                continue;
            }
            GLES20.glEnableVertexAttribArray(location);
            if (attribute.type == GLES20.GL_FLOAT) {
                vertexBuffer.position(attribute.offset / 4);
                GLES20.glVertexAttribPointer(location, attribute.size,
                        attribute.type, attribute.normalized, shader.stride, vertexBuffer);
            } else {
                vertexBytes.position(attribute.offset);
                GLES20.glVertexAttribPointer(location, attribute.size,
                        attribute.type, attribute.normalized, shader.stride, vertexBytes);
            }
        }
        indexBuffer.limit(count);

        int position = indexBuffer.position();
        int limit = indexBuffer.limit();
        indexBuffer.position(0);
        indexBuffer.limit(count);
        // Only the first count indices are drawn, and the buffer's previous position and limit are
        // restored afterwards.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, count, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        indexBuffer.position(position);
        indexBuffer.limit(limit);

        // Resetting the count lets the next add start at the front; blending is turned off so it
        // does not carry into other GL drawing.
        vertexCount = 0;
        if (!blendDisabled) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    public void setTextureSize(int textureWidth, int textureHeight, int regionX, int regionY) {
        // A width or height of zero gives an infinite reciprocal through float division.
        this.invTextureWidth = 1f / textureWidth;
        this.invTextureHeight = 1f / textureHeight;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.regionX = regionX;
        this.regionY = regionY;
    }

    public void setShader(VertexAttributes value) {
        this.shader = value;
    }

    /**
     * colorBits is copied into the vertices when a quad is added, so a new color affects only
     * later quads, not pending ones.
     */
    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
        colorBits = color.getBits();
    }

    public void setColorValue(Color value) {
        color.set(value);
        this.colorBits = value.getBits();
    }

    public void resetDrawCount() {
        this.drawCount = 0;
    }

    public void addQuad(float x, float y) {
        addQuadRect(x, y, textureWidth, textureHeight);
    }

    public void setAlpha(float value) {
        Color.setAlpha(color, value);
        colorBits = color.getBits();
    }

    /**
     * Uses the whole texture; with flipY false the corner at (x, y) samples v 1, and with flipY
     * true it samples v 0.
     */
    public void addQuadRect(float x, float y, float width, float height) {
        float x2 = x + width;
        float y2 = y + height;
        float u = 0;
        float v = flipY ? 0 : 1;
        float u2 = 1;
        float v2 = flipY ? 1 : 0;

        float color = this.colorBits;
        if (vertexCount == vertices.length) {
            flush();
        }
        vertices[vertexCount++] = x;
        vertices[vertexCount++] = y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u;
        vertices[vertexCount++] = v;

        vertices[vertexCount++] = x;
        vertices[vertexCount++] = y2;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u;
        vertices[vertexCount++] = v2;

        vertices[vertexCount++] = x2;
        vertices[vertexCount++] = y2;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u2;
        vertices[vertexCount++] = v2;

        vertices[vertexCount++] = x2;
        vertices[vertexCount++] = y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u2;
        vertices[vertexCount++] = v;
    }

    /**
     * The caller passes normalized UVs: (u, v) goes to the corner at (x, y) and (u2, v2) to (x +
     * width, y + height).
     */
    public void addQuadUv(float x, float y, float width, float height, float u, float v, float u2, float v2) {
        float fx2 = x + width;
        float fy2 = y + height;
        float color = this.colorBits;

        if (vertexCount == vertices.length) {
            flush();
        }

        vertices[vertexCount++] = x;
        vertices[vertexCount++] = y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u;
        vertices[vertexCount++] = v;

        vertices[vertexCount++] = x;
        vertices[vertexCount++] = fy2;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u;
        vertices[vertexCount++] = v2;

        vertices[vertexCount++] = fx2;
        vertices[vertexCount++] = fy2;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u2;
        vertices[vertexCount++] = v2;

        vertices[vertexCount++] = fx2;
        vertices[vertexCount++] = y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u2;
        vertices[vertexCount++] = v;
    }

    public Color getColor() {
        return color;
    }

    public float getColorBits() {
        return colorBits;
    }

    /**
     * Corners are built relative to the origin, scaled, rotated with MathUtil.cos and sin, then
     * moved by (x + originX, y + originY). For example, with no scale or rotation, x 0, y 0, width
     * 10, height 4 and origin (5, 2) give offsets from (-5, -2) to (5, 2) and corners (0, 0), (0,
     * 4), (10, 4), (10, 0).
     */
    public void addRotatedQuad(float x, float y, float originX, float originY, float width, float height,
                               float scaleX, float scaleY, float rotation, int regionX, int regionY, int regionWidth, int regionHeight,
                               boolean flipX, boolean flipY) {
        if (vertexCount == vertices.length) {
            flush();
        }

        float worldOriginX = x + originX;
        float worldOriginY = y + originY;
        float fx = -originX;
        float fy = -originY;
        float fx2 = width - originX;
        float fy2 = height - originY;

        if (scaleX != 1 || scaleY != 1) {
            fx *= scaleX;
            fy *= scaleY;
            fx2 *= scaleX;
            fy2 *= scaleY;
        }

        float p1x, p1y, p2x, p2y, p3x, p3y, p4x, p4y;
        if (rotation != 0) {
            float cos = MathUtil.cos(rotation);
            float sin = MathUtil.sin(rotation);

            float x1 = cos * fx - sin * fy;
            float y1 = sin * fx + cos * fy;
            float x2 = cos * fx - sin * fy2;
            float y2 = sin * fx + cos * fy2;
            float x3 = cos * fx2 - sin * fy2;
            float y3 = sin * fx2 + cos * fy2;
            // The fourth corner completes the parallelogram, p4 = p1 + (p3 - p2), which saves one
            // rotation.
            float x4 = x1 + (x3 - x2);
            float y4 = y3 - (y2 - y1);

            p1x = x1;
            p1y = y1;
            p2x = x2;
            p2y = y2;
            p3x = x3;
            p3y = y3;
            p4x = x4;
            p4y = y4;
        } else {
            p1x = fx;
            p1y = fy;
            p2x = fx;
            p2y = fy2;
            p3x = fx2;
            p3y = fy2;
            p4x = fx2;
            p4y = fy;
        }

        p1x += worldOriginX;
        p1y += worldOriginY;
        p2x += worldOriginX;
        p2y += worldOriginY;
        p3x += worldOriginX;
        p3y += worldOriginY;
        p4x += worldOriginX;
        p4y += worldOriginY;

        float u = regionX * invTextureWidth;
        float v = (regionY + regionHeight) * invTextureHeight;
        float u2 = (regionX + regionWidth) * invTextureWidth;
        float v2 = regionY * invTextureHeight;

        // Swapping when flipX is false pairs with writing u2 at the two left corners, so when
        // unflipped those corners still get regionX / textureWidth, as in addQuadRegion.
        if (!flipX) {
            float tmp = u;
            u = u2;
            u2 = tmp;
        }

        if (flipY) {
            float tmp = v2;
            v2 = v;
            v = tmp;
        }

        float color = colorBits;
        vertices[vertexCount++] = p1x;
        vertices[vertexCount++] = p1y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u2;
        vertices[vertexCount++] = v;

        vertices[vertexCount++] = p2x;
        vertices[vertexCount++] = p2y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u2;
        vertices[vertexCount++] = v2;

        vertices[vertexCount++] = p3x;
        vertices[vertexCount++] = p3y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u;
        vertices[vertexCount++] = v2;

        vertices[vertexCount++] = p4x;
        vertices[vertexCount++] = p4y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u;
        vertices[vertexCount++] = v;
    }

    /**
     * The quad takes the region's pixel size, and its UVs are laid out as in addQuadRegion with no
     * flips.
     */
    public void addQuadFlipped(float x, float y, int regionX, int regionY, int regionWidth, int regionHeight) {
        if (vertexCount == vertices.length) {
            flush();
        }

        float u = regionX * invTextureWidth;
        float v = (regionY + regionHeight) * invTextureHeight;
        float u2 = (regionX + regionWidth) * invTextureWidth;
        float v2 = regionY * invTextureHeight;
        float x2 = x + regionWidth;
        float y2 = y + regionHeight;
        float color = colorBits;

        vertices[vertexCount++] = x;
        vertices[vertexCount++] = y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u;
        vertices[vertexCount++] = v;

        vertices[vertexCount++] = x;
        vertices[vertexCount++] = y2;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u;
        vertices[vertexCount++] = v2;

        vertices[vertexCount++] = x2;
        vertices[vertexCount++] = y2;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u2;
        vertices[vertexCount++] = v2;

        vertices[vertexCount++] = x2;
        vertices[vertexCount++] = y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u2;
        vertices[vertexCount++] = v;
    }
}
