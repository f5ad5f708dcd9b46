/*
 * Creates and immediately starts a VideoCompressTask for an editing entity, writing to a new
 * random .mp4 file in the job directory. A single shared factory is exposed through a holder
 * class.
 */
package com.dalveren.sz.mediasdk.ui.uti.compress.video;

import android.content.Context;

import com.dalveren.sz.mediasdk.ui.util.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressCallback;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;

import java.io.File;
import java.util.UUID;

public class VideoCompressTaskFactory {

  public VideoCompressTaskFactory() {
  }

  public static class SingletonHolder {
    private static VideoCompressTaskFactory instance = new VideoCompressTaskFactory();

    private SingletonHolder() {
    }

    public static VideoCompressTaskFactory getInstance() {
      return instance;
    }
  }

  public static VideoCompressTaskFactory getInstance() {
    return VideoCompressTaskFactory.SingletonHolder.getInstance();
  }

  public VideoCompressTask createCompressTask(Context context, int requestId, String jobId,
      long duration, long start, long end, MediaEditBottomBarEntity entity, CompressCallback callback) {
    String compressDestDir = MediaSDKFileUtils.getJobDir(context, jobId);
    String fileUUID = UUID.randomUUID().toString().replace("-", "");
    String compressDestPath = new File(compressDestDir, fileUUID + ".mp4").getPath();
    // The source is the entity's compress path converted with PictureFileUtils.toPath, not its
    // original path.
    VideoCompressTask compressor = new VideoCompressTask(context, requestId, PictureFileUtils.toPath(entity.getCompressPath()),
            compressDestPath, jobId, entity.isMute(), duration, callback);
    compressor.setStartTime(start);
    compressor.setEndTime(end);
    compressor.setCompressTask(entity.getCompressVideoParams());
    compressor.setRenderEntity(entity.getMediaRenderEntity());
    // When the entity has no music or only local music, a fresh random .aac path in the job
    // directory is stored on it as the original audio path before it is handed to the task.
    if(entity.getMusicInfo() == null || entity.getMusicInfo().isLocalMusic) {
      entity.setOriginalVideoAudioPath(new File(compressDestDir, UUID.randomUUID().toString().replace("-", "") + ".aac").getPath());
    }
    compressor.setEntity(entity);
    // The task is already running when it is returned, so the caller gets a handle it can cancel
    // but no chance to change settings.
    compressor.start();
    return compressor;
  }
}
