/*
 * Manages music catalogue requests and per-track downloads. A single DownloadClient, built from
 * the SDK's HTTP client, queues each track into the cache manager's directory for resource type
 * 104. Every download event is posted to the main thread and reported to one MusicListener as a
 * numeric state: 1 started, 3 paused, 4 completed, 5 cancelled and 6 error. getDownloadState
 * computes 0, 2 or 4 from whether the file exists and whether a matching call is running or
 * waiting. An observer registered at construction pauses all downloads in the background and
 * resumes them in the foreground. destroy() quits the client and unregisters that observer.
 */
package com.dalveren.sz.mediasdk.bgm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.mediasdk.MediaSDKProcessLifecycleObserver;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMusicResponse;
import com.dalveren.sz.mediasdk.data.SSZMusicTabResponse;
import com.dalveren.sz.mediasdk.manager.MusicDownloader;
import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCall;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCallback;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadClient;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadRequest;
import com.dalveren.sz.mediasdk.mediautils.utils.SafeRunnableWrapper;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * 负责音乐的下载管理
 */
public class MusicHelper {

  private static final String TAG = "MusicHelper";
  private static final String MUSIC_DIR = "music";
  private DownloadClient downloadClient;
  private Context context; // 共用的上下文
  private String musicDir;
  private MusicListener listener;
  private DownloadLifecycleObserver lifecycleObserver;

  public MusicHelper(Context context) {
    this.context = context;
    initialize();
  }

  private MusicListener getListener() {
    return listener;
  }

  private void postToMain(Runnable r) {
    MainThreadExecutor.getInstance().post(new SafeRunnableWrapper(r));
  }

  private void runInBackground(Runnable r) {
    bolts.Task.callInBackground(
        new Callable<Object>() {
          @Override
          public Object call() throws Exception {
            SafeRunnableWrapper wrapper = new SafeRunnableWrapper(r);
            wrapper.run();
            return null;
          }
        });
  }

  public DownloadClient getDownloadClient() {
    return downloadClient;
  }

  private void initialize() {
    downloadClient =
        new DownloadClient(
            Sdk.getConfig().getNetwork().getHttpClient(),
            3);
    downloadClient.setDefaultWaitRequestIndex(0);
    musicDir = context.getExternalFilesDir("shopeeMedia") + File.separator + MUSIC_DIR + File.separator;
    lifecycleObserver = new DownloadLifecycleObserver();
    // The observer is an inner class that holds this helper, so the singleton keeps the helper
    // reachable until destroy() removes it.
    MediaSDKProcessLifecycleObserver.getInstance().addListener(lifecycleObserver);
  }

  private void dispatchToListener(Runnable r) {
    postToMain(r);
  }

  public void startDownload(MusicInfo model, int requestType) {
    // The track downloads to a file named by its musicId, inside the cache directory the
    // controller gives for resource type 104.
    String filePath = SSZMediaCacheManager.getInstance(context).getController().resourceDirtyPath(
        104, model.musicId);
    String fileName = model.musicId;
    String url = model.url; // 获取音乐的URL
    DownloadRequest downloadRequest = new DownloadRequest.Builder().url(url).downloadDir(filePath)
        .fileName(fileName).startPosition(0L).resourceType(104)
        .uuid(model.musicId).md5("").build();
    DownloadCall downloadCall = downloadClient.newDownloadCall(downloadRequest);
    // requestType is captured from the caller and handed back unchanged with every event, so the
    // listener can tell which request the event belongs to.
    downloadClient.enqueueCall(downloadCall, new DownloadCallback() {
      @Override
      public void onStart(String uuid) { // 通知UI更新状态
        // The listener is checked before posting, so no main-thread work is queued while none is
        // set.
        if (getListener() != null) {
          dispatchToListener(() -> notifyStarted(requestType));
        }
      }

      private void notifyStarted(int requestType) {
        getListener().onDownloadStateChanged(1, requestType);
      }

      @Override
      public void onProgress(String uuid, long currentBytes, long totalBytes) {
        if (getListener() != null) {
          dispatchToListener(() -> notifyProgress(currentBytes, totalBytes, requestType));
        }
      }

      private void notifyProgress(long currentBytes, long totalBytes, int requestType) {
        getListener().onDownloadProgress(currentBytes, totalBytes, requestType);
      }

      @Override
      public void onCompleted(String uuid, long totalBytes) {
        if (getListener() != null) {
          dispatchToListener(() -> notifyCompleted(requestType));
        }
      }

      private void notifyCompleted(int requestType) {
        getListener().onDownloadStateChanged(4, requestType);
      }

      @Override
      public void onError(String uuid, long currentBytes, long totalBytes, Exception e) {
        if (getListener() != null) {
          dispatchToListener(() -> notifyError(requestType));
        }
      }

      private void notifyError(int requestType) {
        getListener().onDownloadStateChanged(6, requestType);
      }

      @Override
      public void onPause(String uuid, long currentBytes, long totalBytes) {
        if (getListener() != null) {
          dispatchToListener(() -> notifyPaused(requestType));
        }
      }

      private void notifyPaused(int requestType) {
        getListener().onDownloadStateChanged(3, requestType);
      }

      @Override
      public void onCancel(String uuid, long currentBytes, long totalBytes) {
        if (getListener() != null) {
          dispatchToListener(() -> notifyCancelled(requestType));
        }
      }

      private void notifyCancelled(int requestType) {
        getListener().onDownloadStateChanged(5, requestType);
      }
    });
  }

