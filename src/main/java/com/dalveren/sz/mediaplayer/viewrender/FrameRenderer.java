/*
 * Renders each video frame in two passes. First it draws an external OES texture with a fixed
 * preview program into an offscreen framebuffer texture sized by setFramebufferSize, and can copy
 * that result into pixelBuffer. It then draws the framebuffer texture with the main program onto
 * the default framebuffer at the output size. Before process, callers must run init with a
 * context, set the framebuffer size, the output size and all four transforms, all on the thread
 * that owns the GL context. Uniform updates for the main program can be queued from other threads
 * and take effect on the next process call, and the empty on* methods are hooks around the draw.
 */
package com.dalveren.sz.mediaplayer.viewrender;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.mediaplayer.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.LinkedList;

public class FrameRenderer {

  private final int vertexShaderRes;
  private final int fragmentShaderRes;
  private final int previewVertexShaderRes;
  private final int previewFragmentShaderRes;
  /**
   * FIFO of GL calls guarded by its own monitor, so postTask may be called from any thread while
   * the GL thread drains it.
   */
  private final LinkedList<Runnable> pendingTasks = new LinkedList<>();
  /**
   * Cleared by release so process returns -1 instead of touching deleted GL objects.
   */
  private boolean initialized;
  private Context context;
  private int program;
  private int previewProgram;
  /**
   * Single-element arrays because glGenBuffers and glDeleteBuffers write into and read from an int
   * array.
   */
  private int[] vertexBufferIds;
  public FloatBuffer vertexBuffer;
  private int[] textureCoordBufferIds;
  public FloatBuffer textureCoordBuffer;
  private int[] framebufferIds;
  private int[] framebufferTextureIds;
  /**
   * One int per RGBA pixel, reallocated whenever the framebuffer is recreated at a new size.
   */
  private IntBuffer pixelBuffer;
  private int positionLoc;
  private int texCoordLoc;
  private int mvpTransformLoc;
  private int inputImageTextureLoc;
  private int textureTransformLoc;
  private int previewPositionLoc;
  private int previewTexCoordLoc;
  private int previewInputImageTextureLoc;
  private int previewTextureTransformLoc;
  private int previewMvpTransformLoc;

  /**
   * Each transform is passed to glUniformMatrix4fv with count 1, so it must hold at least 16
   * floats in column-major order, and it is read on every frame rather than copied.
   */
  private float[] textureTransform;
  private float[] previewTextureTransform;
  private float[] previewMvpTransform;
  private float[] mvpTransform;
  /**
   * Size of the framebuffer that exists now; createFramebuffer compares against it to decide
   * whether to rebuild.
   */
  private int framebufferWidth;
  private int framebufferHeight;
  public int outputWidth;
  public int outputHeight;

  public FrameRenderer() {
    this(R.raw.mediaplayer_normalvertex, R.raw.mediaplayer_normalfragment);
  }

  public FrameRenderer(int fragmentShaderRes) {
    this(R.raw.mediaplayer_normalvertex, fragmentShaderRes);
  }

  /**
   * Only the main pass shaders are configurable; the offscreen pass always uses the preview shader
   * pair.
   */
  public FrameRenderer(int vertexShaderRes, int fragmentShaderRes) {
    this.vertexShaderRes = vertexShaderRes;
    this.fragmentShaderRes = fragmentShaderRes;
    this.previewVertexShaderRes = R.raw.mediaplayer_previewvertex;
    this.previewFragmentShaderRes = R.raw.mediaplayer_previewfragment;
  }

  public void setTextureTransform(float[] textureTransform) {
    this.textureTransform = textureTransform;
  }

  /**
   * Called in drawToScreen with the main program bound and its attributes and texture set, just
   * before the draw, so an override can add its own GL state.
   */
  public void onBeforeDraw() {
  }

  public void onAfterDraw() {
  }

  /**
   * Called after the screen draw and its cleanup, with the timestamp passed to process.
   */
  public void onFrameDrawn(long frameTimestamp) {
  }

  public void onStatus(String status, boolean isBriefTime) {
  }

  public void onRelease() {
  }

  // Queued tasks run after the main program is bound in drawToScreen
  public void postTask(final Runnable task) {
    synchronized(pendingTasks) {
      pendingTasks.addLast(task);
    }
  }

  /**
   * The location must belong to the main program (see getProgram), since the task runs while that
   * program is current.
   */
  public void queueUniform1f(final int loc, final float val) {
    postTask(new Runnable() {
      public void run() {
        GLES20.glUniform1f(loc, val);
      }
    });
  }

