/*
 * Delivers a captured Bitmap on success or an error string on failure.
 */
package com.dalveren.sz.mediacamera.contracts.camera;

import android.graphics.Bitmap;

public interface PhotoListener {
    void onBitmap(Bitmap bitmap);

    void onError(String error);
}
