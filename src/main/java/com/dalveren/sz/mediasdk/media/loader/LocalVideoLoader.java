/*
 * Restricts the base loader to video rows, using one media-type placeholder and the instance
 * duration bounds, and turns on a partial folder update at PAGE_SIZE rows.
 */
package com.dalveren.sz.mediasdk.media.loader;

import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.CursorLoader;

public class LocalVideoLoader extends LocalMediaLoader {

    public LocalVideoLoader(FragmentActivity activity, int mediaType, boolean includeGifs, long maxDuration, long minDuration) {
        super(activity, mediaType, includeGifs, maxDuration, minDuration);
    }

    @Override
    public CursorLoader createCursorLoader() {
        String durationFilter = buildDurationFilter(0, 0);
        String selection = buildFilteredSelection(durationFilter);
        String[] selectionArgs = buildMediaTypeArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        CursorLoader loader = new CursorLoader(activity, FILES_URI, PROJECTION, selection,
                selectionArgs, SORT_ORDER);
        return loader;
    }

    /**
     * Returning 500 makes processCursors send a partial update once a kept row reaches
     * iterationCount 500.
     */
    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }
}
