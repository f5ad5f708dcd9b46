/*
 * Static helpers for screen measurement, storage folders and file checks used by the media code.
 * Display values come from DisplayMetrics, bar heights from platform dimension resources, and both
 * temp folders sit under the app's external Pictures directory. No state is shared apart from the
 * fixed default size limit.
 */
package com.dalveren.bke.lib.media.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

public class MediaUtils {
    private static final String TAG = "Utils";
    /**
     * Fallback limit in kilobytes, 15 * 1024 = 15360 KB, used when isFileSizeValid gets a limit of
     * zero or less.
     */
    private static int MAX_FILE_SIZE_KB = 15 * 1024;

    /**
     * Returns the pixel width of one grid column: screen width divided by densityDpi gives the
     * count, raised to at least 3, with a 2dp gap between columns. Example: 1080px at 420dpi gives
     * 2, raised to 3; density 2.625 gives a 5px gap; (1080 - 10) / 3 = 356.
     */
    public static int getColumnCount(Activity activity) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int columnCount = screenWidth / activity.getResources().getDisplayMetrics().densityDpi;
        columnCount = columnCount < 3 ? 3 : columnCount;
        int padding = (int) (2 * activity.getResources().getDisplayMetrics().density);
        int width = (screenWidth - padding * (columnCount - 1)) / columnCount;
        return width;
    }

    public static int getNavigationBarHeight(Context context) {
        // Looks up the platform's own navigation_bar_height dimension by name; getIdentifier gives
        // 0 when it is absent, and 0 is then returned.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Width in pixels of the activity's display; 0 without an activity.
     */
    public static int getActivityWidth(Activity activity) {
        return activity == null ? 0 : getDisplayMetrics(activity).widthPixels;
    }

    /**
     * Height in pixels of the activity's display; 0 without an activity.
     */
    public static int getActivityHeight(Activity activity) {
        return activity == null ? 0 : getDisplayMetrics(activity).heightPixels;
    }

    public static boolean isFileSizeValid(String fileSrcPath, int fileSizeLimit) {
        if (fileSizeLimit <= 0) {
            AdapterCore.getLogHandler().info("checkFileSizeValid", "fileSizeLimit is Less than 0 !");
            fileSizeLimit = MAX_FILE_SIZE_KB;
        }
        // Integer division truncates to whole kilobytes, so 20,000 bytes counts as 19 KB; a
        // missing file has length 0 and passes.
        long fileSize = new File(fileSrcPath).length() / 1024;
        AdapterCore.getLogHandler().info("checkFileSizeValid", "fileSize: " + fileSize + " KB");
        return fileSize <= fileSizeLimit ? true : false;
    }

    public static File createCompressTempFile(Context context) throws IOException {
        String imageFileName = "image-compress-" + UUID.randomUUID().toString();
        // The UUID prefix keeps names distinct, and createTempFile adds more random characters
        // plus .jpg, throwing IOException if the file cannot be made.
        File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/compress/");
        if (!storageDir.exists() && !storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static int getStatusBarHeight(Context context) {
        int height = -1;
        try {
            // Reads the id of status_bar_height from the platform's internal R.dimen class by
            // reflection, then resolves it to pixels; any failure leaves -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int temp = Integer.parseInt(field.get(object).toString());
            height = context.getResources().getDimensionPixelSize(temp);
        } catch (Exception exp) {
            AdapterCore.getLogHandler().error(TAG, "parseActivityPathAndParam is throw: ", exp);
        }
        return height;
    }

    public static boolean hasNavigationBar(Context mContext) {
        // From API 17 the full display size is compared with the size left to apps; any shortfall
        // in width or height counts as a navigation bar.
        if (Build.VERSION.SDK_INT >= 17) {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics realMetrics = new DisplayMetrics();
            display.getRealMetrics(realMetrics);
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return realMetrics.widthPixels - metrics.widthPixels > 0
                    || realMetrics.heightPixels - metrics.heightPixels > 0;
        } else if (Build.VERSION.SDK_INT >= 14) {
            boolean hasMenuKey = ViewConfiguration.get(mContext).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !hasMenuKey && !hasBackKey;
        }
        return true;
    }

    public static File getCropTempDir(Context context) {
        // Same storage root as createCompressTempFile, but returns the cropTemp folder itself and
        // leaves file naming to the caller.
        File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/cropTemp/");
        if (!storageDir.exists() || !storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        return storageDir;
    }
}
