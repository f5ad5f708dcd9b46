package com.dalveren.sz.mediasdk.photoedit.util;

import android.net.Uri;

import java.io.File;

/**
 * Turns media paths into URIs for the image loader.
 */
public final class FileUriUtils {

    private FileUriUtils() {
    }

    /** A path that already has a scheme (content:, file:, http:) is parsed as is; a plain path becomes a file URI. */
    public static Uri getFileUri(String path) {
        if (path != null && path.contains("://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path == null ? "" : path));
    }
}
