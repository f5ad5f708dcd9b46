/*
 * Loads local audio files from the MediaStore audio table into a single folder, reusing the base
 * loader's start, background query and callback flow. createCursorLoader builds a duration window
 * from the music config looked up by configKey. processCursors turns each kept row into a media
 * item with no metadata probing and no partial updates.
 */
package com.dalveren.sz.mediasdk.media.loader;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.CursorLoader;

import com.dalveren.sz.mediasdk.config.SSZMediaMusicConfig;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.util.JobUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalMusicLoader extends LocalMediaLoader {
    /**
     * processCursors reads most of these columns by index, so the order must stay as declared.
     */
    public static final String[] MUSIC_PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.DISPLAY_NAME};

    public LocalMusicLoader(FragmentActivity activity, int mediaType, boolean includeGifs, long maxDuration, long minDuration) {
        super(activity, mediaType, includeGifs, maxDuration, minDuration);
    }

    /**
     * The selection has no placeholders, so createCursorLoader passes null selection arguments.
     */
    public static String buildMusicSelection(String durationFilter) {
        return MediaStore.Audio.Media.SIZE + ">0 AND " + durationFilter;
    }

    @Override
    public CursorLoader createCursorLoader() {
        SSZMediaMusicConfig mediaMusicConfig = JobUtils.getMusicConfig(configKey);
        // The config bounds are multiplied by 1000 before filtering. Example: config max 60 and
        // min 5 with instance bounds of 0 give "duration >= 5000 and duration <= 60000"; a config
        // max of 0 leaves maxDuration as the only cap.
        String durationFilter = buildDurationFilter(mediaMusicConfig.getLocalMusicMaxDuration() * 1000, mediaMusicConfig.getLocalMusicMinDuration() * 1000);
        String selection = buildMusicSelection(durationFilter);
        CursorLoader loader = new CursorLoader(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MUSIC_PROJECTION, selection, null, SORT_ORDER);
        return loader;
    }

    /**
     * Unlike the base version, the lower bound is always inclusive, so a zero minimum keeps
     * zero-length rows.
     */
    @Override
    public String buildDurationFilter(long duration, long minDur) {
        long maxDur = this.maxDuration == 0 ? Long.MAX_VALUE : this.maxDuration;
        if (duration != 0) {
            maxDur = Math.min(maxDur, duration);
        }
        minDur = Math.max(minDur, minDuration);
        return String.format(Locale.CHINA, "(" + DURATION_COLUMN + " is null OR " + DURATION_COLUMN + " >= %d and " + DURATION_COLUMN + " <= %d)", minDur, maxDur);
    }

    /**
     * Ignores eagerLoading and loadFinished: it sends no partial update and always reports
     * finished as false.
     */
    @Override
    public void processCursors(List<Cursor> cursors, FolderListCallback callback, boolean eagerLoading, boolean loadFinished) {
        List<SSZLocalMediaFolder> localMediaFolders = new ArrayList<>();
        SSZLocalMediaFolder musicMediaFolder = new SSZLocalMediaFolder();
        List<SSZLocalMedia> medias = new ArrayList<>();
        musicMediaFolder.setMedias(medias);

        for (Cursor cursor : cursors) {
            if (cursor == null || cursor.getCount() <= 0) {
                continue;
            }
            cursor.moveToFirst();
            do {
                if (cancelled) {
                    return;
                }

                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MUSIC_PROJECTION[1]));
                if (!new File(filePath).exists()) {
                    continue;
                }
                // The existence and format checks run before the remaining columns are read.
                if (!MediaInfoUtils.isSupportedAudio(filePath)) {
                    continue;
                }
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MUSIC_PROJECTION[5]));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MUSIC_PROJECTION[6]));
                long musicId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String displayArtist = cursor.getString(cursor.getColumnIndexOrThrow(MUSIC_PROJECTION[2]));
                long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MUSIC_PROJECTION[3]));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MUSIC_PROJECTION[4]));

                SSZLocalMedia localMedia = new SSZLocalMedia(filePath, duration, mediaType, "", 0, 0);
                localMedia.setSelectNumber((int) musicId);
                // The artist goes into the display-name field and the album id into the timestamp
                // field; the _ID is narrowed to int for the select number.
                localMedia.setDisplayName(displayArtist);
                localMedia.setTimestamp(albumId);
                medias.add(localMedia);


            } while (cursor.moveToNext());
        }

        localMediaFolders.add(musicMediaFolder);
        callback.onFoldersLoaded(localMediaFolders, false);
    }
}
