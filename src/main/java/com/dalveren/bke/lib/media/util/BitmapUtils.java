/*
 * Decodes, rotates, scales, crops and JPEG-compresses bitmaps, and creates the files or MediaStore
 * entries they are written to. compressImageFromUri and cropAndSaveImage run the whole path:
 * decode with sampling, lower the JPEG quality in steps of 10 until the byte count fits a KB
 * limit, then write to a destination from getImageSavePath or a path the caller gives. Several
 * methods recycle their input bitmap whenever a new one is produced, so callers must keep only the
 * returned bitmap. Below Android Q destinations are plain files; from Q up they are MediaStore
 * content URIs. Failures are logged through AdapterCore's log handler and mostly reported as null
 * or 0.
 */
package com.dalveren.bke.lib.media.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BitmapUtils {
    private static final String TAG = "BitmapUtil";

    /**
     * Size limit in KB used by saveBitmapToFile, and by compressBitmapToFile when it is given a
     * limit below 1.
     */
    private static final int DEFAULT_COMPRESS_LIMIT = 200; //kb

    /**
     * Size limit in KB used when compressImageFromUri or cropAndSaveImage gets a limit of 0 or
     * less.
     */
    private static final int DEFAULT_MAX_SIZE = 500;

    //工具类隐藏构造器，防止被无效实例化
    private BitmapUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 压缩Uri图片
     *
     * @param context        上下文
     * @param uri            图片uri
     * @param limitImageSize 最大大小(单位：KB)，小于等于0时使用默认值
     * @return 保存后的路径，失败返回 null
     */
    public static String compressImageFromUri(Context context, Uri uri, int limitImageSize) {
        Bitmap bm = null;
        String uriPath = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 只读边,不读内容
        // Must agree with getImageSavePath, which returns a content URI string to open through the
        // ContentResolver from API 29 and a plain file path below it.
        boolean atLeastQ = !SdkVersionChecks.isApiBelow29();
        boolean isUriPath = uri.toString().startsWith("file://") || uri.toString().startsWith("content://");
        try {
            if (isUriPath) {
                try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                    // With inJustDecodeBounds set, the returned bitmap is null and only
                    // outWidth/outHeight are filled; if decoding fails they stay -1, which leaves
                    // the sample size at 1.
                    bm = BitmapFactory.decodeStream(is, null, options);
                }
            } else {
                bm = BitmapFactory.decodeFile(uri.getPath(), options);
            }
        } catch (IOException e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "compressImg is throw: ", e);
        }

        // 计算压缩率，类似于 inSampleSize
        int w = options.outWidth;
        int h = options.outHeight;
        int sizeWidth = 1080;
        int sizeHeight = 1920;
        int bmSize = 1;

        // Only the longer side is checked, against 1080 for landscape or 1920 for portrait; square
        // images are never sampled. Example: 4000x3000 gives (int)(4000/1080f) = 3, which the
        // decoder may round down to a power of two.
        if (w > h && w > sizeWidth) {
            // 如果宽度大的话根据宽度固定大小缩放
            bmSize = (int) (options.outWidth / (float) sizeWidth);
        } else if (w < h && h > sizeHeight) {
            // 如果高度高的话根据高度固定大小缩放
            bmSize = (int) (options.outHeight / (float) sizeHeight);
        }
        if (bmSize <= 0) {
            bmSize = 1;
        }
        options.inSampleSize = bmSize;

        // The second pass decodes the pixels with the chosen sample size; the stream is reopened
        // because the first one was consumed and closed.
        options.inJustDecodeBounds = false;
        try {
            if (isUriPath) {
                try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                    bm = BitmapFactory.decodeStream(is, null, options);
                }
            } else {
                bm = BitmapFactory.decodeFile(uri.getPath(), options);
            }
        } catch (IOException e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "compressImg is throw: ", e);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        // Null here covers a failed decode and also a failed stream open, which was only logged
        // above.
        if (bm == null) {
            return null;
        }
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // A limit of 0 or less falls back to DEFAULT_MAX_SIZE (500 KB).
        limitImageSize = limitImageSize <= 0 ? DEFAULT_MAX_SIZE : limitImageSize;
        // Size is compared in whole KB by integer division, so 512,900 bytes counts as 500 KB and
        // passes a 500 KB limit. Quality drops 100, 90, ... 20, then 10 is written as a last
        // attempt, so the result can still exceed the limit.
        while (baos.toByteArray().length / 1024 > limitImageSize) {
            //循环判断如果压缩后图片是否大于limitImageSize,大于继续压缩
            baos.reset();//重置baos,清空baos
            quality -= 10;//每次都减少10
            if (quality < 11) {
                bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);//当压缩低于10,将这次压缩的值保存,退出
                break;
            }
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里按quality%压缩，把压缩后的数据存放到baos中
        }
        OutputStream fos = null;
        try {
            //文件路径
            uriPath = getImageSavePath(context);
            if (atLeastQ) {
                // On Q and up the MediaStore row is written through its content URI, and the URI
                // is then converted to a file path, so the caller gets a path in both branches.
                fos = context.getContentResolver().openOutputStream(Uri.parse(uriPath));
                uriPath = UriUtils.getPathFromUri(context, Uri.parse(uriPath));
            } else {
                File file = new File(uriPath);
                fos = new FileOutputStream(file);
            }
            fos.write(baos.toByteArray());
            fos.flush();
            baos.close();
            fos.close();
            return uriPath;
        } catch (IOException e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "compressImg is throw: ", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    AdapterCore.getLogHandler().errorWithThrowable(TAG, "compressImg is throw: ", e);
                }
            }
        }
        // Reached only when writing threw an IOException.
        return null;
    }


    /**
     * Turns camera JPEG bytes into a portrait bitmap whose width equals size, optionally cropped
     * to a rectangle given in view coordinates. Steps: decode, apply the caller's matrix, rotate a
     * landscape result upright (270 degrees for the front camera, 90 for the back), scale, then
     * crop. Each intermediate bitmap that differs from the next one is recycled, so only the
     * returned bitmap stays live.
     */
    public static Bitmap cropBitmap(boolean isFront, View mTextureView, int size, String uriPath, byte[] data, int left, int top, int width, int height, boolean needCrop, Matrix matrix) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap originBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        Bitmap ddBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);

        if (null == ddBitmap) {
            AdapterCore.getLogHandler().error(TAG, "phone can not be null.");
            return null;
        }
        if (originBitmap != ddBitmap && !originBitmap.isRecycled()) {
            originBitmap.recycle();
        }

        // A landscape bitmap at this point is not yet upright. The rotation is about the centre
        // and createBitmap re-fits the bounds, so width and height swap.
        if (ddBitmap.getWidth() > ddBitmap.getHeight()) {
            int degree = isFront ? 270 : 90;
            Matrix pixelMap = new Matrix();
            pixelMap.setRotate(degree, ddBitmap.getWidth() / 2f, ddBitmap.getHeight() / 2f);
            try {
                Bitmap phoneBitTmp = Bitmap.createBitmap(ddBitmap, 0, 0, ddBitmap.getWidth(), ddBitmap.getHeight(), pixelMap, true);
                if (phoneBitTmp != ddBitmap && !ddBitmap.isRecycled()) {
                    ddBitmap.recycle();
                }
                ddBitmap = phoneBitTmp;
            } catch (OutOfMemoryError ex) {
                //内存不足，则不旋转，并记录错误日志
                AdapterCore.getLogHandler().errorFormat("Camera2Fragment", "OutOfMemoryError %s", ex.getMessage());
            }
        }

        // Scale factor that makes the width exactly size. Example: size 1080 on a 3024x4032 bitmap
        // gives rBase of about 0.357 and a 1080x1440 result; the height keeps the aspect ratio,
        // truncated to int.
        float rBase = 1.0f * size / ddBitmap.getWidth();
        int h = ddBitmap.getHeight();
        int w = ddBitmap.getWidth();
        int scaleW = (int) (w * rBase);
        int scaleH = (int) (h * rBase);
        Bitmap phoneBitTmp = Bitmap.createScaledBitmap(ddBitmap, scaleW, scaleH, true);
        if (phoneBitTmp != ddBitmap && !ddBitmap.isRecycled()) {
            ddBitmap.recycle();
        }
        ddBitmap = phoneBitTmp;

        if (needCrop) {
            int w1 = ddBitmap.getWidth();
            int h1 = ddBitmap.getHeight();

            int w2 = mTextureView.getWidth();
            int h2 = mTextureView.getHeight();

            // Compares the bitmap's aspect ratio with the preview view's to find which side the
            // view fills, then derives cutRate as bitmap pixels per view pixel along that side.
            double targetRatio = w1 * 1.0f / h1;
            double cameraRatio = w2 * 1.0f / h2;
            AdapterCore.getLogHandler().debugFormat("Camera2Fragment", "save bitmap ratio compare %s, %s", targetRatio, cameraRatio);
            float cutRate = 1;
            // Example: a 1080x1440 bitmap (0.75) and a 1080x2160 view (0.5); the view is narrower,
            // so cutRate = 1440 / 2160 ≈ 0.667.
            if (cameraRatio < targetRatio) {
                //按高压缩
                cutRate = h1 * 1.0f / h2;

            } else {
                //按宽压缩
                cutRate = w1 * 1.0f / w2;
            }

            // The rectangle is in the view's parent coordinates, so the view's own left/top offset
            // is removed before scaling. The scaled rectangle must lie inside the bitmap, or
            // createBitmap throws IllegalArgumentException.
            int crop_start_x = (int) ((left - mTextureView.getLeft()) * cutRate);
            int crop_start_y = (int) ((top - mTextureView.getTop()) * cutRate);
            int crop_w = (int) (width * cutRate);
            int crop_h = (int) (height * cutRate);

            Bitmap bitmap = Bitmap.createBitmap(ddBitmap, crop_start_x, crop_start_y, crop_w, crop_h, new Matrix(), false);
            if (null != bitmap) {
                AdapterCore.getLogHandler().debugFormat("Camera2Fragment", "after crop %s, %s", bitmap.getWidth(), bitmap.getHeight());
            }
            if (bitmap != ddBitmap && !ddBitmap.isRecycled()) {
                ddBitmap.recycle();
            }
            ddBitmap = bitmap;
        }
        return ddBitmap;
    }

    /**
     * Creates an empty .jpg in the app's external Pictures/bitmap folder, making the folder first
     * if needed, and returns null if creation fails. createTempFile adds extra random characters
     * between the UUID prefix and the suffix.
     */
    public static File createImageFile(Context context) {
        // 指定产生图片的文件名
        String fileName = "image-" + UUID.randomUUID().toString();
        // 指定图片路径
        String dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/bitmap/";
        // 获取文件夹对象
        File file = new File(dir);//图片文件夹对象
        if (!file.exists() && !file.isDirectory()) {
            //文件夹不存在就创建
            file.mkdirs();
        }
        // 创建临时文件
        File imgFile = null;
        try {
            imgFile = File.createTempFile(fileName, ".jpg", file);
        } catch (IOException e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "createImageFile is throw : ", e);
        }
        return imgFile;
    }


    /**
     * Creates an empty .jpg under DCIM/bke on shared storage. If that folder cannot be made, it
     * falls back in turn to the app's external files dir, its internal files dir, then the
     * external cache dir, each tried only when the one before is null or missing. Returns null if
     * the temp file cannot be created.
     */
    public static File createPublicImageFile(Context context) {
        String imageFileName = "image-compress-" + UUID.randomUUID().toString();
        //获取公共图片存储目录
        File publicPicturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        File storageDir = new File(publicPicturesDir + File.separator + "bke");
        if (!(storageDir.exists() && storageDir.isDirectory())) {
            boolean isMkdirs = storageDir.mkdirs();
            if (!isMkdirs) {
                storageDir = context.getExternalFilesDir(null);
                //路径为null，或者不存在的情况，转为get internal dir，避免出现null情况
                if (storageDir == null || !storageDir.exists()) {
                    storageDir = context.getFilesDir();
                    if (storageDir == null || !storageDir.exists()) {
                        String tmpStorageDir = context.getExternalCacheDir() + File.separator;
                        storageDir = new File(tmpStorageDir);
                        if (!storageDir.exists()) {
                            storageDir.mkdirs();
                        }
                    }
                }
            }
        }

        File imgFile = null;
        try {
            imgFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "createImgTempFile is throw: ", e);
        }
        return imgFile;
    }

    /**
     * 读取照片exif信息中的旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public static int getBitmapDegree(Context context, String path) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            // 对于Q以上的gallery返回的是content path，这里先转成真实的path
            String path2 = path;
            // content and file strings are first converted to a file system path by FileUtils2,
            // because ExifInterface is opened here by path.
            if (path.startsWith("content") || path.startsWith("file")) {
                path2 = FileUtils2.getFilePathFromUri(context, path);
            }
            ExifInterface exifInterface = new ExifInterface(path2);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees. Mirrored or transposed orientations
            // and a missing tag give 0, as does any IOException.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "getBitmapDegree is throw: ", e);
        }
        return degree;
    }

    /**
     * 从文件路径中获取bitmap，按屏幕尺寸采样
     *
     * @param filePath 图片路径
     * @return 解码后的图片，失败返回 null
     */
    @Nullable
    public static Bitmap getBitmapFromFile(DisplayMetrics displayMetrics, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the dimensions, so the sample size is chosen against the
        // screen size before any pixels are allocated.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, displayMetrics.widthPixels, displayMetrics.heightPixels);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try {
            // BitmapFactory.decodeFile reports an unreadable file by returning null, which is
            // passed on unchanged.
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "return null, getBitmapFromFile " + e);
            return null;
        }
        return bitmap;
    }

    /**
     * 获取用于纠正 bitmap 方向的旋转角度
     *
     * @param filePath file path
     * @return degree
     */
    public static int getExifRotateDegree(String filePath) {
        // Same mapping as getBitmapDegree, but filePath is opened directly, so it must be a file
        // system path, not a content URI string.
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            return exifOrientationToDegree(orientation);
        } catch (IOException e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "getExifRotateDegree is throw : ", e);
        }
        return 0;
    }

    private static int exifOrientationToDegree(int exifOrientation) {
        int degrees = 0;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                break;
        }
        return degrees;
    }

    private static int calculateSampleSizeByRatio(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;

        int inSampleSize = 1;

        if (actualWidth < reqWidth && actualHeight < reqHeight) {
            inSampleSize = 1;
        } else {
            final float ratio = (float) actualWidth * 1.0f;
            final int widthRatio = Math.round(ratio / reqWidth);
            final int heightRatio = Math.round(ratio / reqHeight);
            inSampleSize = Math.max(widthRatio, heightRatio);
        }

        return inSampleSize;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Only the longer side is divided by its matching requested size, using integer division.
        // Example: 4000x3000 against 1080x1920 gives 4000/1080 = 3, and 3000x4000 gives 4000/1920
        // = 2. The result can be 0, as with 1000x900 against 1080x800; BitmapFactory treats values
        // below 1 as 1.
        if (height > reqHeight || width > reqWidth) {

            // 按较长的一边计算采样率
            if (width > height) {
                final int ratio = width / reqWidth;
                inSampleSize = ratio;
            } else {
                final int ratio = height / reqHeight;
                inSampleSize = ratio;
            }
        }
        return inSampleSize;
    }

    public static Uri getImageUri(Context context, Activity act, String filePath) {
        int degree = BitmapUtils.getBitmapDegree(context, filePath);
        Uri imageUri;
        // A rotated image is decoded, turned upright and inserted into the MediaStore as a new
        // image, and its content URI is returned; an upright image is returned as a file URI
        // without being copied.
        if (degree != 0) {
            Bitmap bm = BitmapUtils.rotateBitmap(BitmapFactory.decodeFile(filePath), degree);

            imageUri = Uri.parse(MediaStore.Images.Media.insertImage(
                    act.getContentResolver(), bm, null,
                    null));
        } else {
            imageUri = Uri.fromFile(new File(filePath));
        }
        return imageUri;
    }

    /**
     * 压缩Bitmap，返回一张小于 maxSizeK 大小的 bitmap(如果原图大于 maxSizeK)
     *
     * @param image    原图
     * @param maxSizeK 最大大小(单位：K)
     * @return 未压缩时返回原图，否则返回压缩后的图
     */
    public static Bitmap compressBitmapToSize(Bitmap image, int maxSizeK) {
        if (image == null) {
            AdapterCore.getLogHandler().error(TAG, "compressImageIfNeed but null");
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first encode at quality 100 decides whether any compression happens; if it already
        // fits, the input is returned untouched.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int quality = 90;
        boolean isCompress = false;
        // After 100, the qualities tried are 90, 80, ... 20, then 10 as a final forced attempt;
        // the check uses whole KB by integer division.
        while (baos.toByteArray().length / 1024 > maxSizeK) {
            //循环判断如果压缩后图片是否大于maxSizeK,大于继续压缩
            isCompress = true;
            baos.reset();//重置baos,清空baos
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里按quality%压缩，把压缩后的数据存放到baos中
            quality -= 10;//每次都减少10
            if (quality <= 10) {
                //探测到质量低于10，就不再压缩了
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                break;
            }
        }
        // 没有被压缩，则返回原来的图片，否则返回新压缩的图
        if (!isCompress) {
            return image;
        } else {
            //回收源图
            if (!image.isRecycled()) {
                image.recycle();
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            Bitmap targetBitmap = BitmapFactory.decodeStream(isBm, null, null);

            return targetBitmap;
        }
    }

    /**
     * 保存Bitmap到指定的File
     *
     * @param bmp  bitmap对象
     * @param file 要保存到的文件
     */
    public static void saveBitmapToFile(Bitmap bmp, File file) {
        // Uses the 200 KB default limit.
        compressBitmapToFile(bmp, file, DEFAULT_COMPRESS_LIMIT);
    }

    /**
     * Bitmap旋转
     *
     * @param origin bitmap
     * @param alpha  旋转角度，可正可负
     * @return 旋转后的图片
     */
    private static Bitmap rotateBitmapByAngle(Bitmap origin, float alpha) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha);
        // 围绕原地进行旋转
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }


    @Nullable
    public static Uri createMediaStoreUri(final Context context) {
        // Inserts an empty JPEG row and returns its URI, or null if the insert fails. The current
        // time in milliseconds names the file (IMG_ followed by the millis) and also fills
        // DATE_TAKEN.
        String status = Environment.getExternalStorageState();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "IMG_" + timeStamp);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, timeStamp);
        Uri uri;
        // With shared storage mounted, the row goes to the external volume under DCIM/Camera;
        // otherwise it goes to the internal volume with no relative path. RELATIVE_PATH exists
        // from API 29, and getImageSavePath calls this only on Q and up.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Camera");
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    public static String getImageSavePath(Context context) {
        String imgSaveFile = null;
        // Below Q an empty file is created now and its absolute path is returned; from Q the
        // result is a content URI string. Callers must tell these two forms apart, as
        // compressImageFromUri does. Null means the destination could not be created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File imgFile = BitmapUtils.createPublicImageFile(context);
            if (imgFile == null || !imgFile.exists()) {
                return null;
            }
            imgSaveFile = imgFile.getAbsolutePath();
        } else {
            Uri uri = BitmapUtils.createMediaStoreUri(context);
            if (uri != null) {
                imgSaveFile = uri.toString();
            }
        }
        return imgSaveFile;
    }

    /**
     * The input bitmap is recycled unless it is itself returned, so callers must use only the
     * returned bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        // postRotate on an identity matrix turns about the origin; createBitmap then shifts the
        // result to fit its new bounds, so 90 or 270 degrees swaps width and height.
        matrix.postRotate(degree);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (bmp != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bmp;
    }

    /**
     * 保存Bitmap到指定的File
     *
     * @param bmp               bitmap对象
     * @param file              要保存到的文件
     * @param compressLimitSize 可接受的最大大小（单位为KB)
     */
    public static void compressBitmapToFile(Bitmap bmp, File file, int compressLimitSize) {
        if (file == null) {
            AdapterCore.getLogHandler().error(TAG, "compressImageToFile file null");
            return;
        } else {
            AdapterCore.getLogHandler().debugFormat(TAG, "compressImageToFile file: %s, limit size: %d KB", file.getAbsolutePath(), compressLimitSize);
        }
        // Limits below 1 fall back to DEFAULT_COMPRESS_LIMIT (200 KB).
        if (compressLimitSize < 1) {
            AdapterCore.getLogHandler().warn(TAG, "compressSize is wrong,turn it to default compress image size");
            compressLimitSize = DEFAULT_COMPRESS_LIMIT;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Same stepping as compressImageFromUri: 100, 90, ... 20, then 10 as the last attempt,
        // comparing whole KB. The bitmap itself is not recycled here.
        while (baos.toByteArray().length / 1024 > compressLimitSize) {
            //循环判断如果压缩后图片是否大于compressLimitSize,大于继续压缩
            baos.reset();//重置baos,清空baos
            quality -= 10;//每次都减少10
            if (quality < 11) {
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);//当压缩低于10,将这次压缩的值保存,退出
                break;
            }
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里按quality%压缩，把压缩后的数据存放到baos中
        }
        FileOutputStream fos = null;
        try {
            // Opening the stream creates or truncates the file; its parent folder must already
            // exist.
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            AdapterCore.getLogHandler().errorFormat("Camera2Fragment", "compressImageToFile %s", e.getMessage());
        } finally {
            AdapterCore.getLogHandler().info(TAG, "compressImageToFile success! " + file.getAbsolutePath());
            try {
                baos.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                AdapterCore.getLogHandler().errorFormat("Camera2Fragment", "finally compressImageToFile %s", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public static Bitmap getRotatedBitmap(String path, int rotate) {
        // Decodes at full resolution without sampling, so a large photo needs memory for two full
        // bitmaps during the rotation.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        bitmap = rotateBitmap(bitmap, rotate);
        return bitmap;
    }

    public static File cropAndSaveImage(boolean isFront, View mTextureView, int size, String uriPath, byte[] data, int left, int top, int width, int height, boolean needCrop, Matrix matrix, int limitedImageSize) {
        File imgFile;
        // uriPath is used as a plain file path. The JPEG from cropBitmap is written there, capped
        // at limitedImageSize KB, or 500 KB when that is below 1. Returns null only when
        // cropBitmap returns null.
        imgFile = new File(uriPath);
        Bitmap bitmap = BitmapUtils.cropBitmap(isFront, mTextureView, size, uriPath, data, left, top, width, height, needCrop, matrix);
        if (null != bitmap) {
            //默认最大压缩500KB
            limitedImageSize = limitedImageSize >= 1 ? limitedImageSize : DEFAULT_MAX_SIZE;
            BitmapUtils.compressBitmapToFile(bitmap, imgFile, limitedImageSize);
            return imgFile;
        }
        return null;
    }
}
