/*
 * Within a time window, draws the source (an external OES texture, a given bitmap, or a plain 2D
 * texture) into a small offscreen framebuffer. It reads those pixels back, averages them on the
 * CPU and clears the framebuffer to that average, so the framebuffer's texture becomes one solid
 * color. A quad drawer then copies that texture into this renderer's viewport. With capture
 * enabled, the read-back runs once and later frames reuse the solid target until release. The
 * program, framebuffer and drawer are created by the first draw or frame-data call inside the
 * window, and released by the first such call after its end.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.graphics.Color;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.videorecorder.render.FrameBuffer;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.shader.CameraMatrixUniform;
import com.dalveren.videorecorder.videoengine.render.shader.Matrix4Uniform;
import com.dalveren.videorecorder.videoengine.render.shader.TextureUniform;
import com.dalveren.videorecorder.videoengine.render.shader.UvPosAttribute;

import java.nio.ByteBuffer;

/**
 * Fills its viewport with the average color of the source frame, sampled from a small offscreen render target.
 */
public class AverageColorRenderer extends ShaderRender {

    /**
     * Offscreen target of width x height pixels; its texture is both the read-back source and what
     * the drawer shows.
     */
    private FrameBuffer renderTarget;
    private BitmapQuadTextureRender drawer;
    /**
     * When true, the average is measured only on the first frame after each createProgram; when
     * false, every frame in the window is measured again.
     */
    private final boolean captureEnabled;
    private boolean frameCaptured = false;
    /**
     * Direct buffer for glReadPixels, at least width * height * 4 bytes (RGBA, one byte per
     * channel); 64 bytes for the default 4 x 4 size.
     */
    private ByteBuffer pixelBuffer;
    private int width = 4;
    private int height = 4;
    /**
     * Last computed average, each channel in 0..1; it is updated in place rather than reallocated
     * each frame.
     */
    private Color averageColor = new Color();
    /**
     * Active interval in microseconds that gates drawing, frame data and release.
     */
    public final TimeRange timeWindow;

    public AverageColorRenderer(long startTimeMills, long endTimeMills, boolean oes, boolean captureEnabled) {
        this(startTimeMills, endTimeMills, oes, captureEnabled, null, null);
    }

    public AverageColorRenderer(long startTimeMills, long endTimeMills, Bitmap bitmap, boolean captureEnabled) {
        this(startTimeMills, endTimeMills, false, captureEnabled, bitmap, null);
    }

    public AverageColorRenderer(long startTimeMills, long endTimeMills, boolean oes, boolean captureEnabled, ValueProvider<SSZMatrix4> uvMatrixCallback) {
        this(startTimeMills, endTimeMills, oes, captureEnabled, null, uvMatrixCallback);
    }

