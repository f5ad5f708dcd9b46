/*
 * Builds one process-wide SimpleCache on first use and hands it out. It lives in the app's
 * external files directory, or the internal one when external storage is unavailable, and an LRU
 * evictor caps it at 100 MiB. The same cache and its database provider are used by the playback
 * data sources made here and by PreloadDownloadService, so preloaded bytes can be read during
 * playback. The download methods only send intents to that service, so their effect happens later
 * inside it. release() drops all static state, and the next getter rebuilds it.
 */
package com.dalveren.sz.mediaplayer.cache;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class MediaCache {

  /**
   * 100 * 1024 * 1024 = 104,857,600 bytes; the product fits in int before widening to long.
   */
  private static final long MAX_CACHE_SIZE = 100 * 1024 * 1024;

  /**
   * 50 * 1024 * 1024 = 52,428,800 bytes, used as the cache sink's fragment size.
   */
  private static final long MAX_DOWNLOAD_CACHE_SIZE = 50 * 1024 * 1024;

  private static final String CACHE_FOLDER_NAME = "shopee_mediasdk_caches";

  private static File cacheBaseDir;

  private static Cache sharedCache;

  private static DatabaseProvider databaseProvider;

  public static Cache getCache(Context context) {
    if (sharedCache == null) {
      // SimpleCache locks its folder to one instance at a time, so keeping this single shared
      // object lets playback and downloads share the folder.
      sharedCache =
          new SimpleCache(new File(getBaseDir(context), CACHE_FOLDER_NAME), new LeastRecentlyUsedCacheEvictor(
              MAX_CACHE_SIZE), getDatabaseProvider(context));
    }
    return sharedCache;
  }

  public static boolean isCached(Context context, String url, long length) {
    Cache cache = getCache(context);
    // True only if every byte from 0 up to length is stored under the URL string as key.
    return cache != null && cache.isCached(url, 0, length);
  }

  public static void resumeDownloads(Context context) {
    DownloadService.sendResumeDownloads(context, PreloadDownloadService.class, false);
  }

  public static void removeDownload(Context context, String url) {
    DownloadService.sendRemoveDownload(context, PreloadDownloadService.class, url, false);
  }

  public static void pauseDownloads(Context context) {
    DownloadService.sendPauseDownloads(context, PreloadDownloadService.class, false);
  }

  public static boolean startDownload(Context context, String url) {
    Uri uri = Uri.parse(url);
    // The URL serves as both the download id and its URI, so removeDownload with the same string
    // targets this request.
    DownloadRequest request = new DownloadRequest.Builder(url, uri).build();
    // The final false asks the service not to run in the foreground.
    DownloadService.sendAddDownload(context, PreloadDownloadService.class, request, false);
    // The download runs later in the service, so true only means the request was sent, not that
    // any data arrived.
    return true;
  }

  // Reads through the shared cache and writes fetched data into it in fragments.
  private static CacheDataSource.Factory createCacheDataSourceFactory(
      DataSource.Factory upstreamDataSourceFactory, Cache cache) {
    CacheDataSink.Factory cacheWriteDataSinkFactory =
        new CacheDataSink.Factory().setCache(cache).setFragmentSize(MAX_DOWNLOAD_CACHE_SIZE);
    return new CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
        .setCacheReadDataSourceFactory(new FileDataSource.Factory())
        .setCacheWriteDataSinkFactory(cacheWriteDataSinkFactory)
        .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
  }

  public static DataSource.Factory createDataSourceFactory(Context context,
      DataSource.Factory upstreamDataSourceFactory) {
    return createCacheDataSourceFactory(upstreamDataSourceFactory, getCache(context));
  }

  public static DatabaseProvider getDatabaseProvider(Context context) {
    if (databaseProvider == null) {
      databaseProvider = new StandaloneDatabaseProvider(context);
    }
    return databaseProvider;
  }

  public static void release() {
    // This releases the cache and drops references, and the next getter call rebuilds each object.
    if (sharedCache != null) {
      sharedCache.release();
    }
    sharedCache = null;
    databaseProvider = null;
    cacheBaseDir = null;
  }

  public static void removeAllDownloads(Context context) {
    DownloadService.sendRemoveAllDownloads(context, PreloadDownloadService.class, false);
  }

  private static File getBaseDir(Context context) {
    if (cacheBaseDir == null) {
      // This returns null when shared storage is not available, which leads to the
      // internal-directory fallback.
      cacheBaseDir = context.getExternalFilesDir(null);
      if (cacheBaseDir == null) {
        cacheBaseDir = context.getFilesDir();
      }
    }
    return cacheBaseDir;
  }
}
