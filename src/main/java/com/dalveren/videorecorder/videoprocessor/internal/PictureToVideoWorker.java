/*
 * Encodes a sequence of OfflineRenderer clips into the video track of the shared muxer, running as
 * its own worker thread. setUp configures an encoder with surface input from the VideoConfig,
 * makes its InputSurface current on this thread and prepares the first clip. renderLoop then draws
 * each clip frame into that surface, stamps it with a time that continues across clips, swaps it
 * to the encoder and drains encoded output into the muxer. After the last clip, the encoder
 * receives end of stream and is drained to the end. release then frees the codec, each clip and
 * the surface.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.util.Log;

import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.videoprocessor.InputSurface;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.nio.ByteBuffer;
import java.util.List;

public class PictureToVideoWorker extends BaseCodecWorker {
    private static final String TAG = "Picture2VideoWorker";
    private static final boolean VERBOSE = false;
    private static final int STEP = 10;
    private final Muxer muxer;
    private final ProcessHandler handler;
    private final VideoConfig config;

    /**
     * renderIndex is the clip being drawn, and renderOffset is the summed duration of finished
     * clips. frameCount counts loop iterations for progress.
     */
    private final List<OfflineRenderer> renderClips;
    private int renderIndex = 0;
    private long renderOffset = 0;
    private int frameCount = 0;

    private InputSurface inputSurface;

    public PictureToVideoWorker(final VideoConfig config,
                                final Muxer muxer,
                                final ProcessHandler handler,
                                List<OfflineRenderer> renderClips) {
        super("VideoEncoderWorker");
        this.config = config;
        this.muxer = muxer;
        this.handler = handler;
        this.renderClips = renderClips;
    }


    /**
     * Progress can exceed 100 when timestamps run past endTimeUs, so it is clamped to 100.
     */
    private void outputProgress() {
        frameCount++;
        if (frameCount % STEP == 0) {
            final long time = currentPresentationMs;
            int progress = (int) ((float) (time - config.startTimeUs) / (config.endTimeUs - config.startTimeUs) * 100);
            if (progress > 100) {
                progress = 100;
            }
            handler.sendVideoProgress(progress);
        }
    }

    /**
     * The codec is stopped and released before the clips and the input surface.
     */
    private void release() {
        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }
        if (renderClips != null) {
            for (int i = 0; i < renderClips.size(); i++) {
                renderClips.get(i).release();
            }
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    private void renderLoop() {
        boolean endSrt = false;

        // The loop leaves only on interrupt or after the last clip. endSrt is set only in the
        // second case, so an interrupted run skips the end-of-stream drain.
        while (!isInterrupted()) {
            long renderTime = System.currentTimeMillis();

            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT |
                    GLES20.GL_DEPTH_BUFFER_BIT);
            // The clip is rendered at wall-clock milliseconds, and a negative return means the
            // clip has finished.
            long ams = renderClips.get(renderIndex).render(renderTime);
            if (ams < 0) {
                renderIndex++;
                if (renderIndex >= renderClips.size()) {
                    endSrt = true;
                    break;
                } else {
                    // renderOffset adds the duration of the clip just finished, and the next clip
                    // gets its surface set up before its first render.
                    renderOffset += renderClips.get(renderIndex - 1).getDuration();
                    renderClips.get(renderIndex).initSurface(config);
                }
            } else {
                // set presentation time
                inputSurface.setPresentationTime((ams + renderOffset) * 1000);
                // swap
                inputSurface.swapBuffers();
                // pull encoded data
                drainEncoder(false);
            }

            // Counted on every iteration, including those that only switch clips.
            outputProgress();
        }

        if (endSrt) {
            drainEncoder(true);
        }
    }

    private void drainEncoder(final boolean endOfStream) {
        if (endOfStream) {
            // With surface input, end of stream is signalled on the codec rather than through an
            // input buffer.
            mediaCodec.signalEndOfInputStream();
        }
        @SuppressWarnings("deprecation")
        ByteBuffer[] encoderOutputBuffers = mediaCodec.getOutputBuffers();


        OUTER:
        while (true) {
            int encoderStatus = mediaCodec.dequeueOutputBuffer(info, DEFAULT_TIMEOUT_US);
            // Without end of stream, the drain returns when no output is ready. At end of stream
            // it keeps polling until a buffer carries the end-of-stream flag.
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // at end of stream keep waiting for the last buffer
                if (!endOfStream) {
                    break OUTER;
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                @SuppressWarnings("deprecation")
                ByteBuffer[] a = mediaCodec.getOutputBuffers();
                encoderOutputBuffers = a;
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The video track is added to the muxer when the output format arrives, which is
                // before any encoded frame is written.
                MediaFormat newFormat = mediaCodec.getOutputFormat();
                Log.d(TAG, "encoder output format changed: " + newFormat);
                muxer.addTrack(newFormat, SampleType.VIDEO);
            } else if (encoderStatus < 0) {
                Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
            } else {
                final ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }

                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data was pulled out and fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    info.size = 0;
                }

                // position and limit restrict the buffer to this frame's bytes. The frame's time
                // is kept for progress.
                if (info.size != 0) {
                    encodedData.position(info.offset);
                    encodedData.limit(info.offset + info.size);
                    currentPresentationMs = info.presentationTimeUs;
                    muxer.writeSampleData(SampleType.VIDEO, encodedData, info);
                }

                // The buffer is returned to the codec only after the muxer has written it. false
                // means it is not rendered to a surface.
                mediaCodec.releaseOutputBuffer(encoderStatus, false);

                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        Log.w(TAG, "reached end of stream unexpectedly");
                    }
                    break;      // out of while
                }
            }
        }
    }

    @Override
    public void run() {
        // An interrupted run reports a cancel. A completed run calls sendAudioDone.
        if (setUp()) {
            renderLoop();
            if (isInterrupted()) {
                handler.sendCancel();
            } else {
                handler.sendAudioDone();
            }
        } else {
            String errorMsg = "Picture2VideoWorker setup faile, the video has not audio or filepath is error";
            handler.sendErrorMessage(errorMsg);
        }

        // Exceptions from release are ignored, so the handler messages above have already been
        // sent.
        try {
            release();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean setUp() {
        // A null or empty clip list makes setUp fail, and run then sends its setup error message.
        if (this.renderClips != null && this.renderClips.size() > 0) {
            MediaFormat format = MediaFormat.createVideoFormat(config.mimeType,
                    config.width,
                    config.height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, 0x7f000789);
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.keyFrameInterval);

            try {
                mediaCodec = MediaCodec.createEncoderByType(config.mimeType);
            } catch (Exception e) {
                // If creating the encoder fails, nothing has been allocated yet, so setUp just
                // returns false.
                return false;
            }
            try {
                // createInputSurface is called after configure and before start. A failure here
                // releases the codec and sets it to null, so release later skips it.
                mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                inputSurface = new InputSurface(mediaCodec.createInputSurface());
                inputSurface.makeCurrent();
                mediaCodec.start();
            } catch (Exception e) {
                mediaCodec.release();
                mediaCodec = null;
                return false;
            }

            // Only the first clip's surface is prepared here. Later clips are prepared in
            // renderLoop as each one becomes current.
            renderIndex = 0;
            this.renderClips.get(0).initSurface(config);
            return true;
        } else {
            return false;
        }
    }
}
