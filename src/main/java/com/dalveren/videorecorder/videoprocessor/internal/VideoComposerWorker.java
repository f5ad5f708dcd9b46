/*
 * Encodes a list of segments into one video track through a surface-input MediaCodec encoder.
 * setUp creates the encoder and wraps its input surface. encodeAllSegments then walks the segments
 * in order, starting a PictureDecoderWorker for render type 0 and a VideoDecodeWorker for any
 * other type. That worker draws into the surface while this thread drains encoder output into the
 * muxer. timelineMs sums the durations of the finished segments, and each picture worker receives
 * it along with whether its segment is the last. run reports cancel, completion or error to the
 * listener and then attempts release.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.InputSurface;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.nio.ByteBuffer;
import java.util.List;

public class VideoComposerWorker extends BaseCodecWorker {

    private static final String TAG = "PVComposerUltraWorker3D";
    private static final boolean DEBUG = false;

    private final VideoConfig config;
    private final Muxer muxer;
    private final ProcessHandler listener;
    private InputSurface inputSurface;
    /**
     * Set when the encoder emits an end-of-stream buffer. It is reset before each segment and
     * written while holding the worker's lock.
     */
    private boolean outputDone;
    private MediaFormat outputFormat;

    /**
     * Sum of the durations of the segments already encoded.
     */
    private long timelineMs = 0;

    private final List<OfflineRenderer> segments;
    /**
     * Index of the segment being encoded; it also tells PictureDecoderWorker whether its segment
     * is the last.
     */
    private int segmentIndex = 0;

    private int progressCounter = 0;
    private static final int PROGRESS_STEP = 10;

    /**
     * Counts every non-config output buffer released, whether or not it was written.
     */
    private int framesWritten = 0;

    public VideoComposerWorker(VideoConfig config, Muxer muxer, ProcessHandler mainListener, List<OfflineRenderer> segments) {
        super("PVComposerUltraWorker3D");
        this.config = config;
        this.muxer = muxer;
        this.listener = mainListener;
        this.segments = segments;
    }

    private void outputProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_STEP == 0) {
            // Example: startTimeUs 0, timeOffsetUs 10,000,000 and a last written timestamp of
            // 2,500,000 give 25. Any value past the end is capped at 100.
            int percent = (int) ((currentPresentationMs - config.startTimeUs) / (float) config.timeOffsetUs * 100);
            if (percent > 100) {
                percent = 100;
            }
            listener.sendAudioProgress(percent);
        }
    }

    private void release() {
        if (mediaCodec != null) {
            try {
                // stop can throw in some codec states. The exception is caught so that release
                // still runs.
                mediaCodec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaCodec.release();
            mediaCodec = null;
        }

        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    private void encodeDecodedSegment(OfflineRenderer renderer) {
        // The decode worker runs on its own thread and draws into the encoder's input surface
        // while this loop drains the output.
        VideoDecodeWorker skipVideoRenderer = new VideoDecodeWorker(config, listener, inputSurface, renderer);
        skipVideoRenderer.start();
        outputDone = false;
        while (!outputDone) {
            // Waits up to 10,000 µs for an encoded buffer.
            int outputBufferIndex = mediaCodec.dequeueOutputBuffer(info, 10000L);
            if (outputBufferIndex >= 0) {
                handleOutputBuffer(outputBufferIndex, info);
            } else if (skipVideoRenderer.isEndOfStream()) {
                break;
            } else {
                switch (outputBufferIndex) {
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    break;
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    // The new output format is handed to the muxer as the video track.
                    outputFormat = mediaCodec.getOutputFormat();
                    muxer.addTrack(outputFormat, SampleType.VIDEO);
                    break;
                default:
                    break;
                }
            }
        }
    }

    private void handleOutputBuffer(int outputBufferIndex, MediaCodec.BufferInfo info) {
        ByteBuffer outputBuffer = getOutputBuffer(outputBufferIndex);
        // Codec config buffers are released without being written to the muxer.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
        } else {
            if (info.size != 0) {
                // Only strictly increasing timestamps are written. A buffer at 33,333 µs that
                // follows one at 33,333 µs is released unwritten, so the muxer gets its samples in
                // time order.
                if (currentPresentationMs < info.presentationTimeUs) {
                    currentPresentationMs = info.presentationTimeUs;
                    muxer.writeSampleData(SampleType.VIDEO, outputBuffer, info);
                    outputProgress();
                }
            }

            mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
            framesWritten++;

            // End of stream ends the drain loop for the current segment.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                synchronized (this) {
                    outputDone = true;
                }
            }
        }
    }

    /**
     * Creates the named codec, sets the bitrate-mode key and configures the codec for encoding. On
     * failure it logs, releases the codec and returns false.
     */
    private boolean configureBitrateMode(String name, MediaFormat format, int bitrateMode) {
        try {
            mediaCodec = MediaCodec.createByCodecName(name);
            format.setInteger("bitrate-mode", bitrateMode);
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return true;
        } catch (Exception e) {
            Log.d("JORDAN", "configureBitrateMode with" + bitrateMode + " ,error:" + e.getMessage());
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            return false;
        }
    }

    private void encodeAllSegments() {
        // When transcode params exist, they are tagged with the encode type and data type used
        // here.
        SSZTranscodeParams params = listener.getTranscodeParams();
        if (params != null) {
            params.setEncodeType("MediaCodec");
            params.setEncodeDatatype("surface");
        }
        // The interrupt is checked only between segments. setUp has already ensured there is at
        // least one segment.
        while (!isInterrupted()) {
            OfflineRenderer renderer = segments.get(segmentIndex);

            boolean isPictureSegment = renderer.getRenderType() == 0;
            if (isPictureSegment) {
                encodeRenderedSegment(renderer);
            } else {
                encodeDecodedSegment(renderer);
            }

            // Advanced after each segment, so the next picture worker gets the running total.
            timelineMs += renderer.getDuration();
            if (++segmentIndex >= segments.size()) {
                break;
            }
        }
    }

    private void encodeRenderedSegment(OfflineRenderer renderer) {
        // Unlike the decode worker, this worker also gets the encoder, the running timeline and
        // whether it renders the last segment.
        PictureDecoderWorker skipVideoRenderer = new PictureDecoderWorker(renderer, config, listener, inputSurface, mediaCodec, timelineMs, segmentIndex == segments.size() - 1);
        skipVideoRenderer.start();
        outputDone = false;
        while (!outputDone) {
            int outputBufferIndex = mediaCodec.dequeueOutputBuffer(info, 10000L);
            if (outputBufferIndex >= 0) {
                handleOutputBuffer(outputBufferIndex, info);
            } else if (skipVideoRenderer.isFinished()) {
                break;
            } else {
                switch (outputBufferIndex) {
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    break;
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    outputFormat = mediaCodec.getOutputFormat();
                    muxer.addTrack(outputFormat, SampleType.VIDEO);
                    break;
                default:
                    break;
                }
            }
        }
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                encodeAllSegments();
                // An interrupt during the segment loop is reported as a cancel.
                if (isInterrupted()) {
                    listener.sendCancel();
                } else {
                    listener.sendAudioDone();
                }
            } else {
                listener.sendSwitchError("VideoEngineWorker setup faile, the video has not audio or filepath is error");
            }
        } catch (MediaCodec.CodecException e) {
            listener.sendSwitchError("VideoEncoderWorker encode faile, the video encode throw exception");
            String message = "VideoEngineWorker-MediaCodecException failed with message:" + Log.getStackTraceString(e);
            listener.putStringReport(13, message);
            Log.e("videoffmpegrender", message);
        } catch (Exception e) {
            String message = "VideoEngineWorker-run-Exception failed with message:" + Log.getStackTraceString(e);
            listener.putStringReport(13, message);
            listener.putIntReport(14, 2006);
            Log.e("videoffmpegrender", message);
            listener.sendSwitchError("VideoEncoderWorker encode faile, the video encode throw exception");
        }
        // release sits outside the main try, so it is attempted after any outcome; its own
        // failures are only printed.
        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean setUp() {
        // A null or empty segment list fails setUp before any codec is created.
        if (segments == null || segments.size() <= 0) {
            return false;
        }
        // Only an encoder that handles the configured MIME type and accepts surface input is used.
        MediaCodecInfo codecInfo = MediaUtils.findEncoderForFormat(config.mimeType, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        if (codecInfo == null) {
            String message = "Unable to find an appropriate codec for " + config.mimeType;
            Log.e(TAG, message);
            listener.putStringReport(13, message);
            listener.putIntReport(14, 2003);
            return false;
        }

        // The size comes from the aligned width and height fields of the config.
        MediaFormat format = MediaFormat.createVideoFormat(config.mimeType, config.alignedWidth, config.alignedHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.keyFrameInterval);

        try {
            // The input surface must be created after configure and before start, as MediaCodec
            // requires.
            mediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = new InputSurface(mediaCodec.createInputSurface());
            mediaCodec.start();
            listener.setVideoSrcType(SSZAVProcessType.TYPE_MEDIACODEC);
            listener.setVideoDstType(SSZAVProcessType.TYPE_MEDIACODEC);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
