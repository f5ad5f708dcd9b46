/*
 * Draws a texture onto a full-viewport quad using caller-supplied camera, model and
 * texture-coordinate matrices. The constructor flag picks both the bind target
 * (GL_TEXTURE_EXTERNAL_OES or GL_TEXTURE_2D) and the matching sampler type in the fragment shader.
 * draw builds the program and vertex buffer on first use and skips drawing while that setup fails.
 * release frees the program so the next draw builds it again.
 */
package com.dalveren.sz.mediacamera.video;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.math.SSZMatrix4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureDrawer {
  final static String UNIFORM_CAMERA_MATRIX = "u_cameraMatrix";
  final static String UNIFORM_MODEL_MATRIX = "u_modelMatrix";
  final static String ATTRIBUTE_POSITION = "a_position";
  final static String ATTRIBUTE_TEXCOORD = "a_texCoord";
  final static String UNIFORM_TEXTURE = "u_texture";
  final static String UNIFORM_ST_MATRIX = "u_stMatrix";
  /**
   * Fixed at construction; the program compiled in initProgram fits only this kind of texture.
   */
  private final boolean external;
  /**
   * Five floats per vertex (x, y, z, s, t) in triangle-strip order, covering clip space -1..1 and
   * texture space 0..1.
   */
  private float[] vertices =
      new float[] {
        -1.0f,
        -1.0f, // 0 bottom left
        0.0f,
        0.0f,
        0.0f,
        1.0f,
        -1.0f, // 1 bottom right
        0.0f,
        1.0f,
        0.0f,
        -1.0f,
        1.0f, // 2 top left
        0.0f,
        0.0f,
        1.0f,
        1.0f,
        1.0f, // 3 top right
        0.0f,
        1.0f,
        1.0f,
      };
  private boolean initialized;
  private GraphicsContext program;
  private int positionLocation;
  private int texCoordLocation;

  private int cameraMatrixLocation;
  private int modelMatrixLocation;
  private int textureLocation;
  private int stMatrixLocation;
  private FloatBuffer vertexBuffer;

  public TextureDrawer(boolean external) {
    this.external = external;
  }

  /**
   * The matrices' val arrays are passed with transpose set to false, so GL reads them as
   * column-major. If setup fails, the call returns without drawing and retries setup next time.
   */
  public void draw(SSZMatrix4 cameraMatrix, SSZMatrix4 modelMatrix, SSZMatrix4 stMatrix, int texid) {
    if (!initialized) {
      initProgram();
    }
    if (!initialized) {
      return;
    }

    program.begin();
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, texid);
    // Points the sampler at unit 0 to match the texture just bound on GL_TEXTURE0.
    GLES20.glUniform1i(textureLocation, 0);

    vertexBuffer.position(0);
    GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionLocation);

    // Texture coordinates start three floats into each 20-byte vertex, so the buffer position is
    // moved before the second pointer call.
    vertexBuffer.position(3);
    GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(texCoordLocation);

    GLES20.glUniformMatrix4fv(cameraMatrixLocation, 1, false, cameraMatrix.val, 0);
    GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, modelMatrix.val, 0);
    GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, stMatrix.val, 0);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(positionLocation);
    GLES20.glDisableVertexAttribArray(texCoordLocation);

    // After the draw, the target on unit 0 is bound back to 0.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, 0);
    program.end();
  }

  public boolean initProgram() {
    // a_texCoord is declared vec4 but fed two floats; GL fills z with 0 and w with 1, so
    // translations in u_stMatrix apply to the coordinates.
    final String vertShader =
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
    final String fragShader;

    // External textures require the OES extension directive and a samplerExternalOES; a plain
    // sampler2D cannot read them.
    if (external) {
      fragShader =
          "#extension GL_OES_EGL_image_external : require\n"
              + "precision mediump float;\n"
              + "varying vec2 v_texCoord;\n"
              + "uniform samplerExternalOES u_texture;\n"
              + "void main() {\n"
              + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
              + "}\n";
    } else {
      fragShader =
          "precision mediump float;\n"
              + "varying vec2 v_texCoord;\n"
              + "uniform sampler2D u_texture;\n"
              + "void main() {\n"
              + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
              + "}\n";
    }

    program = GraphicsContext.create(vertShader, fragShader);
    if (program == null) {
      return false;
    }

    // A missing location returns false before the vertex buffer is created and before initialized
    // is set.
    positionLocation = program.getAttribLocation(ATTRIBUTE_POSITION);
    GlUtils.checkGlError("glGetAttribLocation aPosition");
    if (positionLocation == -1) {
      return false;
    }

    texCoordLocation = program.getAttribLocation(ATTRIBUTE_TEXCOORD);
    GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
    if (texCoordLocation == -1) {
      return false;
    }

    cameraMatrixLocation = program.getUniformLocation(UNIFORM_CAMERA_MATRIX);
    GlUtils.checkGlError("glGetUniformLocation CameraMatrix");
    if (cameraMatrixLocation == -1) {
      return false;
    }

    modelMatrixLocation = program.getUniformLocation(UNIFORM_MODEL_MATRIX);
    GlUtils.checkGlError("glGetUniformLocation ModelMatrix");
    if (modelMatrixLocation == -1) {
      return false;
    }

    stMatrixLocation = program.getUniformLocation(UNIFORM_ST_MATRIX);
    GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
    if (stMatrixLocation == -1) {
      return false;
    }

    textureLocation = program.getUniformLocation(UNIFORM_TEXTURE);
    GlUtils.checkGlError("glGetUniformLocation utexture");
    if (textureLocation == -1) {
      return false;
    }

    vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    vertexBuffer.put(vertices).position(0);

    initialized = true;
    return true;
  }

  /**
   * Acts only when setup completed; it then frees the program and clears initialized so the next
   * draw builds it again.
   */
  public void release() {
    if (initialized) {
      if (program != null) {
        program.release();
        program = null;
      }
      initialized = false;
    }
  }
}
