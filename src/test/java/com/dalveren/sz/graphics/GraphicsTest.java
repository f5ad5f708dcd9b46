package com.dalveren.sz.graphics;

import static org.junit.Assert.assertEquals;

import android.opengl.GLES20;

import com.dalveren.sz.math.MatrixCamera;

import org.junit.Test;

/**
 * The GL-free parts of the graphics package: colour packing, vertex layouts and cameras.
 */
public class GraphicsTest {

    @Test
    public void colourBitsPackRedInTheLowestByte() {
        assertEquals(0xFE0000FF, Float.floatToRawIntBits(new Color(1, 0, 0, 1).getBits()));
        assertEquals(0xFEFFFFFF, Float.floatToRawIntBits(Color.WHITE_BITS));
    }

    @Test
    public void strideCoversTheInterleavedVertex() {
        // The sprite batch layout: two floats, four colour bytes, two floats.
        VertexAttributes attributes = new VertexAttributes(
                new VertexAttribute("aPosition", 0, GLES20.GL_FLOAT, 2, false, 0),
                new VertexAttribute("a_color", 1, GLES20.GL_UNSIGNED_BYTE, 4, true, 8),
                new VertexAttribute("aTextureCoord", 2, GLES20.GL_FLOAT, 2, false, 12));
        assertEquals(20, attributes.stride);
    }

    @Test
    public void frontCameraMirrorsLeftToRight() {
        MatrixCamera back = CameraFactory.createCamera(200, 100, 2);
        MatrixCamera front = CameraFactory.createFrontCamera(200, 100, 2);
        assertEquals(1, back.combined.val[0] * 100, 1e-4);
        assertEquals(-1, front.combined.val[0] * 100, 1e-4);
    }

    @Test
    public void perspectiveCameraFillsTheViewWithTheViewport() {
        // The viewport's top edge, at depth 0, reaches the top of the view, inside the depth range.
        float[] v = CameraFactory.createCamera(200, 100, CameraFactory.MODE_PERSPECTIVE).combined.val;
        float w = v[7] * 50 + v[15];
        assertEquals(1, (v[5] * 50 + v[13]) / w, 1e-4);
        assertEquals(true, Math.abs((v[6] * 50 + v[14]) / w) < 1);
    }
}
