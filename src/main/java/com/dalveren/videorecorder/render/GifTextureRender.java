/*
 * Decodes a GIF file with Glide's GIF decoder and draws its frames as a textured quad, only while
 * the draw time lies between startTime and endTime. prepareMatrices reads the file, builds the
 * decoder, maps srcRect to texture coordinates, and builds a projection matrix plus a scale,
 * rotate and translate model matrix from dstRect. initProgram compiles the shaders and uploads the
 * first frame. draw then moves to the next frame once its time passes nextFrameTime, replacing the
 * texture each time. A GIF that does not loop stops when the decoder wraps back to frame 0.
 */
package com.dalveren.videorecorder.render;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.dalveren.sz.graphics.GlUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GifTextureRender extends BaseRender {
  private static final String TAG = "NormalTextureRender";

  private String filePath;

  private float[] modelMatrix = new float[16];
  private float[] tempMatrix = new float[16];
  private float[] resultMatrix = new float[16];
  private float[] projectMatrix = new float[16];
  private int mvpTransformLocation;
  private int projectMatrixLocation;

  /**
   * A full quad in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
   */
  public final float[] vertexCoords = {
      -1.0f, -1.0f,
      1.0f, -1.0f,
      -1.0f, 1.0f,
      1.0f, 1.0f,
  };
  /**
   * Paired with vertexCoords: the bottom vertices take v=1 and the top ones v=0, so the bitmap's
   * first row appears at the top. prepareMatrices overwrites these when srcRect is set.
   */
  public float[] textureCoords = {
      0.0f, 1.0f,
      1.0f, 1.0f,
      0.0f, 0.0f,
      1.0f, 0.0f
  };

  public FloatBuffer vertexBuffer;
  public FloatBuffer textureBuffer;

  private int positionLocation;
  private int textureLocation;
  private int textureCoordLocation;

  private static final String VERTEX_SHADER = "" +
      "attribute vec4 aPosition;\n" +
      "attribute vec4 aTextureCoord;\n" +
      "uniform mat4 projectMatrix;\n" +
      "varying vec2 vTextureCoord;\n" +
      "uniform mat4 mvpTransform;\n" +
      "void main() {\n" +
      "    gl_Position = projectMatrix * mvpTransform * aPosition;\n" +
      "    vTextureCoord = aTextureCoord.xy;\n" +
      "}";

  private static final String FRAGMENT_SHADER = "" +
      "precision mediump float;  // highp here doesn't seem to matter\n" +
      "varying vec2 vTextureCoord;\n" +
      "uniform sampler2D sWaterMarkTexture;\n" +
      "void main() {\n" +
      "      gl_FragColor = texture2D(sWaterMarkTexture, vTextureCoord);\n" +
      "}";

  private GifHeaderParser headerParser;
  private GifHeader header;
  private GifDecoder decoder;

  private int textureId = -12345;
  private long startTime;
  /**
   * The constructor without an end time leaves this at Long.MAX_VALUE, so that render has no upper
   * time bound.
   */
  private long endTime = Long.MAX_VALUE;
  private boolean blend;
  private Rect srcRect;
  private Rect dstRect;
  private float rotation;
  private float scale;
  private GifDecoder.BitmapProvider bitmapProvider;
  private boolean loop;
  /**
   * The time at which the current frame expires. It is built by adding each frame's decoder delay
   * to startTime, not to the time of the draw call.
   */
  private long nextFrameTime;
  /**
   * Set when loading the file fails, or when a non-looping GIF wraps to frame 0; once set, draw
   * never draws again.
   */
  private boolean finished = false;

  public GifTextureRender(String filePath, Rect srcRect, Rect dstRect, long startTime,
      long endTime,
      boolean loop, float rotation, float scale, boolean blend) {
    this.filePath = filePath;
    this.srcRect = srcRect;
    this.dstRect = dstRect;
    this.rotation = rotation;
    this.scale = scale;
    this.blend = blend;
    this.startTime = startTime;
    this.endTime = endTime;
    this.loop = loop;
    this.bitmapProvider = new DefaultBitmapProvider();
  }

  public GifTextureRender(String filePath, Rect srcRect, Rect dstRect, long startTime,
      boolean loop, float rotation, float scale, boolean blend) {
    this.filePath = filePath;
    this.srcRect = srcRect;
    this.dstRect = dstRect;
    this.rotation = rotation;
    this.scale = scale;
    this.blend = blend;
    this.startTime = startTime;
    this.loop = loop;
    this.bitmapProvider = new DefaultBitmapProvider();
  }

  @Override
  public void initProgram() {
    // The decoder comes from prepareMatrices; without one, initialized stays false and draw
    // returns at once.
    if (decoder == null) {
      return;
    }
    programId = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    if (programId == 0) {
      return;
    }
    positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
    GlUtils.checkGlError("glGetAttribLocation aPosition");
    if (positionLocation == -1) {
      return;
    }
    projectMatrixLocation = GLES20.glGetUniformLocation(programId, "projectMatrix");
    GlUtils.checkGlError("glGetUniformLocation projectMatrix");
    if (projectMatrixLocation == -1) {
      return;
    }
    textureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");
    GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
    if (textureCoordLocation == -1) {
      return;
    }
    textureLocation = GLES20.glGetUniformLocation(programId, "sWaterMarkTexture");
    mvpTransformLocation = GLES20.glGetUniformLocation(programId, "mvpTransform");
    // advance is called before the first getNextFrame, so the decoder sits on its first frame.
    decoder.advance();
    Bitmap nextFrame = decoder.getNextFrame();
    textureId = GlUtils.loadTexture(nextFrame, false);
    // For example, startTime 1000 and a first-frame delay of 100 give a nextFrameTime of 1100.
    nextFrameTime = startTime + decoder.getNextDelay();
    initialized = true;
  }

  @Override
  public void release() {
    super.release();
    if (textureId != -1) {
      GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
      textureId = -1;
    }
    if (decoder != null) {
      decoder.clear();
    }
  }

  /**
   * Each frame change deletes the old texture and uploads the new bitmap as a fresh texture. The
   * advance wraps to index 0 after the last frame: for a 3-frame GIF the indices go 1, 2, 0, and
   * at 0 a non-looping render is finished.
   */
  public void advanceFrame() {
    if (textureId != -1) {
      GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }
    decoder.advance();
    Bitmap nextFrame = decoder.getNextFrame();
    textureId = GlUtils.loadTexture(nextFrame, false);
    nextFrameTime += decoder.getNextDelay();
    finished = !loop && decoder.getCurrentFrameIndex() == 0;
  }

  @Override
  public void draw(SurfaceTexture surfaceTexture, long currentTime) {
    if (!initialized) {
      return;
    }
    if (currentTime < startTime || currentTime > endTime) {
      return;
    }
    if (finished) {
      return;
    }
    // advance if needed
    if (nextFrameTime < currentTime) {
      // Only one frame moves per draw, so if draw calls come further apart than a frame's delay,
      // playback falls behind and catches up one frame per call.
      advanceFrame();
    }
    // advanceFrame may have just set finished, so it is checked again before drawing.
    if (finished) {
      return;
    }
    GLES20.glUseProgram(programId);
    // Standard alpha blending lets transparent GIF pixels show what is already drawn. It is turned
    // off again after the draw so later renders are not affected.
    if (blend) {
      GLES20.glEnable(GLES20.GL_BLEND);
      GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    vertexBuffer.position(0);
    GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionLocation);

    textureBuffer.position(0);
    GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4,
        textureBuffer);
    GLES20.glEnableVertexAttribArray(textureCoordLocation);

    // Texture unit 1 is used, and the sampler uniform is set to 1 to match.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    GLES20.glUniform1i(textureLocation, 1);

    // The shader computes projectMatrix * mvpTransform * aPosition, so the model matrix goes to
    // mvpTransform.
    GLES20.glUniformMatrix4fv(mvpTransformLocation, 1, false, modelMatrix, 0);
    GLES20.glUniformMatrix4fv(projectMatrixLocation, 1, false, projectMatrix, 0);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(positionLocation);
    GLES20.glDisableVertexAttribArray(textureCoordLocation);
    if (blend) {
      GLES20.glDisable(GLES20.GL_BLEND);
    }

    GLES20.glUseProgram(0);
  }

  @Override
  public int getTextureId() {
    return textureId;
  }

  @Override
  public void prepareMatrices() {
    // The whole file is read into memory, because the decoder and header parser take the complete
    // byte array.
    try {
      InputStream is = new FileInputStream(new File(filePath));
      byte[] rawData = readStream(is);
      headerParser = new GifHeaderParser();
      headerParser.setData(rawData);
      header = headerParser.parseHeader();
      decoder = new StandardGifDecoder(bitmapProvider);
      decoder.setData(header, rawData);
    } catch (Exception exe) {
      // On any failure it returns before buffers and matrices are built; draw stops at the
      // finished or initialized check.
      finished = true;
      return;
    }
    // Converts the pixel crop to 0..1 texture coordinates, with bottom paired with the lower
    // vertices. For example, a 200x100 GIF with srcRect (50,0,150,100) gives u from 0.25 to 0.75
    // and v from 0 to 1.
    if (srcRect != null) {
      int width = decoder.getWidth();
      int height = decoder.getHeight();
      textureCoords[0] = srcRect.left / ((float) width);
      textureCoords[1] = srcRect.bottom / ((float) height);
      textureCoords[2] = srcRect.right / ((float) width);
      textureCoords[3] = textureCoords[1];
      textureCoords[4] = textureCoords[0];
      textureCoords[5] = srcRect.top / ((float) height);
      textureCoords[6] = textureCoords[2];
      textureCoords[7] = textureCoords[5];
    }
    // Direct buffers in native byte order are what glVertexAttribPointer reads from client memory.
    vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    vertexBuffer.put(vertexCoords).position(0);
    textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    textureBuffer.put(textureCoords).position(0);
    Matrix.setIdentityM(projectMatrix, 0);
    Matrix.setIdentityM(modelMatrix, 0);
    // set projectMatrix
    float aspect = viewportWidth > viewportHeight ? (float) viewportWidth / viewportHeight
        : (float) viewportHeight / viewportWidth;
    if (viewportWidth > viewportHeight) {
      Matrix.orthoM(projectMatrix, 0, -aspect, aspect, -1f, 1f, -1f, 1f);
    } else {
      Matrix.orthoM(projectMatrix, 0, -1f, 1f, -aspect, aspect, -1f, 1f);
    }

    float centerX = 0.0f, centerY = 0.0f;
    float scaleX = 1.0f, scaleY = 1.0f;
    // the longer axis spans [-aspect, aspect] in the projection
    float centerScaleX = 1.0f, centerScaleY = 1.0f;

    // Scales are in projection units, and the long axis spans 2*aspect. For example, with a
    // 1920x1080 viewport and a 480x270 dstRect, scaleX = 1.778*480/1920 ≈ 0.444 and scaleY = 0.25,
    // which is a quarter of each side.
    if (viewportWidth > viewportHeight) {
      if (dstRect != null) {
        scaleX = aspect * dstRect.width() / viewportWidth;
        scaleY = (float) dstRect.height() / viewportHeight;
      } else {
        // Without dstRect the quad fills the whole viewport along both axes.
        scaleX = aspect;
      }
      centerScaleX = aspect;
    } else {
      if (dstRect != null) {
        scaleX = (float) dstRect.width() / viewportWidth;
        scaleY = aspect * dstRect.height() / viewportHeight;
      } else {
        scaleY = aspect;
      }
      centerScaleY = aspect;
    }

    // Converts the pixel center to -1..1, flipping Y because pixel y grows downward, then
    // stretches the long axis by aspect. For example, a center x of 1440 in a 1920 width gives
    // (1440-960)*2/1920 = 0.5, times 1.778 ≈ 0.889.
    if (dstRect != null) {
      centerX = centerScaleX
          * ((dstRect.centerX() - (float) viewportWidth / 2f) * 2f / viewportWidth);
      centerY = centerScaleY
          * (((float) viewportHeight / 2f - dstRect.centerY()) * 2f / viewportHeight);
    }
    // Scale comes first, then rotation, then translation (model = T*R*S), so the quad turns about
    // its own center before it is moved into place.
    Matrix.scaleM(modelMatrix, 0, scaleX, scaleY, 1f);

    // compute transform
    Matrix.setIdentityM(tempMatrix, 0);
    // rotation is in degrees about the Z axis.
    Matrix.rotateM(tempMatrix, 0, rotation, 0f, 0f, 1f);
    Matrix.multiplyMM(resultMatrix, 0, tempMatrix, 0, modelMatrix, 0);
    System.arraycopy(resultMatrix, 0, modelMatrix, 0, 16);

    Matrix.setIdentityM(tempMatrix, 0);
    Matrix.translateM(tempMatrix, 0, centerX, centerY, 0f);
    Matrix.multiplyMM(resultMatrix, 0, tempMatrix, 0, modelMatrix, 0);
    System.arraycopy(resultMatrix, 0, modelMatrix, 0, 16);
  }

  /**
   * Copies the stream in 1 KB chunks until read returns -1, and closes the stream even when
   * reading throws.
   */
  public static byte[] readStream(InputStream inStream) throws IOException {
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int temp = 0;
    try {
      while ((temp = inStream.read(buffer)) != -1) {
        outStream.write(buffer, 0, temp);
      }
    } finally {
      inStream.close();
    }
    return outStream.toByteArray();
  }

  /**
   * Allocates a new bitmap or array for every request; its release methods do nothing, so the
   * garbage collector reclaims the buffers.
   */
  public static class DefaultBitmapProvider implements GifDecoder.BitmapProvider {
    private DefaultBitmapProvider() {

    }

    @Override
    public void release(@NonNull Bitmap bitmap) {
    }

    @Override
    @NonNull
    public byte[] obtainByteArray(int size) {
      return new byte[size];
    }

    @Override
    public void release(@NonNull int[] bytes) {
    }

    @Override
    @NonNull
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(@NonNull byte[] bytes) {
    }

    @Override
    @NonNull
    public int[] obtainIntArray(int size) {
      return new int[size];
    }
  }
}
