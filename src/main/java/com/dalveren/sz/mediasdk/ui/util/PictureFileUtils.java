package com.dalveren.sz.mediasdk.ui.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Paths, URIs and sizes of picked pictures and videos.
 */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * The file path of a "file://" URI; plain paths are returned as they are.
     */
    public static String toPath(String pathOrUri) {
        if (pathOrUri != null && pathOrUri.startsWith("file://")) {
            return Uri.parse(pathOrUri).getPath();
        }
        return pathOrUri;
    }

    /**
     * A URI to load a local picture from: the path's file URI.
     */
    public static Uri getImageUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return Uri.EMPTY;
        }
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    /**
     * Output width and height that keep the aspect ratio with the shorter side at most maxSide
     * (even numbers, as encoders need); sizes already within it stay.
     */
    public static int[] calculateOutputSize(int width, int height, int maxSide) {
        int shortSide = Math.min(width, height);
        if (maxSide <= 0 || shortSide <= maxSide || shortSide <= 0) {
            return new int[]{width, height};
        }
        float scale = maxSide / (float) shortSide;
        return new int[]{Math.round(width * scale) / 2 * 2, Math.round(height * scale) / 2 * 2};
    }

    /**
     * Width to height ratio of a picture or video as shown, with a 90 or 270 degree rotation
     * swapping the sides; 0 when the size is unknown.
     */
    public static float getMediaScale(String mimeType, int width, int height, int rotation) {
        if (width <= 0 || height <= 0) {
            return 0f;
        }
        boolean swap = mimeType != null && mimeType.startsWith("video") && (rotation == 90 || rotation == 270);
        return swap ? height / (float) width : width / (float) height;
    }
}
