/*
 * A final class with one static method that takes a listener and a bitmap.
 */
package com.dalveren.sz.mediasdk.ui.uti.compress.video;

import android.graphics.Bitmap;

public final class CompressCallbackHelper {

    public static void notifyFirstFrame(VideoCompressListener listener, Bitmap bitmap) {
    }
}
