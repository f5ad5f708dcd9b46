package com.dalveren.bke.biz.base.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Paths and local copies of the files that a document picker hands back as uris.
 */
public final class FileUtils2 {
    private static final String TAG = "FileUtils2";

    private FileUtils2() {
    }

    /**
     * True for a uri served by the Google Drive document provider.
     */
    public static boolean isGoogleDriveUri(Uri uri) {
        return uri != null && uri.getAuthority() != null && uri.getAuthority().startsWith("com.google.android.apps.docs.storage");
    }

    /**
     * The local path of a file or media store uri, or of a plain path; null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        return uri == null ? null : com.dalveren.bke.lib.toolkit.util.FileUtils2.getFilePathFromUri(context, uri.toString());
    }

    /**
     * A copy of the uri's content in the app's cache, under its display name; null when it can't
     * be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            AdapterCore.getLogHandler().e(TAG, "getFileFromUri name " + uri, e);
        }
        File file = new File(context.getCacheDir(), name == null ? "picked_file" : new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getFileFromUri " + uri, e);
            return null;
        }
    }
}
