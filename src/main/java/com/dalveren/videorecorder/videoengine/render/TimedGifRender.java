/*
 * Draws an animated GIF as a textured quad, but only during a time window given in milliseconds.
 * The constructor wires shader parameters into the ShaderRender base: the camera, model and
 * texture matrices, the GIF texture, and the quad's vertex data. draw and onFrameData create the
 * program lazily when a timestamp falls inside the window, and release it once a timestamp passes
 * the end. The inner GifUniformTexture decodes the file in prepare. On each apply it advances
 * through frames by their own durations and uploads the new frame to its texture, and onTimeUpdate
 * seeks it to a position in the loop.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.TextureUnits;
import com.dalveren.sz.math.SSZMatrix4;
import pl.droidsonroids.gif.GifOptions;
import pl.droidsonroids.gif.GifTexImage2D;
import pl.droidsonroids.gif.InputSource;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.shader.CameraMatrixUniform;
import com.dalveren.videorecorder.videoengine.render.shader.DirectUvPosAttribute;
import com.dalveren.videorecorder.videoengine.render.shader.Matrix4Uniform;
import com.dalveren.videorecorder.videoengine.render.shader.ShaderParameter;

public class TimedGifRender extends ShaderRender {

    /**
     * Held in microseconds, because the constructor converts start and end from milliseconds.
     */
    public final TimeRange timeRange;

    public TimedGifRender(long start, long end, String path, float[] vertexData, int mode) {
        this(start, end, path, vertexData, mode, null);
    }

    public TimedGifRender(long start, long end, String path, float[] vertexData, int mode, ValueProvider<SSZMatrix4> matrix4ValueProvider) {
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
        // Example: a start of 1500 ms and an end of 4000 ms give a range of 1,500,000 to 4,000,000
        // us, the unit that draw timestamps are compared in.
        this.timeRange = new TimeRange(TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

        // The model matrix takes its value from matrix4ValueProvider, which is null when the
        // shorter constructor is used.
        addShader(new CameraMatrixUniform("u_cameraMatrix", false, mode));
        ShaderParameter<SSZMatrix4> m = new Matrix4Uniform("u_modelMatrix");
        m.setCallback(matrix4ValueProvider);
        addShader(m);
        addShader(new Matrix4Uniform("u_stMatrix", false));
        // Kept in a field so that onTimeUpdate can seek it; it receives the range in microseconds.
        gifTexture = new GifUniformTexture("u_texture", path, timeRange.getStart(), timeRange.getEnd());
        addShader(gifTexture);
        addShader(new DirectUvPosAttribute("a_texCoord", "a_position", false, vertexData));
    }

    @Override
    public boolean shouldRender(long timestamp) {
        return timeRange.contains(timestamp);
    }

    @Override
    public void onAfterDraw() {
        super.onAfterDraw();
        // Blending is switched off after each draw so renders drawn later are not affected by this
        // one's blend state.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void draw(SurfaceTexture st, long timestamp) {
        // Timestamps before the window do nothing. Inside it, the program is created on first use.
        // After the end, it is released if still initialized.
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
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA composites the quad over the frame as
        // premultiplied-alpha color.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void onFrameData(int[] frames, int numTextures, long timestamp) {
        // Uses the same window handling as draw, so whichever entry point arrives first creates
        // the program.
        if (timeRange.contains(timestamp)) {
            if (!initialized) {
                createProgram();
            }
            super.onFrameData(frames, numTextures, timestamp);
        } else if (timestamp > timeRange.getEnd() && initialized) {
            release();
        }
    }

    @Override
    public void onTimeUpdate(long timeUs) {
        if (gifTexture != null) {
            // Seeking only repositions the decoder; because seekTo resets startTime, the new frame
            // is uploaded on the next apply.
            gifTexture.seekTo(timeUs);
        }
    }

    /**
     * Declared without an initializer, so the value assigned in the constructor is not
     * overwritten.
     */
    private GifUniformTexture gifTexture;

    /**
     * Sampler uniform backed by a decoded GIF. apply takes its texture unit from
     * TextureUnits.current and unbind returns it, so every apply must be paired with an unbind.
     */
    public class GifUniformTexture extends ShaderParameter<Integer> {
        private final String path;
        private final long rangeStart;
        private final long rangeEnd;
        private GifTexImage2D gifImage;
        private int frameCount;
        private int frameIndex = 0;
        /**
         * startTime and frameTime are in microseconds: startTime is where the current frame began
         * on the timestamp scale, and frameTime is that frame's duration. A value of -1 in
         * startTime or frameIndex forces a fresh upload on the next apply.
         */
        private long startTime;
        private long frameTime;
        /**
         * ready is true when prepare is told a render texture exists. In that case no GIF is
         * decoded and the texture id comes from setTextureId.
         */
        private boolean ready;
        private int textureId;
        private int textureUnit;

        public GifUniformTexture(String name, String path, long rangeStart, long rangeEnd) {
            super(name, 0);
            this.path = path;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }

        @NonNull
        @Override
        public String toString() {
            return "SSZUniformGifTexture:" +
                    name +
                    ", " +
                    ",the textureId:" + textureId
                    ;
        }

        @Override
        public void release() {
            // A texture supplied through setTextureId while ready is only forgotten here, not
            // deleted; a texture created by prepare is deleted.
            if (textureId == -1 || ready) {
                textureId = -1;
            } else {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
            }
            // Resetting both values to -1 makes the next apply restart from frame 0.
            frameIndex = -1;
            startTime = -1;
            if (gifImage != null) {
                gifImage.recycle();
            }
        }

        @Override
        public void apply(SurfaceTexture st, long timestamp) {
            // Claims the next free texture unit; unbind decrements the counter again.
            textureUnit = TextureUnits.current;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            // Without a decoded GIF, the texture is bound and the sampler is set, but nothing is
            // uploaded.
            if (gifImage == null) {
                GLES20.glUniform1i(location, textureUnit);
                TextureUnits.current++;
                return;
            }
            // This is the first apply after prepare, release or seekTo: it uploads the current
            // frame (frame 0 after prepare or release) and starts timing from this timestamp.
            if (frameIndex < 0 || startTime < 0) {
                frameIndex = Math.max(frameIndex, 0);
                gifImage.seekToFrame(frameIndex);
                gifImage.glTexImage2D(GLES20.GL_TEXTURE_2D, 0);
                startTime = timestamp;
                frameTime = TimeUnit.MILLISECONDS.toMicros(gifImage.getFrameDuration(frameIndex));
            }
            int start = frameIndex;
            int elapsed = 0;
            // skip every frame whose display time has already passed
            while (timestamp - startTime >= frameTime + elapsed) {
                if (++frameIndex >= frameCount) {
                    frameIndex = 0;
                }
                elapsed = (int) (elapsed + TimeUnit.MILLISECONDS.toMicros(gifImage.getFrameDuration(frameIndex)));
            }
            // Example with 100 ms frames, startTime 0 and timestamp 250,000 us: the loop stops at
            // frame 2, and timing for frame 2 starts at its boundary, 200,000 us.
            int end = frameIndex;
            if (start != end) {
                gifImage.seekToFrame(frameIndex);
                // startTime first moves to the end of the new frame and then back by that frame's
                // duration. It therefore lands on the frame's start boundary rather than on
                // timestamp, which keeps later frames on their exact timing. If the loop wraps
                // back to the same index, nothing is re-uploaded.
                startTime += frameTime + elapsed;
                frameTime = TimeUnit.MILLISECONDS.toMicros(gifImage.getFrameDuration(frameIndex));
                startTime -= frameTime;
                gifImage.glTexImage2D(GLES20.GL_TEXTURE_2D, 0);
            }
            // The uniform is set after any upload, and the counter is advanced so the next
            // parameter gets a different unit.
            GLES20.glUniform1i(location, textureUnit);
            TextureUnits.current++;
        }

        @Override
        public void setTextureId(int textureId) {
            if (!ready) {
                return;
            }
            this.textureId = textureId;
        }

        @Override
        public void unbind() {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            TextureUnits.current--;
        }

        @Override
        public int prepare(int program, int viewportX, int viewportY, int viewportWidth, int viewportHeight, int frameOffset, boolean hasRenderTexture) {
            this.location = GLES20.glGetUniformLocation(program, name);
            this.ready = hasRenderTexture;

            // On the first prepare, a decoding error is swallowed and leaves gifImage null.
            // frameCount is then 0, and apply only binds the empty texture created below.
            if (!hasRenderTexture) {
                try {
                    GifOptions options = new GifOptions();
                    gifImage = new GifTexImage2D(new InputSource.FileSource(path), options);
                } catch (Exception ignored) {
                }
                if (gifImage != null) {
                    frameCount = gifImage.getNumberOfFrames();
                } else {
                    frameCount = 0;
                }
                frameIndex = -1;
                startTime = -1;
                textureId = GlUtils.createTexture();
            }
            // Returned to the caller; when ready, this is whatever id was last set, or 0 if none
            // was set.
            return textureId;
        }

        public void seekTo(long timestamp) {
            if (gifImage == null) {
                return;
            }
            // Clearing startTime makes the next apply re-upload this frame and time it from that
            // apply's timestamp.
            startTime = -1;

            // Example: for a 1000 ms GIF with 10 frames, a timestamp of 2,350,000 us wraps to
            // 350,000 us. That is 35% of the loop, which selects frame 3.
            long micros = TimeUnit.MILLISECONDS.toMicros(gifImage.getDuration());
            int numberOfFrames = gifImage.getNumberOfFrames();
            float percentage = (timestamp % micros) * 1f / micros;
            int indexOfFrame = (int) (percentage * numberOfFrames);
            gifImage.seekToFrame(indexOfFrame);
            frameIndex = indexOfFrame;
        }
    }
}
