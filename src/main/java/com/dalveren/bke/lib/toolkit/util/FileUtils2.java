package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File and directory helpers: create, copy, move, delete, read and write text, unzip and md5.
 * Failures are logged and reported through the return value.
 */
public final class FileUtils2 {
    private static final String TAG = "FileUtils2";

    private FileUtils2() {
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * True when the directory exists afterwards.
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates the file and its parent directories; true when the file exists afterwards.
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "createFile " + path, e);
            return false;
        }
    }

    /**
     * Deletes a file, or a directory with everything in it; true when nothing is left.
     */
    public static boolean deleteFileOrDir(String path) {
        return deleteDir(new File(path));
    }

    public static boolean deleteDir(String path) {
        return deleteDir(new File(path));
    }

    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        deleteAllFilesWithoutDirectory(file);
        return file.delete();
    }

    public static boolean deleteAllFilesAndDirectory(File dir) {
        return deleteDir(dir);
    }

    /**
     * Empties the directory and keeps it.
     */
    public static boolean deleteAllFilesWithoutDirectory(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                ok &= deleteDir(child);
            }
        }
        return ok;
    }

    public static boolean clearDir(String path) {
        return deleteAllFilesWithoutDirectory(new File(path));
    }

    public static boolean copyFile(String srcPath, String destPath) {
        if (!exists(srcPath) || !createFile(destPath)) {
            return false;
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "copyFile " + srcPath + " to " + destPath, e);
            return false;
        }
    }

    /**
     * Moves the directory's content into destDir, replacing files of the same name; the source
     * directory stays, emptied.
     */
    public static boolean moveDir(String srcDir, String destDir) {
        File src = new File(srcDir);
        if (!src.isDirectory() || !createDir(destDir)) {
            return false;
        }
        File[] children = src.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                File target = new File(destDir, child.getName());
                if (child.isDirectory()) {
                    ok &= moveDir(child.getPath(), target.getPath()) && child.delete();
                } else {
                    deleteDir(target);
                    ok &= child.renameTo(target) || (copyFile(child.getPath(), target.getPath()) && child.delete());
                }
            }
        }
        return ok;
    }

    /**
     * Unzips the file into its own directory.
     */
    public static boolean unzipFile(String zipPath) {
        File zip = new File(zipPath);
        File destDir = zip.getParentFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            String destRoot = destDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                // An entry may not point outside the directory.
                if (!out.getCanonicalPath().startsWith(destRoot)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    createDir(out.getPath());
                } else if (createFile(out.getPath())) {
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(in, os);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "unzipFile " + zipPath, e);
            return false;
        }
    }

    /**
     * The file's md5 in lower-case hex, "" when it can not be read.
     */
    public static String getFileMD5ToString(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getFileMD5ToString " + path, e);
            return "";
        }
    }

    public static String readFileToString(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readToString(in);
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "readFileToString " + path, e);
            return "";
        }
    }

    public static String getStringByFile(Context context, String path) {
        return readFileToString(path);
    }

    public static String readAssetToString(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return readToString(in);
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "readAssetToString " + assetName, e);
            return "";
        }
    }

    public static String getStringByAssetFile(Context context, String assetName) {
        return readAssetToString(context, assetName);
    }

    /**
     * Writes the text to dir/fileName, replacing the file.
     */
    public static boolean writeFileFromString(String content, String dir, String fileName) {
        File file = new File(dir, fileName);
        if (!createFile(file.getPath())) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "writeFileFromString " + file, e);
            return false;
        }
    }

    /**
     * A stream on the file, null when it can not be opened.
     */
    public static InputStream getInputStream(String path) {
        try {
            return new FileInputStream(path);
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "getInputStream " + path, e);
            return null;
        }
    }

    /**
     * The file path of a file:// or content:// uri (from the media store), or the given string
     * when it is a plain path.
     */
    public static String getFilePathFromUri(Context context, String uriString) {
        Uri uri = Uri.parse(uriString);
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (RuntimeException e) {
                AdapterCore.getLogHandler().e(TAG, "getFilePathFromUri " + uriString, e);
            }
            return null;
        }
        return "file".equals(uri.getScheme()) ? uri.getPath() : uriString;
    }

    /**
     * The extension after the last dot of the file name, lower case, "" when there is none.
     */
    public static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    AdapterCore.getLogHandler().e(TAG, "closeIO", e);
                }
            }
        }
    }

    private static String readToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
