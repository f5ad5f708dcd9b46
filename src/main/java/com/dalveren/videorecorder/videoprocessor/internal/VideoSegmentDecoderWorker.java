/*
 * Decodes the video track of config.outputPath into a VideoRenderer's surface. Decoded frames
 * whose timestamps fall within startTimeUs..endTimeUs are redrawn onto a shared EGL input surface
 * that feeds an encoder supplied by the caller, shifted by startOffsetMs. Feeding stops at the end
 * of the file or at the first sample past endTimeUs. When the decoder reaches end of stream, the
 * worker optionally ends the encoder's input and then releases its own decoder-side resources.
 * release is guarded by a flag, so the call made at the end of the loop and the one made in run do
 * the work only once.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.InputSurface;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.VideoRenderer;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.nio.ByteBuffer;

public class VideoSegmentDecoderWorker extends BaseCodecWorker {

    private static final String TAG = "PVideoDecoderWorker";
    private static final boolean DEBUG = false;

    private final VideoConfig config;
    private final ProcessHandler callback;

    private MediaCodec encoder;
    private MediaExtractor extractor;
    private MediaFormat trackFormat;
    private int trackIndex;
    private VideoRenderer frameRenderer;
    private InputSurface eglSurface;
    private boolean inputEos = false;
    private boolean outputEos = false;
    private boolean released = false;
    /**
     * When true, this worker also ends the shared encoder's input after its last frame.
     */
    private boolean signalEndOfStream = false;
    private long startOffsetMs = 0;

    private int inputCount = 0;
    private int outputCount = 0;

    public VideoSegmentDecoderWorker(VideoConfig config, ProcessHandler callback, InputSurface eglSurface, MediaCodec encoder, boolean needEmitEndOfStream, long startOffsetMs) {
        super("VideoDecoderWorker");
        this.config = config;
        this.callback = callback;
        this.eglSurface = eglSurface;
        this.encoder = encoder;
        this.signalEndOfStream = needEmitEndOfStream;
        this.startOffsetMs = startOffsetMs;
    }

    private void release() {
        // The decode loop calls this at end of stream and run calls it again, so the flag turns
        // the second call into a no-op.
        if (released) {
            return;
        }

        GraphicsContext.releaseContext();

        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        if (mediaCodec != null) {
            mediaCodec.release();
            mediaCodec = null;
        }
        // The renderer is released while the surface is current, because its GL objects belong to
        // that context.
        if (eglSurface != null && eglSurface.isValid()) {
            eglSurface.makeCurrent();
            if (frameRenderer != null) {
                frameRenderer.release();
                frameRenderer = null;
            }
            eglSurface.releaseCurrent();
        }

        released = true;
    }

    private void decodeLoop() {
        // Each pass feeds at most one input sample and then polls for one output buffer, and each
        // of those waits up to 10 ms.
        while (true) {
            if (isInterrupted() || outputEos) {
                break;
            }
            // This flag is true only when the output frame of this pass is inside the configured
            // range and has to be drawn.
            boolean outputTimelineEnded = false;
            if (!inputEos) {
                int index = mediaCodec.dequeueInputBuffer(10000L);
                if (index >= 0) {
                    ByteBuffer inputBuffer = getInputBuffer(index);
                    int sampleSize = extractor.readSampleData(inputBuffer, 0);
                    // A negative size means the extractor has no samples left, so an empty buffer
                    // carrying the end-of-stream flag is queued.
                    if (sampleSize < 0) {
                        mediaCodec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputEos = true;
                    } else {
                        currentPresentationMs = extractor.getSampleTime();
                        // A sample later than endTimeUs is not queued; end of stream is sent in
                        // its place.
                        if (currentPresentationMs > config.endTimeUs) {
                            mediaCodec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputEos = true;
                        } else {
                            int sampleFlags = extractor.getSampleFlags();
                            // Advancing before queuing lets the final sample carry the
                            // end-of-stream flag itself, instead of needing a separate empty
                            // buffer.
                            inputEos = !extractor.advance();
                            if (inputEos) {
                                sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                            }
                            if (sampleSize >= 0) {
                                mediaCodec.queueInputBuffer(index, 0, sampleSize, currentPresentationMs, sampleFlags);
                            }
                        }
                    }
                    inputCount++;
                }
            }
            // dequeue output
            int index = mediaCodec.dequeueOutputBuffer(info, 10000L);
            if (index >= 0) {
                // Config buffers are handed back without being drawn, and continue skips the
                // end-of-stream check for them.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    mediaCodec.releaseOutputBuffer(index, false);
                    continue;
                }
                // For example, with a range of 1,000,000..4,000,000, a frame at 900,000 that comes
                // from the earlier sync point is decoded but not drawn.
                if (info.size != 0 && (info.presentationTimeUs >= config.startTimeUs && info.presentationTimeUs <= config.endTimeUs)) {
                    outputTimelineEnded = true; // frame lies within the configured range, render it to the surface
                }
                // Releasing with render=true sends the frame to the renderer's surface, where
                // updateTexImage then picks it up.
                mediaCodec.releaseOutputBuffer(index, outputTimelineEnded);
                if (outputTimelineEnded) {
                    try {
                        eglSurface.makeCurrent();
                        frameRenderer.updateTexImage();
                        frameRenderer.drawFrame(info.presentationTimeUs);
                        // Time passed on is frame time × 1000 + offset × 1000. For example,
                        // 1,500,000 with an offset of 2000 gives 1,502,000,000.
                        eglSurface.setPresentationTime(info.presentationTimeUs * 1000 + startOffsetMs * 1000);
                        eglSurface.swapBuffers();
                        eglSurface.releaseCurrent();
                    } catch (Throwable e) {
                        // A drawing failure is reported, but decoding carries on with the next
                        // buffer.
                        Log.d(TAG, "PVideoDecoderWorker doDecode with Exception:" + e.getMessage());
                        callback.sendError(e);
                    }
                }
                // outputEos ends the loop at the top of the next pass, after the decoder has
                // already been released here.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (signalEndOfStream) {
                        encoder.signalEndOfInputStream();
                    }
                    try {
                        release();
                    } catch (Exception e) {
                    }
                    outputEos = true;
                }
                outputCount++;
            }
        }
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                // Normal completion sends nothing; only an interrupt produces a cancel.
                decodeLoop();
                if (isInterrupted()) {
                    callback.sendCancel();
                }
            } else {
                callback.sendErrorMessage("PVideoDecoderWorker setup faile, the video has not audio or filepath is error");
            }
        } catch (Exception e) {
            Log.d(TAG, "PVideoDecoderWorker run with Exception:" + e.getMessage());
            callback.sendError(e);
        }
        try {
            // If the loop already released everything, this call does nothing because of the
            // released flag.
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean setUp() {
        if (config == null) {
            return false;
        }
        try {
            extractor = createExtractor(config.outputPath);
            trackIndex = MediaUtils.selectVideoTrack(extractor);
            if (trackIndex < 0) {
                return false;
            }
            trackFormat = extractor.getTrackFormat(trackIndex);
            if (trackFormat == null) {
                return false;
            }
            extractor.selectTrack(trackIndex);
            // Seeking to the previous sync sample makes decoding start at a key frame at or before
            // startTimeUs, so the frames inside the range can be decoded.
            extractor.seekTo(config.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // The shared surface is made current first, so the renderer builds its GL objects in
            // the encoder surface's context.
            eglSurface.makeCurrent();

            frameRenderer = new VideoRenderer.VideoRendererBuilder()
                    .setWidth(config.width)
                    .setHeight(config.height)
                    .setAlignedWidth(config.alignedWidth)
                    .setAlignedHeight(config.alignedHeight)
                    .setRenderEffects(config.renderEffects)
                    .setOverlays(config.overlays)
                    .setFilter(config.filter)
                    .build();
            // The decoder's output surface is the renderer's surface, which links decoded frames
            // to drawFrame.
            mediaCodec = MediaUtils.createDecoder(trackFormat, frameRenderer.getSurface());
            mediaCodec.start();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isOutputDone() {
        return outputEos;
    }
}
