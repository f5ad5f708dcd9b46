/*
 * Draws sprites from a single bitmap texture through a batched shader. initProgram compiles the
 * program, looks up its attribute and uniform locations, uploads the bitmap and gives the vertex
 * layout to the SpriteBatch. prepareMatrices then builds the projection for the current viewport.
 * Each draw binds the uniforms and texture, lets the subclass queue quads into the batch through
 * drawFrame, flushes the batch and unbinds. If any step of initProgram fails, initialized stays
 * false and draw does nothing.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.CameraFactory;
import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.graphics.VertexAttribute;
import com.dalveren.sz.graphics.VertexAttributes;
import com.dalveren.sz.math.MatrixCamera;
import com.dalveren.sz.math.SSZMatrix4;

public abstract class BitmapTextureRender extends TextureRenderBase {

    /**
     * This matrix is never changed in this class, so the MVP sent to the shader is the projection
     * times this matrix as it was constructed.
     */
    private final SSZMatrix4 modelMatrix = new SSZMatrix4();
    private final SSZMatrix4 mvpMatrix = new SSZMatrix4();

    private final SpriteBatch frameBuffer;
    private MatrixCamera projection;

    /**
     * These are locations in the compiled program; each keeps the int default of 0 until
     * initProgram reaches its lookup.
     */
    private int textureHandle;
    private int positionHandle;
    private int mvpHandle;
    private int stHandle;
    private int texCoordHandle;
    private int colorHandle;
    private int textureId;
    private int mode;

    private Bitmap bitmap;
    /**
     * Texture-coordinate transform; prepareMatrices resets it to identity, so coordinates pass
     * through unchanged.
     */
    private SSZMatrix4 stMatrix = new SSZMatrix4();

    /**
     * Uses mode 2 and a batch size of 10.
     */
    public BitmapTextureRender(Bitmap bitmap) {
        this(bitmap, 2, 10);
    }

    public BitmapTextureRender(Bitmap bitmap, int mode) {
        this(bitmap, mode, 10);
    }

    public BitmapTextureRender(Bitmap bitmap, int mode, int batchSize) {
        this.bitmap = bitmap;
        this.mode = mode;
        frameBuffer = new SpriteBatch(batchSize, false);
    }

    @Override
    public void prepareMatrices() {
        // bindUniforms reads projection, so this must run before the first draw, and again after
        // the viewport changes.
        projection = CameraFactory.createCamera(viewportWidth, viewportHeight, mode);
        frameBuffer.setTextureSize(bitmap.getWidth(), bitmap.getHeight(), viewportWidth, viewportHeight);
        stMatrix.idt();
    }


    private void bindUniforms() {
        texture.begin();
        // Recomputed on every draw from whatever projection prepareMatrices last built.
        mvpMatrix.set(projection.matrix).mul(modelMatrix);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix.val, 0);
        GLES20.glUniformMatrix4fv(stHandle, 1, false, stMatrix.val, 0);

        // The bitmap uses texture unit 1 and the sampler uniform is pointed at that same unit;
        // unbindTexture clears unit 1 again.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, 1);
    }

    private void unbindTexture() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        texture.end();
    }

    public abstract void drawFrame(SpriteBatch glr, long timestamp);

    @Override
    public void initProgram() {
        // The vertex shader transforms texture coordinates by u_stMatrix and positions by
        // u_projTrans; the fragment shader tints each sampled texel by the vertex color.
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
        String fragmentShader = "#ifdef GL_ES\n" +
                "#define LOWP lowp\n" +
                "precision mediump float;\n" +
                "#else\n" +
                "#define LOWP \n" +
                "#endif\n" +
                "varying LOWP vec4 v_color;\n" +
                "varying vec2 v_texCoord;\n" +
                "uniform sampler2D u_texture;\n" +
                "void main()\n" +
                "{\n" +
                "  gl_FragColor = v_color * texture2D(u_texture, v_texCoord);\n" +
                "}";
        texture = GraphicsContext.create(vertexShader, fragmentShader);

        // Each failure check below returns before initialized is set, which leaves draw as a no-op
        // instead of drawing with invalid handles.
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
        // When mirror is set, no bitmap texture is created here and textureId keeps its default of
        // 0.
        if (!mirror) {
            textureId = GlUtils.loadTexture(bitmap, false);
        }
        // Offsets 0, 8 and 12 lay out each vertex as two floats of position, four normalized color
        // bytes, then two floats of texture coordinate.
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
        // Uniforms and texture are bound before the subclass queues quads, and the batch is
        // flushed while the texture is still bound, before unbindTexture resets it.
        bindUniforms();
        drawFrame(frameBuffer, timestamp);
        frameBuffer.flush();
        unbindTexture();
    }

    @Override
    public int getTextureId() {
        return textureId;
    }
}
