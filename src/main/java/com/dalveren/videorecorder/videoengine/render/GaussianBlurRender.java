/*
 * Applies a nine-tap weighted blur along a single direction to a texture while the playback time
 * lies inside a fixed window. The constructors chain to the widest one, which picks an
 * external-OES or 2D fragment shader. It registers the geometry, matrix, texture and two
 * step-offset uniforms, and can attach providers so the offsets change per frame. The vertex
 * shader lays out nine coordinates on the line given by the offsets, and the fragment shader
 * weights them symmetrically around the centre. draw and onFrameData create the program on the
 * first call inside the window and release it once time passes the end.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;

import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.shader.CameraMatrixUniform;
import com.dalveren.videorecorder.videoengine.render.shader.FloatUniform;
import com.dalveren.videorecorder.videoengine.render.shader.Matrix4Uniform;
import com.dalveren.videorecorder.videoengine.render.shader.TextureUniform;
import com.dalveren.videorecorder.videoengine.render.shader.UvPosAttribute;

public class GaussianBlurRender extends ShaderRender {
    /**
     * Kept in microseconds, converted from the millisecond constructor arguments.
     */
    public final TimeRange timeRange;

    public GaussianBlurRender(long start, long end, boolean oesTexture,
                              float offsetH, float offsetW) {
        // Defaults the scale type to 1.
        this(start, end, oesTexture, offsetH, offsetW, 1);
    }

    public GaussianBlurRender(long start, long end, boolean oesTexture,
                              float offsetH, float offsetW, int scaleType) {
        // No offset providers, so the offsets stay at the constructor values.
        this(start, end, oesTexture, offsetH, offsetW, scaleType, null, null);
    }

    public GaussianBlurRender(long start, long end, boolean oesTexture,
                              float offsetH, float offsetW, int scaleType,
                              ValueProvider<Float> offsetHProvider, ValueProvider<Float> offsetWProvider) {
        // With filterCropFlip false, u_stMatrix gets the same flag as for oesTexture alone.
        this(start, end, oesTexture, offsetH, offsetW, scaleType, offsetHProvider, offsetWProvider, false);
    }

    public GaussianBlurRender(long start, long end, boolean oesTexture,
                              float offsetH, float offsetW, int scaleType,
                              ValueProvider<Float> offsetHProvider, ValueProvider<Float> offsetWProvider,
                              boolean filterCropFlip) {
        super(null, vertexShaderCode, oesTexture ? fragmentShaderOesCode : fragmentShaderCode, false);

        timeRange =
                new TimeRange(
                        TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

        addShader(new CameraMatrixUniform("u_cameraMatrix", false));
        // No model matrix provider is attached here.
        addShader(new Matrix4Uniform("u_modelMatrix"));
        // A 2D source gets the same u_stMatrix setting as an OES one when filterCropFlip is true;
        // otherwise the setting follows oesTexture.
        boolean needFlipY = oesTexture || filterCropFlip;
        addShader(new Matrix4Uniform("u_stMatrix", needFlipY));
        addShader(new UvPosAttribute("a_texCoord", "a_position", oesTexture, scaleType, 16));
        addShader(new TextureUniform("u_texture", oesTexture));
        // offsetH goes to u_texelWidthOffset and offsetW to u_texelHeightOffset. The vertex shader
        // puts u_texelHeightOffset in x and u_texelWidthOffset in y, so offsetW sets the
        // horizontal step and offsetH the vertical one. For example, offsetW = 1/720 with offsetH
        // = 0 blurs horizontally across a 720-wide frame.
        addShader(new FloatUniform("u_texelWidthOffset", offsetH, offsetHProvider));
        addShader(new FloatUniform("u_texelHeightOffset", offsetW, offsetWProvider));
    }

    @Override
    public boolean shouldRender(long time) {
        // Same window test that draw and onFrameData use.
        return timeRange.contains(time);
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long currentTime) {
        // Creates the program on the first in-window call, draws while inside, and releases once
        // past the end; before the start nothing happens.
        if (timeRange.contains(currentTime)) {
            if (!initialized) {
                createProgram();
            }
            super.draw(surfaceTexture, currentTime);
        } else if (currentTime > timeRange.getEnd()) {
            // Guarded so release runs once rather than on every later frame.
            if (initialized) {
                release();
            }
        }
    }

    @Override
    public void onFrameData(int[] imgHandler, int format, long currentTime) {
        // Follows the same window and lifecycle rules as draw.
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
     * multiplier runs from -4 to 4 (i minus (9-1)/2), so blurCoordinates[4] is the unshifted
     * centre and indices 0 and 8 sit four steps on either side.
     */
    private static final String vertexShaderCode =
            "uniform mat4 u_cameraMatrix;\n"
                    + "uniform mat4 u_modelMatrix;\n"
                    + "uniform mat4 u_stMatrix;\n"
                    + "attribute vec4 a_position;\n"
                    + "attribute vec4 a_texCoord;\n"
                    + "const int GAUSSIAN_SAMPLES = 9;\n"
                    + "uniform float u_texelWidthOffset;\n"
                    + "uniform float u_texelHeightOffset;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "varying vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n"
                    + "void main()\n"
                    + "{\n"
                    + "gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
                    + "v_texCoord = (u_stMatrix * a_texCoord).xy;\n"
                    + "int multiplier = 0;\n"
                    + "vec2 blurStep;\n"
                    + "     vec2 singleStepOffset = vec2(u_texelHeightOffset, u_texelWidthOffset);\n"
                    + "for (int i = 0; i < GAUSSIAN_SAMPLES; i++)\n"
                    + "     {\n"
                    + "    multiplier = (i - ((GAUSSIAN_SAMPLES - 1) / 2));\n"
                    + "         blurStep = float(multiplier) * singleStepOffset;\n"
                    + "    blurCoordinates[i] = v_texCoord + blurStep;\n"
                    + "}\n"
                    + "}";

    /**
     * The weights 0.05, 0.09, 0.12, 0.15 and 0.18 are mirrored around the centre and add up to
     * exactly 1.0, so flat areas keep their brightness. Only rgb is blurred; alpha comes from the
     * single unshifted sample at v_texCoord.
     */
    private static final String fragmentShaderOesCode =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "uniform samplerExternalOES u_texture;\n" +
                    "const lowp int GAUSSIAN_SAMPLES = 9;\n" +
                    "varying highp vec2 v_texCoord;\n" +
                    "varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
                    "void main()\n" +
                    "{\n" +
                    // simple 9 taps gaussian blur
                    "    lowp vec3 sum = vec3(0.0);\n" +
                    "    lowp vec4 fragColor=texture2D(u_texture,v_texCoord);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[0]).rgb * 0.05;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[1]).rgb * 0.09;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[2]).rgb * 0.12;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[3]).rgb * 0.15;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[4]).rgb * 0.18;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[5]).rgb * 0.15;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[6]).rgb * 0.12;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[7]).rgb * 0.09;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[8]).rgb * 0.05;\n" +
                    "    gl_FragColor = vec4(sum,fragColor.a);\n" +
                    "}";


    /**
     * Same weights and alpha handling as the OES variant, sampling a sampler2D.
     */
    private static final String fragmentShaderCode =
            "uniform sampler2D u_texture;\n"
                    + "const lowp int GAUSSIAN_SAMPLES = 9;\n"
                    + "varying highp vec2 v_texCoord;\n"
                    + "varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n"
                    + "\n"
                    + "void main()\n"
                    + "{\n"

                    // simple 9 taps gaussian blur
                    + "    lowp vec3 sum = vec3(0.0);\n"
                    + "    lowp vec4 fragColor=texture2D(u_texture,v_texCoord);\n"
                    + "    sum += texture2D(u_texture, blurCoordinates[0]).rgb * 0.05;\n"
                    + "    sum += texture2D(u_texture, blurCoordinates[1]).rgb * 0.09;\n"
                    + "    sum += texture2D(u_texture, blurCoordinates[2]).rgb * 0.12;\n"
                    + "    sum += texture2D(u_texture, blurCoordinates[3]).rgb * 0.15;\n"
                    + "    sum += texture2D(u_texture, blurCoordinates[4]).rgb * 0.18;\n"
                    + "    sum += texture2D(u_texture, blurCoordinates[5]).rgb * 0.15;\n"
                    + "    sum += texture2D(u_texture, blurCoordinates[6]).rgb * 0.12;\n"
                    + "    sum += texture2D(u_texture, blurCoordinates[7]).rgb * 0.09;\n"
                    + "    sum += texture2D(u_texture, blurCoordinates[8]).rgb * 0.05;\n"
                    + "    gl_FragColor = vec4(sum,fragColor.a);\n"
                    + "}";
}
