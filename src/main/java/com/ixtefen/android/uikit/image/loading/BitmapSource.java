/*
 * Supplies a bitmap by decoding it on request.
 */
package com.ixtefen.android.uikit.image.loading;

import android.graphics.Bitmap;

public interface BitmapSource {

    Bitmap decode();
}
