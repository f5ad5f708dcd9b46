/*
 * Decodes encoded image bytes into bitmaps and offers helpers to save, scale, crop and recycle
 * them. Every decode entry point ends in decodeSampledBitmap. It takes a rotation either as given
 * or read from the EXIF Orientation tag, does a bounds-only pass to choose a power-of-two sample
 * size, decodes, and then rotates or mirrors with a Matrix, recycling the intermediate bitmap. An
 * OutOfMemoryError during decoding or cropping returns null instead of propagating.
 */
package com.dalveren.multifunctionalcamera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    @WorkerThread
    @Nullable
    public static Bitmap decodeSampledBitmap(@NonNull byte[] data, int width, int height,
                                             @NonNull BitmapFactory.Options options,
                                             int exifOffset) {
        int sampleSize;
        int recycledHeight;
        Matrix matrix;
        Bitmap bitmap;

        // A non-positive width or height means no limit on that side; with both unlimited the
        // image is decoded at full size.
        if (width <= 0) {
            width = Integer.MAX_VALUE;
        }

        if (height <= 0) {
            height = Integer.MAX_VALUE;
        }

        // Any value other than -1 is used directly as the rotation in degrees.
        int exifRotation = exifOffset;
        boolean isFlip = false;
        matrix = null;
        bitmap = null;
        // -1 means the rotation is read from the EXIF data
        if (exifOffset == -1) {
            ByteArrayInputStream stream = null;

            try {
                stream = new ByteArrayInputStream(data);
                ExifInterface exif = new ExifInterface(stream);
                // A missing tag defaults to 1, the normal orientation, which maps to no rotation
                // and no flip.
                int orientation = exif.getAttributeInt("Orientation", 1);
                exifRotation = ExifOrientation.exifToDegrees(orientation);
                // Flipped orientations are applied as this rotation followed by a horizontal mirror.
                isFlip = orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                        || orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL
                        || orientation == ExifInterface.ORIENTATION_TRANSPOSE
                        || orientation == ExifInterface.ORIENTATION_TRANSVERSE;
            } catch (IOException e) {
                e.printStackTrace();
                // Unreadable EXIF data falls back to an unrotated, unmirrored decode.
                exifRotation = 0;
                isFlip = false;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ignored) {
                        // Do nothing.
                    }
                }

            }
        }

        try {
            if (width < Integer.MAX_VALUE || height < Integer.MAX_VALUE) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // Despite their names, these hold the source width and height. For 90 or 270
                // degrees they are swapped so the limits apply to the rotated image, e.g. a
                // 4000x3000 source is compared as 3000x4000.
                sampleSize = options.outWidth;
                recycledHeight = options.outHeight;
                if (exifRotation % 180 != 0) {
                    sampleSize = options.outHeight;
                    recycledHeight = options.outWidth;
                }

                options.inSampleSize = calculateInSampleSize(sampleSize, recycledHeight, width, height);
                // Reset so the same options object now decodes pixels; other settings the caller
                // put in options still apply.
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } else {
                // The caller's options are not applied on this path.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }

            if (exifRotation != 0 || isFlip) {
                matrix = new Matrix();
                matrix.setRotate(exifRotation);
                if (isFlip) {
                    // The mirror is applied after the rotation because postScale appends to the
                    // rotation already set.
                    matrix.postScale(-1F, 1F);
                }
                Bitmap recycledBitmap = bitmap;
                // createBitmap can return its source unchanged, so the old bitmap is recycled only
                // when a new one was made.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // 自己处理了bitmap回收

                if (recycledBitmap != bitmap) {
                    recycledBitmap.recycle();
                }
            }
        } catch (OutOfMemoryError ignore) {
            // no bitmap is returned instead of crashing
            bitmap = null;
        }

        return bitmap;
    }

    @WorkerThread
    @Nullable
    public static Bitmap decodeSampledBitmapAutoOrient(@NonNull byte[] data,
                                                       int width,
                                                       int height,
                                                       @NonNull BitmapFactory.Options options) {
        // -1 tells decodeSampledBitmap to read the rotation from EXIF.
        return decodeSampledBitmap(data, width, height, options, -1);
    }

    @WorkerThread
    @Nullable
    public static Bitmap decodeBitmapWithOrientation(@NonNull byte[] data, @NonNull BitmapFactory.Options options, int rotationDegrees) {
        // Sizes of -1 mean no downsampling; only the given rotation is applied.
        return decodeSampledBitmap(data, -1, -1, options, rotationDegrees);
    }

    @WorkerThread
    @Nullable
    public static Bitmap decodeBitmap(@NonNull byte[] data, int orientation) {
        return decodeBitmapWithOrientation(data, new BitmapFactory.Options(), orientation);
    }

    /**
     * Doubles the factor from 1 while both halved source sides, divided by it, stay at or above
     * the request. For example, 4000x3000 against 1000x1000 gives halves 2000x1500: factor 1
     * passes, so 2; then 1500/2=750 fails, so 2 is returned and the decode is 2000x1500. A source
     * no larger than the request on both sides keeps 1.
     */
    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            for (int halfWidth = width / 2; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {
            }
        }
        return inSampleSize;
    }

    @WorkerThread
    public static File saveBitmap(@NonNull Bitmap bitmap, @NonNull File path) {
        // An existing file is deleted first; if it cannot be deleted, null is returned and nothing
        // is written.
        if (path.exists() && !path.delete()) {
            return null;
        } else {
            FileOutputStream outputStream = null;

            File savedFile;
            try {
                outputStream = new FileOutputStream(path);
                // Written as JPEG at quality 100. The path is returned on success and null if the
                // stream cannot be opened.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                savedFile = path;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ignored) {
                        // Do nothing.
                    }
                }

            }

            return savedFile;
        }
    }

    /**
     * Keeps the aspect ratio and makes the longer side equal max(w, h). At 800x600 targets,
     * 4000x3000 becomes 800x600 and 3000x4000 becomes 600x800. A square image takes the else
     * branch and becomes 800x800.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int w, int h) {
        int beforeWidth = bitmap.getWidth();
        int beforeHeight = bitmap.getHeight();
        int length = Math.max(w, h);
        float ratio = ((float) beforeWidth) / ((float) beforeHeight);
        int targetWidth;
        int targetHeight;
        if (ratio > 1F) {
            targetWidth = length;
            targetHeight = (int) (((float) targetWidth) / ratio);
        } else {
            targetHeight = length;
            targetWidth = (int) (ratio * (float) length);
        }
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }

    @Nullable
    public static Bitmap cropCenter(Bitmap bitmap, int targetWidth, int targetHeight) {
        return cropToSize(bitmap, targetWidth, targetHeight, 0.5F, 0.5F);
    }

    @Nullable
    public static Bitmap cropToSize(Bitmap bitmap, int targetWidth, int targetHeight, float centerXRatio, float centerYRatio) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (targetWidth == width && targetHeight == height) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            float scaleX = (float) targetWidth / width;
            float scaleY = (float) targetHeight / height;
            float scale = Math.max(scaleX, scaleY);
            matrix.setScale(scale, scale);
            int cropWidth = Math.round(targetWidth / scale);
            int cropHeight = Math.round(targetHeight / scale);
            int xx = (int) (width * centerXRatio - cropWidth / 2);
            int yy = (int) (height * centerYRatio - cropHeight / 2);
            Bitmap result = Bitmap.createBitmap(bitmap,
                    Math.max(Math.min(xx, width - cropWidth), 0),
                    Math.max(Math.min(yy, height - cropHeight), 0),
                    cropWidth,
                    cropHeight,
                    matrix,
                    true);
            return result;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Null or already recycled bitmaps are ignored, so calling this twice is harmless.
     */
    public static void recycleBitmap(@Nullable Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
