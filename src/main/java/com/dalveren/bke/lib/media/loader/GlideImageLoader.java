/*
 * Implements ImageLoader with Glide. Each call turns the local file path into a file Uri, loads it
 * with DiskCacheStrategy.ALL so both source and transformed data are cached, and sets it into the
 * ImageView, with the request tied to the activity.
 */
package com.dalveren.bke.lib.media.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * 异步为ImageView加载图片
 * 使用了Glide第三方外部库加载图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
            .load(Uri.fromFile(new File(path)))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView);
    }

    @Override
    public void loadThumbnail(Activity activity, String path, ImageView imageView, int width, int height) {
        // Thumbnails go through the same request as full images.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
