package com.dalveren.sz.mediasdk.ui.uti.compress.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image compression by scale and quality, and the paths of files copied into a job.
 */
public final class ImageFileCompressUtils {

    private ImageFileCompressUtils() {
    }

    /**
     * Writes the image scaled by scale (kept as is when scale is 0 or 1 or more) at the quality.
     * The file goes where ImageCompressUtils puts it for the same folders and name. Null when the
     * image can't be read or written.
     */
    public static File compressToFile(Context context, Uri uri, Bitmap.CompressFormat format, Bitmap.Config config,
                                      int quality, float scale, String cacheDir, String fileName, String outputDir) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        if (scale > 0 && scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File target = ImageCompressUtils.targetFile(cacheDir, outputDir, fileName, format);
        try (FileOutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(format, quality, out) ? target : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The path a source is copied to in a folder: name, suffix and, when given, "." and the
     * extension. The folder is made if missing.
     */
    public static String compressFileToPath(Context context, String dir, Uri source, String extension,
                                            String suffix, String fileName) {
        new File(dir).mkdirs();
        String name = fileName + (suffix == null ? "" : suffix)
                + (extension == null || extension.isEmpty() ? "" : "." + extension);
        return new File(dir, name).getPath();
    }
}
