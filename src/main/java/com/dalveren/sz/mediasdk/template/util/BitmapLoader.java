/*
 * Decodes project images into RGB_565 bitmaps, applies EXIF rotation, and keeps the results in a
 * static per-project cache. loadBitmap first checks the cache, then reads the EXIF angle. It
 * decodes bounds only to choose a power-of-two sample size, so larger images end up under 1024
 * pixels a side. It then decodes for real, rotates and crops to even sizes when needed, and caches
 * the result. evictBitmaps drops a project's entries so the next load decodes again.
 */
package com.dalveren.sz.mediasdk.template.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Pair;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BitmapLoader {

    private static final int MAX_DECODE_SIZE = 1024;
    /**
     * Maps a project id to (image path, bitmap) pairs. Lookups scan the list, and cacheBitmap
     * appends without checking for an existing path, so the first matching entry wins.
     */
    private static HashMap<String, List<Pair<String, Bitmap>>> bitmapCache = new HashMap<>();

    public static Bitmap loadBitmap(String projectId, String imagePath) throws FileNotFoundException {
        //判断是否加载过
        Bitmap bitmap = getCachedBitmap(projectId, imagePath);
        if (bitmap != null) {
            return bitmap;
        }
        //先解析出拍照图片的旋转角度
        int exifRotation = BitmapLoader.getExifRotation(imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        //inJustDecodeBounds在解码的时候避免内存分配
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // pixels.
        BitmapFactory.decodeFile(imagePath, options);
        //计算合适的采样率
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        boolean rotate = (exifRotation == 90 || exifRotation == 270);
        int sourceWidth = rotate ? outHeight : outWidth;
        int sourceHeight = rotate ? outWidth : outHeight;
        options.inSampleSize = BitmapLoader.calculateInSampleSize(sourceWidth, sourceHeight, MAX_DECODE_SIZE, MAX_DECODE_SIZE);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        //按照指定的采样率加载图片
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        //有EXIF旋转信息或者宽高为奇数时，旋转图片并把宽高裁成偶数
        if (bitmap != null && (exifRotation != 0 || bitmap.getHeight()%2 == 1 || bitmap.getWidth()%2 == 1)) {
            bitmap = BitmapLoader.rotateBitmap(bitmap, exifRotation);
        }

        //保存到cache中以便复用
        cacheBitmap(projectId, imagePath, bitmap);
        return bitmap;
    }

    /**
     * 按照指定的角度旋转图片并且在合适的情况下宽高变为偶数
     * @param origBitmap 原始图片
     * @param rotation 旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap origBitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotatedBitmap = null;
        try {
            // Masking with 0xfffe clears the lowest bit, so a 1001 by 750 bitmap becomes 1000 by
            // 750; with rotation 0 this step only crops.
            rotatedBitmap = Bitmap.createBitmap(origBitmap, 0, 0, origBitmap.getWidth() & 0xfffe, origBitmap.getHeight() & 0xfffe, matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // If creation ran out of memory, the original is returned uncropped and unrotated.
        if (rotatedBitmap == null) {
            rotatedBitmap = origBitmap;
        }
        // createBitmap can return its source, so the original is recycled only when a new bitmap
        // has replaced it.
        if (origBitmap != rotatedBitmap) {
            origBitmap.recycle();
        }
        return rotatedBitmap;
    }

    public static void cacheBitmap(String projectId, String imagePath, Bitmap bitmap) {
        // Empty ids, empty paths and null bitmaps are not stored.
        if (TextUtils.isEmpty(projectId) || TextUtils.isEmpty(imagePath) || bitmap == null) {
            return;
        }
        List<Pair<String, Bitmap>> list = null;
        if (BitmapLoader.bitmapCache.containsKey(projectId)) {
            list = BitmapLoader.bitmapCache.get(projectId);
        }
        if (list == null) {
            list = new ArrayList<>();
            BitmapLoader.bitmapCache.put(projectId, list);
        }
        list.add(new Pair<>(imagePath, bitmap));
    }

    public static void evictBitmaps(String projectId) {
        if (BitmapLoader.bitmapCache.containsKey(projectId)) {
            List<Pair<String, Bitmap>> pair = BitmapLoader.bitmapCache.remove(projectId);
            // The removed list is emptied after it is taken out of the map, so a later load for
            // this project decodes again.
            pair.clear();
        }
    }

    private static int calculateInSampleSize(int srcWidth, int srcHeight, int desWidth, int desHeight) {
        int inSampleSize = 1;
        if(srcHeight > desHeight || srcWidth > desWidth) {
            // Doubles until both divided sides fall under the target. For 3000 by 2000 the size is
            // 1, then 2 (1500 is still at least 1024), then 4 (750 by 500), so the result is 4. A
            // source no larger than the target on both sides keeps 1.
            while(srcHeight/inSampleSize >= desHeight || srcWidth/inSampleSize >= desWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 判断projectId和path是否加载读取过，如果有则返回Bitmap，否则返回null
     * @param projectId 工程id
     * @param path 文件路径
     * @return 缓存的图片
     */
    public static Bitmap getCachedBitmap(String projectId, String path) {
        if (TextUtils.isEmpty(projectId) || TextUtils.isEmpty(path)) {
            return null;
        }
        if (!bitmapCache.containsKey(projectId)) {
            return null;
        }
        List<Pair<String, Bitmap>> list = bitmapCache.get(projectId);
        if (list == null || list.size() <= 0) {
            return null;
        }
        for (Pair<String, Bitmap> pair: list) {
            // A request matches when it ends with a stored path, not only when the two are equal.
            if (path.endsWith(pair.first)) {
                return pair.second;
            }
        }
        return null;
    }

    public static int getExifRotation(String imageFile) throws FileNotFoundException {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(imageFile);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation orientations map to degrees; normal, missing, flipped
            // and transposed values leave 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            // A missing file is rethrown as a new FileNotFoundException, which loadBitmap lets
            // propagate. Any other read error is printed and the rotation stays 0.
            if (e instanceof FileNotFoundException) {
                throw new FileNotFoundException("File Not Found");
            }
            e.printStackTrace();
        }
        return rotation;
    }
}
