/*
 * Queries the device MediaStore for image and video files through an androidx CursorLoader, groups
 * the rows into folders and reports them through FolderListCallback. startLoader registers
 * CursorLoaderCallbacks with the activity's LoaderManager. Its onLoadFinished re-runs the same
 * query on a background task and passes the cursor to processCursors. processCursors filters the
 * rows and builds a media item for each one. It files each item under an all-media folder at index
 * 0 and under a folder for its parent directory name, and populateFolders adds photo and video
 * folders for the all-media type. Subclasses change the query through createCursorLoader and
 * buildDurationFilter, the row handling through processCursors, and the partial-update interval
 * through getPageSize.
 */
package com.dalveren.sz.mediasdk.media.loader;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import bolts.Task;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.util.StreamUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class LocalMediaLoader {

    private static final String TAG = "LocalMediaLoader";

    ////////// Constants //////////////////////

    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    /**
     * processCursors reads columns by their index in this array (0 id, 1 path, 2 MIME type, 3
     * width, 4 height, 5 duration), so reordering it changes which value lands in each field.
     */
    public static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DURATION};
    /**
     * Bound in order to the two placeholders of buildMediaSelection: the first to the image media
     * type, the second to the video media type.
     */
    public static final String[] SELECTION_ARGS = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
    public static final String DURATION_COLUMN = MediaStore.MediaColumns.DURATION;

    /**
     * SQL fragment appended directly after the MIME type column name, giving a condition that
     * excludes GIF images.
     */
    public static final String GIF_MIME_FILTER = "!='image/gif'";

    /**
     * The highest _ID comes first, so the first media added to each list, and so each folder's
     * cover, is its highest-ID file.
     */
    public static final String SORT_ORDER = MediaStore.Files.FileColumns._ID + " DESC";
    public static final String SELECTION_MEDIA = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
            + MediaStore.MediaColumns.SIZE + ">0";
    public static final String SELECTION_NO_GIF = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
            + MediaStore.MediaColumns.SIZE + ">0 AND " + MediaStore.MediaColumns.MIME_TYPE + GIF_MIME_FILTER;

    // Number of rows after which a partial folder update is delivered
    public static final int PAGE_SIZE = 500;

    /**
     * SQL binds AND tighter than OR, so the result reads (images, minus GIFs unless includeGifs)
     * OR (videos passing durationFilter), with size above zero for both. Only video rows are
     * checked against the duration bounds.
     */
    public static String buildMediaSelection(String durationFilter, boolean includeGifs) {
        return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + (includeGifs ? "" : " AND " + MediaStore.MediaColumns.MIME_TYPE + GIF_MIME_FILTER) + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + durationFilter + ")"
                + " AND " + MediaStore.MediaColumns.SIZE + ">0";
    }

    public static String buildFilteredSelection(String durationFilter) {
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0 AND " + durationFilter;
    }

    /**
     * One-element argument array for selections with a single media-type placeholder, such as
     * buildFilteredSelection.
     */
    public static String[] buildMediaTypeArgs(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * Compared with MediaInfoUtils types to pick the all-media folder's name and to decide whether
     * populateFolders adds photo and video folders; it is also stored on every media item built.
     */
    public int mediaType = 1;
    public boolean includeGifs;
    /**
     * Zero means no upper bound: buildDurationFilter substitutes Long.MAX_VALUE.
     */
    public long maxDuration = 0L;
    /**
     * Lower duration bound; buildDurationFilter takes the larger of this and its own minimum
     * argument.
     */
    public long minDuration = 0L;
    /**
     * Checked before each row in processCursors; once it is set, processing returns without any
     * further callback.
     */
    public boolean cancelled = false;
    /**
     * Key for the configuration that LocalMusicLoader looks up when it builds its query.
     */
    public String configKey = "";


    /**
     * Static, so ids come from one counter shared by all loader instances, and each
     * allocateLoaderId call returns the next value.
     */
    public static int nextLoaderId = 1;
    public FragmentActivity activity;
    private CursorLoaderCallbacks loaderCallbacks;
    /**
     * Id of the loader most recently started by startLoader, or -1 before the first start; the
     * next start destroys that loader.
     */
    private int currentLoaderId = -1;

    /**
     * Matches on the parent directory's name alone, not its full path. Files from two directories
     * with the same name therefore land in one folder, and that folder's path and cover come from
     * the first file seen.
     */
    private SSZLocalMediaFolder findOrCreateFolder(String path, List<SSZLocalMediaFolder> folders) {
        SSZLocalMediaFolder mediaFolder = null;
        boolean existFolder = false;
        File file = new File(path);
        File folderFile = file.getParentFile();
        for (SSZLocalMediaFolder folder : folders) {
            // Index 0 is the all-media folder, which never holds a directory's files.
            if (folder != folders.get(0) && folder.getName().equals(folderFile.getName())) {
                mediaFolder = folder;
                existFolder = true;
                break;
            }
        }

        if (!existFolder) {
            mediaFolder = new SSZLocalMediaFolder();
            mediaFolder.setName(folderFile.getName());
            mediaFolder.setPath(folderFile.getAbsolutePath());
            mediaFolder.setCoverPath(path);
            folders.add(mediaFolder);
        }

        return mediaFolder;
    }


    public interface FolderListCallback {

        void onFoldersUpdated(List<SSZLocalMediaFolder> folders);

        void onFoldersLoaded(List<SSZLocalMediaFolder> folders, boolean finished);
    }

    public interface MediaListCallback {

        void onMediaUpdated(List<SSZLocalMedia> medias);

        void onMediaLoaded(List<SSZLocalMedia> medias);
    }

    ////////// Implementation //////////////////////

    public LocalMediaLoader(FragmentActivity activity, int mediaType, boolean includeGifs, long maxDuration, long minDuration) {
        this.activity = activity;
        this.mediaType = mediaType;
        this.includeGifs = includeGifs;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
    }

    public static int allocateLoaderId() {
        return nextLoaderId++;
    }

    /**
     * The loaderId argument is replaced by a fresh id, so initLoader always creates a new loader.
     * The loader created by the previous call is destroyed first.
     * The callback and eagerLoading of the first call are kept; later calls only reset the
     * finished flag.
     */
    public void startLoader(int loaderId, FolderListCallback callback, boolean eagerLoading) {
        loaderId = allocateLoaderId();

        LoaderManager loaderManager = activity.getSupportLoaderManager();
        if (loaderCallbacks == null) {
            loaderCallbacks = new CursorLoaderCallbacks(callback, eagerLoading);
        }
        // Clearing finished lets the callbacks handle the first result of the loader started
        // below; without it, every start after the first would have its result ignored.
        loaderCallbacks.reset();
        // Destroying the previous loader first stops it from delivering further results to the
        // shared callbacks.
        if (currentLoaderId != -1) {
            loaderManager.destroyLoader(currentLoaderId);
        }
        currentLoaderId = loaderId;
        loaderManager.initLoader(loaderId, null, loaderCallbacks);
    }

    /**
     * Wraps the caller's callback so that each notification is posted to the main thread, because
     * processCursors calls it from a background task. The wrapper takes effect only on the first
     * start, since startLoader keeps its first callbacks.
     */
    public void loadFolders(final FolderListCallback callback) {
        final FolderListCallback mainThreadCallback = new FolderListCallback() {

            @Override
            public void onFoldersUpdated(final List<SSZLocalMediaFolder> folders) {
                MainThreadExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFoldersUpdated(folders);
                    }
                });
            }

            @Override
            public void onFoldersLoaded(final List<SSZLocalMediaFolder> folders, final boolean finished) {
                MainThreadExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFoldersLoaded(folders, finished);
                    }
                });
            }
        };

        // The id passed is replaced inside startLoader; eager loading is on, so getPageSize
        // decides whether a partial update arrives.
        startLoader(nextLoaderId, mainThreadCallback, true);
    }

    public void cancel() {
        cancelled = true;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public CursorLoader createCursorLoader() {
        // Zero arguments leave only the instance maxDuration and minDuration as bounds.
        String durationFilter = buildDurationFilter(0, 0);
        String selection = buildMediaSelection(durationFilter, includeGifs);
        CursorLoader cursorLoader = new CursorLoader(activity, FILES_URI, PROJECTION, selection, SELECTION_ARGS, SORT_ORDER);
        return cursorLoader;
    }

    /**
     * Builds a SQL condition that accepts rows whose duration is null or lies between the two
     * bounds. The upper bound is the smaller of maxDuration and duration, where 0 in either means
     * no limit; the lower bound is the larger of minDur and minDuration. Example: maxDuration 0,
     * minDuration 3000 and the call (0, 0) give "3000 <= duration and duration <=
     * 9223372036854775807". With minDuration 0 the lower check becomes the strict "0 < duration",
     * which drops zero-length rows that have a known duration.
     */
    public String buildDurationFilter(long duration, long minDur) {
        long maxDur = this.maxDuration == 0 ? Long.MAX_VALUE : this.maxDuration;
        if (duration != 0) {
            maxDur = Math.min(maxDur, duration);
        }
        minDur = Math.max(minDur, minDuration);
        String minStr = minDur == 0 ? "" : "=";
        // Passing a fixed locale keeps the %d output independent of the device's default locale.
        return String.format(Locale.CHINA, "(" + DURATION_COLUMN + " is null OR %d <%s " + DURATION_COLUMN + " and " + DURATION_COLUMN + " <= %d)", minDur, minStr, maxDur);
    }

    /**
     * Row interval for the partial update in processCursors; with Integer.MAX_VALUE a cursor would
     * need that many rows before an update fires.
     */
    public int getPageSize() {
        return Integer.MAX_VALUE;
    }

    /**
     * Builds fresh folder lists on every call and reports them once through onFoldersLoaded. When
     * eagerLoading is set, it also sends a partial onFoldersUpdated at the first page-size
     * boundary. A row is skipped when its file is missing, its MIME type is null or unsupported,
     * or it is a video whose metadata cannot be read.
     */
    public void processCursors(List<Cursor> cursors, FolderListCallback callback, boolean eagerLoading, boolean loadFinished) {
        List<SSZLocalMedia> imageMedias = new ArrayList<>();
        List<SSZLocalMedia> videoMedias = new ArrayList<>();
        List<SSZLocalMedia> allMedias = new ArrayList<>();
        List<SSZLocalMediaFolder> localMediaFolders = new ArrayList<>();

        SSZLocalMediaFolder allMediaFolder = new SSZLocalMediaFolder();
        // The all-media folder must stay at index 0: findOrCreateFolder excludes it by that
        // position, and populateFolders inserts the type folders after it.
        localMediaFolders.add(0, allMediaFolder);

        int allMediaResId = R.string.media_sdk_title_gallery;
        if (mediaType == MediaInfoUtils.getImageType()) {
            allMediaResId = R.string.media_sdk_title_photos;
        } else if (mediaType == MediaInfoUtils.getVideoType()) {
            allMediaResId = R.string.media_sdk_title_videos;
        }
        allMediaFolder.setName(LocalizedResourceUtil.getString(allMediaResId));
        // Shared across all cursors; after the first partial update it is raised to
        // Integer.MAX_VALUE so that later multiples of the page size do not fire again.
        int callbackThreshold = getPageSize();

        for (Cursor cursor : cursors) {
            if (cursor == null || cursor.getCount() <= 0) {
                continue;
            }
            // Counts every row of this cursor, including skipped ones
            int iterationCount = -1;
            cursor.moveToFirst();
            // Each continue below jumps to the moveToNext condition, so a skipped row still
            // advances the cursor and still counts in iterationCount.
            do {
                if (cancelled) {
                    return;
                }
                iterationCount += 1;

                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                if (!new File(filePath).exists()) {
                    continue;
                }
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[3]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[5]));

                // Checked before the MIME prefix tests below, which call startsWith on this value.
                if (mimeType == null) {
                    continue;
                }

                if (mimeType.startsWith("video") && !MediaInfoUtils.isSupportedVideo(filePath)) {
                    continue;
                }
                if (!mimeType.startsWith("video") && !MediaInfoUtils.isSupportedImageMimeType(mimeType)) {
                    continue;
                }

                // Any zero among width, height and duration makes the code read all three from the
                // file itself.
                if (mimeType.startsWith("video") && (width == 0 || height == 0 || duration == 0)) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(filePath);


                        String hasVideo = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                        // Files without a video track are dropped; the finally block still
                        // releases the retriever before continue moves on.
                        if (TextUtils.isEmpty(hasVideo) || !hasVideo.equals("yes")) {
                            continue;
                        }


                        int rotation = 0;
                        try {
                            // The rotation key is read only on API 17 and above; a missing or
                            // non-numeric value falls back to 0.
                            rotation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) : 0;
                        } catch (Exception ex) {
                            rotation = 0;
                        }

                        String textWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String textHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        // A missing or non-numeric duration, width or height throws here or below,
                        // and the catch drops the row.
                        duration = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));


                        // Width and height are swapped for quarter-turn rotations: a 1920x1080
                        // track with rotation 90 is stored as width 1080 and height 1920.
                        if (rotation == 90 || rotation == 270) {
                            width = Integer.valueOf(textHeight);
                            height = Integer.valueOf(textWidth);
                        } else {
                            width = Integer.valueOf(textWidth);
                            height = Integer.valueOf(textHeight);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    } finally {
                        StreamUtils.release(mediaMetadataRetriever);
                    }
                }

                // Every item gets the loader's mediaType rather than a type per row; images and
                // videos are told apart only by MIME prefix.
                SSZLocalMedia media = new SSZLocalMedia(filePath, duration, mediaType, mimeType, width, height);
                // The MediaStore _ID is kept in the select-number field.
                media.setSelectNumber(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[0])));


                if (mimeType.startsWith("video")) {
                    videoMedias.add(media);
                } else {
                    imageMedias.add(media);
                }


                // Each kept media goes to three places: its directory folder, the all-media list,
                // and the image or video list.
                SSZLocalMediaFolder mediaFolder = findOrCreateFolder(filePath, localMediaFolders);
                mediaFolder.getMedias().add(media);
                mediaFolder.setMediaCount(mediaFolder.getMediaCount() + 1);


                allMedias.add(media);
                allMediaFolder.setMediaCount(allMediaFolder.getMediaCount() + 1);


                // iterationCount 0 is excluded because 0 % n is 0. Example with a page size of
                // 500: the update fires at iterationCount 500, the 501st row, but only if that row
                // was kept. If that row was skipped, the update waits for the next multiple, 1000.
                if (eagerLoading && (iterationCount != 0)) {
                    if (iterationCount % callbackThreshold == 0) {
                        // callback eager loading
                        populateFolders(allMediaFolder, allMedias, imageMedias, videoMedias, localMediaFolders, null, null);
                        callback.onFoldersUpdated(localMediaFolders);
                        callbackThreshold = Integer.MAX_VALUE;
                    }
                }
            } while (cursor.moveToNext());
        }

        // Final refresh, so the all-media and type folders hold every kept row before the last
        // callback.
        populateFolders(allMediaFolder, allMedias, imageMedias, videoMedias, localMediaFolders, null, null);

        // Rows from a single cursor are already in SORT_ORDER; only rows merged from several
        // cursors get each folder re-sorted through sortByPath.
        if (cursors.size() > 1) {
            for (SSZLocalMediaFolder mediaFolder : localMediaFolders) {
                mediaFolder.sortByPath();
            }
        }

        // Not reached when cancelled, because the row loop returns early.
        callback.onFoldersLoaded(localMediaFolders, loadFinished);
    }

    /**
     * Refreshes the all-media folder's cover, using the first media or an empty string when there
     * is none, and replaces its list with a copy of allMedias. For the all-media type, it also
     * fills a photos folder at index 1 and a videos folder after it, at index 2, or at index 1
     * when there are no images. Each of these is created and inserted when its argument is null,
     * and a type with no media gets no folder.
     */
    public void populateFolders(SSZLocalMediaFolder allMediaFolder, List<SSZLocalMedia> allMedias, List<SSZLocalMedia> imageMedias,
                                List<SSZLocalMedia> videoMedias, List<SSZLocalMediaFolder> localMediaFolders,
                                SSZLocalMediaFolder imageFolder, SSZLocalMediaFolder videoFolder) {
        allMediaFolder.setCoverPath(allMedias.size() > 0 ? allMedias.get(0).getPath() : "");
        allMediaFolder.setMedias(new ArrayList<SSZLocalMedia>(allMedias));

        if (mediaType == MediaInfoUtils.getAllMediaType()) {
            if (imageMedias.size() > 0) {
                if (imageFolder == null) {
                    imageFolder = new SSZLocalMediaFolder();
                    localMediaFolders.add(1, imageFolder);
                }
                imageFolder.setCoverPath(imageMedias.get(0).getPath());
                imageFolder.setName(LocalizedResourceUtil.getString(R.string.media_sdk_title_photos));
                imageFolder.setMedias(new ArrayList<SSZLocalMedia>(imageMedias));
            }

            if (videoMedias.size() > 0) {
                if (videoFolder == null) {
                    videoFolder = new SSZLocalMediaFolder();
                    if (imageFolder != null) {
                        localMediaFolders.add(2, videoFolder);
                    } else {
                        localMediaFolders.add(1, videoFolder);
                    }
                }
                videoFolder.setCoverPath(videoMedias.get(0).getPath());
                videoFolder.setName(LocalizedResourceUtil.getString(R.string.media_sdk_title_videos));
                videoFolder.setMedias(new ArrayList<SSZLocalMedia>(videoMedias));
            }
        }
    }

    /**
     * Bridges LoaderManager to processCursors. The finished flag makes it handle only the first
     * result after each reset and ignore later deliveries.
     */
    public class CursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

        private FolderListCallback callback;
        private boolean eagerLoading;
        private boolean finished = false;

        public CursorLoaderCallbacks(FolderListCallback callback, boolean eagerLoading) {
            this.callback = callback;
            this.eagerLoading = eagerLoading;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return createCursorLoader();
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
            if (finished) {
                return;
            }
            finished = true;
            final CursorLoader cursorLoader = (CursorLoader) loader;

            // Runs off the main thread, so callbacks reach the caller on a background thread.
            // The rows are read from a separate query, since the loader may close its own cursor.
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // The query parameters are read back from the loader, so a subclass's
                    // createCursorLoader query is repeated exactly; a null result is skipped by
                    // processCursors.
                    Cursor ownCursor = activity.getContentResolver().query(cursorLoader.getUri(),
                            cursorLoader.getProjection(), cursorLoader.getSelection(),
                            cursorLoader.getSelectionArgs(), cursorLoader.getSortOrder());
                    try {
                        List<Cursor> allCursors = new ArrayList<>();
                        allCursors.add(ownCursor);

                        List<Cursor> cursors = allCursors;

                        // loadFinished is passed as true here; LocalMusicLoader ignores it and
                        // reports false.
                        processCursors(cursors, callback, eagerLoading, true);
                    } finally {
                        if (ownCursor != null) {
                            ownCursor.close();
                        }
                    }
                    return null;
                }
            });
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Nothing is released here, because the rows are read from a separate cursor that the
            // background task closes.
            Log.d(TAG, " onLoaderReset:------>");
        }

        public void reset() {
            finished = false;
        }
    }

}
