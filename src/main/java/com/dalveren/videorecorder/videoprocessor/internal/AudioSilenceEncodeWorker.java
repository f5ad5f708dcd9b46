/*
 * Produces silent encoded audio for the span from startTimeUs to endTimeUs and writes it to the
 * Muxer's audio track. run calls setUp to start an encoder built from the config. runEncodeLoop
 * then calls pumpCodec until handleOutput sees end of stream or the thread is interrupted, after
 * which the listener is told and the encoder released. Each pumpCodec call queues at most one
 * input frame, stopping once inputDone is set, and handles at most one encoder result.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.utils.MediaUtils;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Feeds the encoder fixed 10 ms input frames from startTimeUs until endTimeUs and writes the
 * encoded audio to the Muxer's audio track. Input buffers are filled with zeros before being queued.
 */
public class AudioSilenceEncodeWorker extends BaseCodecWorker {

    private static final String TAG = "AudioSilenceEncodeWorker";
    private final AudioConfig config;
    private final ProcessHandler listener;
    private final Muxer sampleSink;
    private MediaCodec encoder;
    private MediaFormat outputFormat = null;
    /**
     * Bounds for the input timestamps; progress uses config.startTimeUs instead.
     */
    private long startTimeUs = 0;
    private long endTimeUs = 0;
    private int inputFrameCount = 0;
    private final static int FRAME_MS = 10;
    private final static int BUFFER_SIZE = 100;
    private final static boolean DEBUG = false;
    /**
     * finished ends the loop once the encoder emits end of stream; inputDone stops input after the
     * end-of-stream frame is queued.
     */
    private boolean finished = false;
    private boolean inputDone = false;
    private int outputCount = 0;
    private int progressCount = 0;

    public AudioSilenceEncodeWorker(final AudioConfig config,
                                    final Muxer sampleSink,
                                    final ProcessHandler listener,
                                    final long starttime,
                                    final long endtime) {
        super("AudioReencodeWorker");
        this.config = config;
        this.listener = listener;
        this.sampleSink = sampleSink;

        this.startTimeUs = starttime;
        this.endTimeUs = endtime;
    }

    /**
     * Reports on every tenth written sample, using the latest input pts held in
     * currentPresentationMs. With config.startTimeUs 0 and config.currentTimeUs 5,000,000, a pts
     * of 1,000,000 gives 20.
     */
    private void outputProgress() {
        progressCount ++;
        if (progressCount % 10 == 0) {
            final int percent = (int) ((float) (currentPresentationMs - config.startTimeUs)/config.currentTimeUs * 100f);
            if (listener != null) {
                listener.sendVideoProgress(percent);
            }
        }

    }
    /**
     * Stops and releases the encoder if setUp created one; any exception from stop or release is
     * swallowed.
     */
    void release() {
        try {
            if (encoder != null) {
                encoder.stop();
                encoder.release();
            }
        }catch (Exception e) {

        }

    }

    /**
     * Writes one encoded buffer to the Muxer unless it is codec config or empty, releases it, and
     * sets finished on end of stream.
     */
    private void handleOutput(final int outIndex,
                              final MediaCodec.BufferInfo bufferInfo) {

        final ByteBuffer outputBuffer = getOutputBuffer(encoder, outIndex);
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // 不向 muxer 写
            encoder.releaseOutputBuffer(outIndex, false);
            return;
        }
        if (bufferInfo.size != 0) {
            sampleSink.writeSampleData(SampleType.AUDIO, outputBuffer, bufferInfo);
            outputProgress();
        }

