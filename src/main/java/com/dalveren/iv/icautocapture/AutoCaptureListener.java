package com.dalveren.iv.icautocapture;

import android.graphics.Bitmap;

/**
 * Callbacks of AutoCaptureProcessor, made on the thread that feeds the frames.
 */
public interface AutoCaptureListener {
    /** Corners of the card found, in resized-image pixels: x,y of top-left, top-right, bottom-right, bottom-left. */
    void onCornerChange(int[] corners);

    /** The captured image, once a frame passed every check. */
    void onPreviewImageChange(Bitmap bitmap);

    /** The session's unique id, when the first frame arrives. */
    void onInfo(String uniqueID);

    void onFlashStateChange(boolean flashState);

    /** One of the RESULT_* codes. */
    void onResult(int result);
}
