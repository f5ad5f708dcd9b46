/*
 * Draws the camera's external OES texture through a batched sprite shader, with a texture
 * transform taken from the camera. initProgram compiles a shader that samples samplerExternalOES,
 * creates the OES texture and sets up the SpriteBatch layout. prepareMatrices builds the
 * projection and, for a nonzero frameOffset, a fixed rotate-and-flip texture matrix. On each draw,
 * bindUniforms either copies the SurfaceTexture's transform or keeps that fixed matrix; the
 * subclass then queues quads, the batch is flushed and the texture is unbound.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.CameraFactory;
import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.graphics.VertexAttribute;
import com.dalveren.sz.graphics.VertexAttributes;
import com.dalveren.sz.math.MatrixCamera;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;

public abstract class CameraTextureRender extends TextureRenderBase {

    private final SSZMatrix4 modelMatrix = new SSZMatrix4();
    private final SSZMatrix4 mvpMatrix = new SSZMatrix4();

    private final SpriteBatch frameBuffer;
    private MatrixCamera projection;

    private int textureHandle;
    private int positionHandle;
    private int mvpHandle;
    private int stHandle;
    private int texCoordHandle;
    private int colorHandle;
    private int textureId;
    private int mode;

    /**
     * Texture-coordinate transform. It is either built in prepareMatrices or overwritten from the
     * SurfaceTexture on each frame when frameOffset is 0.
     */
    private SSZMatrix4 stMatrix = new SSZMatrix4();

    /**
     * Defaults to mode 2 and a batch size of 10.
     */
    public CameraTextureRender() {
        this(2, 10);
    }

    public CameraTextureRender(int mode) {
        this(mode, 10);
    }

    public CameraTextureRender(int mode, int batchSize) {
        this.mode = mode;
        frameBuffer = new SpriteBatch(batchSize, true);
    }

    @Override
    public void prepareMatrices() {
        projection = CameraFactory.createCamera(viewportWidth, viewportHeight, mode);
        // Unlike the bitmap renderer, this passes the viewport origin rather than a texture's
        // pixel size.
        frameBuffer.setTextureSize(viewportX, viewportY, viewportWidth, viewportHeight);
        stMatrix.idt();
        // With a nonzero frameOffset the matrix rotates by frameOffset around Z, flips Y and calls
        // adjustOrigin, and bindUniforms keeps it instead of using the SurfaceTexture's transform.
        // With frameOffset 0 it stays identity until a SurfaceTexture supplies one.
        if (frameOffset != 0) {
            stMatrix.rotate(SSZVector3.Z, frameOffset);
            stMatrix.scale(1f, -1f, 1f);
            stMatrix.adjustOrigin();
        }
    }


    private void bindUniforms(SurfaceTexture st) {
        texture.begin();

        // The SurfaceTexture transform is written straight into stMatrix.val, so it replaces the
        // matrix only when no fixed rotation is in use; with a null st the last matrix is reused.
        if (frameOffset == 0 && st != null) {
            st.getTransformMatrix(stMatrix.val);
        }
        mvpMatrix.set(projection.matrix).mul(modelMatrix);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix.val, 0);
        GLES20.glUniformMatrix4fv(stHandle, 1, false, stMatrix.val, 0);

        // The texture is bound to the external OES target on unit 1, to match the
        // samplerExternalOES uniform, and unbindTexture clears that same target and unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(textureHandle, 1);
    }

    private void unbindTexture() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        texture.end();
    }

    public abstract void drawFrame(SpriteBatch glr, long timestamp);

    @Override
    public void initProgram() {
        String vertexShader = "attribute vec4 a_position;\n" +
                "attribute vec4 a_texCoord;\n" +
                "attribute vec4 a_color;\n" +
                "uniform mat4 u_stMatrix;\n" +
                "uniform mat4 u_projTrans;\n" +
                "varying vec2 v_texCoord;\n" +
                "varying vec4 v_color;\n" +
                "void main()\n" +
                "{\n" +
                "   v_color = a_color;\n" +
                "   v_color.a = v_color.a * (255.0/254.0);\n" +
                "   v_texCoord = (u_stMatrix *a_texCoord).xy;\n" +
                "   gl_Position =  u_projTrans * a_position;\n" +
                "}\n";
        // The extension directive comes first so that samplerExternalOES is available to the
        // fragment shader.
        String fragmentShader = "#extension GL_OES_EGL_image_external : require\n" +
                "#ifdef GL_ES\n" +
                "#define LOWP lowp\n" +
                "precision mediump float;\n" +
                "#else\n" +
                "#define LOWP \n" +
                "#endif\n" +
                "varying LOWP vec4 v_color;\n" +
                "varying vec2 v_texCoord;\n" +
                "uniform samplerExternalOES u_texture;\n" +
                "void main()\n" +
                "{\n" +
                "  gl_FragColor = v_color * texture2D(u_texture, v_texCoord);\n" +
                "}";
        texture = GraphicsContext.create(vertexShader, fragmentShader);

        // Any failed lookup below returns early, which leaves initialized false so draw is
        // skipped.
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

        mvpHandle = texture.getUniformLocation("u_projTrans");
        GlUtils.checkGlError("glGetUniformLocation uMVPMatrix");
        if (mvpHandle == -1) {
            return;
        }

        stHandle = texture.getUniformLocation("u_stMatrix");
        GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
        if (stHandle == -1) {
            return;
        }
        colorHandle = texture.getAttribLocation("a_color");
        textureHandle = texture.getUniformLocation("u_texture");
        // With mirror set, no OES texture is created and getTextureId returns 0.
        if (!mirror) {
            textureId = GlUtils.createOesTexture();
        }
        // Uses the same vertex layout as the bitmap renderer: position floats at byte 0, color
        // bytes at 8, texture coordinates at 12.
        VertexAttribute positionAttribute = new VertexAttribute("aPosition", positionHandle, GLES20.GL_FLOAT, 2, false, 0);
        VertexAttribute colorAttribute = new VertexAttribute("a_color", colorHandle, GLES20.GL_UNSIGNED_BYTE, 4, true, 8);
        VertexAttribute aTextureAttribute = new VertexAttribute("aTextureCoord", texCoordHandle, GLES20.GL_FLOAT, 2, false, 12);
        VertexAttributes attributes = new VertexAttributes(positionAttribute, colorAttribute, aTextureAttribute);
        frameBuffer.setShader(attributes);
        initialized = true;
    }

    @Override
    public void draw(SurfaceTexture st, long timestamp) {
        if (!initialized) {
            return;
        }
        // bindUniforms must run before drawFrame so the texture matrix and OES texture are in
        // place when the flushed batch draws.
        bindUniforms(st);
        drawFrame(frameBuffer, timestamp);
        frameBuffer.flush();
        unbindTexture();
    }

    @Override
    public int getTextureId() {
        return textureId;
    }
}
