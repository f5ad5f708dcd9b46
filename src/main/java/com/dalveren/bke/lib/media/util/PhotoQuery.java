/*
 * Looks up the MediaStore row for a file and builds a Photo from it, paired with the row's bucket
 * display name. UriUtils first maps the file path to a content URI; the query reads all columns of
 * the first row, and the cursor is closed in every case. Returns null when no URI is found, the
 * query returns no cursor, or there are no rows.
 */
package com.dalveren.bke.lib.media.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.dalveren.bke.lib.media.bean.Photo;

import java.io.File;

public class PhotoQuery {

    /**
     * Lint warns that getColumnIndex can return -1 for a missing column; that warning is
     * suppressed for this method.
     */
    @SuppressLint("Range")
    @Nullable
    public static Pair<String, Photo> queryPhotoByFile(Context context, File file) {
        Uri uri = UriUtils.getUriFromPath(context, file.getPath());
        if (uri == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        String bucketName = null;
        Photo photo = null;
        try {
        if (cursor.moveToFirst()) {
            long picId = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            String uriPath = path;
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT));
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
            bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));

            // From API 29 the Photo's path is replaced by a content URI built from the row id
            // instead of the DATA column value.
            if (!SdkVersionChecks.isApiBelow29()) {
                Uri contentUri;
                boolean isVideo = mimeType != null && mimeType.contains("video");
                boolean isImage = mimeType != null && mimeType.contains("image");
                boolean isGif = mimeType != null && mimeType.contains("gif");
                if (isImage || isGif) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (isVideo) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                uriPath = contentUri.buildUpon().appendPath(String.valueOf(picId)).build().toString();
            }
            photo = new Photo(displayName, uriPath, dateModified, width, height, 0, size, mimeType);
        }
        } finally {
            cursor.close();
        }
        // The bucket name can be null even when a Photo is returned, if the column holds no value.
        return photo == null ? null : new Pair<>(bucketName, photo);
    }
}
