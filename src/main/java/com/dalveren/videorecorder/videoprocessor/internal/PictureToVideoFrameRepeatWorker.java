/*
 * Encodes a list of OfflineRenderer pictures, one after another, into the video track of a Muxer.
 * It uses its own surface-input encoder, which setUp creates. Frames of each picture are timed
 * from baseTimeMs, the running total of the durations of the earlier pictures. For render type 0,
 * only the first key frame and one later sample are captured; the key frame is then written once
 * and the later sample is written repeatedly with generated timestamps to fill the picture's
 * duration. All other render types write every encoded sample as it comes out. Progress and
 * completion go through the handler's audio callbacks, and release tears down the codec, the
 * renderers and the surface.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.util.Log;

import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.utils.BufferUtils;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoprocessor.InputSurface;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.nio.ByteBuffer;
import java.util.List;

public class PictureToVideoFrameRepeatWorker extends BaseCodecWorker {

    private static final String TAG = "Picture2VideoOptWorker";
    private static final boolean DEBUG = false;
    private static final int PROGRESS_INTERVAL = 10;

    private final VideoConfig config;
    private final List<OfflineRenderer> pictureRenderers;
    private final ProcessHandler callback;
    private final Muxer muxer;
    private InputSurface eglSurface;
    /**
     * These four fields carry the captured samples of a type-0 picture from one drainEncoder call
     * to the next, and are cleared after the repeat frames are written.
     */
    public boolean hasFirstSample = false;
    public boolean hasSecondSample = false;
    public EncodedSample firstSample = null;
    public EncodedSample secondSample = null;

    /**
     * Start time of the current picture: the sum of getDuration() over all pictures already
     * finished.
     */
    private long baseTimeMs = 0;
    private int currentIndex = 0;
    /**
     * Counts outputProgress calls, so that a report goes out only on every PROGRESS_INTERVAL-th
     * frame.
     */
    private int progressCounter = 0;

    public PictureToVideoFrameRepeatWorker(VideoConfig config, Muxer muxer, ProcessHandler callback, List<OfflineRenderer> pictureRenderers) {
        super("Picture2VideoOptWorker");
        this.config = config;
        this.muxer = muxer;
        this.callback = callback;
        this.pictureRenderers = pictureRenderers;
    }

    private void outputProgress() {
        progressCounter++;
        // Progress is the inherited currentPresentationMs measured against the configured range.
        // For example, (1,500,000 − 0) / 3,000,000 × 100 gives 50. Values above 100 are capped.
        if (progressCounter % PROGRESS_INTERVAL == 0) {
            int progress = (int)((currentPresentationMs - config.startTimeUs) / (float)config.timeOffsetUs * 100);
            if (progress > 100) {
                progress = 100;
            }
            callback.sendAudioProgress(progress);
        }
    }

    private void release() {
        // The codec is stopped before it is released. The codec and surface fields are nulled, so
        // a second call skips them, but the renderers are released again.
        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }
        if (pictureRenderers != null) {
            for (int i = 0; i < pictureRenderers.size(); i++) {
                pictureRenderers.get(i).release();
            }
        }
        if (eglSurface != null) {
            eglSurface.release();
            eglSurface = null;
        }
    }

    /**
     * setUp guarantees at least one renderer. baseTimeMs becomes the sum of the durations of the
     * renderers finished so far. End of input is signalled only after the last renderer.
     */
    private void renderAllPictures() {
        // If the thread is interrupted between pictures, the loop exits without sending end of
        // input to the encoder.
        while (!isInterrupted()) {
            OfflineRenderer activeRenderer = this.pictureRenderers.get(currentIndex);
            activeRenderer.initSurface(config);
            renderPicture(activeRenderer);
            // For example, with durations 3000 and 2000, the second picture is drawn from base
            // 3000 and the base afterwards is 5000.
            baseTimeMs += activeRenderer.getDuration();
            currentIndex++;
            if (currentIndex >= this.pictureRenderers.size()) {
                drainEncoder(null, true); // signal end of input to the encoder
                break;
            }
        }
    }

    private void renderPicture(OfflineRenderer renderer) {
        // The loop runs until the renderer returns a negative time or drainEncoder returns false
        // after writing the repeat frames of a type-0 picture.
        boolean draining = true;

        while (draining) {
            long currentTimeMs = System.currentTimeMillis();
            // Clears to transparent black before each render, unlike PictureDecoderWorker, which
            // clears to opaque white.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            long renderPresentationUs = renderer.render(currentTimeMs);
            if (renderPresentationUs < 0) {
                break;
            }
            // With base 3000 and a render result of 40, the presentation time passed on is
            // 3,040,000.
            eglSurface.setPresentationTime((baseTimeMs + renderPresentationUs) * 1000);
            eglSurface.swapBuffers();
            // Draining after each swap keeps the encoder's output moving, so that the encoder does
            // not stall while new frames come in.
            draining = drainEncoder(renderer, false);
            outputProgress();
        }
    }

    /**
     * With signalEndOfStream true, renderer may be null, since it only signals and drains the rest.
     * Otherwise renderer must be non-null. Returning false ends the current picture.
     */
    private boolean drainEncoder(OfflineRenderer renderer, boolean signalEndOfStream) {
        // Once end of input has been signalled, the loop below keeps polling until a buffer with
        // the end-of-stream flag appears.
        if (signalEndOfStream) {
            mediaCodec.signalEndOfInputStream();
        }

        // for render type 0 only the first two encoded samples are kept and then repeated
        boolean shouldSaveFirstSample = renderer != null && renderer.getRenderType() == 0;
        // This array is indexed by the value returned from dequeueOutputBuffer, and is refetched
        // when the codec reports that its buffers changed.
        ByteBuffer[] encoderOutputBuffers = mediaCodec.getOutputBuffers();
        while (true) {
            // Each poll waits up to 10000 µs (10 ms) for an output buffer.
            int encoderStatus = mediaCodec.dequeueOutputBuffer(info, 10000L);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!signalEndOfStream) {
                    // During normal drawing, having no output yet simply returns control, so the
                    // next frame can be rendered.
                    break;
                } else {
                    // not expected for an encoder
                    continue;
                }

            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // not expected for an encoder
                encoderOutputBuffers = mediaCodec.getOutputBuffers();

            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                MediaFormat newFormat = mediaCodec.getOutputFormat();
                Log.d(TAG, "encoder output format changed: " + newFormat);
                //配置输出文件轨道
                muxer.addTrack(newFormat, SampleType.VIDEO);
            } else if (encoderStatus < 0) {
                Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                // let's ignore it
            } else {
                ByteBuffer outputBuffer = encoderOutputBuffers[encoderStatus];
                if (outputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }

                // Codec config data gets size 0 so it is not written as a sample; the muxer
                // receives the track format through addTrack instead.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                }

                if (info.size != 0) {
                    outputBuffer.position(info.offset);
                    outputBuffer.limit(info.offset + info.size);

                    if (shouldSaveFirstSample) {
                        // This is an exact equality test, so a key frame that carries any other
                        // flag as well is stored as secondSample. Each later non-key sample
                        // overwrites secondSample until both samples are present.
                        if (info.flags ==  MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                            hasFirstSample = true;
                            firstSample = new EncodedSample(outputBuffer, info);
                        } else {
                            hasSecondSample = true;
                            secondSample = new EncodedSample(outputBuffer, info);
                        }
                        // 所有循环都只找第一帧和第二帧
                        if (hasFirstSample && hasSecondSample) {
                            // The buffer is released here because the break skips the release call
                            // further down.
                            mediaCodec.releaseOutputBuffer(encoderStatus, false);
                            break;
                        }
                    } else {  // if not, output them
                        // The time of the last written sample drives outputProgress.
                        currentPresentationMs = info.presentationTimeUs;
                        muxer.writeSampleData(SampleType.VIDEO, outputBuffer, info);
                    }
                }

                mediaCodec.releaseOutputBuffer(encoderStatus, false);
                // The end-of-stream flag stops draining whether or not it was requested; if it was
                // not requested, only a warning is logged.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!signalEndOfStream) {
                        Log.w(TAG, "reached end of stream unexpectedly");
                    }
                    break;      // out of while
                }
            }
        }
        // The key frame keeps the timestamp the encoder gave it, and only the repeated sample
        // receives generated times.
        if (shouldSaveFirstSample && firstSample != null && secondSample != null) {
            muxer.writeSampleData(SampleType.VIDEO, firstSample.getBuffer(), firstSample.getInfo());
            int srcFrameRate = config.frameRate;
            long targetDuration = renderer.getDuration();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // normalFrames is duration × frameRate / 1,000,000. For example, a duration of
            // 2,000,000 at 30 fps gives 60 frames: the key frame plus 59 copies.
            int normalFrames = (int) (targetDuration * (long) srcFrameRate / unit.toMicros(1000L));
            long oneSecondUs = unit.toMicros(1000L);
            //输出剩余帧
            for (int i = 0; i < normalFrames - 1; i++) {
                // Copies are spaced 1,000,000 / frameRate apart from baseTimeMs; at 30 fps they
                // fall at base + 33,333, base + 66,666, and so on.
                secondSample.setPresentationTime(baseTimeMs + (i + 1) * oneSecondUs / (long) srcFrameRate);
                currentPresentationMs = secondSample.getInfo().presentationTimeUs;
                muxer.writeSampleData(SampleType.VIDEO, secondSample.getBuffer(), secondSample.getInfo());
            }
            // Clearing these fields lets the next type-0 picture capture its own pair of samples.
            hasFirstSample = false;
            hasSecondSample = false;
            firstSample = null;
            secondSample = null;
            // Returning false ends renderPicture for this picture, even if its renderer would
            // still produce more frames.
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        // Exceptions thrown while rendering are not caught here. On success, completion is sent as
        // audio-done. release runs afterwards in every case, and any failure inside it is ignored.
        if (setUp()) {
            renderAllPictures();
            if (isInterrupted()) {
                callback.sendCancel();
            } else {
                callback.sendAudioDone();
            }
        } else {
            callback.sendErrorMessage("Picture2VideoOptWorker setup faile, the video has not audio or filepath is error");
        }
        try {
            release();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean setUp() {
        // A null or empty renderer list fails here, and this is what guarantees that
        // renderAllPictures can read index 0.
        if (pictureRenderers == null || pictureRenderers.size() <= 0) {
            return false;
        }
        // The format is a surface-input encoder format built from the aligned size, bitrate, frame
        // rate and key-frame interval in the config.
        MediaFormat format = MediaFormat.createVideoFormat(config.mimeType, config.alignedWidth, config.alignedHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.keyFrameInterval);
        try {
            mediaCodec = MediaCodec.createEncoderByType(config.mimeType);
        } catch (Exception e) {
            return false;
        }
        try {
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface can only be created after configure and before start, and it is
            // made current here so that the renderers' GL calls target it.
            eglSurface = new InputSurface(mediaCodec.createInputSurface());
            // 准备好输入Surface之后，就可以启动编码器了
            eglSurface.makeCurrent();
            mediaCodec.start();
        } catch (Exception e) {
            // On failure the codec is released and nulled, so release() later skips it.
            mediaCodec.release();
            mediaCodec = null;
            return false;
        }
        return true;
    }

    /**
     * Snapshot of one encoded sample that stays usable after its codec buffer is handed back. It
     * holds the buffer returned by BufferUtils.copy and its own BufferInfo, with offset 0 and the
     * source's size, time and flags.
     */
    public class EncodedSample {
        private ByteBuffer buffer;
        private MediaCodec.BufferInfo info;

        public EncodedSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
            this.buffer = BufferUtils.copy(buffer);
            this.info = new MediaCodec.BufferInfo();
            this.info.set(0, info.size, info.presentationTimeUs, info.flags);
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }

        public MediaCodec.BufferInfo getInfo() {
            return info;
        }

        /**
         * This changes the time in place, so every repeated write of the same sample reuses one
         * buffer and one info with a new timestamp.
         */
        public void setPresentationTime(long presentationTimeUs) {
            if (info != null) {
                info.presentationTimeUs = presentationTimeUs;
            }
        }
    }
}
