/*
 * Runs one video transcode per instance on the CompressExecutor and reports the output path and
 * cover path through a CompressCallback on the main thread. start records the start time and
 * schedules runCompressTask, which waits for a permit from a semaphore shared by every instance,
 * then passes the clip, job settings and a listener to EditVideoCompressor. The listener's
 * onResultCode releases the permit and either builds a cover in the background or treats the run
 * as failed. A failure is retried once before a null result is reported. The clip times, render
 * entity, editing entity and CompressTask must be set before start.
 */
package com.dalveren.sz.mediasdk.ui.uti.compress.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import bolts.Task;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.ui.util.EditVideoCompressor;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressCallback;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressExecutor;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressTask;
import com.dalveren.sz.mediasdk.ui.uti.compress.MediaCompressor;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.mediasdk.util.BitmapSaver2;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.MediaLogger;
import com.dalveren.videorecorder.videoprocessor.ProcessControl;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class VideoCompressTask implements MediaCompressor {

  private static final String TAG = "HARLOW";

  private final Context context;
  private final int requestId;
  private final String sourcePath;
  private final CompressCallback callback;
  private String jobId = "";
  private ProcessControl processor;
  private boolean keepAudio;
  private boolean cancelled;
  private String outputPath;
  private long clipStartTime;
  private long clipEndTime;
  private CompressTask compressTask;
  private long startedAtMillis;
  /**
   * Counts retries; onFailure allows exactly one before it gives up.
   */
  private int retryCount;
  private boolean mute;
  private String coverPath;
  /**
   * Zero means unknown; runCompressTask then reads the duration from the source file before
   * transcoding.
   */
  private long duration;
  private MediaRenderEntity renderEntity;
  private MediaEditBottomBarEntity entity;

  public VideoCompressTask(Context context, int requestId, String sourcePath, String targetPath, String jobId,
                    boolean mute, long duration, CompressCallback callback) {
    this.context = context;
    this.requestId = requestId;
    this.sourcePath = sourcePath;
    this.outputPath = targetPath;
    this.callback = callback;
    this.jobId = jobId;
    this.mute = mute;
    this.duration = duration;
  }

  /**
   * Static, so at most two tasks across all instances hold a permit at the same time.
   */
  private static final Semaphore semaphore = new Semaphore(2);

  /**
   * Records whether this task took a permit, so releasePermit returns only a permit this task
   * holds.
   */
  private volatile boolean holdsPermit;

  /**
   * The check and clear under the lock make repeated calls from onResultCode, the exception path
   * and cancel release at most one permit per acquire.
   */
  private synchronized void releasePermit() {
    if (holdsPermit) {
      holdsPermit = false;
      semaphore.release();
    }
  }

  public void setCompressTask(CompressTask task) {
    compressTask = task;
  }

  public CompressTask getCompressTask() {
    return compressTask;
  }

  public void start() {
    startedAtMillis = System.currentTimeMillis();
    MediaLogger.log("media_sdk", "压缩视频开始：" + sourcePath);
    runCompressTask();
  }

  private void retry() {
    runCompressTask();
  }

  private void runCompressTask() {
    Task.call(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        if (cancelled) {
          return null;
        }
        try {
          // tryAcquire waits up to one minute and returns false on timeout. An interrupt leaves
          // holdsPermit unchanged.
          holdsPermit = semaphore.tryAcquire(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        try {
          if (duration == 0) {
            duration = MediaInfoUtils.getVideoDuration(sourcePath);
          }
          //执行处理
          MediaLogger.log("media_sdk", "压缩视频: " + sourcePath);
          // doTranscode only starts the work; the outcome arrives later through the listener's
          // onResultCode, which is where the permit is released.
          doTranscode();
        } catch (Exception e) {
          onFailure("compress Video With OpenGL fail " + e.getMessage());
          e.printStackTrace();
          releasePermit();
        }
        return null;
      }
    }, CompressExecutor.getInstance().getExecutor());
  }

  /**
   * After cancel nothing is reported. With retryCount 0 the first failure raises it to 1 and
   * reruns the task; the second failure reports a null path and null cover.
   */
  private void onFailure(String msg) {
    if (cancelled) {
      return;
    }
    if (retryCount < 1) {
      retryCount++;
      retry();
    } else {
      notifyResult(null, null);
    }
  }

  /**
   * The elapsed time since start is logged. onResult is called directly on the main looper and
   * posted to it from any other thread.
   */
  private void notifyResult(final String path, final String cover) {
    MediaLogger.log("media_sdk", "压缩视频结束："
          + path + " , time=" + (System.currentTimeMillis() - startedAtMillis));
    if (Looper.myLooper() == Looper.getMainLooper()) {
      callback.onResult(requestId, path, cover);
    } else {
      MainThreadExecutor.getInstance().post(new Runnable() {
        @Override
        public void run() {
          callback.onResult(requestId, path, cover);
        }
      });
    }
  }

  /**
   * If onFirstFrame already saved a cover that still exists, that cover is reused. Otherwise frame
   * 0 of the output is extracted to a new random cover path in the job directory. A failed
   * extraction still reports the output path, with a null cover.
   */
  private synchronized void extractCoverInternal() {
    if (!TextUtils.isEmpty(coverPath)) {
      File file = new File(coverPath);
      if (file.exists()) {
        notifyResult(outputPath, coverPath);
        return;
      }
    }
    String coverDest = MediaSDKFileUtils.getJobDir(context, jobId);
    coverPath = new File(coverDest, UUID.randomUUID().toString().replace("-", "") + "_cover.jpg").getPath();
    // The output path is converted to a file URI and back to a plain path before it is passed to
    // extractFrame.
    Uri coverUri = Uri.parse(MediaSDKFileUtils.toFileUri(outputPath));
    String coverImagePath = coverUri.getPath();
    boolean isSuccess = BitmapSaver2.extractFrame(context, coverImagePath, coverPath, jobId, 0);
    if (!isSuccess) {
      notifyResult(outputPath, null);
    } else {
      notifyResult(outputPath, coverPath);
    }
  }

  /**
   * Cover extraction runs on a Bolts background thread, so it does not occupy a CompressExecutor
   * thread.
   */
  private void generateCoverAsync() {
    Task.callInBackground(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        extractCoverInternal();
        return null;
      }
    });
  }

  /**
   * The bitrate is looked up from the clip length, end minus start (for example, 2000 and 7000
   * give 5000). The returned ProcessControl is kept so cancel can stop the run.
   */
  private void doTranscode() throws IOException {
    processor = EditVideoCompressor.getInstance(context).compressVideo(sourcePath,
        mute, JobUtils.getVideoBitrate(jobId, clipEndTime - clipStartTime), outputPath,
        JobUtils.getMaxResolution(jobId), JobUtils.getVideoFps(jobId),
        clipStartTime, clipEndTime, compressTask, renderEntity, entity, new VideoCompressListener() {
          @Override
          public void onFirstFrame(Bitmap bitmap) {
            SSZMediaCallBack mediaCallBack = JobUtils.getMediaCallback(jobId);
            boolean isSuccess = false;
            try {
              Log.d(TAG, "onTranscodeFirst Frame ok");
              String coverDest = MediaSDKFileUtils.getJobDir(context, jobId);
              String fileUUID = UUID.randomUUID().toString().replace("-", "");
              coverPath = new File(coverDest, fileUUID + "_cover.jpg").getPath();
              isSuccess = BitmapSaver2.saveBitmap(context, bitmap, coverPath, jobId);
              if (!isSuccess) {
                coverPath = "";
              }
              Log.d(TAG, "onTranscodeFirst Frame isSuccess : " + isSuccess);
            } catch (Exception e) {
              coverPath = "";
              e.printStackTrace();
            }
            if (mediaCallBack != null) {
              mediaCallBack.mediaDidCompressFirstFrame(jobId, requestId, isSuccess, coverPath);
            }
          }

          @Override
          public void onResultCode(int code) {
            releasePermit();
            if (code == 0) {
              generateCoverAsync();
            } else {
              onFailure("compress Video With OpenGL fail...");
            }
          }

          @Override
          public void onMessage(String msg) {

          }
        });
  }

  /**
   * The flag stops a run that has not started and silences onFailure. The processor is cancelled
   * and the permit released only once doTranscode has returned a processor.
   */
  public void cancel() {
    cancelled = true;
    if (processor != null) {
      processor.cancel();
      releasePermit();
    }
  }

  public void setKeepAudio(boolean keepAudio) {
    this.keepAudio = keepAudio;
  }

  public void setStartTime(long time) {
    this.clipStartTime = time;
  }

  public void setEndTime(long time) {
    this.clipEndTime = time;
  }

  public void setRenderEntity(MediaRenderEntity entity) {
    this.renderEntity = entity;
  }

  public void setEntity(MediaEditBottomBarEntity entity) {
    this.entity = entity;
  }
}
