/*
 * Draws an external OES texture, such as one fed by a SurfaceTexture, as a single quad sized to
 * the viewport. initProgram compiles the shaders, looks up the attribute and uniform handles and
 * creates the texture, and it sets the initialized flag only if every handle is found.
 * prepareMatrices must run before draw: it builds the camera, the quad vertex buffer and the base
 * texture matrix. draw then takes the texture transform and optional model matrix for the frame,
 * binds everything on texture unit 0, and draws a four-vertex triangle strip.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.math.MatrixCamera;
import com.dalveren.sz.math.OrthoCamera;
import com.dalveren.sz.math.PerspectiveCamera;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.videorecorder.videoengine.ValueProvider;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * OES Texture render
 */
public class OesTextureRender extends TextureRenderBase{
    private static final String TAG = "OESTextureRender";

    private int positionHandle;
    private int texCoordHandle;

    private int cameraMatrixHandle;
    private int modelMatrixHandle;
    private int stMatrixHandle;

    private FloatBuffer vertexBuffer;

    /**
     * Interleaved x, y, z, u, v per vertex. Here v = 0 is at the bottom edge, and orientation is
     * left to the texture matrix.
     */
    private float[] vertexCoords = new float[]{
            -1, -1, 0, 0.f, 0.f,
            1, -1, 0, 1.f, 0.f,
            -1, 1, 0, 0.f, 1.f,
            1, 1, 0, 1.f, 1.f,
             };
    private MatrixCamera camera;
    private SSZMatrix4 modelMatrix = new SSZMatrix4();
    private SSZMatrix4 stMatrix = new SSZMatrix4();

    /**
     * Replaced by a created texture in initProgram unless mirror is set. release sets it to -1,
     * which marks it as deleted.
     */
    private int textureId = -12345;
    private final ValueProvider<SSZMatrix4> matrixProvider;
    private final int scaleType;

    private boolean perspective;


    public OesTextureRender() {
        this(null, 0);
    }

    public OesTextureRender(int scaleType) {
        this(null, scaleType);
    }

    public OesTextureRender(ValueProvider<SSZMatrix4> matrixProvider) {
        this(matrixProvider, 0);
    }

    public OesTextureRender(ValueProvider<SSZMatrix4> matrixProvider, int scaleType) {
        this.matrixProvider = matrixProvider;
        this.scaleType = scaleType;
    }

    @Override
    public void initProgram(){
        texture = GraphicsContext.create(
                "uniform mat4 u_cameraMatrix;\n" +
                "uniform mat4 u_modelMatrix;\n" +
                "uniform mat4 u_stMatrix;\n" +
                "attribute vec4 a_position;\n" +
                "attribute vec4 a_texCoord;\n" +
                "varying vec2 v_texCoord;\n" +
                "void main() {\n" +
                "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                "}\n" ,
                "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 v_texCoord;\n" +
                "uniform samplerExternalOES u_texture;\n" +
                "void main() {\n" +
                "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                "}\n");
        // Each early return leaves initialized false, so draw does nothing until a full
        // initialization succeeds.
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

        // With mirror set, no texture is created and textureId keeps its previous value.
        if (!mirror) {
            textureId = GlUtils.createOesTexture();
        }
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
    public void draw(SurfaceTexture st, long frameTime) {
        if (!initialized) {
            return;
        }
        // With no frame offset, the SurfaceTexture's own transform is used for each frame.
        // Otherwise the rotated and flipped matrix from prepareMatrices is kept.
        if (frameOffset == 0 && st != null) {
            st.getTransformMatrix(stMatrix.val);
        }

        if (matrixProvider != null) {
            // The provider receives the current matrix and returns the one to use, so it may
            // update it in place or replace it.
            modelMatrix = matrixProvider.update(modelMatrix, frameTime);
        }

        texture.begin();

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);


        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        // camera and vertexBuffer are only set by prepareMatrices, which therefore has to run
        // first.
        GLES20.glUniformMatrix4fv(cameraMatrixHandle, 1, false, camera.combined.val, 0);

        GLES20.glUniformMatrix4fv(modelMatrixHandle, 1, false, modelMatrix.val, 0);

        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix.val, 0);


        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        texture.end();
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public void prepareMatrices() {
        if (perspective) {
            int angle = 67;

            MatrixCamera camera = new PerspectiveCamera(angle, viewportWidth, viewportHeight);
            // Integer division on viewportHeight happens before the float multiply.
            camera.position.set(0, 0, viewportHeight / 2 * 1.73f);

            camera.near = 0;
            camera.far = viewportHeight;
            this.camera = camera;
        } else {
            OrthoCamera camera = new OrthoCamera(viewportWidth, viewportHeight);
            camera.position.set(0, 0, 0);
            this.camera = camera;
        }

        camera.up.set(0, 1, 0);
        camera.direction.set(0, 0, -1);

        camera.update();

        // The quad starts at the full viewport size and is then shrunk or grown to match the
        // viewportX/viewportY aspect ratio.
        int width = viewportWidth;
        int height = viewportHeight;

        float[] vertexCoords = this.vertexCoords;

        // 0: fit inside the viewport, 2: fill the viewport
        if (scaleType == 0) {
            // Example: viewportX×viewportY 1920×1080 (ratio about 1.778) in a 1080×1920 viewport.
            // Fit gives height = 1080/1.778 = 607 after truncation, and fill gives width =
            // 1.778×1920 = 3413.
            float inputRatio = viewportX * 1f / viewportY;

            if (width * 1f / height > inputRatio) {
                width = (int) (inputRatio * height);
            } else {
                height = (int) (width / inputRatio);
            }
        } else if (scaleType == 2) {
            float inputRatio = viewportX * 1f / viewportY;

            if (width * 1f / height > inputRatio) {
                height = (int) (width / inputRatio);
            } else {
                width = (int) (inputRatio * height);
            }
        }

        // Centres the quad on the origin in pixel units, matching the camera built above. Odd
        // sizes are truncated by integer division.
        vertexCoords[0] = -width / 2;
        vertexCoords[1] = -height / 2;

        vertexCoords[5] = width / 2;
        vertexCoords[6] = -height / 2;

        vertexCoords[10] = -width / 2;
        vertexCoords[11] = height / 2;

        vertexCoords[15] = width / 2;
        vertexCoords[16] = height / 2;

        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * Float.BYTES)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertexCoords).position(0);

        stMatrix.idt();
        // A non-zero offset rotates the texture coordinates about Z by that amount, flips them
        // vertically, and applies adjustOrigin.
        if (frameOffset != 0) {
            stMatrix.rotate(SSZVector3.Z, frameOffset);
            stMatrix.scale(1, -1, 1);
            stMatrix.adjustOrigin();
        }
        // Resetting here means a provider in draw always starts from identity after each prepare.
        modelMatrix.idt();
    }
}
