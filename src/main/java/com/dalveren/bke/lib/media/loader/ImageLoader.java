/*
 * Contract for showing a local image file in an ImageView, either full-size or as a thumbnail.
 */
package com.dalveren.bke.lib.media.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Activity activity, String path, ImageView imageView, int width, int height);
    void loadThumbnail(Activity activity, String path, ImageView imageView, int width, int height);
}