    /**
     * The oes flag picks the external-sampler fragment shader and an OES texture uniform;
     * otherwise a given bitmap backs the texture uniform. The bitmap constructor always passes oes
     * false, so a bitmap never reaches the OES path.
     */
    public AverageColorRenderer(long startTimeMills, long endTimeMills, boolean oes, boolean captureEnabled, Bitmap bitmap, ValueProvider<SSZMatrix4> uvMatrixCallback) {
        super(null, vertexShader, oes ? fragShader_OES : fragShader, false);

        // TimeRange holds microseconds, so a start of 1500 ms becomes 1,500,000 us.
        this.timeWindow = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTimeMills), TimeUnit.MILLISECONDS.toMicros(endTimeMills));
        addShader(new CameraMatrixUniform(UNIFORM_MAT_CAM, false));
        Matrix4Uniform uvMatrixUniform = new Matrix4Uniform(UNIFORM_UV_MAT);
        // uvMatrixCallback may be null, as the shorter constructors pass it.
        uvMatrixUniform.setCallback(uvMatrixCallback);
        addShader(uvMatrixUniform);
        addShader(new Matrix4Uniform(UNIFORM_ST_MAT, oes));
        addShader(new UvPosAttribute(ATTR_TEX, ATTR_POS, oes, 1));
        if(oes) {
            addShader(new TextureUniform(UNIFORM_TEX, oes));
        } else {
            if(bitmap != null) {
                addShader(new TextureUniform(UNIFORM_TEX, bitmap));
            } else {
                addShader(new TextureUniform(UNIFORM_TEX, false));
            }
        }
        this.captureEnabled = captureEnabled;
        // Sized for the default 4 x 4 target; setSize grows it when needed.
        pixelBuffer = ByteBuffer.allocateDirect(width * height * 4);
    }

    @Override
    public boolean shouldRender(long timeUs) {
        return timeWindow.contains(timeUs);
    }

    @Override
    public void release() {
        super.release();
        if(renderTarget != null) {
            renderTarget.release();
            renderTarget = null;
        }
        if(drawer != null) {
            drawer.release();
            drawer = null;
        }
        // Clearing the flag makes the next createProgram cycle measure a fresh average.
        if(captureEnabled) {
            frameCaptured = false;
        }
    }

    /**
     * Sums each channel over width * height pixels, then integer-divides by the pixel count, so
     * the average truncates. For a 4 x 4 read whose 16 red bytes sum to 3208, redSum becomes 200
     * and red is 200 / 255 ≈ 0.784. Only the first width * height * 4 bytes are read, so a larger
     * buffer left by setSize is fine. A width or height of zero makes the division throw
     * ArithmeticException.
     */
    private void computeAverageColor() {
        // Reads from the start regardless of where the buffer's position was left.
        pixelBuffer.rewind();
        int total = width * height;
        byte[] array = new byte[total * 4];
        pixelBuffer.get(array);
        int redSum = 0;
        int greenSum = 0;
        int blueSum = 0;
        int alphaSum = 0;
        for(int i = 0; i < total;i++) {
            int j = i * 4;
            // Masking turns Java's signed bytes into 0..255; for example, byte -56 becomes 200.
            int r = array[j] & 0xFF;
            int g = array[j + 1] & 0xFF;
            int b = array[j + 2] & 0xFF;
            int a = array[j + 3]& 0xFF;
            redSum += r;
            greenSum += g;
            blueSum += b;
            alphaSum += a;
        }
        redSum /= total;
        greenSum /= total;
        blueSum /= total;
        alphaSum /= total;
        averageColor.set(redSum / 255.0f, greenSum / 255.0f, blueSum / 255.0f, alphaSum / 255.0f);
    }

    @Override
    public void draw(SurfaceTexture texture, long timeUs) {
        if(timeWindow.contains(timeUs)) {
            if(!initialized) {
                createProgram();
            }
            if(!captureEnabled || !frameCaptured) {
                // Binding first makes super.draw and glReadPixels work on the offscreen target
                // rather than the caller's framebuffer.
                renderTarget.bind();
                super.draw(texture, timeUs);
                // clear resets position to 0 and limit to capacity before GL writes into the
                // buffer.
                pixelBuffer.clear();
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                computeAverageColor();
                // Filling the whole target with the average overwrites the sampled source, so the
                // drawer shows only the flat color. With capture enabled, this filled target is
                // what later frames keep showing.
                GLES20.glClearColor(averageColor.red, averageColor.green, averageColor.blue, averageColor.alpha);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                // Unbinding before drawer.draw makes the quad land in the caller's framebuffer,
                // not the offscreen one.
                renderTarget.unbind();
                if(captureEnabled) {
                    frameCaptured = true;
                }
            }
            drawer.draw(null, timeUs);
        } else if(timeUs > timeWindow.getEnd() && initialized) {
            release();
        }
    }

    @Override
    public void createProgram() {
        super.createProgram();
        // The target takes width and height only when created. A later setSize affects it only
        // after release drops the target.
        if(renderTarget == null) {
            renderTarget = new FrameBuffer();
            renderTarget.setSize(width, height);
            renderTarget.create();
        }
        if(drawer == null) {
            drawer = new BitmapQuadTextureRender(renderTarget.getTextureId(), false, false);
            drawer.setViewport(viewportX, viewportY, viewportWidth, viewportHeight);
        }
    }

    @Override
    public void onFrameData(int[] bytes, int size, long timeUs) {
        if(timeWindow.contains(timeUs)) {
            if(!initialized) {
                createProgram();
            }
            super.onFrameData(bytes, size, timeUs);
        } else if(timeUs > timeWindow.getEnd() && initialized) {
            release();
        }
    }

    /**
     * Changes the read-back size and only ever grows the buffer. An 8 x 8 size needs 256 bytes and
     * reallocates from 64, while 2 x 2 needs 16 and keeps the existing buffer.
     */
    public void setSize(int w, int h) {
        width = w;
        height = h;
        // the read-back buffer must hold width * height RGBA pixels
        if(w * h * 4 > pixelBuffer.capacity()) {
            pixelBuffer = ByteBuffer.allocateDirect(w * h * 4);
        }
    }

    private static final String ATTR_TEX = "a_texCoord";
    private static final String ATTR_POS = "a_position";

    private static final String UNIFORM_MAT_CAM = "u_cameraMatrix";
    private static final String UNIFORM_UV_MAT = "u_modelMatrix";
    private static final String UNIFORM_ST_MAT = "u_stMatrix";
    private static final String UNIFORM_TEX = "u_texture";

    /**
     * Position goes through the camera matrix and u_modelMatrix; the texture coordinate goes
     * through u_stMatrix, and only its xy is passed on.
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
     * Sampling an external OES image requires the extension line and a samplerExternalOES.
     */
    private static final String fragShader_OES = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 v_texCoord;\n" +
            "uniform samplerExternalOES " + UNIFORM_TEX + ";\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(" + UNIFORM_TEX + ", v_texCoord);\n" +
            "}\n";

    private static final String fragShader =
            "precision mediump float;\n" +
                    "varying vec2 v_texCoord;\n" +
                    "uniform sampler2D " + UNIFORM_TEX + ";\n" +
                    "void main() {\n" +
                    "  gl_FragColor = texture2D(" + UNIFORM_TEX + ", v_texCoord);\n" +
                    "}\n";

}
