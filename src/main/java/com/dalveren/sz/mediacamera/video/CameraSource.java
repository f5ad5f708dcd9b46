package com.dalveren.sz.mediacamera.video;

import android.content.Context;

import com.dalveren.sz.math.SSZMatrix4;

/**
 * The camera image step of the capture pipeline: draws the oriented camera texture into the
 * current target, zoomed about its centre. setOffset's first value is the zoom: 0 shows the whole
 * image, 0.4 shows the middle 1 / 1.4 of it.
 */
public class CameraSource {

    private final Context context;
    private final TextureDrawer drawer = new TextureDrawer(false);
    private final SSZMatrix4 zoomMatrix = new SSZMatrix4();
    private float zoom;

    public CameraSource(Context context) {
        this.context = context;
    }

    /**
     * Takes the zoom in {@code scale}; the other two values are not used by this step.
     */
    public void setOffset(float scale, float y, float z) {
        zoom = Math.max(0f, scale);
    }

    /**
     * Needs the GL thread with a current context.
     */
    public void draw(SSZMatrix4 vertexMatrix, SSZMatrix4 textureMatrix, SSZMatrix4 mvpMatrix, int textureId) {
        float factor = 1f / (1f + zoom);
        zoomMatrix.set(textureMatrix).translate(0.5f, 0.5f, 0f).scale(factor, factor, 1f).translate(-0.5f, -0.5f, 0f);
        drawer.draw(mvpMatrix, vertexMatrix, zoomMatrix, textureId);
    }

    public void release() {
        drawer.release();
    }
}
