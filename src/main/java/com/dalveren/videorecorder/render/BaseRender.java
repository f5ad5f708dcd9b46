/*
 * Base for OpenGL ES renderers that draw into a rectangle of the current surface. setViewport
 * stores the rectangle, then calls prepareMatrices and then initProgram, so a subclass builds its
 * buffers and matrices before it compiles its program. release deletes the program and resets
 * frameOffset. The time, progress and frame-data hooks do nothing here.
 */
package com.dalveren.videorecorder.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

public abstract class BaseRender {
  private static final String TAG = "BaseRender";

  public int programId;
  public int viewportX;
  public int viewportY;
  public int viewportWidth;
  public int viewportHeight;
  public int frameOffset = 0;
  public boolean initialized = false;
  public Context context;
  public boolean mirror = false;

  public void setMirror(boolean value) {
    mirror = value;
  }

  public abstract void initProgram();

  public abstract void draw(SurfaceTexture surfaceTexture, long currentTime);

  public abstract int getTextureId();

  public abstract void prepareMatrices();

  public void release() {
    frameOffset = 0;
    if (programId > 0) {
      GLES20.glDeleteProgram(programId);
      // Set to -1 so a second release does not delete it again.
      programId = -1;
    }
  }

  public void setViewport(int x, int y, int width, int height) {
    this.viewportX = x;
    this.viewportY = y;
    this.viewportWidth = width;
    this.viewportHeight = height;
    // prepareMatrices must run before initProgram: GifTextureRender creates its decoder in
    // prepareMatrices, and its initProgram returns early without one.
    prepareMatrices();
    initProgram();
  }

  /**
   * Offsets add up across calls until release resets them to 0.
   */
  public final void setViewportAndAdvance(int x, int y, int width, int height, int frameOffset) {
    this.frameOffset += frameOffset;
    setViewport(x, y, width, height);
  }

  /**
   * Returns true for any time, so a subclass that does not override this is drawn on every frame.
   */
  public boolean shouldRender(long currentTime) {
    return true;
  }

  public void onTimeUpdate(long pts) {
  }

  public void onProgress(int frameIndex) {
  }

  public void onFrameData(int[] data, int stride, long pts) {
  }
}