  public String getLocalPath(MusicInfo model) {
    // Resolved with useResourcePath; the result is that directory, a separator and the musicId as
    // file name.
    String filePath = SSZMediaCacheManager.getInstance(context).getController().useResourcePath(104, model.musicId);
    return filePath + File.separator + model.musicId;
  }

  public boolean isDownloaded(MusicInfo model) {
    // True only when the file exists and no running or waiting call matches the track, because
    // either kind of call turns the state into 2.
    return getDownloadState(model) == 4;
  }

  public void pauseDownloads() {
    if (downloadClient != null) {
      // Unlike destroy(), this leaves downloadClient set, so startDownload can still queue calls
      // afterwards.
      downloadClient.quit(true);
    }
  }

  public void destroy() {
    // Clearing the listener first makes later download callbacks skip dispatch at their null
    // check.
    if (listener != null) {
      listener = null;
    }
    if (downloadClient != null) {
      // downloadClient is set to null after quitting, so the lifecycle observer's null checks stop
      // it from pausing or resuming a quit client.
      downloadClient.quit(false);
      downloadClient = null;
    }
    if (lifecycleObserver != null) {
      MediaSDKProcessLifecycleObserver.getInstance().removeListener(lifecycleObserver);
      lifecycleObserver = null;
    }
  }

  public boolean isMusicAvailable(MusicInfo item) {
    String path = item.musicPath;
    // An explicit musicPath wins; otherwise a non-local track is looked up at the cache
    // controller's resource path for its id.
    if (TextUtils.isEmpty(path)) {
      path = item.isLocalMusic ? item.musicPath
          : SSZMediaCacheManager.getInstance(context.getApplicationContext()).getController()
              .resourcePath(104, item.musicId);
    }
    return new File(path).exists();
  }

  public void setListener(MusicHelper.MusicListener listener) {
    this.listener = listener;
  }

  public void fetchMusic(String id, String trackingId) {
    MusicDownloader.downloadMusicList(id, trackingId, new VideoUploadCallback() {
      @Override
      public void onSuccess(Object response, String reqInfo) {
        // response is SSZMusicResponse type
        SSZMusicResponse response1 = (SSZMusicResponse) response;
        // A response with null data produces no callback at all, neither success nor error.
        if (response1.data != null && getListener() != null) {
          getListener().onMusicLoaded(response1.data);
        }
      }

      @Override
      public void onError(int errorNo, String errMsg) {
        if (getListener() != null) {
          getListener().onMusicError(errorNo, errMsg);
        }
      }
    });
  }

  public void fetchMusicTabs() {
    MusicDownloader.downloadMusicTabs(new VideoUploadCallback() {
      @Override
      public void onSuccess(Object response, String reqInfo) {
        // response is SSZMusicTabResponse type
        SSZMusicTabResponse response1 = (SSZMusicTabResponse) response;
        // The tab list reaches the listener only when both data and data.list are non-null;
        // otherwise nothing is reported.
        if (response1.data != null && response1.data.list != null && getListener() != null) {
          getListener().onTabListLoaded(response1.data.list);
        }
      }

      @Override
      public void onError(int errorNo, String errMsg) {
        if (getListener() != null) {
          getListener().onTabListError(errorNo, errMsg);
        }
      }
    });
  }

  // 更新状态
  private void updateStates(List<MusicInfo> modelList) {
    for (MusicInfo model : modelList) {
      // Overwrites each model's state field with the value computed by getDownloadState.
      model.state = getDownloadState(model);
    }
  }

  public int getDownloadState(MusicInfo model) {
    // A null model or an empty musicId counts as state 0 without touching the cache or the client.
    if (null == model || TextUtils.isEmpty(model.musicId)) {
      return 0;
    }
    int downLoadState = isMusicAvailable(model) ? 4 : 0;

    String filePath = SSZMediaCacheManager.getInstance(context).getController().generateResourcePath(104, model.musicId);
    String fileName = model.musicId;
    String url = model.url; // 获取音乐的URL

    // The key is url, directory and file name joined with no separator. For example "u", "/d" and
    // "m" give "u/dm", and only a call with exactly that key counts as running or waiting.
    String requestKey = String.format(Locale.getDefault(), "%1$s%2$s%3$s", url, filePath, fileName);
    if (downloadClient.existInRunningCalls(requestKey)) {
      // A running or waiting call overrides 4, so a file that already exists but is being
      // downloaded again reports 2.
      downLoadState = 2;
    }
    // 检查等待队列
    if (downloadClient.existInWaitingCalls(requestKey)) {
      downLoadState = 2;
    }
    return downLoadState;
  }

  public interface MusicListener {
    void onMusicLoaded(SSZMusicResponse.MusicItem data);

    void onMusicError(int errorNo, String errMsg);

    void onTabListLoaded(ArrayList<SSZMusicTabResponse.TabInfo> data);

    void onTabListError(int errorNo, String errMsg);

    void onDownloadProgress(long progress, long total, int requestType);

    void onDownloadStateChanged(int state, int requestType);
  }

  public class DownloadLifecycleObserver implements MediaSDKProcessLifecycleObserver.AppStateListener {

    @Override
    public void onForeground() {
      if (getDownloadClient() != null) {
        Log.d(TAG, "onAppChangeToForeground: 恢复下载");
        getDownloadClient().resume(); // 恢复所有下载任务
      }
    }

    @Override
    public void onBackground() {
      if (getDownloadClient() != null) {
        Log.d(TAG, "onAppChangeToBackground: 暂停全部下载");
        getDownloadClient().pauseAll(); // 暂停所有下载任务
      }
    }
  }
}
