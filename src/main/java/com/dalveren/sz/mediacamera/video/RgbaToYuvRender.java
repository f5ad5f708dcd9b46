/*
 * Converts an RGBA texture into YUV bytes by drawing a full-screen quad several times, with each
 * pass packing four output bytes into the four channels of one RGBA pixel. render lazily builds
 * the geometry and shader program, then uses the format value to choose a layout. It draws the
 * luma plane into the first height rows and chroma starting at row height, either interleaved or
 * as two half-width planes. setSize and setFormat must be called before render, since viewport
 * widths and texel offsets come from them.
 */
package com.dalveren.sz.mediacamera.video;

import android.opengl.GLES20;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class RgbaToYuvRender {
  private static final String TAG = "SSZMediaRgbaToYuvRender";
  private static final String UNIFORM_CAMERA = "u_cameraMatrix";
  private static final String UNIFORM_MODEL = "u_modelMatrix";
  private static final String ATTRIBUTE_POSITION = "a_position";
  private static final String ATTRIBUTE_TEXCOORD = "a_texCoord";
  private static final String XUNIT = "xUnit";
  private static final String COEFFS = "coeffs";
  private static final String COEFFS2 = "coeffs2";
  private static final String IS_UV = "isuv";
  private static final String UNIFORM_TEXTURE = "u_texture";
  private static final String UNIFORM_ST_MATRIX = "u_stMatrix";
  /**
   * Each row is applied as dot(row.rgb, sampled rgb) + row[3], so the fourth entry is a constant
   * offset added to every output value.
   */
  private static final float[] Y_COEFFS = {
    0.256788f, 0.504129f, 0.0979059f, 0.0627451f,
  };
  private static final float[] U_COEFFS = {
    -0.148223f, -0.290993f, 0.439216f, 0.501961f,
  };
  private static final float[] V_COEFFS = {
    0.439216f, -0.367788f, -0.0714274f, 0.501961f,
  };
  /**
   * Each fragment samples four texels at ±0.5 and ±1.5 xUnit around its own coordinate; this
   * variant reads them from +1.5 down to -1.5, mirroring FRAGMENT_SHADER_MINUS. With isuv set, r
   * and g take coeffs and coeffs2 from one texel, and b and a take them from the texel two steps
   * away, giving two chroma pairs per output pixel.
   */
  public final static String FRAGMENT_SHADER_PLUS =
      "precision mediump float;\n"
          + "varying vec2 v_texCoord;\n"
          + "uniform sampler2D u_texture;\n"
          + "uniform vec2 xUnit;\n"
          + "uniform vec4 coeffs;\n"
          + "uniform vec4 coeffs2;\n"
          + "uniform int isuv;\n"
          + "void main() {\n"
          + "if(isuv == 0){\n"
          + "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n"
          + "  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n"
          + "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n"
          + "  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n"
          + "}else{\n"
          + "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n"
          + "  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n"
          + "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n"
          + "  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n"
          + "}\n"
          + "}\n";

  /**
   * Same as FRAGMENT_SHADER_PLUS with the sample order mirrored, so channels r through a read from
   * -1.5 to +1.5 along xUnit.
   */
  public final static String FRAGMENT_SHADER_MINUS =
      "precision mediump float;\n"
          + "varying vec2 v_texCoord;\n"
          + "uniform sampler2D u_texture;\n"
          + "uniform vec2 xUnit;\n"
          + "uniform vec4 coeffs;\n"
          + "uniform vec4 coeffs2;\n"
          + "uniform int isuv;\n"
          + "void main() {\n"
          + "if(isuv == 0){\n"
          + "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n"
          + "  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n"
          + "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n"
          + "  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n"
          + "}else{\n"
          + "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n"
          + "  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n"
          + "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n"
          + "  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n"
          + "}\n"
          + "}\n";
  private int width;
  private int height;

  /**
   * Five floats per vertex: x, y, z, then s, t. The order bottom-left, bottom-right, top-left,
   * top-right forms two triangles as a GL_TRIANGLE_STRIP, mapping clip space -1..1 onto texture
   * coordinates 0..1.
   */
  private final float[] vertices =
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
  // FourCC "I420"
  private int format = 808596553;
  /**
   * Applied as a y scale in the model matrix; 1 leaves the quad unchanged.
   */
  private float stretch = 1f;
  private float rotation;
  private GraphicsContext program;
  private int textureLocation;
  private int cameraMatrixLocation;
  private int modelMatrixLocation;
  private int stMatrixLocation;

  private int coeffsLocation;
  private int coeffs2Location;
  private int isUvLocation;
  private int xUnitLocation;

  private boolean initialized;

  private SSZMatrix4 cameraMatrix = new SSZMatrix4();
  private SSZMatrix4 modelMatrix = new SSZMatrix4();
  private SSZMatrix4 stMatrix = new SSZMatrix4();
  private float[] texelOffset = new float[2];
  private FloatBuffer vertexBuffer;

  private int positionLocation;
  private int texCoordLocation;

  public RgbaToYuvRender(float rot, float stretch) {
    // Truncated to whole degrees, so 180.7 becomes 180 and selects FRAGMENT_SHADER_PLUS.
    rotation = (int) rot;
    this.stretch = stretch;
    initialized = false;
  }

  public void setFormat(int format) {
    this.format = format;
  }

  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Draws one quad with the given coefficient rows; the caller sets the viewport first. The
   * u_texture sampler is not set here and keeps its default of unit 0, which is why the texture is
   * bound on GL_TEXTURE0. texelOffset is the spacing between the four samples, in texture
   * coordinates.
   */
  public void drawPass(int texture, float[] coeffs, float[] coeffs2, float[] texelOffset, int isuv) {

    program.begin();
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);

    vertexBuffer.position(0);
    GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionLocation);

    // Texture coordinates start three floats into each 20-byte vertex. The buffer position is the
    // offset GL reads from, so it must be moved before each pointer call.
    vertexBuffer.position(3);
    GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(texCoordLocation);

    GLES20.glUniform4fv(coeffsLocation, 1, coeffs, 0);
    GLES20.glUniform4fv(coeffs2Location, 1, coeffs2, 0);
    GLES20.glUniform2f(xUnitLocation, texelOffset[0], texelOffset[1]);
    GLES20.glUniform1i(isUvLocation, isuv);

    GLES20.glUniformMatrix4fv(cameraMatrixLocation, 1, false, cameraMatrix.val, 0);
    GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, modelMatrix.val, 0);
    GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, stMatrix.val, 0);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(positionLocation);
    GLES20.glDisableVertexAttribArray(texCoordLocation);
    program.end();
  }

  public void render(int texture) {
    // The first check builds everything lazily. The second stops drawing when initProgram bailed
    // out; initialized then stays false, so the next call tries again and allocates a new vertex
    // buffer.
    if (!initialized) {
      initGeometry();
      initProgram();
    }
    if (!initialized) {
      return;
    }

    // Blending would mix the packed YUV bytes with whatever is already in the framebuffer. It is
    // re-enabled afterwards whatever its earlier state.
    GLES20.glDisable(GLES20.GL_BLEND);
    // Interleaved chroma with U first in each pair, at one-texel spacing and four source pixels
    // per output pixel. A 1280-wide frame gives a 320-pixel-wide Y region and a 320 x height/2
    // chroma region starting at row height.
    if (format == 21) {
      texelOffset[0] = 1.0f / width;
      texelOffset[1] = 0.0f;
      GLES20.glViewport(0, 0, width / 4, height);
      drawPass(texture, Y_COEFFS, V_COEFFS, texelOffset, 0); // Y
      GLES20.glViewport(0, height, width / 4, height / 2);
      drawPass(texture, U_COEFFS, V_COEFFS, texelOffset, 1); // UV
    } else if (format == 39) {
      texelOffset[0] = 1.0f / width;
      texelOffset[1] = 0.0f;
      GLES20.glViewport(0, 0, width / 4, height);
      drawPass(texture, Y_COEFFS, V_COEFFS, texelOffset, 0); // Y
      GLES20.glViewport(0, height, width / 4, height / 2);
      drawPass(texture, V_COEFFS, U_COEFFS, texelOffset, 1); // VU
    } else {
      texelOffset[0] = 1.0f / width;
      texelOffset[1] = 0.0f;
      GLES20.glViewport(0, 0, width / 4, height);
      drawPass(texture, Y_COEFFS, V_COEFFS, texelOffset, 0); // Y
      texelOffset[0] = 2f / width;
      GLES20.glViewport(0, height, (width / 4) / 2, height / 2);
      drawPass(texture, U_COEFFS, V_COEFFS, texelOffset, 0); // U
      GLES20.glViewport((width / 4) / 2, height, (width / 4) / 2, height / 2);
      drawPass(texture, V_COEFFS, U_COEFFS, texelOffset, 0); // V
    }
    GLES20.glEnable(GLES20.GL_BLEND);
  }

  public void initGeometry() {
    // glVertexAttribPointer reads from Java only through direct, native-ordered storage.
    vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    vertexBuffer.put(vertices).position(0);
    cameraMatrix.idt();
    modelMatrix.idt();
    stMatrix.idt();
    // Stretch and rotation are combined into the model matrix once here; the camera and texture
    // matrices are left at identity.
    modelMatrix.scale(1, stretch, 1);
    modelMatrix.rotate(SSZVector3.Z, rotation);
  }

  public void initProgram() {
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

    String fragShader;
    // Only an exact 180 picks the reversed sample order; every other rotation, including 90 and
    // 270, uses FRAGMENT_SHADER_MINUS.
    if (rotation == 180) {
      fragShader = FRAGMENT_SHADER_PLUS;
    } else {
      fragShader = FRAGMENT_SHADER_MINUS;
    }
    program = GraphicsContext.create(vertShader, fragShader);
    if (program == null) {
      return;
    }

    // Any lookup that returns -1 ends setup early with initialized still false, so render draws
    // nothing on that call.
    positionLocation = program.getAttribLocation(ATTRIBUTE_POSITION);
    GlUtils.checkGlError("glGetAttribLocation aPosition");
    if (positionLocation == -1) {
      return;
    }

    texCoordLocation = program.getAttribLocation(ATTRIBUTE_TEXCOORD);
    GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
    if (texCoordLocation == -1) {
      return;
    }

    cameraMatrixLocation = program.getUniformLocation(UNIFORM_CAMERA);
    GlUtils.checkGlError("glGetUniformLocation uMVPMatrix");
    if (cameraMatrixLocation == -1) {
      return;
    }

    modelMatrixLocation = program.getUniformLocation(UNIFORM_MODEL);
    GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
    if (modelMatrixLocation == -1) {
      return;
    }

    stMatrixLocation = program.getUniformLocation(UNIFORM_ST_MATRIX);
    GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
    if (stMatrixLocation == -1) {
      return;
    }

    xUnitLocation = program.getUniformLocation(XUNIT);
    GlUtils.checkGlError("glGetUniformLocation mxUnitHandle");
    if (xUnitLocation == -1) {
      return;
    }

    textureLocation = program.getUniformLocation(UNIFORM_TEXTURE);
    GlUtils.checkGlError("glGetUniformLocation glUniformTexture");
    if (textureLocation == -1) {
      return;
    }

    coeffsLocation = program.getUniformLocation(COEFFS);
    GlUtils.checkGlError("glGetUniformLocation mcoeffsHandle");
    if (coeffsLocation == -1) {
      return;
    }

    coeffs2Location = program.getUniformLocation(COEFFS2);
    GlUtils.checkGlError("glGetUniformLocation mcoeffsHandle");
    if (coeffs2Location == -1) {
      return;
    }

    isUvLocation = program.getUniformLocation(IS_UV);
    GlUtils.checkGlError("glGetUniformLocation mIsUvHandle");
    if (isUvLocation == -1) {
      return;
    }
    // Set only after every location has been found.
    initialized = true;
  }

  /**
   * Clears initialized so the next render rebuilds the geometry and a new program; the size and
   * format settings are kept.
   */
  public void release() {
    rotation = 0;
    initialized = false;
    if (program != null) {
      program.release();
      program = null;
    }
  }
}
