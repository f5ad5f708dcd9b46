/*
 * Blurs a source texture by drawing it at reduced size into offscreen framebuffers and stepping it
 * one texel along x and then along y, only while time is within a window. The base ShaderRender
 * draws the source into firstBuffer. blurPass then blurs horizontally into secondBuffer and
 * vertically back into firstBuffer, and finalPass draws firstBuffer to whatever target is bound.
 * The framebuffers and both helper renders are made in createProgram at one eighth of the viewport
 * rounded to even, and destroyed in release. Every draw therefore has to run after createProgram.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import com.dalveren.videorecorder.render.FrameBuffer;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.videoengine.render.shader.CameraMatrixUniform;
import com.dalveren.videorecorder.videoengine.render.shader.Matrix4Uniform;
import com.dalveren.videorecorder.videoengine.render.shader.TextureUniform;
import com.dalveren.videorecorder.videoengine.render.shader.UvPosAttribute;

public class TwoPassBlurRender extends ShaderRender {
    /**
     * Receives the downscaled source and, after the vertical pass, the final blurred image.
     */
    private FrameBuffer firstBuffer;
    /**
     * Holds the intermediate result of the horizontal pass.
     */
    private FrameBuffer secondBuffer;
    public final TimeRange timeRange;
    private BlurPassTextureRender blurPass;
    private Texture2DRender finalPass;
    /**
     * One eighth of the viewport width rounded down to even; it sizes both framebuffers and sets
     * the horizontal texel step.
     */
    private int evenWidth;
    private int evenHeight;

    /**
     * Only an OES source gets a texture uniform here; a 2D source has none until setBitmap is
     * called.
     */
    public TwoPassBlurRender(long start, long end, boolean oesTexture) {
        super(null, vertexShaderCode, oesTexture ? fragmentShaderOesCode : fragmentShaderCode, false);

        timeRange =
                new TimeRange(
                        TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

        addShader(new CameraMatrixUniform("u_cameraMatrix", false));
        addShader(new Matrix4Uniform("u_modelMatrix"));
        addShader(new Matrix4Uniform("u_stMatrix", oesTexture));
        addShader(new UvPosAttribute("a_texCoord", "a_position", oesTexture, 1));
        if (oesTexture) {
            addShader(new TextureUniform("u_texture", oesTexture));
        }
    }

    /**
     * Same setup, but a 2D source gets a bitmap texture, or a 2D texture uniform without a bitmap
     * when bitmap is null.
     */
    public TwoPassBlurRender(long start, long end, boolean oesTexture, Bitmap bitmap) {
        super(null, vertexShaderCode, oesTexture ? fragmentShaderOesCode : fragmentShaderCode, false);

        timeRange =
                new TimeRange(
                        TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

        addShader(new CameraMatrixUniform("u_cameraMatrix", false));
        addShader(new Matrix4Uniform("u_modelMatrix"));
        addShader(new Matrix4Uniform("u_stMatrix", oesTexture));
        addShader(new UvPosAttribute("a_texCoord", "a_position", oesTexture, 1));
        if (oesTexture) {
            addShader(new TextureUniform("u_texture", oesTexture));
        } else if (bitmap != null) {
            addShader(new TextureUniform("u_texture", bitmap));
        } else {
            addShader(new TextureUniform("u_texture", false));
        }
    }

    /**
     * Adds a u_texture parameter built from the bitmap, or a 2D one without a bitmap when bitmap
     * is null.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            addShader(new TextureUniform("u_texture", bitmap));
        } else {
            addShader(new TextureUniform("u_texture", false));
        }
    }

    @Override
    public boolean shouldRender(long time) {
        return timeRange.contains(time);
    }

    private int toEven(int v){
        // Clears the low bit for non-negative values: 135 becomes 134, and 240 stays 240.
        return v - v % 2;
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long currentTime) {
        // The buffers and passes exist only after createProgram, so the initialized check has to
        // come before any of the passes.
        if (timeRange.contains(currentTime)) {
            if (!initialized) {
                createProgram();
            }
            // 第一次：将纹理渲染到第一个fbo
            firstBuffer.bind();
            // The base draw renders the source at framebuffer size into firstBuffer.
            super.draw(surfaceTexture, currentTime);
            firstBuffer.unbind();

            // 第二次：将第一个fbo当做纹理，渲染成第二个fbo
            secondBuffer.bind();
            blurPass.setOesTexture(firstBuffer.getTextureId());
            // Horizontal step of one downscaled texel: for a 1080-wide viewport evenWidth is 134,
            // so the step is 1/134.
            blurPass.setTexelOffset(1.0f / evenWidth, 0.0f);
            blurPass.draw(null, currentTime);
            secondBuffer.unbind();

            // 第三次：将第二个fbo当做纹理，再渲染到第一个fbo
            firstBuffer.bind();
            // The vertical pass reads secondBuffer and overwrites firstBuffer, whose contents the
            // horizontal pass has already consumed.
            blurPass.setOesTexture(secondBuffer.getTextureId());
            blurPass.setTexelOffset(0.0f, 1.0f / evenHeight);
            blurPass.draw(null, currentTime);
            firstBuffer.unbind();

            // 将第一个fbo渲染到视频帧上
            finalPass.setTextureId(firstBuffer.getTextureId());
            // finalPass's texture id is reset just before this, so it shows the firstBuffer of the
            // current frame.
            finalPass.draw(null, currentTime);
        } else if (currentTime > timeRange.getEnd()) {
            if (initialized) {
                release();
            }
        }
    }

    @Override
    public void createProgram() {
        // The base program is created first; the viewport fields then set the downscaled size, and
        // a viewport dimension under 16 gives an even size of 0.
        super.createProgram();
        evenWidth = toEven(this.viewportWidth / 8);
        evenHeight = toEven(this.viewportHeight/ 8);
        // Existing buffers keep the size they were made at. release nulls them, so the next
        // createProgram rebuilds them from the current viewport.
        if (firstBuffer == null) {
            firstBuffer = new FrameBuffer();
            firstBuffer.setSize(evenWidth, evenHeight);
            firstBuffer.create();
        }
        if (secondBuffer == null) {
            secondBuffer = new FrameBuffer();
            secondBuffer.setSize(evenWidth, evenHeight);
            secondBuffer.create();
        }
        if (blurPass == null) {
            blurPass = new BlurPassTextureRender();
            // blurPass and finalPass get the full viewport rather than the framebuffer size.
            blurPass.setViewport(this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);
        }
        if (finalPass == null) {
            finalPass = new Texture2DRender(firstBuffer.getTextureId());
            finalPass.setViewport(this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);
        }
    }

    @Override
    public void release() {
        // Base release first, then each owned framebuffer and helper render; the null checks skip
        // anything that was never created.
        super.release();
        if (firstBuffer != null) {
            firstBuffer.release();
            firstBuffer = null;
        }
        if (secondBuffer != null) {
            secondBuffer.release();
            secondBuffer = null;
        }
        if (finalPass != null) {
            finalPass.release();
            finalPass = null;
        }
        if (blurPass != null) {
            blurPass.release();
            blurPass = null;
        }
    }

    @Override
    public void onFrameData(int[] imgHandler, int format, long currentTime) {
        // Forwards in-window frame data to the base class only; the framebuffer passes run in draw
        // alone.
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
     * Pass-through shaders for the first pass, which copies the source into firstBuffer.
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

    private static final String fragmentShaderOesCode =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "uniform samplerExternalOES u_texture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
                    + "}\n";

    private static final String fragmentShaderCode =
            "precision mediump float;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "uniform sampler2D u_texture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
                    + "}\n";
}
