/*
 * Draws a static image as a textured quad, but only while timestamps fall inside a millisecond
 * window given at construction. The constructor connects the camera, model and texture-matrix
 * uniforms, the quad's vertex data, and a texture uniform built from a bitmap, a file path or
 * neither. draw and onFrameData build the program when the window is entered, pass the call on to
 * ShaderRender, and release the program once a timestamp passes the end. Blending is enabled only
 * for the duration of the draw.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.shader.CameraMatrixUniform;
import com.dalveren.videorecorder.videoengine.render.shader.DirectUvPosAttribute;
import com.dalveren.videorecorder.videoengine.render.shader.Matrix4Uniform;
import com.dalveren.videorecorder.videoengine.render.shader.ShaderParameter;
import com.dalveren.videorecorder.videoengine.render.shader.TextureUniform;

public class TimedTextureRender extends ShaderRender {

    public final TimeRange timeRange;

    /**
     * Path-only form; the bitmap and the model-matrix provider are null.
     */
    public TimedTextureRender(long start, long end, String path, float[] vertexData, int mode) {
        this(start, end, null, path, vertexData, mode, null);
    }

    /**
     * Bitmap-only form; the path and the model-matrix provider are null.
     */
    public TimedTextureRender(long start, long end, Bitmap bitmap, float[] vertexData, int mode) {
        this(start, end, bitmap, null, vertexData, mode, null);
    }

    public TimedTextureRender(long start, long end, Bitmap bitmap, String path, float[] vertexData, int mode, ValueProvider<SSZMatrix4> matrix4ValueProvider) {
        super(null,
                "uniform mat4 u_cameraMatrix;\n" +
                        "uniform mat4 u_modelMatrix;\n" +
                        "uniform mat4 u_stMatrix;\n" +
                        "attribute vec4 a_position;\n" +
                        "attribute vec4 a_texCoord;\n" +
                        "varying vec2 v_texCoord;\n" +
                        "void main() {\n" +
                        "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                        "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                        "}\n",
                "precision mediump float;\n" +
                        "varying vec2 v_texCoord;\n" +
                        "uniform sampler2D u_texture;\n" +
                        "void main() {\n" +
                        "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                        "}\n", false);
        // Converted to microseconds, so 2000 ms becomes 2,000,000 us, the unit draw timestamps are
        // compared in.
        this.timeRange = new TimeRange(TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

        addShader(new CameraMatrixUniform("u_cameraMatrix", false, mode));
        ShaderParameter<SSZMatrix4> m = new Matrix4Uniform("u_modelMatrix");
        m.setCallback(matrix4ValueProvider);
        addShader(m);
        addShader(new Matrix4Uniform("u_stMatrix", false));
        addShader(new DirectUvPosAttribute("a_texCoord", "a_position", false, vertexData));
        // With neither a bitmap nor a non-null, non-empty path, the texture uniform is created
        // without a source. When both are given, the bitmap is used and the path is ignored.
        if (bitmap == null && TextUtils.isEmpty(path)) {
            addShader(new TextureUniform("u_texture", false));
        } else if (bitmap != null) {
            addShader(new TextureUniform("u_texture", bitmap));
        } else {
            addShader(new TextureUniform("u_texture", path));
        }
    }

    @Override
    public boolean shouldRender(long timestamp) {
        return timeRange.contains(timestamp);
    }

    @Override
    public void onAfterDraw() {
        super.onAfterDraw();
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void draw(SurfaceTexture st, long timestamp) {
        // Timestamps before the start do nothing; once past the end, the program is released if it
        // was created.
        if (timeRange.contains(timestamp)) {
            if (!initialized) {
                createProgram();
            }
            super.draw(st, timestamp);
        } else if (timestamp > timeRange.getEnd() && initialized) {
            release();
        }
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        // Premultiplied-alpha blending; onAfterDraw turns blending off again.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void onFrameData(int[] frames, int numTextures, long timestamp) {
        // Mirrors draw, so the program exists whichever call arrives first inside the window.
        if (timeRange.contains(timestamp)) {
            if (!initialized) {
                createProgram();
            }
            super.onFrameData(frames, numTextures, timestamp);
        } else if (timestamp > timeRange.getEnd() && initialized) {
            release();
        }
    }
}
