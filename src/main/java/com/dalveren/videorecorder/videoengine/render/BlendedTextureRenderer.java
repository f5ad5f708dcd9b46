/*
 * Within a time window, draws a source whose frames hold color in one half and a mask in the
 * other. Each fragment takes rgb at texture coordinate u and alpha from the red channel at u +
 * 0.5, then is blended over what is already in the framebuffer. AspectFitQuad supplies interleaved
 * vertex data: it sizes a quad from the frame and screen dimensions by scale mode and binds the
 * position and texture attributes on each draw. Blending is switched on around this renderer's
 * draw and off afterward. The first draw or frame-data call inside the window creates the program,
 * and the first such call after the window releases it.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.shader.CameraMatrixUniform;
import com.dalveren.videorecorder.videoengine.render.shader.Matrix4Uniform;
import com.dalveren.videorecorder.videoengine.render.shader.ShaderParameter;
import com.dalveren.videorecorder.videoengine.render.shader.TextureUniform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BlendedTextureRenderer extends ShaderRender {

    public final TimeRange timeWindow;

    public BlendedTextureRenderer(long startTimeMills, long endTimeMills, boolean oes) {
        this(startTimeMills, endTimeMills, oes, null, 0, null);
    }

    public BlendedTextureRenderer(long startTimeMills, long endTimeMills, boolean oes, int scaleMode) {
        this(startTimeMills, endTimeMills, oes, null, scaleMode, null);
    }

    public BlendedTextureRenderer(long startTimeMills, long endTimeMills, boolean oes, ValueProvider<SSZMatrix4> uvMatrixCallback) {
        this(startTimeMills, endTimeMills, oes, null, 0, uvMatrixCallback);
    }

    public BlendedTextureRenderer(long startTimeMills, long endTimeMills, Bitmap bitmap, int scaleMode) {
       this(startTimeMills, endTimeMills, false, bitmap, scaleMode, null);
    }

    public BlendedTextureRenderer(long startTimeMills, long endTimeMills, Bitmap bitmap) {
        this(startTimeMills, endTimeMills, false, bitmap, 0, null);
    }

    public BlendedTextureRenderer(long startTimeMills, long endTimeMills, boolean oes, Bitmap bitmap, int scaleMode, ValueProvider<SSZMatrix4> uvMatrixCallback) {
        // oes picks the samplerExternalOES shader, and the bitmap constructors always pass false.
        // The same oes flag becomes AspectFitQuad's flipped flag, and scaleMode goes only to
        // AspectFitQuad.
        super(null, vertexShader, oes ? fragShader_OES : fragShader, false);

        this.timeWindow = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTimeMills), TimeUnit.MILLISECONDS.toMicros(endTimeMills));
        addShader(new CameraMatrixUniform(UNIFORM_MAT_CAM, false));
        Matrix4Uniform uvMatrixUniform = new Matrix4Uniform(UNIFORM_UV_MAT);
        uvMatrixUniform.setCallback(uvMatrixCallback);
        addShader(uvMatrixUniform);
        addShader(new Matrix4Uniform(UNIFORM_ST_MAT, oes));
        addShader(new AspectFitQuad(ATTR_TEX, ATTR_POS, oes, scaleMode));
        if(oes) {
            addShader(new TextureUniform(UNIFORM_TEX, oes));
        } else {
            if(bitmap != null) {
                addShader(new TextureUniform(UNIFORM_TEX, bitmap));
            } else {
                addShader(new TextureUniform(UNIFORM_TEX, false));
            }
        }
    }

    @Override
    public void onBeforeDraw() {
        // Blend factors ONE and ONE_MINUS_SRC_ALPHA give result = src.rgb + dst.rgb * (1 - src.a).
        // For example, with mask red 0.25, a black source pixel drawn over white yields 0.75.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void onAfterDraw() {
        // GL blend state is global, so it is turned off here; otherwise renderers drawn later
        // would blend too.
        GLES20.glDisable(GLES20.GL_BLEND);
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

    /**
     * Builds a centered quad whose texture coordinates cover only u 0..0.5, the color half, and
     * feeds it as two interleaved vertex attributes.
     */
    public static class AspectFitQuad extends ShaderParameter<FloatBuffer> {

        private String positionName;
        private int positionLocation;
        /**
         * True selects quadVertices and false selects flippedQuadVertices. The two arrays differ
         * only in v: in quadVertices it runs from 0 at the bottom to 1 at the top, and in
         * flippedQuadVertices the reverse.
         */
        private boolean flipped = false;
        /**
         * 0 fits the half-frame inside the screen, 2 fills the screen and may overflow it, and any
         * other value sizes the quad to the screen unchanged.
         */
        private int scaleMode;

        public AspectFitQuad(String name, String positionName, boolean flipped) {
            this(name, positionName, flipped, 0);
        }

        public AspectFitQuad(String name, String positionName, boolean flipped, int scaleMode) {
            super(name, null);
            this.positionName = positionName;
            this.flipped = flipped;
            this.scaleMode = scaleMode;
        }

        @Override
        public int prepare(int program, int frameWidth, int frameHeight, int screenWidth, int screenHeight, int unit, boolean oes) {
            location = GLES20.glGetAttribLocation(program, name);
            positionLocation = GLES20.glGetAttribLocation(program, positionName);

            float[] data;
            if (flipped) {
                data = quadVertices;
            } else {
                data = flippedQuadVertices;
            }
            // the frame holds the color and alpha halves side by side, so only half its width is shown
            if (scaleMode == 0) {
                // Example: screen 1000 x 1000 (viewAR 1.0) and frame 1600 x 1000 (frameAR 800 /
                // 1000 = 0.8). Mode 0 narrows the quad to 800 x 1000; mode 2 instead makes it 1000
                // x 1250.
                float viewAR = screenWidth * 1.0f / screenHeight;
                float frameAR = frameWidth * 1.0f / 2.0f / frameHeight;
                if (viewAR > frameAR) {
                    screenWidth = (int) (screenHeight * frameAR);
                } else {
                    screenHeight = (int) (screenWidth * 1.0f / frameAR);
                }
            } else if (scaleMode == 2) {
                // Mode 2 scales the other side up instead, so the quad covers the whole screen and
                // extends past it when the aspect ratios differ.
                float viewAR = screenWidth * 1.0f / screenHeight;
                float frameAR = frameWidth * 1.0f / 2.0f / frameHeight;
                if (viewAR > frameAR) {
                    screenHeight = (int) (screenWidth * 1.0f / frameAR);
                } else {
                    screenWidth = (int) (screenHeight * frameAR);
                }
            }
            // Each vertex is five floats (x, y, z, u, v): indices 0 and 10 are the left x, 1 and 6
            // the bottom y, 5 and 15 the right x, 11 and 16 the top y. Halving is integer
            // division, so a width of 801 gives -400 and 400. The chosen instance array is written
            // in place and keeps the latest sizes.
            data[0] = data[10] = -screenWidth / 2;
            data[1] = data[6] = -screenHeight / 2;
            data[5] = data[15] = screenWidth / 2;
            data[11] = data[16] = screenHeight / 2;
            // Native byte order lets GL read the floats directly; a new direct buffer is made on
            // every prepare.
            value = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            value.put(data).position(0);
            return 0;
        }

        @Override
        public void apply(SurfaceTexture texture, long timeUs) {

            // Both attributes read the same buffer with a 20-byte stride. Setting the position to
            // 0 and then to 3 makes one pointer start at x and the other at u, so each
            // glVertexAttribPointer must follow its position call.
            value.position(0);
            GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, value);
            GLES20.glEnableVertexAttribArray(positionLocation);
            value.position(3);
            GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 5 * 4, value);
            GLES20.glEnableVertexAttribArray(location);
        }

        @Override
        public void unbind() {
            // Disables the two arrays that apply enabled.
            GLES20.glDisableVertexAttribArray(location);
            GLES20.glDisableVertexAttribArray(positionLocation);
        }

        private float[] quadVertices = new float[]{
                -1, -1, 0, 0f, 0f,      //left bottom
                1, -1, 0, 0.5f, 0f,      //right bottom
                -1, 1, 0, 0f, 1f,       //left top
                1, 1, 0, 0.5f, 1f      //right top
        };

        private float[] flippedQuadVertices = new float[]{
                -1, -1, 0, 0f, 1f,      //left bottom
                1, -1, 0, 0.5f, 1f,      //right bottom
                -1, 1, 0, 0f, 0f,       //left top
                1, 1, 0, 0.5f, 0f      //right top
        };

    }

    private static final String ATTR_TEX = "a_texCoord";
    private static final String ATTR_POS = "a_position";

    private static final String UNIFORM_MAT_CAM = "u_cameraMatrix";
    private static final String UNIFORM_UV_MAT = "u_modelMatrix";
    private static final String UNIFORM_ST_MAT = "u_stMatrix";
    private static final String UNIFORM_TEX = "u_texture";

    /**
     * The alpha coordinate is shifted by 0.5 before the u_stMatrix transform, so the shift happens
     * in the quad's own texture space and is then transformed like the color coordinate.
     */
    private static final String vertexShader = "" +
            "uniform mat4 " + UNIFORM_MAT_CAM + ";\n" +
            "uniform mat4 " + UNIFORM_UV_MAT + ";\n" +
            "uniform mat4 " + UNIFORM_ST_MAT + ";\n" +
            "attribute vec4 " + ATTR_POS + ";\n" +
            "attribute vec4 " + ATTR_TEX + ";\n" +
            "varying vec2 v_texCoord;\n" +
            "varying vec2 v_texCoordAlpha;\n" +
            "void main() {\n" +
            "gl_Position = " + UNIFORM_MAT_CAM + " * " + UNIFORM_UV_MAT + " * " + ATTR_POS + ";\n" +
            " v_texCoord = (" + UNIFORM_ST_MAT + " * " + ATTR_TEX + ").xy;\n"+
            " vec4 alpha_texCoord = vec4(a_texCoord.x + 0.5, a_texCoord.y,a_texCoord.z,a_texCoord.w);\n" +
            " v_texCoordAlpha = (" + UNIFORM_ST_MAT + " * alpha_texCoord).xy;\n" +
            " }\n";

    /**
     * Alpha comes from the mask half's red channel; the color half's own alpha is discarded.
     */
    private static final String fragShader_OES =
            " #extension GL_OES_EGL_image_external : require\n" +
                    " precision mediump float;\n" +
                    " varying vec2 v_texCoord;\n" +
                    " varying vec2 v_texCoordAlpha;\n" +
                    " uniform samplerExternalOES " + UNIFORM_TEX + ";\n" +
                    " void main(){\n" +
                    "  vec4 alpha = texture2D("+ UNIFORM_TEX+",v_texCoordAlpha);\n" +
                    "  vec4 rgb = texture2D(" + UNIFORM_TEX + ", v_texCoord);\n" +
                    "  rgb.a = alpha.r;\n" +
                    "  gl_FragColor = rgb;\n" +
                    " }";

    private static final String fragShader =
            " precision mediump float;\n" +
                    " varying vec2 v_texCoord;\n" +
                    " varying vec2 v_texCoordAlpha;\n" +
                    " uniform sampler2D " + UNIFORM_TEX + ";\n" +
                    " void main(){\n" +
                    " vec4 alpha = texture2D("+UNIFORM_TEX+",v_texCoordAlpha);\n"+
                    " vec4 rgb = texture2D(" + UNIFORM_TEX + ", v_texCoord);\n" +
                    " rgb.a = alpha.r;\n" +
                    " gl_FragColor = rgb;\n"+
                    " }";

}
