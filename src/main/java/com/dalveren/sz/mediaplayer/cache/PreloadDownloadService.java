/*
 * Runs the background downloads that MediaCache starts, writing into the same shared cache and
 * database so later playback can find the bytes. The framework asks for the DownloadManager, which
 * is built on first request with a default data source and at most three parallel downloads. A
 * listener attached at that point logs each preload that completes or fails. The service runs
 * without a foreground notification, and on API 21 and later it supplies a JobScheduler-based
 * scheduler.
 */
package com.dalveren.sz.mediaplayer.cache;

import android.app.Notification;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

public class PreloadDownloadService extends DownloadService {

  private static final int FOREGROUND_NOTIFICATION_ID = 1;

  private static final int MAX_SIMULTANEOUS_DOWNLOADS = 3;

  private static final String CHANNEL_ID = "download_channel";

  private DownloadManager downloadManager;
  private DataSource.Factory dataSourceFactory;

  public PreloadDownloadService() {
    // FOREGROUND_NOTIFICATION_ID_NONE makes the service run in the background, which is why
    // getForegroundNotification can return null.
    super(FOREGROUND_NOTIFICATION_ID_NONE, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL);
  }

  private DownloadManager createDownloadManager() {
    if (downloadManager == null) {
      // The null argument means no transfer listener watches the network reads.
      dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "shopeeExoDownloader"), null);

      // Runnable::run as the executor runs each submitted task on the thread that submits it.
      downloadManager = new DownloadManager(this, MediaCache.getDatabaseProvider(this),
          MediaCache.getCache(this), dataSourceFactory, Runnable::run);
      downloadManager.setMaxParallelDownloads(MAX_SIMULTANEOUS_DOWNLOADS);
      downloadManager.addListener(new DownloadManagerListener());
    }
    return downloadManager;
  }

  @Override
  public DownloadManager getDownloadManager() {
    return createDownloadManager();
  }

  @Override
  public @Nullable Scheduler getScheduler() {
    // PlatformScheduler is built on JobScheduler, which needs API 21, so older devices get no
    // scheduler.
    return Util.SDK_INT >= 21
        ? new PlatformScheduler(
        /* context= */ this, /* jobId= */ 1)
        : null;
  }

  private void onDownloadChanged(Download download) {
    if (download == null) {
      return;
    }
    // Other states, such as queued or downloading, pass through without logging.
    if (download.state == Download.STATE_COMPLETED) {
      Log.d("ROWAN", "preload " + download.request.uri.toString() + " complete!");
    }
    else if (download.state == Download.STATE_FAILED) {
      Log.d("ROWAN", "preload " + download.request.uri.toString() + " failed!");
    }
  }

  @Override
  public Notification getForegroundNotification(List<Download> list, int notMetRequirements) {
    return null;
  }

  // Attached to the download manager; it logs finished downloads and ignores removals.
  public class DownloadManagerListener implements DownloadManager.Listener {

    /**
     * Private, so the only instance is the one createDownloadManager attaches.
     */
    private DownloadManagerListener() {}

    @Override
    public void onDownloadChanged(DownloadManager manager, Download download, @Nullable Exception finalException) {
      PreloadDownloadService.this.onDownloadChanged(download);
    }

    @Override
    public void onDownloadRemoved(DownloadManager manager, Download download) {}
  }
}
