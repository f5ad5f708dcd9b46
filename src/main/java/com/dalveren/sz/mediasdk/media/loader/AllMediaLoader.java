/*
 * Loads images and videos from the media store as two separate cursor loaders and reports folders
 * once both have delivered. Each load restarts both loaders with fresh callbacks that share one
 * result list and one counter; whichever loader finishes second starts a background task that
 * re-runs both queries and hands the cursors to processCursors. loadFolders wraps the caller's
 * callback so every result is posted to the main thread, then restarts the two loaders and calls
 * the base class startLoader with that same wrapper.
 */
package com.dalveren.sz.mediasdk.media.loader;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import bolts.Task;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通过Android的loaders并同时获取图片和视频的方式来加载本地媒体。
 * 当两个loaders完成后通知监听者。
 */
public class AllMediaLoader extends LocalMediaLoader {

  /**
   * 图片查询限制
   */
  private final int imageQueryLimit = 500;

  /**
   * 视频查询限制
   */
  private final int videoQueryLimit = 500;

  /**
   * 加载器的数量
   */
  private final int loaderCount = 2;

  /**
   * Each load restarts these two loaders, so the loaders of an earlier load are destroyed.
   */
  private final int imageLoaderId = allocateLoaderId();
  private final int videoLoaderId = allocateLoaderId();

  /**
   * 构造函数
   */
  public AllMediaLoader(
      FragmentActivity activity,
      int mediaType,
      boolean includeGifs,
      long minVideoDuration,
      long maxVideoDuration
  ) {
    super(activity, mediaType, includeGifs, minVideoDuration, maxVideoDuration);
  }

  /**
   * 通知加载器完成加载
   */
  public static void notifyLoaderFinished(
      AllMediaLoader loader,
      List<CursorLoader> loadedCursors,
      AtomicInteger count,
      FolderListCallback listener
  ) {
    loader.finishWhenAllLoaded(loadedCursors, count, listener);
  }

  /**
   * 所有加载器加载完成后在后台处理游标
   */
  private void finishWhenAllLoaded(
      final List<CursorLoader> loadedCursors,
      AtomicInteger count,
      final FolderListCallback listener
  ) {
    // Each callback increments the counter once before calling here, so only the second arrival
    // sees 2: images finish (count 1, nothing happens), then videos finish (count 2, processing
    // starts).
    if (count.get() == loaderCount) {
      Task.callInBackground(new Callable<Object>() {
        @Override
        public Object call() throws Exception {
          // The rows are read from separate queries, since the loaders may close their own cursors.
          List<Cursor> cursors = new ArrayList<>();
          try {
            for (CursorLoader cursorLoader : loadedCursors) {
              // Each re-query reuses the loader's URI, projection, selection, arguments and sort
              // order, so the limit parameter and filters still apply; the cursors follow the
              // order in which the loaders finished.
              cursors.add(activity.getContentResolver().query(cursorLoader.getUri(),
                  cursorLoader.getProjection(), cursorLoader.getSelection(),
                  cursorLoader.getSelectionArgs(), cursorLoader.getSortOrder()));
            }
            // Runs on the background thread, so listener calls made inside processCursors happen
            // off the main thread; the wrapper built in loadFolders posts them back.
            processCursors(cursors, listener, false, false);
          } finally {
            for (Cursor cursor : cursors) {
              if (cursor != null) {
                cursor.close();
              }
            }
          }
          return null;
        }
      });
    }
  }

  /**
   * 加载所有符合条件的媒体的加载器
   */
  private void loadAllLoaders(final FolderListCallback listener) {
    // A new list and counter for each load, captured by both callbacks below, so results gathered
    // for an earlier load are kept apart from this one.
    List<CursorLoader> loadedCursors = new ArrayList<>();
    AtomicInteger count = new AtomicInteger();
    // restartLoader replaces the loader that an earlier call left under the same id.
    activity.getSupportLoaderManager()
        .restartLoader(
            imageLoaderId, null, new LoaderManager.LoaderCallbacks<Cursor>() {
              // Guards against repeated onLoadFinished deliveries for this loader, so it adds
              // itself to the list and bumps the counter at most once.
              public boolean finished = false;

              @Override
              public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                Uri uri = FILES_URI.buildUpon()
                    .appendQueryParameter("limit", String.valueOf(imageQueryLimit))
                    .build();
                // 1 = 图片
                String[] selectionArgs = buildMediaTypeArgs(1);
                // Selects images with a positive size, newest first by _id, and also excludes GIFs
                // unless includeGifs is set.
                return new CursorLoader(activity, uri, PROJECTION,
                    includeGifs
                        ? "media_type=? AND _size>0"
                        :
                        "media_type=? AND _size>0 AND mime_type!='image/gif'", selectionArgs,
                    "_id DESC");
              }

              @Override
              public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                if (finished) {
                  return;
                }
                finished = true;
                loadedCursors.add((CursorLoader) loader);
                count.incrementAndGet();
                notifyLoaderFinished(AllMediaLoader.this, loadedCursors, count, listener);
              }

              @Override
              public void onLoaderReset(Loader<Cursor> loader) {
                ;
              }
            });
    activity.getSupportLoaderManager()
        .restartLoader(
            videoLoaderId, null, new LoaderManager.LoaderCallbacks<Cursor>() {
              public boolean finished = false;

              @Override
              public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                Uri uri = FILES_URI.buildUpon()
                    .appendQueryParameter("limit", String.valueOf(videoQueryLimit))
                    .build();
                // The duration filter is built from 0L and 0L; the constructor's min and max video
                // durations are not used in this query.
                String selection = buildFilteredSelection(
                    buildDurationFilter(0L, 0L));
                // 3 = 视频
                String[] selectionArgs = buildMediaTypeArgs(3);
                return new CursorLoader(activity, uri, PROJECTION, selection, selectionArgs,
                    "_id DESC");
              }

              @Override
              public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                if (finished) {
                  return;
                }
                finished = true;
                loadedCursors.add((CursorLoader) loader);
                count.incrementAndGet();
                notifyLoaderFinished(AllMediaLoader.this, loadedCursors, count, listener);
              }

              @Override
              public void onLoaderReset(Loader<Cursor> loader) {
                ;
              }
            });
  }

  // 重写LocalMediaLoader中的loadFolders去加载符合条件的图片和视频
  @Override
  public void loadFolders(final FolderListCallback listener) {
    // Wraps the caller's listener so that each of its callbacks runs on the main thread through
    // MainThreadExecutor.
    FolderListCallback combinedCallback = new FolderListCallback() {
      // Set once an onFoldersLoaded call arrives with isFinal true; after that, further
      // onFoldersLoaded calls are dropped, while onFoldersUpdated is always forwarded.
      public boolean finished = false;

      @Override
      public void onFoldersUpdated(final List<SSZLocalMediaFolder> folders) {
        // 发送消息到主线程去通知更新folders
        MainThreadExecutor.getInstance()
            .post(new Runnable() {
              @Override
              public void run() {
                listener.onFoldersUpdated(folders);
              }
            });
      }

      @Override
      public void onFoldersLoaded(final List<SSZLocalMediaFolder> folders, boolean isFinal) {
        if (!finished) {
          finished = isFinal;
          // 发送消息到主线程去通知folders已加载完成
          MainThreadExecutor.getInstance()
              .post(new Runnable() {
                @Override
                public void run() {
                  listener.onFoldersLoaded(folders, isFinal);
                }
              });
        }
      }
    };
    loadAllLoaders(combinedCallback);
    startLoader(mediaType, combinedCallback, false);
  }
}
