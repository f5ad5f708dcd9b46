/*
 * Draws one textured quad with a GLES20 shader, using either a texture that initProgram uploads
 * from a Bitmap or an existing texture id passed in. initProgram compiles the program, resolves
 * its handles and sets initialized. prepareMatrices then builds the camera and a vertex buffer
 * sized to the viewport, and must run before draw, which reads both. Each draw can pull a
 * per-frame model matrix from the provider, binds the texture to unit 1 and renders a four-vertex
 * triangle strip. release deletes only a texture this class uploaded.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.math.MatrixCamera;
import com.dalveren.sz.math.OrthoCamera;
import com.dalveren.sz.math.PerspectiveCamera;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.videorecorder.videoengine.ValueProvider;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BitmapQuadTextureRender extends TextureRenderBase {

    private static final String TAG = "OESTextureRender";

    private FloatBuffer vertextBuffer;

    // Handles to the GL program and various components of it.
    private int positionHandle;
    private int texCoordHandle;
    private int cameraMatrixHandle;
    private int modelMatrixHandle;
    private int stMatrixHandle;
    private int textureHandle;

    private Bitmap bitmap;
    private MatrixCamera camera;

    private boolean usePerspective;
    /**
     * Four vertices of five floats each (x, y, z, then s, t), ordered bottom-left, bottom-right,
     * top-left, top-right so a triangle strip covers the quad with two triangles. Here t is 1 on
     * the bottom edge and 0 on the top, the reverse of Texture2DRender; prepareMatrices overwrites
     * the ±1 positions.
     */
    private float[] vertices = new float[]{
            -1f, -1f, 0f, 0f, 1f,//
            1f, -1f, 0f, 1f, 1f,//
            -1f, 1f, 0f, 0f, 0f,//
            1f, 1f, 0f, 1f, 0f,//
    };
    private SSZMatrix4 modelMatrix = new SSZMatrix4();
    private SSZMatrix4 stMatrix = new SSZMatrix4();

    /**
     * A renderer built from a Bitmap has no usable id until initProgram uploads one; release sets
     * the id to -1.
     */
    private int textureId = -12345;

    private boolean keepAspectRatio = true;
    private boolean blendEnabled;

    /**
     * Null unless given to a constructor; when set, draw asks it for the model matrix every frame.
     */
    private final ValueProvider<SSZMatrix4> matrixProvider;

    public BitmapQuadTextureRender(Bitmap bitmap, boolean keepAspectRatio, boolean glBlendEnabled) {
        this(bitmap, null, keepAspectRatio, glBlendEnabled);
    }

    public BitmapQuadTextureRender(Bitmap bitmap) {
        this(bitmap, null);
    }

    public BitmapQuadTextureRender(Bitmap bitmap, ValueProvider<SSZMatrix4> matrixProvider) {
        this(bitmap, matrixProvider, true, false);
    }

    /**
     * Wraps a texture owned elsewhere. bitmap stays null, so release never deletes this id.
     */
    public BitmapQuadTextureRender(int textureId, boolean keepAspectRatio, boolean glBlendEnabled) {
        matrixProvider = null;
        bitmap = null;
        this.textureId = textureId;
        this.keepAspectRatio = keepAspectRatio;
        this.blendEnabled = glBlendEnabled;
    }

    public BitmapQuadTextureRender(Bitmap bitmap, ValueProvider<SSZMatrix4> matrixProvider, boolean keepAspectRatio, boolean glBlendEnabled) {
        this.bitmap = bitmap;
        this.matrixProvider = matrixProvider;
        this.keepAspectRatio = keepAspectRatio;
        this.blendEnabled = glBlendEnabled;
    }

    @Override
    public void initProgram() {
        texture = GraphicsContext.create("uniform mat4 u_cameraMatrix;\n"
                        + "uniform mat4 u_modelMatrix;\n"
                        + "uniform mat4 u_stMatrix;\n"
                        + "attribute vec4 a_position;\n"
                        + "attribute vec4 a_texCoord;\n"
                        + "varying vec2 v_texCoord;\n"
                        + "void main() {\n"
                        + "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
                        + "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n"
                        + "}\n",
                "precision mediump float;\n"
                        + "varying vec2 v_texCoord;\n"
                        + "uniform sampler2D u_texture;\n"
                        + "void main() {\n"
                        + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
                        + "}\n");

        // Each failed lookup below returns with initialized still false, so draw turns into a
        // no-op instead of using a bad handle.
        if (texture == null) {
            return;
        }

        positionHandle = texture.getAttribLocation("a_position");
        GlUtils.checkGlError("glGetAttribLocation aPosition");
        if (positionHandle == -1) {
            return;
        }

        texCoordHandle = texture.getAttribLocation("a_texCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordHandle == -1) {
            return;
        }

        cameraMatrixHandle = texture.getUniformLocation("u_cameraMatrix");
        GlUtils.checkGlError("glGetUniformLocation CameraMatrix");
        if (cameraMatrixHandle == -1) {
            return;
        }

        modelMatrixHandle = texture.getUniformLocation("u_modelMatrix");
        GlUtils.checkGlError("glGetUniformLocation ModelMatrix");
        if (modelMatrixHandle == -1) {
            return;
        }

        stMatrixHandle = texture.getUniformLocation("u_stMatrix");
        GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
        if (stMatrixHandle == -1) {
            return;
        }

        textureHandle = texture.getUniformLocation("u_texture");

        // In mirror mode nothing is uploaded and the current textureId is drawn as is. release
        // also skips deletion in this case.
        if (mirror) {
            initialized = true;
            return;
        }

        if (bitmap != null) {
            // This class owns the uploaded texture and deletes it in release.
            textureId = GlUtils.loadTexture(bitmap, false);
            initialized = true;
        } else {
            // With no bitmap, the id is accepted only if it is positive; a Bitmap constructor
            // given null keeps -12345 and stays uninitialized.
            initialized = textureId <= 0 ? false : true;
        }
    }

    @Override
    public void release() {
        super.release();
        // The -1 check, together with the reset below, makes a second release skip deletion.
        if (textureId != -1 && bitmap != null && !mirror) {
            GLES20.glDeleteTextures(1, new int[] { textureId }, 0);
        }
        textureId = -1;
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long videoTime) {
        if (!initialized) return;

        SSZMatrix4 value = null;
        if (matrixProvider != null) {
            // The provider receives the matrix it returned on the previous frame (identity just
            // after prepareMatrices), and its result replaces modelMatrix for the uniform upload.
            value = matrixProvider.update(modelMatrix, videoTime);
            modelMatrix = value;
        }

        texture.begin();

        // Source-over alpha blending is enabled only for this draw and disabled afterwards, so
        // later draws in the context are not blended.
        if (blendEnabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        // The sampler is set to 1 to match GL_TEXTURE1; changing one without the other samples the
        // wrong unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, 1);

        // Both attributes read the same interleaved buffer. The 20-byte stride steps one whole
        // vertex, and position 3 starts the texture coordinates after x, y, z.
        vertextBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, vertextBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        vertextBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, vertextBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        GLES20.glUniformMatrix4fv(cameraMatrixHandle, 1, false, camera.combined.val, 0);
        GLES20.glUniformMatrix4fv(modelMatrixHandle, 1, false, modelMatrix.val, 0);
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix.val, 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        if (blendEnabled) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        texture.end();
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public void prepareMatrices() {
        if (usePerspective) {
            camera = new PerspectiveCamera(67f, viewportWidth, viewportHeight);
            camera.position.set(0f, 0f, viewportHeight / 2 * 1.73f);
            camera.near = 0f;
            camera.far = viewportHeight;
        } else {
            camera = new OrthoCamera(viewportWidth, viewportHeight);
            camera.position.set(0f, 0f, 0f);
        }
        camera.up.set(0f, 1f, 0f);
        camera.direction.set(0f, 0f, -1f);
        camera.update();

        // Indices 0, 5, 10, 15 are the x values and 1, 6, 11, 16 the y values, set here to
        // ±width/2 and ±height/2 around the origin.
        vertices[0] = vertices[10] = -viewportWidth / 2;
        vertices[5] = vertices[15] = viewportWidth / 2;
        vertices[1] = vertices[6] = -viewportHeight / 2;
        vertices[11] = vertices[16] = viewportHeight / 2;

        // Fits the bitmap inside the viewport without stretching. For a 1080x1920 viewport (ratio
        // 0.5625) and a 1000x500 bitmap (ratio 2.0), width stays 1080 and height becomes 540, so x
        // is ±540 and y is ±270. A 1000x1000 bitmap in 1920x1080 takes the first branch and
        // becomes 1080x1080.
        if (keepAspectRatio) {
            int actualWidth = viewportWidth;
            int actualHeight = viewportHeight;
            float imageSRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
            float viewportSRatio = viewportWidth * 1.0f / viewportHeight;
            if (viewportSRatio > imageSRatio) {
                actualHeight = viewportHeight;
                actualWidth = (int) (imageSRatio * actualHeight);
            } else {
                actualWidth = viewportWidth;
                actualHeight = (int) (actualWidth / imageSRatio);
            }

            // Integer division truncates toward zero, so an odd width such as 1081 gives corners
            // at -540 and 540.
            vertices[0] = vertices[10] = -actualWidth / 2;
            vertices[5] = vertices[15] = actualWidth / 2;
            vertices[1] = vertices[6] = -actualHeight / 2;
            vertices[11] = vertices[16] = actualHeight / 2;
        }

        // A new buffer is allocated on each call, so a viewport change replaces the geometry
        // outright. The identity matrices pass texture coordinates through and clear any earlier
        // provider result.
        vertextBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertextBuffer.put(vertices).position(0);
        stMatrix.idt();
        modelMatrix.idt();
    }
}
