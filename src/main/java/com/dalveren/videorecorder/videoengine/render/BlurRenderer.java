/*
 * Within a time window, draws the source blurred and darkened by one float uniform, scale, which
 * is given as a fixed value or through a callback. The fragment shader averages texture samples on
 * rings around each texel, with an outer radius of 0.04 * scale in texture coordinates. It then
 * mixes the result toward opaque black by the same scale. The program is built on the first draw
 * or frame-data call inside the window and released on the first call after its end. shouldRender
 * reports whether a time falls inside the window.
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

public class BlurRenderer extends ShaderRender {

    public final TimeRange timeWindow;

    public BlurRenderer(long startTimeMills, long endTimeMills, boolean oes) {
        this(startTimeMills, endTimeMills, oes, 1f, null, null, 0);
    }

    public BlurRenderer(long startTimeMills, long endTimeMills, boolean oes, float scale) {
        this(startTimeMills, endTimeMills, oes, scale, null, null, 0);
    }

    /**
     * Without OES, the texture uniform is always the plain non-bitmap one; there is no bitmap
     * path. scaleMode goes only to UvPosAttribute.
     */
    public BlurRenderer(long startTimeMills, long endTimeMills, boolean oes, float scale, ValueProvider<Float> scaleCallback, ValueProvider<SSZMatrix4> uvMatrixCallback, int scaleMode) {
        super(null, vertexShader, oes ? fragShader_OES : fragShader, false);

        this.timeWindow = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTimeMills), TimeUnit.MILLISECONDS.toMicros(endTimeMills));
        addShader(new CameraMatrixUniform(UNIFORM_MAT_CAM, false));
        addShader(new Matrix4Uniform(UNIFORM_UV_MAT, uvMatrixCallback));
        addShader(new Matrix4Uniform(UNIFORM_ST_MAT, oes));
        addShader(new UvPosAttribute(ATTR_TEX, ATTR_POS, oes, scaleMode));
        if(oes) {
            addShader(new TextureUniform(UNIFORM_TEX, oes));
        } else {
            addShader(new TextureUniform(UNIFORM_TEX, false));
        }
        // scale is the starting value; scaleCallback may be null, as the shorter constructors pass
        // it.
        addShader(new FloatUniform(UNIFORM_SCALE, scale, scaleCallback));
    }

    @Override
    public boolean shouldRender(long timeUs) {
        return timeWindow.contains(timeUs);
    }

    @Override
    public void draw(SurfaceTexture texture, long timeUs) {
        if (timeWindow.contains(timeUs)) {
            if (!initialized) {
                createProgram();
            }
            super.draw(texture, timeUs);
        } else if (timeUs > timeWindow.getEnd() && initialized) {
            release();
        }
    }

    @Override
    public void onFrameData(int[] bytes, int size, long timeUs) {
        if (timeWindow.contains(timeUs)) {
            if (!initialized) {
                createProgram();
            }
            super.onFrameData(bytes, size, timeUs);
        } else if (timeUs > timeWindow.getEnd() && initialized) {
            release();
        }
    }

    private static final String ATTR_TEX = "a_texCoord";
    private static final String ATTR_POS = "a_position";

    private static final String UNIFORM_MAT_CAM = "u_cameraMatrix";
    private static final String UNIFORM_UV_MAT = "u_modelMatrix";
    private static final String UNIFORM_ST_MAT = "u_stMatrix";
    private static final String UNIFORM_TEX = "u_texture";
    private static final String UNIFORM_SCALE = "scale";
    /**
     * Position goes through the camera matrix and u_modelMatrix; the texture coordinate goes
     * through u_stMatrix.
     */
    private static final String vertexShader = "" +
            "uniform mat4 " + UNIFORM_MAT_CAM + ";\n" +
            "uniform mat4 " + UNIFORM_UV_MAT + ";\n" +
            "uniform mat4 " + UNIFORM_ST_MAT + ";\n" +
            "attribute vec4 " + ATTR_POS + ";\n" +
            "attribute vec4 " + ATTR_TEX + ";\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "  gl_Position = " + UNIFORM_MAT_CAM + " * " + UNIFORM_UV_MAT + " * " + ATTR_POS + ";\n" +
            "  v_texCoord = (" + UNIFORM_ST_MAT + " * " + ATTR_TEX + ").xy;\n" +
            "}\n";

    /**
     * blur steps the angle d by PI2 / Directions and the ring fraction i from 1 / Quality up to 1.
     * It adds one sample per pair at offset (cos d, sin d) * Radius * i and divides the sum by
     * Quality * (Directions + 1) = 272. At scale 0.5 the outer ring lies 0.02 of the texture size
     * away, and the result is then mixed halfway to black. At scale 0 every sample lands on the
     * texel itself and no black is mixed in. v_texCoord is highp so the small offsets added to it
     * keep their precision.
     */
    private static final String fragShader_OES =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying highp vec2 v_texCoord;\n" +
            "uniform samplerExternalOES " + UNIFORM_TEX + ";\n" +
            "uniform float " + UNIFORM_SCALE + ";\n" +
            "const float PI2 = 6.28318530718;\n" +
            "vec4 blur(void)\n" +
            "{\n" +
            "    float radius = 0.04;\n" +
            "    float value = radius * scale;\n" +
            "    float Directions = 16.0;\n" +
            "    float Quality = 16.0;\n" +
            "    vec2 Radius = vec2(value, value);\n" +
            "\n" +
            "    vec4 Color = vec4(0.0, 0.0, 0.0, 0.0);\n" +
            "    for(float d = 0.0; d < PI2; d += PI2/Directions) {\n" +
            "        for(float i = 1.0/Quality; i<= 1.0; i += 1.0/Quality) {\n" +
            "            Color += texture2D(" + UNIFORM_TEX +", v_texCoord.xy + vec2(cos(d),sin(d))*Radius*i);\n" +
            "        }\n" +
            "    }\n" +
            "\n" +
            "    Color /= Quality * (Directions + 1.0);\n" +
            "    return Color;\n" +
            "}\n" +
            "void main(void)\n" +
            "{\n" +
            "    vec4 textureColor = blur();\n" +
            "    vec4 bgColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
            "    textureColor = mix(textureColor, bgColor,scale);\n" +
            "    gl_FragColor = textureColor;\n" +
            "}";


    /**
     * Same blur as fragShader_OES, but it reads a sampler2D, so no extension line is needed.
     */
    private static final String fragShader =
            "precision mediump float;\n" +
            "varying highp vec2 v_texCoord;\n" +
                    "uniform sampler2D " + UNIFORM_TEX + ";\n" +
                    "uniform float " + UNIFORM_SCALE + ";\n" +
                    "const float PI2 = 6.28318530718;\n" +
                    "vec4 blur(void)\n" +
                    "{\n" +
                    "    float radius = 0.04;\n" +
                    "    float value = radius * scale;\n" +
                    "    float Directions = 16.0;\n" +
                    "    float Quality = 16.0;\n" +
                    "    vec2 Radius = vec2(value, value);\n" +
                    "\n" +
                    "    vec4 Color = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                    "    for(float d = 0.0; d < PI2; d += PI2/Directions) {\n" +
                    "        for(float i = 1.0/Quality; i<= 1.0; i += 1.0/Quality) {\n" +
                    "            Color += texture2D(" + UNIFORM_TEX +", v_texCoord.xy + vec2(cos(d),sin(d))*Radius*i);\n" +
                    "        }\n" +
                    "    }\n" +
                    "\n" +
                    "    Color /= Quality * (Directions + 1.0);\n" +
                    "    return Color;\n" +
                    "}\n" +
                    "void main(void)\n" +
                    "{\n" +
                    "    vec4 textureColor = blur();\n" +
                    "    vec4 bgColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
                    "    textureColor = mix(textureColor, bgColor,scale);\n" +
                    "    gl_FragColor = textureColor;\n" +
                    "}";
}
