/*
 * Center-crops a bitmap to a target size and writes it as a JPEG on a background task, then
 * reports the file path on the main thread. saveBitmapAsync runs cropBitmap on a bolts worker,
 * creates the directory and a timestamped file, writes it at quality 100 and posts the listener
 * call through MainThreadExecutor. cropBitmap is also usable on its own and does not depend on any
 * shared state.
 */
package com.dalveren.sz.mediasdk.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

public class BitmapSaver {

    public interface SaveResultListener {
        void onResult(String path);
    }

    public static void saveBitmapAsync(Bitmap bitmap, final String savePath, final int cropWith, final int cropHeight, final SaveResultListener listener) {
        bolts.Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() {
                // The crop is always centered (0.5, 0.5). When the result is null the task ends
                // without calling the listener.
                final Bitmap bitmap2 = cropBitmap(bitmap, cropWith, cropHeight, 0.5f, 0.5f);
                if (bitmap2 == null) {
                    return null;
                }
                // savePath is joined to the timestamp by plain concatenation, so it needs a
                // trailing separator for the file to land inside the directory created here.
                if (!new File(savePath).exists()){
                    new File(savePath).mkdirs();
                }
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                // Names have one-second resolution, so two saves within the same second target the
                // same file and the second overwrites the first.
                final File floder = new File(savePath + formatter.format(new Date()) + ".jpg");
                FileOutputStream fos = null;
                if (!floder.exists()) {
                    try {
                        floder.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    fos = new FileOutputStream(floder);
                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The listener gets the path even if opening or writing the stream failed, because
                // the exceptions above are only printed.
                MainThreadExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(floder.getAbsolutePath());
                        }
                    }
                });
                return null;
            }
        });
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int newWidth, int newHeight, float horizontalCenterPercent, float verticalCenterPercent) {
        if (horizontalCenterPercent < 0.0f || horizontalCenterPercent > 1.0f || verticalCenterPercent < 0.0f || verticalCenterPercent > 1.0f) {
            throw new IllegalArgumentException("horizontalCenterPercent and verticalCenterPercent must be between 0.0f and 1.0f, inclusive.");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (newWidth == width && newHeight == height) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Taking the larger ratio makes the scaled source cover the whole target, and the excess
        // on one axis is cropped.
        float scale = Math.max(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        matrix.setScale(scale, scale);
        // These are the source-region sizes in original pixels. Example: for a 1000x500 bitmap and
        // a 200x200 target, scale = max(0.2, 0.4) = 0.4, so the region is 500x500.
        int scaledWidth = Math.round(((float) newWidth) / scale);
        int scaledHeight = Math.round(((float) newHeight) / scale);
        // The offset centers the region on the requested point and is clamped to the bitmap.
        // Continuing the 1000x500 example: offsetX = min(500 - 250, 500) = 250 and offsetY = 0, so
        // the region at (250, 0) is scaled by 0.4 to 200x200.
        int offsetX = Math.max(Math.min((int) (((float) width) * horizontalCenterPercent - (scaledWidth / 2)), width - scaledWidth), 0);
        int offsetY = Math.max(Math.min((int) (((float) height) * verticalCenterPercent - (scaledHeight / 2)), height - scaledHeight), 0);
        return Bitmap.createBitmap(bitmap, offsetX, offsetY, scaledWidth, scaledHeight, matrix, true);
    }
}
