package com.dalveren.sz.mediacamera.contracts.render;

import android.graphics.Bitmap;

/**
 * Consumes a bitmap produced by the renderer.
 */
public interface BitmapConsumer {
    /**
     * Receives the produced bitmap.
     */
    void onBitmapReady(Bitmap bitmap);
}
