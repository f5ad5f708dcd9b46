package com.dalveren.sz.mediaplayer.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.dalveren.sz.mediaplayer.contracts.SnapshotCallback;
import com.dalveren.sz.utils.HandlerUtils;
import com.dalveren.videorecorder.render.BaseRender;
import com.dalveren.videorecorder.videoengine.view.SSZVideoEngineLayoutMeasure;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Exposes a SurfaceView as a PlayerView and hands all drawing to an EglVideoRenderer. Player,
 * size, rotation, mode and sticker settings pass straight through, while the SurfaceHolder
 * callbacks supply the surface, its size and its teardown in that order. The view registers itself
 * as the holder callback and is layered as a media overlay.
 */
public class SSZMediaVideoPlayerRendererView extends SurfaceView
        implements SurfaceHolder.Callback, PlayerView {

  private static final String TAG = "SSZPreviewRendererView";

  private final SSZVideoEngineLayoutMeasure layoutMeasure = new SSZVideoEngineLayoutMeasure();
  private final EglVideoRenderer renderController;
  private final String resourceName;

  /**
   * Yields a "name: " prefix from the view's resource entry, or an empty string when the id has no
   * resource entry, for example a view created without an id.
   */
  private String getResourceName() {
    try {
      return getResources().getResourceEntryName(getId()) + ": ";
    } catch (Resources.NotFoundException e) {
      return "";
    }
  }

  public SSZMediaVideoPlayerRendererView(Context context) {
    super(context);
    // Must be computed before the controller is created, since the controller receives it.
    resourceName = getResourceName();
    renderController = new EglVideoRenderer(resourceName);
    getHolder().addCallback(this);
    setZOrderMediaOverlay(true);
  }

  public SSZMediaVideoPlayerRendererView(Context context, AttributeSet attrs) {
    super(context, attrs);
    resourceName = getResourceName();
    renderController = new EglVideoRenderer(resourceName);
    getHolder().addCallback(this);
    setZOrderMediaOverlay(true);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void setEventListener(SnapshotCallback callback) {}

  @Override
  public void release() {
    renderController.release();
  }

  @Override
  public void setPlayer(ExoPlayer player) {
    renderController.setPlayer(player);
  }

  @Override
  public void setRenderMode(int mode) {
    renderController.setRenderMode(mode);
  }

  @Override
  public void setRenderRotation(int rotation) {
    renderController.setRenderRotation(rotation);
  }

  @Override
  public void setStickerRenders(List<BaseRender> renders) {
    renderController.setStickerRenders(renders);
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    HandlerUtils.checkThread();
    Log.d(TAG, "surfaceChanged: format: " + format + " size: " + width + "x" + height);
    // Passes the new surface dimensions on as the render configuration; this arrives after
    // surfaceCreated.
    renderController.setRenderConfig(width, height);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    HandlerUtils.checkThread();
    renderController.setSurface(holder.getSurface());
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    HandlerUtils.checkThread();
    // Once surfaceDestroyed returns the surface may no longer be used, so this thread waits in
    // awaitLatch until the controller runs the callback after releasing it.
    CountDownLatch latch = new CountDownLatch(1);
    renderController.releaseSurface(
            new Runnable() {
              @Override
              public void run() {
                latch.countDown();
              }
            });
    HandlerUtils.awaitLatch(latch);
  }

  @Override
  public void setStickerVisible(String path, boolean visible) {
    renderController.setStickerVisible(path, visible);
  }

  @Override
  public void setPaused(boolean value) {
    // Only pausing hides the view; passing false leaves its visibility unchanged.
    if (value) {
      setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void setVideoSize(int width, int height, final int degree) {
    renderController.setVideoSize(width, height, degree);
  }

  @Override
  public void setViewSize(int width, int height) {
    renderController.setViewSize(width, height);
  }
}
