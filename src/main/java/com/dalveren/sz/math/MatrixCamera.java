package com.dalveren.sz.math;

/**
 * A camera with a position, a view direction and an up vector. {@link #update()} rebuilds
 * {@link #combined} (also reachable as {@link #matrix}) as projection times view.
 */
public abstract class MatrixCamera {

    public final SSZVector3 position = new SSZVector3();
    public final SSZVector3 direction = new SSZVector3(0, 0, -1);
    public final SSZVector3 up = new SSZVector3(0, 1, 0);

    public final SSZMatrix4 projection = new SSZMatrix4();
    public final SSZMatrix4 view = new SSZMatrix4();
    public final SSZMatrix4 combined = new SSZMatrix4();
    /** The same matrix as {@link #combined}. */
    public final SSZMatrix4 matrix = combined;

    public float near = 1;
    public float far = 100;
    public float viewportWidth;
    public float viewportHeight;

    protected MatrixCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    /**
     * Sets {@link #projection} from the camera's settings.
     */
    protected abstract void updateProjection();

    public void update() {
        updateProjection();
        view.setToLookAt(position, direction, up);
        combined.set(projection).mul(view);
    }
}
