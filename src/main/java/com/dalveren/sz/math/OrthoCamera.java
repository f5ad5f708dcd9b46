package com.dalveren.sz.math;

/**
 * An orthographic camera whose view spans the viewport in pixels, centred on its position.
 */
public class OrthoCamera extends MatrixCamera {

    public float zoom = 1;

    public OrthoCamera(float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
        near = 0;
        update();
    }

    @Override
    protected void updateProjection() {
        projection.setToOrtho(zoom * -viewportWidth / 2, zoom * viewportWidth / 2,
                zoom * -viewportHeight / 2, zoom * viewportHeight / 2, near, far);
    }
}
