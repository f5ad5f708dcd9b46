/*
 * Plays one video file as a layer on a FrameRenderer: the video is loaded through a queued task
 * and advanced on each drawn frame, with a clock that starts at the first frame after loading.
 * Loading tries VideoFileRenderer first and the ffmpeg path only if that fails; either path needs
 * initData and initSurface to succeed at the output size.
 */
package com.dalveren.sz.mediaplayer.viewrender;

import android.text.TextUtils;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.videoengine.render.BlendedTextureRenderer;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFileRenderer;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFfmpegRender;

public class VideoPlayerRenderer extends FrameRenderer {

  private OfflineRenderer videoRender;
  private long baseTimestamp;
  private long lastTimestamp;

  /**
   * Used only after the VideoFileRenderer path fails; returns false when the library is
   * unavailable or setup fails.
   */
  private boolean initFfmpegVideo(String videoPath, boolean looping) {
    if (FfmpegLibrary.isAvailable()) {
      OfflineRenderer player =
              new VideoFfmpegRender.VideoFfmpegRenderBuilder()
                      .withCurrentRender(new BlendedTextureRenderer(0L, Long.MAX_VALUE, true))
                      .withFilePath(videoPath)
                      .withStartClipTimeMicros(0L)
                      .withLoopMode(looping)
                      .build();
      VideoConfig config = new VideoConfig.VideoConfigBuilder()
              .setAlignedWidth(outputWidth)
              .setAlignedHeight(outputHeight)
              .build();
      if (player.initData() && player.initSurface(config)) {
        videoRender = player;
        return true;
      } else {
        player.release();
      }
    }
    return false;
  }

  private boolean initFallbackVideo(String videoPath, boolean looping) {
    OfflineRenderer render =
            new VideoFileRenderer.Builder()
                    .setMainNode(new BlendedTextureRenderer(0L, Long.MAX_VALUE, true))
                    .setFilePath(videoPath)
                    .setStartTime(0L)
                    .setLooping(looping)
                    .build();
    VideoConfig config = new VideoConfig.VideoConfigBuilder()
            .setAlignedWidth(outputWidth)
            .setAlignedHeight(outputHeight)
            .build();
    if (render.initData() && render.initSurface(config)) {
      videoRender = render;
      return true;
    } else {
      render.release();
    }
    return false;
  }

  /**
   * Resets the clock so the new video starts at zero; an empty path only removes the current
   * video.
   */
  private void loadVideo(String videoPath, boolean looping) {
    baseTimestamp = -1;
    lastTimestamp = -1;
    if (!TextUtils.isEmpty(videoPath)) {
      if (videoRender != null) {
        videoRender.release();
        videoRender = null;
      }
      if (!initFallbackVideo(videoPath, looping)) {
        initFfmpegVideo(videoPath, looping);
      }
    } else {
      if (videoRender != null) {
        videoRender.release();
        videoRender = null;
      }
    }
  }

  @Override
  public void onRelease() {
    super.onRelease();
    if (videoRender != null) {
      videoRender.release();
      videoRender = null;
    }
  }

  @Override
  public void onStatus(final String videoPath, final boolean looping) {
    postTask(
        new Runnable() {
          @Override
          public void run() {
            loadVideo(videoPath, looping);
          }
        });
  }

  @Override
  public void onFrameDrawn(long timestamp) {
    if (videoRender != null) {
      if (baseTimestamp < 0) {
        baseTimestamp = timestamp;
      }
      if (lastTimestamp > timestamp) {
        videoRender.seekTo(0);
      }
      lastTimestamp = timestamp;
      if (videoRender.renderInAction(timestamp - baseTimestamp) == -1) {
        videoRender.release();
        videoRender = null;
      }
    }
  }
}
