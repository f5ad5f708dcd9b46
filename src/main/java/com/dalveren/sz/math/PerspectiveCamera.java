package com.dalveren.sz.math;

/**
 * A perspective camera with a vertical field of view in degrees.
 */
public class PerspectiveCamera extends MatrixCamera {

    public float fieldOfView;

    public PerspectiveCamera(float fieldOfView, float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
        this.fieldOfView = fieldOfView;
        update();
    }

    @Override
    protected void updateProjection() {
        projection.setToProjection(Math.abs(near), Math.abs(far), fieldOfView, viewportWidth / viewportHeight);
    }
}
