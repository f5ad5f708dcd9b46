package com.dalveren.sz.graphics;

import com.dalveren.sz.math.MatrixCamera;
import com.dalveren.sz.math.OrthoCamera;
import com.dalveren.sz.math.PerspectiveCamera;

/**
 * Builds the camera that maps a viewport in pixels, centred on the origin, to clip space.
 */
public final class CameraFactory {

    /** Mode for a 67 degree perspective camera placed so the viewport height fills the view. */
    public static final int MODE_PERSPECTIVE = 1;

    private CameraFactory() {
    }

    /**
     * Mode {@link #MODE_PERSPECTIVE} gives a perspective camera; any other mode an orthographic
     * one.
     */
    public static MatrixCamera createCamera(int viewportWidth, int viewportHeight, int mode) {
        MatrixCamera camera;
        if (mode == MODE_PERSPECTIVE) {
            camera = new PerspectiveCamera(67, viewportWidth, viewportHeight);
            camera.position.set(0, 0, viewportHeight / 2f / (float) Math.tan(Math.toRadians(67 / 2.0)));
            camera.near = 1;
            camera.far = viewportHeight;
        } else {
            camera = new OrthoCamera(viewportWidth, viewportHeight);
        }
        camera.update();
        return camera;
    }

    /**
     * The same camera mirrored left to right, as a front camera preview shows.
     */
    public static MatrixCamera createFrontCamera(int viewportWidth, int viewportHeight, int mode) {
        MatrixCamera camera = createCamera(viewportWidth, viewportHeight, mode);
        camera.combined.scale(-1, 1, 1);
        return camera;
    }
}
