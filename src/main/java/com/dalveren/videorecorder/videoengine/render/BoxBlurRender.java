/*
 * Blurs a texture with a nine-tap box filter, but only while the playback time falls inside a
 * fixed window. The constructors chain down to the widest one. It compiles the shared vertex
 * shader with either the external-OES or the plain 2D fragment shader, then registers the matrix,
 * geometry, texture and blur uniforms with the ShaderRender base. draw and onFrameData build the
 * GL program lazily on the first call inside the window and hand off to the base class while
 * inside it. They release the program once time has moved past the end, and calls before the start
 * do nothing.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;

import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.shader.CameraMatrixUniform;
import com.dalveren.videorecorder.videoengine.render.shader.FloatUniform;
import com.dalveren.videorecorder.videoengine.render.shader.Matrix4Uniform;
import com.dalveren.videorecorder.videoengine.render.shader.TextureUniform;
import com.dalveren.videorecorder.videoengine.render.shader.UvPosAttribute;

public class BoxBlurRender extends ShaderRender {
    /**
     * Built from millisecond arguments but held in microseconds, so start 1500 becomes 1,500,000;
     * shouldRender, draw and onFrameData all compare the current time against it.
     */
    public final TimeRange timeRange;

    /**
     * Uses a blur radius of 1, so the outer taps sit exactly one offset step from the centre.
     */
    public BoxBlurRender(long start, long end, boolean oesTexture,
                              float offsetH, float offsetW) {
        this(start, end, oesTexture, offsetH, offsetW, 1f);
    }

    /**
     * Keeps the radius fixed; the chain below fills in null providers and scale type 1.
     */
    public BoxBlurRender(long start, long end, boolean oesTexture,
                         float offsetH, float offsetW,
                         float radius) {
        this(start, end, oesTexture, offsetH, offsetW, radius, null);
    }

    /**
     * When given, radiusProvider is handed to the u_blurRadius uniform together with the fixed
     * radius.
     */
    public BoxBlurRender(long start, long end, boolean oesTexture,
                         float offsetH, float offsetW,
                         float radius, ValueProvider<Float> radiusProvider) {
        this(start, end, oesTexture, offsetH, offsetW, radius, radiusProvider, null, 1);
    }

    public BoxBlurRender(long start, long end, boolean oesTexture,
                         float offsetH, float offsetW,
                         float radius, ValueProvider<Float> radiusProvider,
                         ValueProvider<SSZMatrix4> modelMatrixProvider, int scaleType) {
        // oesTexture picks the fragment shader: true samples a samplerExternalOES, false a
        // sampler2D; both share one vertex shader.
        super(null, vertexShaderCode, oesTexture ? fragmentShaderOesCode : fragmentShaderCode, false);

        timeRange =
                new TimeRange(
                        TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

        addShader(new CameraMatrixUniform("u_cameraMatrix", false));
        addShader(new Matrix4Uniform("u_modelMatrix", modelMatrixProvider));
        addShader(new Matrix4Uniform("u_stMatrix", oesTexture));
        addShader(new UvPosAttribute("a_texCoord", "a_position", oesTexture, scaleType, 16));
        addShader(new TextureUniform("u_texture", oesTexture));
        // offsetH feeds u_texelWidthOffset, which the vertex shader uses as the x step, and
        // offsetW feeds the y step. Values are in texture coordinates, so one texel of a 720-wide
        // frame is 1/720.
        addShader(new FloatUniform("u_texelWidthOffset", offsetH));
        addShader(new FloatUniform("u_texelHeightOffset", offsetW));
        // The radius scales both steps: with offsets 1/720 and 1/1280 and radius 2, the side taps
        // land 2/720 left and right and 2/1280 up and down of the centre.
        addShader(new FloatUniform("u_blurRadius", radius, radiusProvider));
    }

    @Override
    public boolean shouldRender(long time) {
        // Same window test that draw and onFrameData apply before doing any work.
        return timeRange.contains(time);
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long currentTime) {
        // Inside the window the program is created on first use and then drawn; past the end GL
        // resources are freed; before the start neither branch runs, so an early frame leaves the
        // render untouched.
        if (timeRange.contains(currentTime)) {
            if (!initialized) {
                createProgram();
            }
            super.draw(surfaceTexture, currentTime);
        } else if (currentTime > timeRange.getEnd()) {
            // The initialized check keeps release to a single call instead of one on every later
            // frame.
            if (initialized) {
                release();
            }
        }
    }

    @Override
    public void onFrameData(int[] imgHandler, int format, long currentTime) {
        // Same window and lifecycle rules as draw, applied to the onFrameData path.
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
     * Computes nine sample coordinates per vertex: the centre, four axis neighbours and four
     * diagonal neighbours, each offset by step times radius. The fragment shader then reads them
     * as interpolated varyings instead of computing offsets per pixel.
     */
    private static final String vertexShaderCode =
            "uniform mat4 u_cameraMatrix;\n" +
                    "uniform mat4 u_modelMatrix;\n" +
                    "uniform mat4 u_stMatrix;\n" +
                    "attribute vec4 a_position;\n" +
                    "attribute vec4 a_texCoord;\n" +
                    "\n" +
                    "\n" +
                    "uniform float u_texelWidthOffset;\n" +
                    "uniform float u_texelHeightOffset;\n" +
                    "uniform float u_blurRadius;\n" +
                    "varying vec2 blurCoordinates[9];\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                    "    vec2 v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                    "    vec2 singleStepOffset = vec2(u_texelWidthOffset, u_texelHeightOffset);\n" +
                    "    blurCoordinates[0] = v_texCoord.xy;\n" +
                    "    blurCoordinates[1] = v_texCoord.xy + singleStepOffset * vec2(1,0) * u_blurRadius;\n" +
                    "    blurCoordinates[2] = v_texCoord.xy + singleStepOffset * vec2(-1,0) * u_blurRadius;\n" +
                    "    blurCoordinates[3] = v_texCoord.xy + singleStepOffset * vec2(0,1) * u_blurRadius;\n" +
                    "    blurCoordinates[4] = v_texCoord.xy + singleStepOffset * vec2(0,-1) * u_blurRadius;\n" +
                    "    blurCoordinates[5] = v_texCoord.xy + singleStepOffset * vec2(1,1) * u_blurRadius;\n" +
                    "    blurCoordinates[6] = v_texCoord.xy + singleStepOffset * vec2(-1,1) * u_blurRadius;\n" +
                    "    blurCoordinates[7] = v_texCoord.xy + singleStepOffset * vec2(1,-1) * u_blurRadius;\n" +
                    "    blurCoordinates[8] = v_texCoord.xy + singleStepOffset * vec2(-1,-1) * u_blurRadius;\n" +
                    "}";

    /**
     * Sums the nine taps with equal weight and divides by 9, so every sample, alpha included,
     * contributes one ninth.
     */
    private static final String fragmentShaderOesCode =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "uniform samplerExternalOES u_texture;\n" +
                    "varying highp vec2 blurCoordinates[9];\n" +
                    "\n" +
                    " void main()\n" +
                    " {\n" +
                    "    mediump vec4 sum = vec4(0.0);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[0]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[1]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[2]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[3]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[4]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[5]);\n" +
                    "\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[6]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[7]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[8]) ;\n" +
                    "    gl_FragColor = sum / 9.0;\n" +
                    "}";


    /**
     * Same equal-weight average as the OES variant, reading a regular sampler2D.
     */
    private static final String fragmentShaderCode =
            "precision mediump float;\n" +
                    "uniform sampler2D u_texture;\n" +
                    "varying highp vec2 blurCoordinates[9];\n" +
                    "\n" +
                    " void main()\n" +
                    " {\n" +
                    "    mediump vec4 sum = vec4(0.0);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[0]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[1]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[2]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[3]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[4]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[5]);\n" +
                    "\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[6]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[7]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[8]) ;\n" +
                    "    gl_FragColor = sum / 9.0;\n" +
                    "}";
}