        encoder.releaseOutputBuffer(outIndex, false);
        outputCount ++;
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            synchronized(this) {
                finished = true;
            }
        }
    }

    /**
     * Creates the codec by name, configures it for encoding and starts it. If configure or start
     * throws, it releases the codec before rethrowing.
     */
    private MediaCodec createEncoder(final MediaCodecInfo codecInfo, final MediaFormat inputFormat) throws IOException {
        MediaCodec encoder = MediaCodec.createByCodecName(codecInfo.getName());
        try {
            encoder.configure(inputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (RuntimeException e) {
            encoder.release();
            throw e;
        }
        return encoder;
    }

    private void pumpCodec() {
        if (finished) {
            return;
        }
        // Once the end-of-stream frame is queued, inIndex is -1 and only output is drained.
        final int inIndex = inputDone ? -1 : encoder.dequeueInputBuffer(10000L);
        if (inIndex >= 0) {
            // At 44100 Hz stereo one frame is 44100 * 2 * 2 / 100 = 1764 bytes; at 48000 Hz mono
            // it is 960.
            final int channelCount = config.channelCount == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            // bytes of one FRAME_MS frame of 16-bit PCM
            final int sampleSize = config.sampleRate * channelCount * 2 / 100;
            // Timestamps advance by 10,000 us per frame. With startTimeUs 0 and endTimeUs 25,000,
            // frames go out at 0, 10,000, 20,000 and 30,000, and the fourth ends the input.
            final long ptsUs = currentPresentationMs = startTimeUs + inputFrameCount * TimeUnit.MILLISECONDS.toMicros(FRAME_MS);
            inputFrameCount ++;
            final ByteBuffer inputBuffer = encoder.getInputBuffers()[inIndex];
            // clear() resets the position to 0, so the frame starts at offset 0, matching the
            // offset passed to queueInputBuffer.
            inputBuffer.clear();
            inputBuffer.put(new byte[sampleSize]);
            // The last frame queued is the first whose pts reaches endTimeUs and carries END_OF_STREAM.
            inputDone = ptsUs >= endTimeUs;
            encoder.queueInputBuffer(inIndex, 0, sampleSize, ptsUs,
                    inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : MediaCodec.BUFFER_FLAG_KEY_FRAME);
        }

        // Only data buffers and a format change are acted on; any other negative result, such as a
        // timeout, leaves the loop to try again.
        final int outIndex = encoder.dequeueOutputBuffer(info, 10000L);
        if (outIndex >= 0) {
            handleOutput(outIndex, info);
        } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            outputFormat = encoder.getOutputFormat();
            try {
                sampleSink.addTrack(outputFormat, SampleType.AUDIO);
            }catch (Exception e) {
                // A later segment on AudioListEncoderWorker's shared muxer finds its audio track
                // already added and started; its samples go to that track.
            }
        }
    }

    /**
     * release runs on every path. A setUp failure caused by an exception reaches the listener as
     * both sendError and sendErrorMessage.
     */
    @Override
    public void run() {
        try {
            if (setUp()) {
                runEncodeLoop();
                if (isInterrupted()) {
                    if (listener != null) {
                        listener.sendCancel();
                    }
                } else {
                    if (listener != null) {
                        listener.sendSwitchEncode();
                    }
                }
            } else {
                if (listener != null) {
                    listener.sendErrorMessage("AudioSilenceEncodeWorker setup faile, the audioreencoder has not audio or filepath is error");
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioSilenceEncoderWorker run with Exception:" + e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }
        }
        release();
    }

    /**
     * Builds the output format, stereo only when config.channelCount is CHANNEL_IN_STEREO and with
     * a profile only for AAC, then starts an encoder. Returns false when no codec supports the
     * mime type.
     */
    @Override
    public boolean setUp() {
        try {

            final int channelCount = (config.channelCount == AudioFormat.CHANNEL_IN_STEREO) ? 2 : 1;
            MediaFormat outputFormat = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, channelCount);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);

            if(config.mimeType.equals("audio/mp4a-latm")) {
                outputFormat.setInteger(MediaFormat.KEY_PROFILE, config.profile);
            }

            final MediaCodecInfo codecInfo = MediaUtils.selectCodec(config.mimeType);
            if(codecInfo == null) {
                return false;
            }

            encoder = createEncoder(codecInfo, outputFormat);

            return true;
        }catch (Exception e) {
            Log.d(TAG, "AudioSilenceEncoderWorker setUp with Exception:" + e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }
            return false;
        }
    }

    /**
     * Loops until finished or interrupted; each pumpCodec call waits at most about 20 ms.
     */
    public void runEncodeLoop() {
        if (!isInterrupted()) {
            while (!finished && !isInterrupted()) {
                pumpCodec();
            }
        }
    }
}
