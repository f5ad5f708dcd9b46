/*
 * Draws one texture, either external OES or plain 2D as chosen at construction, as a quad into
 * whatever framebuffer is bound, using shaders built in code. configure sets a camera for the view
 * size and places the quad in view pixels around the origin, fitting, filling or stretching the
 * source by scale mode. drawFrame builds the program lazily and does nothing until configure has
 * made the vertex buffer. On each frame it takes the texture matrix from the SurfaceTexture and
 * lets the optional transformer update the model matrix for the frame's pts.
 */
package com.dalveren.sz.mediaplayer.viewrender;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.math.MatrixCamera;
import com.dalveren.sz.math.OrthoCamera;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.videorecorder.videoengine.ValueProvider;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OesTextureRender {

  private static final String TAG = "OESTextureRender";
  /**
   * Five floats per vertex, x, y, z, s, t, for four corners drawn as a triangle strip; configure
   * overwrites the x and y values in place.
   */
  private float[] vertexCoords =
      new float[] {
    -1f, -1f, 0, 0, 0, 1f, -1f, 0, 1, 0, -1f, 1f, 0, 0, 1, 1f, 1f, 0, 1, 1
  };
  private FloatBuffer vertexBuffer;

  private int program;
  private int positionLoc;
  private int texCoordLoc;
  private int cameraMatrixLoc;
  private int modelMatrixLoc;
  private int stMatrixLoc;

  private MatrixCamera camera;
  private SSZMatrix4 modelMatrix = new SSZMatrix4();
  private SSZMatrix4 stMatrix = new SSZMatrix4();
  private final ValueProvider<SSZMatrix4> transformer;
  private final boolean externalOes;
  /**
   * Set only when the program and all five locations were found; while false, drawFrame retries
   * createProgram on every call.
   */
  private boolean ready = false;
  private int sourceWidth;
  private int sourceHeight;
  private int viewWidth;
  private int viewHeight;
  private int scaleMode;

  public OesTextureRender(boolean externalOes) {
    this(null, externalOes);
  }

  public OesTextureRender(ValueProvider<SSZMatrix4> transformer, boolean externalOes) {
    this.transformer = transformer;
    this.externalOes = externalOes;
  }

  public void drawFrame(SurfaceTexture surfaceTexture, int textureId, long pts) {
    if(!ready) {
      createProgram();
    }

    // vertexBuffer is created by configure together with camera, so a non-null buffer also means
    // the camera exists.
    if(!ready || vertexBuffer == null) {
      return;
    }

    // Without a SurfaceTexture the texture matrix keeps its last value, which is identity right
    // after configure.
    if(surfaceTexture != null) {
      surfaceTexture.getTransformMatrix(stMatrix.val);
    }
    // frame transformer
    if(transformer != null) {
      // The returned matrix replaces modelMatrix and is passed back in on the next frame, so each
      // update builds on the previous one until configure resets it.
      modelMatrix = transformer.update(modelMatrix, pts);
    }

    GLES20.glUseProgram(program);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(
        externalOes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, textureId);

    vertexBuffer.position(0);
    // Vertex data is passed from the client buffer with a 20-byte stride; position 0 starts at x
    // of the first vertex.
    GLES20.glVertexAttribPointer(
        positionLoc, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionLoc);

    // Position 3 skips x, y and z, so texture coordinates start at s of the first vertex.
    vertexBuffer.position(3);
    GLES20.glVertexAttribPointer(
        texCoordLoc, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(texCoordLoc);

    GLES20.glUniformMatrix4fv(cameraMatrixLoc, 1, false, camera.combined.val, 0);
    GLES20.glUniformMatrix4fv(modelMatrixLoc, 1, false, modelMatrix.val, 0);
    GLES20.glUniformMatrix4fv(stMatrixLoc, 1, false, stMatrix.val, 0);

    // The u_texture sampler is never set, so it keeps its default of unit 0, which matches the
    // GL_TEXTURE0 binding above.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(positionLoc);
    GLES20.glDisableVertexAttribArray(texCoordLoc);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(
        externalOes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, 0);

    GlUtils.checkGlError("it is error uSTMatrix");
    GLES20.glUseProgram(0);
  }

  public void createProgram() {
    // a_texCoord gets only two components, so GL fills z=0 and w=1 before the st matrix multiply.
    String vertex =
        "uniform mat4 u_cameraMatrix;\n"
        + "uniform mat4 u_modelMatrix;\n"
        + "uniform mat4 u_stMatrix;\n"
        + "attribute vec4 a_position;\n"
        + "attribute vec4 a_texCoord;\n"
        + "varying vec2 v_texCoord;\n"
        + "void main() {\n"
        + "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
        + "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n"
        + "}\n";
    String fragment = externalOes
        ? "#extension GL_OES_EGL_image_external : require\n"
        + "precision mediump float;\n"
        + "varying vec2 v_texCoord;\n"
        + "uniform samplerExternalOES u_texture;\n"
        + "void main() {\n"
        + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
        + "}\n"
        : "precision mediump float;\n"
        + "varying vec2 v_texCoord;\n"
        + "uniform sampler2D u_texture;\n"
        + "void main() {\n"
        + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
        + "}\n";
    program = GlUtils.createProgram(vertex, fragment);
    // Any failed step returns with ready still false, so the next drawFrame tries to build
    // everything again.
    if(program == 0) {
      return;
    }

    positionLoc = GLES20.glGetAttribLocation(program, "a_position");
    GlUtils.checkGlError("glGetAttribLocation aPosition");
    if(positionLoc == -1) {
      return;
    }

    texCoordLoc = GLES20.glGetAttribLocation(program, "a_texCoord");
    GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
    if(texCoordLoc == -1) {
      return;
    }

    cameraMatrixLoc = GLES20.glGetUniformLocation(program, "u_cameraMatrix");
    GlUtils.checkGlError("glGetUniformLocation CameraMatrix");
    if(cameraMatrixLoc == -1) {
      return;
    }

    modelMatrixLoc = GLES20.glGetUniformLocation(program, "u_modelMatrix");
    GlUtils.checkGlError("glGetUniformLocation ModelMatrix");
    if(modelMatrixLoc == -1) {
      return;
    }

    stMatrixLoc = GLES20.glGetUniformLocation(program, "u_stMatrix");
    GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
    if(stMatrixLoc == -1) {
      return;
    }

    ready = true;
  }

  public void deleteProgram() {
    // Setting program to -1 stops a second call from deleting it again, and clearing ready makes
    // the next drawFrame rebuild the program.
    if(program > 0) {
      GLES20.glDeleteProgram(program);
      program = -1;
    }
    ready = false;
  }

  public void configure(
      int sourceWidth, int sourceHeight, int viewWidth, int viewHeight, int scaleMode) {
    // Non-positive sizes are ignored, and so is a call with the same five values, so calling this
    // on every frame costs nothing.
    if(sourceWidth <= 0
        || sourceHeight <= 0
        || viewWidth <= 0
        || viewHeight <= 0
        || (this.sourceWidth == sourceWidth
        && this.sourceHeight == sourceHeight
        && this.viewWidth == viewWidth
        && this.viewHeight == viewHeight
        && this.scaleMode == scaleMode)) {
      return;
    }

    this.sourceWidth = sourceWidth;
    this.sourceHeight = sourceHeight;
    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
    this.scaleMode = scaleMode;

    int w = viewWidth;
    int h = viewHeight;

    camera = new OrthoCamera(viewWidth, viewHeight);
    camera.position.set(0.0f, 0.0f, 0.0f);
    camera.up.set(0.0f, 1.0f, 0.0f);
    camera.direction.set(0.0f, 0.0f, -1.0f);
    camera.update();
    // a_position
    float[] vc = vertexCoords;
    // Example: a 1080x1920 view gives vr 0.5625, and a 1920x1080 source gives cr about 1.778.
    float vr = w * 1.0f / h;
    float cr = sourceWidth * 1.0f / sourceHeight;
    // scaleMode 1: fit inside the view, 0: fill the view
    if(scaleMode == 1) {
      if(vr > cr) {
        w = (int) (h * cr);
      } else {
        h = (int) (w / cr);
      }
    } else if(scaleMode == 0) {
      if(vr > cr) {
        h = (int) (w / cr);
      } else {
        w = (int) (h * cr);
      }
    }

    // 四个顶点依次为：左下角，右下角，左上角，右上角，以视图中心为原点
    vc[0] = vc[10] = -w / 2;
    vc[1] = vc[6] = -h / 2;
    vc[5] = vc[15] = w / 2;
    vc[11] = vc[16] = h / 2;

    // 申请new float缓冲区
    vertexBuffer =
        ByteBuffer.allocateDirect(vc.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    vertexBuffer.put(vc).position(0);
    // st矩阵
    stMatrix.idt();
    modelMatrix.idt();
  }
}