  public void queueUniform1i(final int loc, final int val) {
    postTask(new Runnable() {
      public void run() {
        GLES20.glUniform1i(loc, val);
      }
    });
  }

  /**
   * The count is the array length, so a 5-element array sets a float array uniform of 5 elements.
   */
  public void queueUniform1fv(final int loc, final float[] val) {
    postTask(new Runnable() {
      public void run() {
        GLES20.glUniform1fv(loc, val.length, FloatBuffer.wrap(val));
      }
    });
  }

  /**
   * Only the first two floats are used because the count is 1; the array is read when the task
   * runs, not when it is queued, so later changes to it still apply.
   */
  public void queueUniform2fv(final int loc, final float[] val) {
    postTask(new Runnable() {
      public void run() {
        GLES20.glUniform2fv(loc, 1, FloatBuffer.wrap(val));
      }
    });
  }

  /**
   * The PointF fields are read when the task runs, so changes made before the next frame are what
   * gets uploaded.
   */
  public void queueUniform2fPoint(final int loc, final PointF point) {
    postTask(new Runnable() {
      public void run() {
        GLES20.glUniform2fv(loc, 1, new float[] {point.x, point.y}, 0);
      }
    });
  }

  public void queueUniform3fv(final int loc, final float[] val) {
    postTask(new Runnable() {
      public void run() {
        GLES20.glUniform3fv(loc, 1, FloatBuffer.wrap(val));
      }
    });
  }

  public void queueUniform4fv(final int loc, final float[] val) {
    postTask(new Runnable() {
      public void run() {
        GLES20.glUniform4fv(loc, 1, FloatBuffer.wrap(val));
      }
    });
  }

  /**
   * Uploads one 3x3 matrix, untransposed, from the first 9 floats.
   */
  public void queueUniformMatrix3(final int loc, final float[] val) {
    postTask(new Runnable() {
      public void run() {
        GLES20.glUniformMatrix3fv(loc, 1, false, val, 0);
      }
    });
  }

  public void queueUniformMatrix4(final int loc, final float[] val) {
    postTask(new Runnable() {
      public void run() {
        GLES20.glUniformMatrix4fv(loc, 1, false, val, 0);
      }
    });
  }

  private void runPendingTasks() {
    // The lock is held while tasks run, so a postTask from another thread blocks until the queue
    // is empty; a task that calls postTask itself re-enters the same lock and its new task runs in
    // this same loop.
    synchronized(pendingTasks) {
      while(!pendingTasks.isEmpty()) {
        Runnable task = pendingTasks.removeFirst();
        task.run();
      }
    }
  }

  public int getProgram() {
    return program;
  }

  /**
   * Flag is cleared first so any later process call bails out; deleting the buffers nulls their id
   * arrays, so the resource steps can run again without double deletion.
   */
  public final void release() {
    initialized = false;
    deleteFramebuffer();
    deleteVertexBuffers();
    GLES20.glDeleteProgram(program);
    GLES20.glDeleteProgram(previewProgram);
    onRelease();
  }

  public Context getContext() {
    return context;
  }

  /**
   * Context must be stored before initGl, because initPrograms loads shader sources through
   * getContext.
   */
  public void init(Context context) {
    this.context = context;
    initGl();
    setInitialized();
  }

  public void initGl() {
    createVertexBuffers();
    initPrograms();
  }

  public void setInitialized() {
    initialized = true;
  }

  /**
   * Returns the offscreen texture id, which holds the frame as drawn by the preview pass, and
   * returns -1 before init or after release; setFramebufferSize must have run, since both passes
   * index framebufferIds and framebufferTextureIds.
   */
  public int process(int textureId, long frameTimestamp, boolean usePbo) {
    if(!initialized) {
      return -1;
    }
    textureId = renderToTexture(textureId, usePbo);
    textureId = drawToScreen(textureId, frameTimestamp);
    return framebufferTextureIds[0];
  }

