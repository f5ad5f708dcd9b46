package com.dalveren.sz.mediasdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes video covers and sticker images: a given bitmap, or a frame taken from a video file.
 */
public final class BitmapSaver2 {

    private BitmapSaver2() {
    }

    /** Saves the bitmap at path, as PNG for a .png path and JPEG otherwise; false when it can't be written. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String path, String jobId) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return path.endsWith(".png") ? bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    : bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves the video's frame at timeUs as a JPEG at coverPath; false when there is no frame. */
    public static boolean extractFrame(Context context, String videoPath, String coverPath, String jobId, long timeUs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return saveBitmap(context, retriever.getFrameAtTime(timeUs), coverPath, jobId);
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to release
            }
        }
    }
}
