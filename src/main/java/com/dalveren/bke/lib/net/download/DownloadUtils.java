/*
 * Helpers for the download flow: stripping the temporary suffix from a finished file, choosing and
 * caching the save directory, closing streams without throwing, and opening the system screens to
 * install, uninstall or launch an app. Each app action builds an Intent and calls startActivity on
 * the given Context.
 */
package com.dalveren.bke.lib.net.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.Closeable;
import java.io.File;

public class DownloadUtils {

    private final static String TAG = "c";

    public static final String TEMP_SUFFIX = ".tmp";

    public static void renameWithoutTempSuffix(File saveApkFile){
        if(saveApkFile != null){
            String path = saveApkFile.getAbsolutePath();
            // Cuts at the first ".tmp" in the whole absolute path, so "/files/a.apk.tmp" becomes
            // "/files/a.apk"; an index of 0 or -1 leaves the file as it is.
            int index = path.indexOf(TEMP_SUFFIX);
            if(index >0){
                String dstPath = path.substring(0,index);
                saveApkFile.renameTo(new File(dstPath));
            }
        }
    }

    /**
     * 卸载 apk 程序
     */
    public static void uninstallApp(Context context, String packageName) {
        // The "package:" URI names the app for ACTION_DELETE, which asks the user to confirm
        // removal.
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
        context.startActivity(intent);
    }

    public static void installApk(Context context, String  saveApkFilePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(saveApkFilePath);
        // The APK archive MIME type makes the system route the file to the package installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 打开一个Apk
     */
    public static void openApp(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            // Any exception from the lookup or the launch is caught and logged instead of reaching
            // the caller.
            context.startActivity(intent);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "openApk exception： " + e);
        }
    }


    private static boolean isApkValid(Context context,String filePath){
        try {
            if (TextUtils.isEmpty(filePath)) {
                return true;
            }
            if (!filePath.endsWith(".apk")){
                return true;
            }
            PackageManager pm = context.getPackageManager();
            PackageInfo packageArchiveInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (packageArchiveInfo != null) {
               return  true;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "call apkIsOk exception： " + e);
        }
        return false;
    }

    /**
     * Null is ignored, and any exception from close is logged rather than thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ioe) {
            AdapterCore.getLogHandler().logError(TAG, "closeIo exception： " + ioe);
        }
    }

    /**
     * Holds the chosen directory path across calls for the whole process.
     */
    private static String downloadDir = null;

    public static String getDownloadDir(Context context) {
        // The cached path is reused only while it still names an existing directory; otherwise the
        // choice is made again, for example after the folder was deleted.
        if (!TextUtils.isEmpty(downloadDir) && new File(downloadDir).isDirectory()) {
            return downloadDir;
        }
        File appDir = context.getExternalFilesDir(null);
        AdapterCore.getLogHandler().logDebug(TAG, "externalFile is " + appDir);
        File targetFile;
        // With storage mounted, the app's external files dir plus its Download subfolder is used,
        // on API 23 and up only when WRITE_EXTERNAL_STORAGE is granted; every other case falls
        // back to the internal cache dir.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在
            // 23及以上需检查写存储权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED && appDir != null) {
                    targetFile = new File(appDir, Environment.DIRECTORY_DOWNLOADS);
                } else {
                    targetFile = context.getCacheDir();
                }
            } else {
                if (appDir != null) {
                    targetFile = new File(appDir, Environment.DIRECTORY_DOWNLOADS);
                } else {
                    targetFile = context.getCacheDir();
                }
            }
            if (!targetFile.exists()) {
                boolean ret = targetFile.mkdirs();
                // If the Download subfolder cannot be created, the cache dir is used instead.
                if (!ret) {
                    targetFile = context.getCacheDir();
                }
            }
        } else {
            targetFile = context.getCacheDir();
        }
        // Creates whichever directory was chosen if it is missing, including the cache dir
        // fallbacks.
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        downloadDir = targetFile.toString();
        return downloadDir;
    }
}
