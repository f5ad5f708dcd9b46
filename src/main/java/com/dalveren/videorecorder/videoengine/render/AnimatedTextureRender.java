/*
 * Draws an animated GIF as a textured quad, but only while the frame time falls inside a start/end
 * window given in milliseconds. The constructor builds a shader program and attaches parameter
 * objects for it: camera, model and texture-coordinate matrices, an interleaved position/UV
 * attribute sized to the GIF, and a GIF texture uniform. Each draw or frame-data call creates the
 * program the first time the window is entered. It releases the program once on the first call
 * after the window ends. Between those points, the GIF texture uniform picks which GIF frame to
 * upload from the elapsed frame time.
 */
package com.dalveren.videorecorder.videoengine.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.TextureUnits;
import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.shader.CameraMatrixUniform;
import com.dalveren.videorecorder.videoengine.render.shader.Matrix4Uniform;
import com.dalveren.videorecorder.videoengine.render.shader.ShaderParameter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The Gif Shader Render
 */
public class AnimatedTextureRender extends ShaderRender {

    private final TimeRange timeRange;

    public AnimatedTextureRender(long startTime, long endTime,
            pl.droidsonroids.gif.GifTexImage2D gifAnimation, int scaleType, ValueProvider<SSZMatrix4> provider) {
        super(null,
                "uniform mat4 u_cameraMatrix;\n"
                + "uniform mat4 u_modelMatrix;\n"
                + "uniform mat4 u_stMatrix;\n"
                + "attribute vec4 a_position;\n"
                + "attribute vec4 a_texCoord;\n"
                + "varying vec2 v_texCoord;\n"
                + "void main() {\n"
                + "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
                + "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n"
                + "}\n",
                "precision mediump float;\n"
                + "varying vec2 v_texCoord;\n"
                + "uniform sampler2D u_texture;\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
                + "}\n", false);
        // Start and end arrive in milliseconds but are kept in microseconds, so the frame times
        // compared against this range are expected in microseconds.
        timeRange = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime),
                TimeUnit.MILLISECONDS.toMicros(endTime));

        addShader(new CameraMatrixUniform("u_cameraMatrix", false));

        // The model matrix is the only parameter fed by the caller's provider, so it can move or
        // scale the GIF over time.
        ShaderParameter<SSZMatrix4> ml = new Matrix4Uniform("u_modelMatrix");
        ml.setCallback(provider);
        addShader(ml);

        addShader(new Matrix4Uniform("u_stMatrix", false));
        // The same GIF object serves both for sizing the quad and as the frame source.
        addShader(new UvAttribute("a_texCoord", "a_position", scaleType, gifAnimation));
        addShader(new GifTextureUniform("u_texture", gifAnimation));
    }

    @Override
    public void onAfterDraw() {
        // Pairs with onBeforeDraw so blending is switched off again after this layer.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void draw(SurfaceTexture st, long frameTime) {
        // Before the window nothing happens. Inside it, the program is built lazily. After it, GL
        // resources are freed once, because release clears the initialized flag that this check
        // tests.
        if (timeRange.contains(frameTime)) {
            if (!initialized) {
                createProgram();
            }

            super.draw(st, frameTime);
        } else if (frameTime > timeRange.getEnd()) {
            if (initialized) {
                release();
            }
        }
    }

    @Override
    public void onBeforeDraw() {
        GLES20.glEnable(GLES20.GL_BLEND);
        // GL_ONE for the source means the GIF pixels are treated as already premultiplied by alpha
        // when composited over what is beneath.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void onFrameData(int[] frameData, int editPos, long frameTime) {
        // Uses the same window logic as draw, so the program is also created or released on this
        // path.
        if (timeRange.contains(frameTime)) {
            if (!initialized) {
                createProgram();
            }

            super.onFrameData(frameData, editPos, frameTime);
        } else if (frameTime > timeRange.getEnd()) {
            if (initialized) {
                release();
            }
        }
    }

    public class GifTextureUniform extends ShaderParameter<Integer> {
        /**
         * lastTime is the frame time at which the current timing cycle began, and frameTimeOffset
         * is the elapsed time already covered by frame advances since then.
         */
        private long lastTime;
        private long frameTimeOffset;
        private long frameInterval;
        private int textureUnit;
        /**
         * -1 means no frame has been uploaded yet, which makes the next apply restart at frame 0.
         */
        private int currentFrame = -1;
        private final pl.droidsonroids.gif.GifTexImage2D animation;
        /**
         * Set from the mirror flag in prepare: when true, the texture id is supplied via
         * setTextureId and is never created or deleted here.
         */
        private boolean externalTexture;
        private int textureId;
        private int frameCount;

        public GifTextureUniform(String name, pl.droidsonroids.gif.GifTexImage2D gif) {
            super(name, 0);
            animation = gif;
        }

        @NonNull
        @Override
        public String toString() {
            return "SSZUniformGifTexture:" + name + ", " + ",the textureId:" + textureId;
        }

        @Override
        public void release() {
            // Only a texture this class created is deleted; an external id is just forgotten.
            if (textureId == -1 || externalTexture) {
                textureId = -1;
            } else {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
            }
            currentFrame = -1;
            lastTime = -1;
            frameTimeOffset = 0;
            if (animation != null) {
                // Recycles the shared GIF, so the animation cannot supply frames after a release.
                animation.recycle();
            }
        }

        @Override
        public void apply(SurfaceTexture st, long frameTime) {
            // Takes the next free texture unit and increments the shared counter at the end;
            // unbind decrements it, so apply and unbind must be called in pairs.
            textureUnit = TextureUnits.current;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

            // On the first apply after prepare, release or seekTo, frame 0 is uploaded and timing
            // restarts at this frame time, with one interval already counted as covered.
            if (currentFrame < 0) {
                currentFrame = 0;
                animation.seekToFrame(currentFrame);
                animation.glTexImage2D(GLES20.GL_TEXTURE_2D, 0);
                lastTime = frameTime;
                frameTimeOffset = frameInterval;
            }

            int newFrame = currentFrame;

            // advance frames (wrapping around) until the elapsed time is covered
            int seek = 0;
            // Example with a 100 ms interval (100000 µs): starting at T, a call at T+250000 passes
            // 250000 > 100000 and 250000 > 200000 but not 250000 > 300000. That advances two
            // frames to frame 2 and leaves frameTimeOffset at 300000.
            while (frameTime - lastTime > frameTimeOffset + seek) {
                newFrame++;
                if (newFrame >= frameCount) {
                    newFrame = 0;
                }

                seek += frameInterval;
            }

            frameTimeOffset += seek;
            // The GIF is decoded and re-uploaded only when the frame actually changes, not on
            // every draw.
            if (newFrame != currentFrame) {
                animation.seekToFrame(newFrame);
                currentFrame = newFrame;
                animation.glTexImage2D(GLES20.GL_TEXTURE_2D, 0);
            }

            GLES20.glUniform1i(location, textureUnit);

            TextureUnits.current++;
        }

        @Override
        public void setTextureId(int texture) {
            if (externalTexture) {
                textureId = texture;
            }
        }

        @Override
        public void unbind() {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            TextureUnits.current--;
        }

        @Override
        public int prepare(int program, int frameWidth, int frameHeight,
                int viewportWidth, int viewportHeight, int rotation, boolean mirror) {
            location = GLES20.glGetUniformLocation(program, name);

            // The mirror argument is reused here to mean "texture supplied externally".
            externalTexture = mirror;
            if (!mirror) {
                if (animation != null) {
                    frameCount = animation.getNumberOfFrames();
                    // Only the first frame's duration is used, so every frame is treated as
                    // lasting that long.
                    frameInterval = TimeUnit.MILLISECONDS.toMicros(animation.getFrameDuration(0));
                } else {
                    frameCount = 0;
                }
                currentFrame = -1;
                lastTime = 0;
                frameTimeOffset = 0;
                textureId = GlUtils.createTexture();
            }

            return textureId;
        }

        public void seekTo(long seekTime) {
            if (animation != null) {
                currentFrame = -1;
                long duration = TimeUnit.MILLISECONDS.toMicros(animation.getDuration());
                int totalCount = animation.getNumberOfFrames();
                // Maps the position inside one loop to a frame index proportionally. Example: a
                // 1000 ms GIF (1000000 µs) with 10 frames and seekTime 2500000 gives a remainder
                // of 500000, then 0.5 × 10 = frame 5.
                int seekFrame = (int) (1.0f * (seekTime % duration) / duration * totalCount);
                animation.seekToFrame(seekFrame);
            }
        }
    }

    public class UvAttribute extends ShaderParameter<FloatBuffer> {
        /**
         * Holds four vertices of five floats each: x, y, z, then u, v. Vertices with positive y
         * get v = 0. prepare overwrites only the x and y entries.
         */
        private float[] vertexCoords = new float[]{
                -1, -1, 0, 0.f, 1.f,
                1, -1, 0, 1.f, 1.f,
                -1, 1, 0, 0.f, 0.f,
                1, 1, 0, 1.f, 0.f,
        };

        private String positionName;
        private int scaleType;
        private int positionHandle;
        private pl.droidsonroids.gif.GifTexImage2D frameSize;

        public UvAttribute(String name, String positionName, int scaleType,
                pl.droidsonroids.gif.GifTexImage2D frameSize) {
            super(name, null);
            this.positionName = positionName;
            this.scaleType = scaleType;
            this.frameSize = frameSize;
        }

        public UvAttribute(String name, String positionName,
                pl.droidsonroids.gif.GifTexImage2D frameSize) {
            this(name, positionName, 0, frameSize);
        }

        @NonNull
        @Override
        public String toString() {
            return "SSZAttributeUVPos " + name;
        }

        @Override
        public void apply(SurfaceTexture st, long frameTime) {
            value.position(0);
            // The 20-byte stride skips the two UV floats. Offsets 0 and 3 pick out position and UV
            // from the same buffer.
            GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, value);
            GLES20.glEnableVertexAttribArray(positionHandle);

            value.position(3);
            GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 5 * 4, value);
            GLES20.glEnableVertexAttribArray(location);
        }

        @Override
        public void unbind() {
            GLES20.glDisableVertexAttribArray(location);
            GLES20.glDisableVertexAttribArray(positionHandle);
        }

        @Override
        public int prepare(int program, int width, int height,
                int viewportWidth, int viewportHeight, int rotation, boolean mirror) {
            location = GLES20.glGetAttribLocation(program, name);
            positionHandle = GLES20.glGetAttribLocation(program, positionName);

            float[] vertexCoords = this.vertexCoords;

            // The GIF's own size replaces the passed frame size whenever a GIF is present.
            width = frameSize != null ? frameSize.getWidth() : width;
            height = frameSize != null ? frameSize.getHeight() : height;

            float inputRatio;
            int viewWidth = viewportWidth;
            int viewHeight = viewportHeight;

            // 0: fit inside the viewport, 2: fill the viewport
            if (scaleType == 0) {
                inputRatio = width * 1f / height;

                if (viewWidth * 1f / viewHeight > inputRatio) {
                    viewWidth = (int) (inputRatio * viewHeight);
                } else {
                    viewHeight = (int) (viewWidth / inputRatio);
                }
            } else if (scaleType == 2) {
                inputRatio = width * 1f / height;

                if (viewWidth * 1f / viewHeight > inputRatio) {
                    viewHeight = (int) (viewWidth / inputRatio);
                } else {
                    viewWidth = (int) (inputRatio * viewHeight);
                }
            }

            // The quad is centred on the origin in pixel units. Integer division truncates odd
            // sizes, so 1081 becomes ±540.
            vertexCoords[0] = -viewWidth / 2;
            vertexCoords[1] = -viewHeight / 2;

            vertexCoords[5] = viewWidth / 2;
            vertexCoords[6] = -viewHeight / 2;

            vertexCoords[10] = -viewWidth / 2;
            vertexCoords[11] = viewHeight / 2;

            vertexCoords[15] = viewWidth / 2;
            vertexCoords[16] = viewHeight / 2;

            // GL reads vertex data from a direct native-order buffer, and the buffer is rebuilt on
            // every prepare.
            value = ByteBuffer.allocateDirect(vertexCoords.length * Float.BYTES)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            value.put(vertexCoords).position(0);

            return 0;
        }
    }
}
