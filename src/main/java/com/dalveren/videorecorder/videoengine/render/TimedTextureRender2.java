/*
 * Draws a texture unchanged over a transformed quad, but only within a time window. Six
 * constructors cover an external-OES source, a Bitmap, or a 2D texture with no bitmap, with an
 * optional model matrix provider and scale type, and all delegate to the last one. That
 * constructor chooses the matching fragment shader and texture uniform. draw and onFrameData then
 * build the program lazily inside the window and release it once time passes the end.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.shader.CameraMatrixUniform;
import com.dalveren.videorecorder.videoengine.render.shader.Matrix4Uniform;
import com.dalveren.videorecorder.videoengine.render.shader.ShaderParameter;
import com.dalveren.videorecorder.videoengine.render.shader.TextureUniform;
import com.dalveren.videorecorder.videoengine.render.shader.UvPosAttribute;

// 在时间范围内绘制oes纹理或bitmap的Render
public class TimedTextureRender2 extends ShaderRender {
    /**
     * Window in microseconds, converted from the millisecond constructor arguments.
     */
    public final TimeRange timeRange;

    public TimedTextureRender2(long start, long end, boolean oesTexture) {
        // Defaults: no bitmap, no model matrix provider, scale type 0.
        this(start, end, oesTexture, null, null, 0);
    }

    public TimedTextureRender2(long start, long end, boolean oesTexture, int scaleType) {
        this(start, end, oesTexture, null, null, scaleType);
    }

    public TimedTextureRender2(long start, long end, boolean oesTexture,
                               ValueProvider<SSZMatrix4> modelMatrixProvider) {
        this(start, end, oesTexture, null, modelMatrixProvider, 0);
    }

    public TimedTextureRender2(long start, long end, boolean oesTexture,
                               ValueProvider<SSZMatrix4> modelMatrixProvider, int scaleType) {
        this(start, end, oesTexture, null, modelMatrixProvider, scaleType);
    }

    /**
     * Bitmap constructors force oesTexture to false so the sampler2D shader reads the bitmap.
     */
    public TimedTextureRender2(long start, long end, Bitmap bitmap) {
        this(start, end, false, bitmap, null, 0);
    }

    public TimedTextureRender2(long start, long end, Bitmap bitmap, int scaleType) {
        this(start, end, false, bitmap, null, scaleType);
    }

    public TimedTextureRender2(long start, long end, boolean oesTexture, Bitmap bitmap,
                               ValueProvider<SSZMatrix4> modelMatrixProvider, int scaleType) {
        super(null, vertexShaderCode, oesTexture ? fragmentShaderOesCode : fragmentShaderCode, false);

        timeRange =
                new TimeRange(
                        TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

        addShader(new CameraMatrixUniform("u_cameraMatrix", false));
        // The model matrix provider is attached through setCallback, and several delegating
        // constructors pass null for it.
        ShaderParameter<SSZMatrix4> modelMatrix = new Matrix4Uniform("u_modelMatrix");
        modelMatrix.setCallback(modelMatrixProvider);
        addShader(modelMatrix);
        addShader(new Matrix4Uniform("u_stMatrix", oesTexture));
        addShader(new UvPosAttribute("a_texCoord", "a_position", oesTexture, scaleType));
        // oesTexture takes priority over bitmap: an OES source ignores any bitmap, and a bitmap is
        // used only for 2D. With neither, a 2D texture uniform without a bitmap is registered.
        if (oesTexture) {
            addShader(new TextureUniform("u_texture", oesTexture));
        } else if (bitmap != null) {
            addShader(new TextureUniform("u_texture", bitmap));
        } else {
            addShader(new TextureUniform("u_texture", false));
        }
    }

    @Override
    public boolean shouldRender(long time) {
        // Window test shared with draw and onFrameData.
        return timeRange.contains(time);
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long currentTime) {
        // Creates lazily inside the window and releases once after it; before the start the frame
        // is left untouched.
        if (timeRange.contains(currentTime)) {
            if (!initialized) {
                createProgram();
            }
            super.draw(surfaceTexture, currentTime);
        } else if (currentTime > timeRange.getEnd()) {
            if (initialized) {
                // The guard keeps release to a single call after the window ends.
                release();
            }
        }
    }

    @Override
    public void onFrameData(int[] imgHandler, int format, long currentTime) {
        // Same window and lifecycle handling as draw.
        if (timeRange.contains(currentTime)) {
            if (!initialized) {
                createProgram();
            }
            super.onFrameData(imgHandler, format, currentTime);
        } else if (currentTime > timeRange.getEnd()) {
            if (initialized) {
                release();
            }
        }
    }

    /**
     * Positions the quad through the camera and model matrices and passes the texture coordinate
     * through u_stMatrix, keeping only xy.
     */
    private static final String vertexShaderCode =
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

    /**
     * Copies the external texture sample straight through, with no filtering.
     */
    private static final String fragmentShaderOesCode =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "uniform samplerExternalOES u_texture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
                    + "}\n";

    /**
     * Same pass-through for a sampler2D source.
     */
    private static final String fragmentShaderCode =
            "precision mediump float;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "uniform sampler2D u_texture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
                    + "}\n";
}
