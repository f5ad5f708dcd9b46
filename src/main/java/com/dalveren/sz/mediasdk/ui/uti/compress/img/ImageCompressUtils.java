package com.dalveren.sz.mediasdk.ui.uti.compress.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image compression by size: an image read from a URI is decoded no larger than the given bounds
 * (keeping its shape and its EXIF rotation) and written at a quality that keeps the file under a
 * size limit.
 */
public final class ImageCompressUtils {

    private ImageCompressUtils() {
    }

    /** The image fitted inside maxWidth x maxHeight, upright; null when it can't be read. */
    public static Bitmap compressToBitmap(Context context, Uri uri, float maxWidth, float maxHeight, Bitmap.Config config) {
        ReusableInputStream source;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            source = new ReusableInputStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (source.getInputStream() == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(source.getInputStream(), null, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sourceWidth = options.outWidth;
        int sourceHeight = options.outHeight;
        float ratio = Math.min(1f, Math.min(maxWidth / sourceWidth, maxHeight / sourceHeight));
        int sample = 1;
        while (sourceWidth / (sample * 2) >= sourceWidth * ratio
                && sourceHeight / (sample * 2) >= sourceHeight * ratio) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        Bitmap decoded = BitmapFactory.decodeStream(source.getInputStream(), null, options);
        if (decoded == null) {
            return null;
        }
        int width = Math.max(1, Math.round(sourceWidth * ratio));
        int height = Math.max(1, Math.round(sourceHeight * ratio));
        Matrix matrix = new Matrix();
        matrix.postScale(width / (float) decoded.getWidth(), height / (float) decoded.getHeight());
        matrix.postRotate(rotationOf(source));
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
    }

    private static int rotationOf(ReusableInputStream source) {
        try {
            return new ExifInterface(source.getInputStream()).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Writes the fitted image; with maxFileSizeKb above 0 the quality drops in steps of 10 (to 10
     * at least) until the file fits. The file goes to outputDir (under cacheDir when relative, or
     * cacheDir itself) as fileName (or a time stamp) with the format's extension. Null when the
     * image can't be read or written.
     */
    public static File compressToFileWithLimit(Context context, Uri uri, float maxWidth, float maxHeight,
                                               Bitmap.CompressFormat format, Bitmap.Config config, int quality,
                                               long maxFileSizeKb, String cacheDir, String outputDir, String fileName) {
        Bitmap bitmap = compressToBitmap(context, uri, maxWidth, maxHeight, config);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int q = quality;
        bitmap.compress(format, q, bytes);
        while (maxFileSizeKb > 0 && bytes.size() > maxFileSizeKb * 1024 && q > 10 && format != Bitmap.CompressFormat.PNG) {
            q = Math.max(10, q - 10);
            bytes.reset();
            bitmap.compress(format, q, bytes);
        }
        File target = targetFile(cacheDir, outputDir, fileName, format);
        try (FileOutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
            return target;
        } catch (IOException e) {
            return null;
        }
    }

    static File targetFile(String cacheDir, String outputDir, String fileName, Bitmap.CompressFormat format) {
        File dir;
        if (outputDir == null) {
            dir = new File(cacheDir);
        } else {
            dir = new File(outputDir).isAbsolute() ? new File(outputDir) : new File(cacheDir, outputDir);
        }
        dir.mkdirs();
        String name = fileName != null ? fileName : String.valueOf(System.currentTimeMillis());
        String extension = format == Bitmap.CompressFormat.PNG ? ".png"
                : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        return new File(dir, name + extension);
    }
}
