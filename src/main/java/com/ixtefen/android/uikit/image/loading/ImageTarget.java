/*
 * Receives load lifecycle callbacks and decoded images, and exposes the underlying ImageView and
 * its image setters.
 */
package com.ixtefen.android.uikit.image.loading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageTarget {

    void onLoadStarted();

    void onLoadCancelled();

    void onLoadFinished();

    void showBitmap(Bitmap bitmap);

    void showDrawable(Drawable drawable);

    ImageView getActualImageView();

    void setImageDrawable(Drawable drawable);

    void setImageBitmap(Bitmap bitmap);

    void onBitmapLoaded(BitmapSource source, Bitmap bitmap);
}
