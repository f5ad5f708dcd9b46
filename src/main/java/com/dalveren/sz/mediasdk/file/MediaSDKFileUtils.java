package com.dalveren.sz.mediasdk.file;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * File helpers of the media SDK. Its files live under the app's files directory in
 * "media_sdk": one folder per business, one per job, and a cache folder.
 */
public final class MediaSDKFileUtils {
    private static final String ROOT = "media_sdk";
    private static final String CACHE = "cache";
    private static final String FILE_SCHEME = "file://";

    private MediaSDKFileUtils() {
    }

    /**
     * Closes each stream that is not null, ignoring close failures.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // nothing to do: the stream is done with either way
                }
            }
        }
    }

    private static File dir(File parent, String name) {
        File dir = TextUtils.isEmpty(name) ? parent : new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File root(Context context) {
        return dir(context.getFilesDir(), ROOT);
    }

    /**
     * The folder of one business (or of one action), created when missing.
     */
    public static String getBusinessPath(Context context, String folderName) {
        return dir(root(context), folderName).getAbsolutePath();
    }

    public static String getBasePath(Context context, String id) {
        return getBusinessPath(context, id);
    }

    /**
     * The working folder of one job, created when missing.
     */
    public static String getJobDir(Context context, String jobId) {
        return dir(dir(root(context), "job"), jobId).getAbsolutePath();
    }

    /**
     * A cache folder under the given folder, created when missing.
     */
    public static String getCacheDir(Context context, String parentDir) {
        File parent = TextUtils.isEmpty(parentDir) ? root(context) : new File(parentDir);
        return dir(parent, CACHE).getAbsolutePath();
    }

    /**
     * A folder under the SDK cache, created when missing.
     */
    public static String getCachePath(Context context, String subDir) {
        return dir(dir(root(context), CACHE), subDir).getAbsolutePath();
    }

    /**
     * Where saved pictures go: the public pictures folder.
     */
    public static File getSaveDir() {
        return dir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), null);
    }

    /**
     * Deletes the SDK cache folder with everything in it.
     */
    public static void clearCache(Context context) {
        delete(new File(root(context), CACHE));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * A new empty file with the given name in the given folder.
     */
    public static File createFile(Context context, String name, String dirPath) throws IOException {
        File dir = TextUtils.isEmpty(dirPath) ? root(context) : dir(new File(dirPath), null);
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    public static void deleteFiles(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                new File(toPath(path)).delete();
            }
        }
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(toPath(path)).exists();
    }

    /**
     * Size in bytes, 0 for a missing file.
     */
    public static long getFileSize(String path) {
        return TextUtils.isEmpty(path) ? 0 : new File(toPath(path)).length();
    }

    public static String getFileName(String path) {
        return TextUtils.isEmpty(path) ? "" : new File(path).getName();
    }

    /**
     * Name and extension (with its dot, or "" when there is none) of a path.
     */
    public static String[] getFileParts(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? new String[]{name, ""} : new String[]{name.substring(0, dot), name.substring(dot)};
    }

    /**
     * A local file's name and size for tracking, e.g. "song.mp3|12345".
     */
    public static String getFileInfo(String path) {
        return getFileName(path) + "|" + getFileSize(path);
    }

    /**
     * The path itself, or "" for null.
     */
    public static String toSafePath(String path) {
        return path == null ? "" : path;
    }

    private static String toPath(String pathOrUri) {
        return pathOrUri.startsWith(FILE_SCHEME) ? Uri.parse(pathOrUri).getPath() : pathOrUri;
    }

    /**
     * The "file://" URI of a path; URIs are returned as they are.
     */
    public static String toFileUri(String path) {
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }

    public static String toUri(String path) {
        return toFileUri(path);
    }

    /**
     * Tells the media store about a new file so galleries list it.
     */
    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
