package com.dalveren.sz.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The matrix and camera math the renderers build their transforms with.
 */
public class SSZMatrix4Test {

    private static final float EPS = 1e-4f;

    private static float[] apply(SSZMatrix4 m, float x, float y, float z) {
        float[] v = m.val;
        float w = v[3] * x + v[7] * y + v[11] * z + v[15];
        return new float[]{
                (v[0] * x + v[4] * y + v[8] * z + v[12]) / w,
                (v[1] * x + v[5] * y + v[9] * z + v[13]) / w,
                (v[2] * x + v[6] * y + v[10] * z + v[14]) / w};
    }

    @Test
    public void transformsComposeRightToLeft() {
        // translate, then scale, then rotate: the point is rotated first and translated last.
        SSZMatrix4 m = new SSZMatrix4().translate(10, 20, 0).scale(2, 2, 1).rotate(SSZVector3.Z, 90);
        float[] p = apply(m, 1, 0, 0);
        assertEquals(10, p[0], EPS);
        assertEquals(22, p[1], EPS);
        assertEquals(0, p[2], EPS);
    }

    @Test
    public void adjustOriginTurnsAboutTheTextureCentre() {
        SSZMatrix4 flip = new SSZMatrix4().scale(1, -1, 1).adjustOrigin();
        assertEquals(0.75f, apply(flip, 0.2f, 0.25f, 0)[1], EPS);
        assertEquals(0.2f, apply(flip, 0.2f, 0.25f, 0)[0], EPS);

        SSZMatrix4 half = new SSZMatrix4().rotate(SSZVector3.Z, 180).adjustOrigin();
        float[] corner = apply(half, 0, 0, 0);
        assertEquals(1, corner[0], EPS);
        assertEquals(1, corner[1], EPS);
        float[] centre = apply(half, 0.5f, 0.5f, 0);
        assertEquals(0.5f, centre[0], EPS);
        assertEquals(0.5f, centre[1], EPS);
    }

    @Test
    public void orthoCameraMapsTheViewportToClipSpace() {
        OrthoCamera camera = new OrthoCamera(200, 100);
        camera.position.set(0, 0, 0);
        camera.update();
        float[] corner = apply(camera.combined, 100, 50, 0);
        assertEquals(1, corner[0], EPS);
        assertEquals(1, corner[1], EPS);
        float[] left = apply(camera.matrix, -50, 0, 0);
        assertEquals(-0.5f, left[0], EPS);
    }

    @Test
    public void perspectiveCameraShowsTheViewportAtItsDistance() {
        // The renderers place the camera at height / 2 * 1.73 with a 67 degree field of view.
        PerspectiveCamera camera = new PerspectiveCamera(67, 1280, 720);
        camera.position.set(0, 0, 720 / 2 * 1.73f);
        camera.near = 0;
        camera.far = 720;
        camera.update();
        float expected = (float) (1 / Math.tan(Math.toRadians(33.5)) / 1.73);
        assertEquals(expected, apply(camera.combined, 0, 360, 0)[1], EPS);
        assertEquals(expected, apply(camera.combined, 640, 0, 0)[0], EPS);
    }
}