  private int renderToTexture(int textureId, boolean usePbo) {

    // Draw texture to framebuffer
    GLES20.glUseProgram(previewProgram);

    // Stride 8 is two floats of 4 bytes, matching the packed x,y and s,t pairs in the buffers.
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIds[0]);
    GLES20.glEnableVertexAttribArray(previewPositionLoc);
    GLES20.glVertexAttribPointer(previewPositionLoc, 2, GLES20.GL_FLOAT, false, 8, 0);

    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, textureCoordBufferIds[0]);
    GLES20.glEnableVertexAttribArray(previewTexCoordLoc);
    GLES20.glVertexAttribPointer(previewTexCoordLoc, 2, GLES20.GL_FLOAT, false, 8, 0);

    GLES20.glUniformMatrix4fv(previewTextureTransformLoc, 1, false, previewTextureTransform, 0);
    GLES20.glUniformMatrix4fv(previewMvpTransformLoc, 1, false, previewMvpTransform, 0);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    // The source is sampled on unit 0 as an external OES texture, which is what the preview shader
    // is expected to declare.
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    GLES20.glUniform1i(previewInputImageTextureLoc, 0);

    // The viewport is switched to framebuffer size so the quad fills the whole offscreen texture,
    // not the output area.
    GLES20.glViewport(0, 0, framebufferWidth, framebufferHeight);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    if(usePbo) {
      // This runs while the offscreen framebuffer is still bound, so it reads the frame just
      // drawn: for example, a 1280x720 framebuffer fills 921600 ints.
      GLES20.glReadPixels(
          0,
          0,
          framebufferWidth,
          framebufferHeight,
          GLES20.GL_RGBA,
          GLES20.GL_UNSIGNED_BYTE,
          pixelBuffer);
    }

    // Resets the bindings the preview pass changed so the main pass starts from a known state.
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    GLES20.glDisableVertexAttribArray(previewPositionLoc);
    GLES20.glDisableVertexAttribArray(previewTexCoordLoc);
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

    return framebufferTextureIds[0];
  }

  private int drawToScreen(int textureId, long frameTimestamp) {
    GLES20.glUseProgram(program);
    // Tasks must run after glUseProgram(program), because glUniform calls apply to the current
    // program.
    runPendingTasks();
    GLES20.glViewport(0, 0, outputWidth, outputHeight);
    // Framebuffer 0 is the default one, so the second draw goes to the current surface at the
    // output size.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIds[0]);
    GLES20.glEnableVertexAttribArray(positionLoc);
    GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, 0);
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, textureCoordBufferIds[0]);
    GLES20.glEnableVertexAttribArray(texCoordLoc);
    GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, 0);
    GLES20.glUniformMatrix4fv(textureTransformLoc, 1, false, textureTransform, 0);
    GLES20.glUniformMatrix4fv(mvpTransformLoc, 1, false, mvpTransform, 0);
    GlUtils.bindTexture(inputImageTextureLoc, textureId, 1, GLES20.GL_TEXTURE_2D);
    // The offscreen texture is an ordinary 2D texture, so it is bound on unit 1 as GL_TEXTURE_2D
    // and the sampler uniform is pointed at unit 1.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    GLES20.glUniform1i(inputImageTextureLoc, 1);
    onBeforeDraw();
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    onAfterDraw();
    GlUtils.unbindTexture(1, GLES20.GL_TEXTURE_2D);
    GLES20.glDisableVertexAttribArray(positionLoc);
    GLES20.glDisableVertexAttribArray(texCoordLoc);
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    onFrameDrawn(frameTimestamp);
    return 0;
  }

  public void setMvpTransform(float[] mvpTransform) {
    this.mvpTransform = mvpTransform;
  }

  public void setPreviewTextureTransform(float[] previewTextureTransform) {
    this.previewTextureTransform = previewTextureTransform;
  }

  public void setPreviewMvpTransform(float[] previewMvpTransform) {
    this.previewMvpTransform = previewMvpTransform;
  }

  /**
   * Fields are updated only after createFramebuffer, because it compares the new size against the
   * old one to skip or rebuild.
   */
  public void setFramebufferSize(int width, int height) {
    createFramebuffer(width, height);
    this.framebufferWidth = width;
    this.framebufferHeight = height;
  }

  public void setOutputSize(int width, int height) {
    this.outputWidth = width;
    this.outputHeight = height;
  }

  public IntBuffer getPixelBuffer() {
    return pixelBuffer;
  }

  private void createVertexBuffers() {
    // Corners go bottom-left, bottom-right, top-left, top-right, so a 4-vertex triangle strip
    // covers clip space from -1 to 1, and the texture coordinates map those corners to 0..1.
    float[] vtmp = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    float[] ttmp = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    // 4 vertices x 2 floats x 4 bytes = 32 bytes.
    vertexBuffer =
        ByteBuffer.allocateDirect(4 * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    vertexBuffer.put(vtmp).position(0);
    textureCoordBuffer =
        ByteBuffer.allocateDirect(4 * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    textureCoordBuffer.put(ttmp).position(0);
    vertexBufferIds = new int[1];
    textureCoordBufferIds = new int[1];

    GLES20.glGenBuffers(1, vertexBufferIds, 0);
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIds[0]);
    // 4 bytes times a capacity of 8 floats uploads the same 32 bytes to the GPU; the client
    // buffers are not used by the draws afterward.
    GLES20.glBufferData(
        GLES20.GL_ARRAY_BUFFER,
        4 * vertexBuffer.capacity(),
        vertexBuffer,
        GLES20.GL_STATIC_DRAW);
    GLES20.glGenBuffers(1, textureCoordBufferIds, 0);
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, textureCoordBufferIds[0]);
    GLES20.glBufferData(
        GLES20.GL_ARRAY_BUFFER,
        4 * textureCoordBuffer.capacity(),
        textureCoordBuffer,
        GLES20.GL_STATIC_DRAW);
  }

  private void deleteVertexBuffers() {
    if(vertexBufferIds != null) {
      GLES20.glDeleteBuffers(1, vertexBufferIds, 0);
      vertexBufferIds = null;
    }
    if(textureCoordBufferIds != null) {
      GLES20.glDeleteBuffers(1, textureCoordBufferIds, 0);
      textureCoordBufferIds = null;
    }
  }

  /**
   * An existing framebuffer of the same size is kept; a different size deletes the old texture and
   * framebuffer and builds both again.
   */
  private void createFramebuffer(int width, int height) {
    if(framebufferIds != null) {
      if(framebufferWidth != width || framebufferHeight != height) {
        deleteFramebuffer();
      } else {
        return;
      }
    }
    framebufferIds = new int[1];
    framebufferTextureIds = new int[1];
    pixelBuffer = IntBuffer.allocate(width * height);
    GLES20.glGenFramebuffers(1, framebufferIds, 0);
    GLES20.glGenTextures(1, framebufferTextureIds, 0);

    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, framebufferTextureIds[0]);

    // Null data only allocates RGBA storage of width x height for the color attachment.
    GLES20.glTexImage2D(
        GLES20.GL_TEXTURE_2D,
        0,
        GLES20.GL_RGBA,
        width,
        height,
        0,
        GLES20.GL_RGBA,
        GLES20.GL_UNSIGNED_BYTE,
        null);
    // Linear filtering and edge clamping let the texture be sampled at any output size without
    // wrapping at the borders.
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);

    GLES20.glFramebufferTexture2D(
        GLES20.GL_FRAMEBUFFER,
        GLES20.GL_COLOR_ATTACHMENT0,
        GLES20.GL_TEXTURE_2D,
        framebufferTextureIds[0],
        0);

    // Unbinds both so later code does not draw into or change this texture by accident.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
  }

  private void deleteFramebuffer() {
    if(framebufferTextureIds != null) {
      GLES20.glDeleteTextures(1, framebufferTextureIds, 0);
      framebufferTextureIds = null;
    }
    if(framebufferIds != null) {
      GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
      framebufferIds = null;
    }
  }

  private void initPrograms() {
    // The attribute and uniform names below must match both shader pairs; a name the linked
    // program lacks yields location -1.
    String vertexShader = GlUtils.loadShaderSource(getContext(), vertexShaderRes);
    String fragmentShader = GlUtils.loadShaderSource(getContext(), fragmentShaderRes);
    program = GlUtils.createProgram(vertexShader, fragmentShader);

    positionLoc = GLES20.glGetAttribLocation(program, "position");
    texCoordLoc = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
    textureTransformLoc = GLES20.glGetUniformLocation(program, "textureTransform");
    inputImageTextureLoc = GLES20.glGetUniformLocation(program, "inputImageTexture");
    mvpTransformLoc = GLES20.glGetUniformLocation(program, "mvpTransform");

    vertexShader = GlUtils.loadShaderSource(getContext(), previewVertexShaderRes);
    fragmentShader = GlUtils.loadShaderSource(getContext(), previewFragmentShaderRes);
    previewProgram = GlUtils.createProgram(vertexShader, fragmentShader);

    previewPositionLoc = GLES20.glGetAttribLocation(previewProgram, "position");
    previewTexCoordLoc =
        GLES20.glGetAttribLocation(previewProgram, "inputTextureCoordinate");
    previewTextureTransformLoc =
        GLES20.glGetUniformLocation(previewProgram, "textureTransform");
    previewInputImageTextureLoc =
        GLES20.glGetUniformLocation(previewProgram, "inputImageTexture");
    previewMvpTransformLoc = GLES20.glGetUniformLocation(previewProgram, "mvpTransform");
  }
}
