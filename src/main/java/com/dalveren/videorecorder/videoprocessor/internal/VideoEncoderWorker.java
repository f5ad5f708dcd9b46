/*
 * Configures a hardware video encoder that takes frames through an input surface, then hands that
 * surface and the encoder to a CodecHolder so a renderer elsewhere can draw into it. run calls
 * setUp, then drains encoded output into the shared Muxer: the video track is added when the
 * encoder reports its output format, and data is written until a buffer carries the end-of-stream
 * flag or the thread stops. Time spent handling output buffers is summed and reported when
 * draining ends. Setup and encode failures go to the listener as report values and switch-error
 * messages.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.InputSurface;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.nio.ByteBuffer;

/**
 * Re-encodes video by
 * configuring a {@link MediaCodec} encoder with an input surface.
 * Frames are rendered directly to the encoder.
 */
public class VideoEncoderWorker extends BaseCodecWorker {
    private static final String LOG_TAG = "VideoEncoderWorker";
    private static final boolean DEBUG = false;

    /**
     * Each dequeue waits up to 10 ms, so the drain loop rechecks interruption and stop flags at
     * least that often.
     */
    private static final long TIMEOUT_US = 10000;
    private static int COLOR_FORMAT_SURFACE = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;

    private final VideoConfig config;
    private final Muxer muxer;
    private final ProcessHandler listener;
    /**
     * Receives the encoder and its input surface in setUp.
     */
    private WorkerTypes.CodecHolder surfaceCallback;

    private MediaFormat videoFormat;
    private MediaFormat outputFormat;
    private InputSurface inputSurface;
    private boolean endOfStream = false;
    private int frameCount = 0;
    /**
     * Summed time spent handling output buffers; it excludes waits in dequeueOutputBuffer.
     */
    private long encodeCostMs = 0;
    private long processStartMs = 0;
    private final static int PROGRESS_INTERVAL = 10;
    private int progressCounter = 0;

    public VideoEncoderWorker(VideoConfig configVideo, Muxer muxer, ProcessHandler listener, WorkerTypes.CodecHolder surfaceCallback) {
        super(LOG_TAG);
        this.config = configVideo;
        this.muxer = muxer;
        this.listener = listener;
        this.surfaceCallback = surfaceCallback;
    }

    private void outputProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_INTERVAL == 0) {
            // Example: 2,000,000 over a timeOffsetUs of 4,000,000 reports 50.
            int progress = (int) ((float) currentPresentationMs / config.timeOffsetUs * 100F);
            listener.sendAudioProgress(progress);
        }
    }

    private void release() {
        if (null != mediaCodec) {
            mediaCodec.release();
            mediaCodec = null;
        }
    }

    private void drainOutput() {
        // Timeouts and other negative indexes fall through, so the loop just polls again.
        while (!isInterrupted() && !isStopThread && !endOfStream) {
            int outputIndex = mediaCodec.dequeueOutputBuffer(info, TIMEOUT_US);

            // Only the time spent in handleOutputBuffer is added to encodeCostMs.
            if (outputIndex >= 0) {
                processStartMs = SystemClock.elapsedRealtime();
                handleOutputBuffer(outputIndex, info);
                encodeCostMs += (SystemClock.elapsedRealtime() - processStartMs);
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {//-2
                outputFormat = mediaCodec.getOutputFormat();
                muxer.addTrack(outputFormat, SampleType.VIDEO);
            }
        }
    }

    private void handleOutputBuffer(int index, MediaCodec.BufferInfo info) {
        ByteBuffer buffer = getOutputBuffer(index);
        // Codec-config data is not written as a sample; MediaCodec also carries it in the output
        // format passed to addTrack.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {//flags = 2, encoder header
            mediaCodec.releaseOutputBuffer(index, false);
            return;
        }
        // Only non-empty buffers with a strictly later time are written, so a repeated or earlier
        // timestamp is dropped. Example: after 33,333, another 33,333 is skipped.
        if (info.size != 0 && currentPresentationMs < info.presentationTimeUs) {
            muxer.writeSampleData(SampleType.VIDEO, buffer, info);
            currentPresentationMs = info.presentationTimeUs;
            outputProgress();
        }

        mediaCodec.releaseOutputBuffer(index, false);
        frameCount++;
        // The end-of-stream buffer is still released and counted before the drain loop is told to
        // stop.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {//flags = 4
            synchronized (this) {
                endOfStream = true;
            }
        }
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                drainOutput();
                // Reported even when interrupted, with the time summed so far.
                listener.putLongReport(30, encodeCostMs);
                if (isInterrupted()) {
                    listener.sendCancel();
                } else {
                    listener.sendAudioDone();
                }
            } else {
                listener.sendSwitchError("VideoEncoderWorker-setUp faile, the video has not audio or filepath is error");
            }
        } catch (MediaCodec.CodecException e) {
            listener.sendSwitchError("VideoEncoderWorker encode faile, the video encode throw exception");
            String errstr = "VideoEncoderWorker-MediaCodecException failed with message:" + Log.getStackTraceString(e);
            listener.putStringReport(13, errstr);
            Log.e("videoffmpegrender", errstr);
        } catch (Exception e) {
            String errstr = "VideoEncoderWorker-run-Exception failed with message:" + Log.getStackTraceString(e);
            listener.putStringReport(13, errstr);
            listener.putIntReport(14, 2006);
            Log.e("videoffmpegrender", errstr);
            listener.sendSwitchError("VideoEncoderWorker encode faile, the video encode throw exception");
        }
        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean setUp() {
        // A null config is reported and fails setup before any codec is created.
        if (config == null) {
            listener.putStringReport(13, "VideoDecoderWorker setup fail with: config = null");
            listener.putIntReport(14, 2003);
            return false;
        }

        try {
            // No encoder for the MIME type fails setup without creating a codec.
            MediaCodecInfo mediaCodecInfo = MediaUtils.selectCodec(config.mimeType);
            if (mediaCodecInfo == null) {
                String errMessage = "Unable to find an appropriate codec for " + config.mimeType;
                Log.e(LOG_TAG, errMessage);
                listener.putStringReport(13, errMessage);
                listener.putIntReport(14, 2003);
                return false;
            }
            videoFormat = MediaFormat.createVideoFormat(config.mimeType, config.alignedWidth, config.alignedHeight);
            // Surface color format means frames arrive through the input surface, not through
            // input buffers.
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, COLOR_FORMAT_SURFACE);
            listener.putIntReport(31, COLOR_FORMAT_SURFACE);
            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.keyFrameInterval);

            mediaCodec = MediaCodec.createByCodecName(mediaCodecInfo.getName());
            mediaCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec requires the input surface to be created after configure and before
            // start.
            inputSurface = new InputSurface(mediaCodec.createInputSurface());
            mediaCodec.start();

            // The codec is started before being handed over, so the holder gets an encoder ready
            // for frames.
            surfaceCallback.setEglSurface(inputSurface);
            surfaceCallback.setEncoder(mediaCodec);

            listener.setVideoDstType(SSZAVProcessType.TYPE_MEDIACODEC);
            return true;
        } catch (Exception e) {
            String errstr = "VideoEncoderWorker-setUp failed with message:" + Log.getStackTraceString(e);
            listener.putStringReport(13, errstr);
            listener.putIntReport(14, 2003);
            Log.e("videoffmpegrender", errstr);
            return false;
        }
    }
}
