package com.dalveren.bke.lib.qrcodeplus.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads images for barcode decoding.
 */
public class BitmapUtil {

    /** Longest side of a decodable image; larger images are sampled down. */
    private static final int MAX_SIDE = 1024;

    /**
     * Decodes the image file at path, sampled down by powers of two until its longest side is at
     * most MAX_SIDE. Returns null when the file can't be decoded.
     */
    public static Bitmap getDecodeAbleBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
