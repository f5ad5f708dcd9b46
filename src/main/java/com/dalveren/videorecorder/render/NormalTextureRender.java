/*
 * Draws a Bitmap as a textured quad with OpenGL ES 2.0, placed by scale, translation and rotation
 * in a space corrected for the viewport's aspect ratio. All calls need the GL context current on
 * the calling thread. prepareMatrices builds the vertex buffer and both matrices from the viewport
 * size. initProgram compiles the shaders, finds handles and uploads the bitmap, and both must run
 * before draw, which reads their results. release frees the program and the texture; programId,
 * initialized and the viewport size are inherited from BaseRender.
 */
package com.dalveren.videorecorder.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dalveren.sz.graphics.GlUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class NormalTextureRender extends BaseRender {

    private static final String TAG = "AndriodNormalTextureRender";

    /**
     * Interleaved X, Y, Z, U, V for a triangle strip ordered bottom-left, bottom-right, top-left,
     * top-right. V is 1 at the bottom and 0 at the top, so the bitmap's first row shows at the
     * top.
     */
    private float[] vertexData = {
            // X, Y, Z, U, V
            -1.0f, -1.0f, 0, 0.f, 1.f,
            1.0f, -1.0f, 0, 1.f, 1.f,
            -1.0f, 1.0f, 0, 0.f, 0.f,
            1.0f, 1.0f, 0, 1.f, 0.f
    };
    /**
     * Applies the model matrix, then the projection, to each corner and passes the UV through.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform mat4 modelMatrix;\n" +
                    "uniform mat4 projectMatrix;\n" +
                    "void main() {\n" +
                    "    gl_Position = projectMatrix * modelMatrix * aPosition;\n" +
                    "    vTextureCoord = aTextureCoord.xy;\n" +
                    "}";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;  // highp here doesn't seem to matter\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform sampler2D sTexture;\n" +
                    "void main() {\n" +
                    "      gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}";

    private int sTextureHandle;

    /**
     * Holds -12345 until initProgram uploads the bitmap, and -1 after release.
     */
    private int textureId = -12345;
    private int modelMatrixHandle;
    private int projectMatrixHandle;

    private float[] modelMatrix = new float[16];
    private float[] projectMatrix = new float[16];
    private Bitmap bitmap;
    private FloatBuffer vertexBuffer;
    private int aPositionHandle;
    private int aTextureCoordHandle;
    private float scaleX;
    private float scaleY;
    private float translateX;
    private float translateY;
    private float rotation;
    private boolean blendEnabled;


    public NormalTextureRender(Bitmap texture, float scaleX, float scaleY, float translateX, float translateY, float rotation) {
        this(texture, scaleX, scaleY, translateX, translateY, rotation, true);
    }

    public NormalTextureRender(Bitmap texture, float scaleX, float scaleY, float translateX, float translateY, float rotation, boolean blendEnabled) {
        this.bitmap = texture;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
        // Matrix.rotateM turns counter-clockwise for positive degrees about +Z, so negating makes
        // a positive argument turn the bitmap clockwise.
        this.rotation = -rotation;
        this.blendEnabled = blendEnabled;
    }


    @Override
    public void initProgram() {
        programId = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        // Every early return leaves initialized false, so draw does nothing and no texture is
        // uploaded.
        if (programId == 0) {
            return;
        }

        aPositionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        GlUtils.checkGlError("glGetAttribLocation aPosition");
        if (aPositionHandle == -1) {
            return;
        }

        aTextureCoordHandle = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
        if (aTextureCoordHandle == -1) {
            return;
        }

        sTextureHandle = GLES20.glGetUniformLocation(programId, "sTexture");

        modelMatrixHandle = GLES20.glGetUniformLocation(programId, "modelMatrix");
        projectMatrixHandle = GLES20.glGetUniformLocation(programId, "projectMatrix");

        textureId = GlUtils.loadTexture(bitmap, false);

        initialized = true;
    }

    @Override
    public void release() {
        super.release();
        // Set to -1 so a later release or setBitmap does not delete the same id again.
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
    }


    /**
     * Deletes the current texture before uploading the new bitmap; this needs the GL context
     * current, like the other GL calls here.
     */
    public void setBitmap(Bitmap bitmap) {
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        this.bitmap = bitmap;
        textureId = GlUtils.loadTexture(bitmap, false);
    }

    @Override
    public void draw(SurfaceTexture textureFilter, long time) {
        if (!initialized) {
            return;
        }

        GLES20.glUseProgram(programId);

        // Standard alpha blending over what is already drawn; it is turned off again after the
        // draw so later renders start with blending off.
        if (blendEnabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        // The stride is 5 floats × 4 bytes = 20 bytes per vertex. Position starts at float 0 and
        // UV at float 3 of each vertex, hence the two buffer positions.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(aPositionHandle, 3, GLES20.GL_FLOAT, false,
                5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aPositionHandle);

        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(aTextureCoordHandle, 2, GLES20.GL_FLOAT, false,
                5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aTextureCoordHandle);

        // The texture is bound on unit 1, and the 1 passed to glUniform1i must match it.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(sTextureHandle, 1);

        GLES20.glUniformMatrix4fv(modelMatrixHandle, 1, false, modelMatrix, 0);
        GLES20.glUniformMatrix4fv(projectMatrixHandle, 1, false, projectMatrix, 0);

        // Four vertices drawn as a strip form two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPositionHandle);
        GLES20.glDisableVertexAttribArray(aTextureCoordHandle);

        if (blendEnabled) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        // Unbinds the program so later GL calls do not run with this shader.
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

        // The ratio is always long side over short side: 1920×1080 gives 1.778, and the ortho
        // volume then spans ±1.778 on the long axis, so a unit square stays square.
        float aspectRatio;
        if (viewportWidth > viewportHeight) {
            aspectRatio = (float) viewportWidth / viewportHeight;
        } else {
            aspectRatio = (float) viewportHeight / viewportWidth;
        }
        if (viewportWidth > viewportHeight) {
            Matrix.orthoM(projectMatrix, 0, -aspectRatio, aspectRatio, -1, 1, -1, 1);
        } else {
            Matrix.orthoM(projectMatrix, 0, -1, 1, -aspectRatio, aspectRatio, -1, 1);
        }
        // Size and offset on the long axis grow by the same factor, so with 1920×1080 a scaleX of
        // 1 still spans the full ±1.778 width. These fields change in place, so each further call
        // compounds the factor; a square viewport takes the else branch with a factor of 1.
        if (viewportWidth > viewportHeight) {
            scaleX *= aspectRatio;
            translateX *= aspectRatio;
        } else {
            scaleY *= aspectRatio;
            translateY *= aspectRatio;
        }

        // The model matrix is T·R·S, so corners are scaled first, then rotated, then translated;
        // rotation is skipped at 0 degrees.
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, translateX, translateY, 0);
        if (rotation != 0) {
            Matrix.rotateM(modelMatrix, 0, rotation, 0f, 0f, 1f);
        }
        Matrix.scaleM(modelMatrix, 0, scaleX, scaleY, 1);
    }
}
