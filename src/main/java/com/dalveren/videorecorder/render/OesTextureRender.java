/*
 * Draws an external OES texture as a quad placed by scale, rotation and center. The constructor
 * turns a 0..1 center with y pointing down into -1..1 coordinates. prepareMatrices builds an
 * interleaved vertex buffer, a projection that corrects for aspect ratio, and the model matrix.
 * initProgram compiles the shaders and creates the OES texture that getTextureId returns. draw
 * reads the SurfaceTexture's transform on every call and applies it to the texture coordinates.
 */
package com.dalveren.videorecorder.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dalveren.sz.graphics.GlUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OesTextureRender extends BaseRender {
  private static final String TAG = "OESTextureRender";
  private static final String VERTEX_SHADER = "" +
      "uniform mat4 modelMatrix;\n" +
      "uniform mat4 uSTMatrix;\n" +
      "uniform mat4 projectMatrix;\n" +
      "attribute vec4 aPosition;\n" +
      "attribute vec4 aTextureCoord;\n" +
      "varying vec2 vTextureCoord;\n" +
      "void main() {\n" +
      "  gl_Position = projectMatrix * modelMatrix * aPosition;\n" +
      "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
      "}\n";
  private static final String FRAGMENT_SHADER = "" +
      "#extension GL_OES_EGL_image_external : require\n" +
      "precision mediump float;\n" +
      "varying vec2 vTextureCoord;\n" +
      "uniform samplerExternalOES sTexture;\n" +
      "void main() {\n" +
      "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
      "}\n";
  /**
   * Each vertex is interleaved as x, y, z, u, v, so the stride is 5 floats (20 bytes). The texture
   * coordinates pass through uSTMatrix in the shader.
   */
  private float[] vertexData = {
      -1f, -1f, 0f, 0f, 0f,
      1f, -1f, 0f, 1f, 0f,
      -1f, 1f, 0f, 0f, 1f,
      1f, 1f, 0f, 1f, 1f,
  };
  private int positionLocation;
  private int textureCoordLocation;
  private int modelMatrixLocation;
  private int stMatrixLocation;
  private int projectMatrixLocation;

  private FloatBuffer vertexBuffer;
  private float[] modelMatrix = new float[16];
  private float[] projectMatrix = new float[16];
  private float[] stMatrix = new float[16];

  private int textureId = -12345;

  /**
   * These hold the caller's values until prepareMatrices multiplies the long-axis pair by the
   * aspect ratio in place.
   */
  private float scaleX, scaleY;
  private float translateX, translateY;
  private float rotation = 0f;

  // rotation: degree
  public OesTextureRender(float scaleX, float scaleY, float centerX, float centerY,
      float rotation) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    // scale the center
    translateX = (centerX - 0.5f) * 2f;
    translateY = (0.5f - centerY) * 2f;
    this.rotation = -rotation;
  }

  @Override
  public void initProgram() {
    programId = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    if (programId == 0) {
      return;
    }
    positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
    GlUtils.checkGlError("glGetAttribLocation aPosition");
    if (positionLocation == -1) {
      return;
    }
    textureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");
    GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
    if (textureCoordLocation == -1) {
      return;
    }
    modelMatrixLocation = GLES20.glGetUniformLocation(programId, "modelMatrix");
    GlUtils.checkGlError("glGetUniformLocation uMVPMatrix");
    if (modelMatrixLocation == -1) {
      return;
    }
    projectMatrixLocation = GLES20.glGetUniformLocation(programId, "projectMatrix");
    GlUtils.checkGlError("glGetUniformLocation projectMatrix");
    if (projectMatrixLocation == -1) {
      return;
    }
    stMatrixLocation = GLES20.glGetUniformLocation(programId, "uSTMatrix");
    GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
    if (stMatrixLocation == -1) {
      return;
    }
    // The texture is created, and initialized set, only after every attribute and uniform location
    // was found; any early return leaves draw doing nothing.
    textureId = GlUtils.createOesTexture();
    initialized = true;
  }

  @Override
  public void release() {
    super.release();
    if (textureId != -1) {
      GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
      textureId = -1;
    }
  }

  @Override
  public void draw(SurfaceTexture surfaceTexture, long currentTime) {
    if (!initialized) {
      return;
    }
    // Overwrites the identity matrix set by prepareMatrices with the transform the SurfaceTexture
    // holds for its current image; surfaceTexture must not be null here.
    surfaceTexture.getTransformMatrix(stMatrix);

    GLES20.glUseProgram(programId);
    // Unit 0 is used, and the sTexture uniform is never set, so it keeps its default value of 0,
    // which matches this unit.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

    vertexBuffer.position(0);
    GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionLocation);

    // Position 3 makes the texture attribute start at the first vertex's u; both attributes share
    // the 5-float stride.
    vertexBuffer.position(3);
    GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 5 * 4,
        vertexBuffer);
    GLES20.glEnableVertexAttribArray(textureCoordLocation);

    GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, modelMatrix, 0);
    GLES20.glUniformMatrix4fv(projectMatrixLocation, 1, false, projectMatrix, 0);
    GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, stMatrix, 0);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES20.glDisableVertexAttribArray(positionLocation);
    GLES20.glDisableVertexAttribArray(textureCoordLocation);

    GLES20.glUseProgram(0);
  }

  @Override
  public int getTextureId() {
    return textureId;
  }

  @Override
  public void prepareMatrices() {
    vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    vertexBuffer.put(vertexData).position(0);
    float[] temp = new float[16];
    float[] result = new float[16];
    // The longer side divided by the shorter, at least 1; the projection stretches the long axis
    // to [-ratio, ratio].
    float ratio = viewportWidth > viewportHeight ? (float) viewportWidth / viewportHeight :
        (float) viewportHeight / viewportWidth;
    if (viewportWidth > viewportHeight) {
      Matrix.orthoM(projectMatrix, 0, -ratio, ratio, -1f, 1f, -1f, 1f);
    } else {
      Matrix.orthoM(projectMatrix, 0, -1f, 1f, -ratio, ratio, -1f, 1f);
    }
    // At 1280x720 the ratio is about 1.778, so scaleX 0.5 becomes 0.889, which is still half of
    // the 3.556-wide projection, and translateX 0.5 becomes 0.889.
    if (viewportWidth > viewportHeight) {
      scaleX = scaleX * ratio;
      translateX = translateX * ratio;
    } else {
      scaleY = scaleY * ratio;
      translateY = translateY * ratio;
    }

    // The model matrix is built as T*R*S: scale, then rotate about the quad's center, then move it
    // to the center point.
    Matrix.setIdentityM(modelMatrix, 0);
    Matrix.setIdentityM(temp, 0);
    Matrix.scaleM(temp, 0, scaleX, scaleY, 1f);
    Matrix.multiplyMM(result, 0, temp, 0, modelMatrix, 0);
    System.arraycopy(result, 0, modelMatrix, 0, 16);

    if (rotation != 0f) {
      Matrix.setIdentityM(temp, 0);
      Matrix.rotateM(temp, 0, rotation, 0f, 0f, 1f);
      Matrix.multiplyMM(result, 0, temp, 0, modelMatrix, 0);
      System.arraycopy(result, 0, modelMatrix, 0, 16);
    }

    Matrix.setIdentityM(temp, 0);
    Matrix.translateM(temp, 0, translateX, translateY, 0f);
    Matrix.multiplyMM(result, 0, temp, 0, modelMatrix, 0);
    System.arraycopy(result, 0, modelMatrix, 0, 16);
    // Identity until the first draw replaces it with the SurfaceTexture transform.
    Matrix.setIdentityM(stMatrix, 0);
  }
}
