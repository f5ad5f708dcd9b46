// Stand-in for Picasso 2.5.2 (com.squareup.picasso:picasso, not served): one image request.
package com.squareup.picasso;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads one image (file, content, http or resource) and puts it into an ImageView or returns it.
 */
public class RequestCreator {

    private final Picasso picasso;
    private final Uri uri;
    private final int resourceId;
    private int targetWidth;
    private int targetHeight;
    private boolean centerCrop;
    private boolean centerInside;
    private boolean fit;
    private boolean onlyScaleDown;
    private int placeholderResId;
    private int errorResId;
    private Bitmap.Config config;
    private Object tag;

    RequestCreator(Picasso picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.uri = uri;
        this.resourceId = resourceId;
    }

    public RequestCreator resize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        return this;
    }

    public RequestCreator centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestCreator centerInside() {
        centerInside = true;
        return this;
    }

    public RequestCreator fit() {
        fit = true;
        return this;
    }

    /** With resize: images smaller than the target keep their size. */
    public RequestCreator onlyScaleDown() {
        onlyScaleDown = true;
        return this;
    }

    public RequestCreator placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public RequestCreator error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public RequestCreator config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public RequestCreator tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCreator noFade() {
        return this;
    }

    public RequestCreator priority(Picasso.Priority priority) {
        return this;
    }

    /** Decodes the image on the calling thread. */
    public Bitmap get() throws IOException {
        Bitmap bitmap = decode(targetWidth, targetHeight);
        if (bitmap == null) {
            throw new IOException("Failed to decode " + uri);
        }
        return bitmap;
    }

    public void into(ImageView target) {
        into(target, null);
    }

    public void into(final ImageView target, final Callback callback) {
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        }
        final int width = targetWidth > 0 || !fit ? targetWidth : target.getWidth();
        final int height = targetHeight > 0 || !fit ? targetHeight : target.getHeight();
        if (centerCrop) {
            target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (centerInside) {
            target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        final Object request = new Object();
        picasso.targets.put(target, request);
        picasso.executor.execute(() -> {
            Bitmap bitmap = decode(width, height);
            picasso.mainHandler.post(() -> {
                if (picasso.targets.get(target) != request) {
                    return;
                }
                picasso.targets.remove(target);
                if (bitmap != null) {
                    target.setImageBitmap(bitmap);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (errorResId != 0) {
                        target.setImageResource(errorResId);
                    }
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        });
    }

    private Bitmap decode(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (config != null) {
            options.inPreferredConfig = config;
        }
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            decode(options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        Bitmap bitmap = decode(options);
        if (bitmap != null && width > 0 && height > 0
                && !(onlyScaleDown && bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    private Bitmap decode(BitmapFactory.Options options) {
        try {
            if (resourceId != 0) {
                return BitmapFactory.decodeResource(picasso.context.getResources(), resourceId, options);
            }
            if (uri == null) {
                return null;
            }
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                return BitmapFactory.decodeFile(uri.getPath(), options);
            }
            if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
                try (InputStream in = picasso.context.getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(in, null, options);
                }
            }
            if ("http".equals(scheme) || "https".equals(scheme)) {
                try (InputStream in = new URL(uri.toString()).openStream()) {
                    return BitmapFactory.decodeStream(in, null, options);
                }
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return null;
    }
}
