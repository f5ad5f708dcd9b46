/*
 * Draws an existing GL_TEXTURE_2D whose id the caller supplies onto a quad that fills the
 * viewport. It uses the same shader and interleaved vertex layout as BitmapQuadTextureRender, but
 * with no blending, aspect fitting or per-frame model matrix. initProgram compiles the program and
 * resolves handles, and prepareMatrices builds the orthographic camera and vertex buffer; draw
 * needs both. The id can be swapped between frames with setTextureId and is never deleted here.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.math.MatrixCamera;
import com.dalveren.sz.math.OrthoCamera;
import com.dalveren.sz.math.SSZMatrix4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Texture2DRender extends TextureRenderBase {
    private static final String TAG = "OESTextureRender";

    private FloatBuffer vertexBuffer;

    // Handles to the GL program and various components of it.
    private int positionHandle;
    private int texCoordHandle;
    private int cameraMatrixHandle;
    private int modelMatrixHandle;
    private int stMatrixHandle;
    private int textureHandle;

    private MatrixCamera camera;
    /**
     * Same x, y, z, s, t layout and strip order as the bitmap renderer, but t runs from 0 on the
     * bottom edge to 1 on the top.
     */
    private float[] vertices = new float[]{
            -1f, -1f, 0f, 0f, 0f,//
            1f, -1f, 0f, 1f, 0f,//
            -1f, 1f, 0f, 0f, 1f,//
            1f, 1f, 0f, 1f, 1f,//
    };
    private SSZMatrix4 modelMatrix = new SSZMatrix4();
    private SSZMatrix4 stMatrix = new SSZMatrix4();

    /**
     * Used only when binding in draw; initProgram never checks it, so any id, including -12345,
     * counts as initialized.
     */
    private int textureId = -12345;

    public Texture2DRender(int textureId) {
        this.textureId = textureId;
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

        // Any missing location returns here with initialized false, which leaves draw a no-op.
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

        initialized = true;
    }

    @Override
    public void release() {
        // Only forgets the id; the texture belongs to whoever created it and stays allocated.
        super.release();
        textureId = -1;
    }

    /**
     * Takes effect on the next draw with no reinitialization, because the id is read only at bind
     * time.
     */
    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    /**
     * Draws the 2D texture on a quad covering the viewport.
     */
    @Override
    public void draw(SurfaceTexture surfaceTexture, long videoTime) {
        if (!initialized) return;

        texture.begin();

        // Unit 1 here must match the sampler value set on the next line.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, 1);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        // Texture coordinates begin three floats into each 20-byte vertex.
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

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
        camera = new OrthoCamera(viewportWidth, viewportHeight);
        camera.position.set(0, 0, 0);
        camera.up.set(0, 1, 0);
        camera.direction.set(0, 0, -1);
        camera.update();

        // Corners sit at ±width/2 and ±height/2 by integer division. For a 1280x720 viewport, x is
        // ±640 and y is ±360, so the quad covers the whole view whatever the texture's own size.
        vertices[0] = vertices[10] = -viewportWidth / 2;
        vertices[5] = vertices[15] = viewportWidth / 2;
        vertices[1] = vertices[6] = -viewportHeight / 2;
        vertices[11] = vertices[16] = viewportHeight / 2;

        // Rebuilt on every call, so at least one prepareMatrices must come before draw. Identity
        // matrices leave positions and texture coordinates unchanged.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertices).position(0);
        stMatrix.idt();
        modelMatrix.idt();
    }
}
