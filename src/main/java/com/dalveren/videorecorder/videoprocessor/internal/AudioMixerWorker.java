/*
 * Mixes two audio inputs into one encoded stream. setUp builds two FfmpegAudioDecoder instances
 * that take this worker as their frame sink, an AacSoftEncoder that writes to the shared Muxer, an
 * FfmpegAudioMixer and a direct output buffer, so it must succeed before any mixing.
 * onFrameScheduled forwards each scheduled frame into the mixer. Each mix step pumps the decoders,
 * pulls mixed 16-bit PCM from the mixer and hands it to the encoder. Presentation times come from
 * the count of mixed bytes, not from decoder timestamps. Mixing ends when the encoder reports end
 * of output; then the listener is told to cancel or switch encoding, and everything is released.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegAudioMixer;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioMixerWorker extends BaseCodecWorker implements FrameSink {
    private static final String LOG_TAG = "AudioMixerFfmpegWorker";
    private static final boolean DEBUG = false;
    private final ProcessHandler listener;
    private final Muxer muxer;
    private final AudioConfig configA;
    private final AudioConfig configB;
    private FfmpegAudioDecoder trackA;
    private FfmpegAudioDecoder trackB;
    private AacSoftEncoder mixEngine;
    /**
     * Running total of mixed bytes already passed to the encoder; the next buffer's presentation
     * time is derived from it, so it starts at zero.
     */
    private int bytesWritten;

    public MediaCodec.BufferInfo bufferInfo;
    private IntQuad mixFormat;
    /**
     * Bytes of mixed PCM per second of audio, set in setUp and used to turn bytesWritten into
     * microseconds.
     */
    private long bytesPerSecond;
    private final long durationUs;

    private FfmpegAudioMixer mixer;
    public ByteBuffer outputBuffer;
    /**
     * Progress is reported on every tenth encode call, not on each one.
     */
    private final static int BUFFER_PROGRESS_INTERVAL = 10;
    private int progressCounter = 0;

    /**
     * A duration of 0 makes progress fall back to configA's own span.
     */
    public AudioMixerWorker(AudioConfig configA, Muxer muxer, ProcessHandler listener, AudioConfig configB) {
        this(configA, muxer, listener, configB, 0);
    }

    public AudioMixerWorker(AudioConfig config1, Muxer muxer, ProcessHandler listener, AudioConfig config2, long durationUs) {
        super(LOG_TAG);
        this.configA = config1;
        this.configB = config2;
        this.listener = listener;
        this.muxer = muxer;
        // Progress is measured over the given duration, or configA's span, lastTimeUs minus offsetUs, when none is given.
        this.durationUs = durationUs > 0 ? durationUs : configA.lastTimeUs - configA.offsetUs;
        bytesWritten = 0;
    }

    private void outputProgress() {
        progressCounter++;
        if (progressCounter % BUFFER_PROGRESS_INTERVAL == 0) {
            // Example: with getLastPtsUs at 5,000,000 and durationUs at 10,000,000, the listener
            // gets 50.
            int progress = (int) ((float) mixEngine.getLastPtsUs() / durationUs * 100F);
            if (listener != null) {
                listener.sendVideoProgress(progress);
            }
        }
    }

    private void mixLoop() {
        // The encoder's end-of-output flag is the only exit, so the loop keeps stepping until the
        // empty end-of-stream buffer has been encoded.
        while (!mixEngine.isOutputEos()) {
            mixOnce();
        }
    }

    private void mixOnce() {
        // A decoder that has reached end of output is no longer pumped.
        if (!trackA.isOutputEos()) {
            trackA.pump();
        }
        if (!trackB.isOutputEos()) {
            trackB.pump();
        }
        // End of stream is sent on only once both inputs are finished; one finished track alone
        // does not end the mix.
        boolean isOutputEos = trackA.isOutputEos() && trackB.isOutputEos();
        ((Buffer) outputBuffer).rewind();
        // A positive result is used as the number of mixed bytes in outputBuffer.
        int bufferIndex = mixer.dequeueOutputBuffer(outputBuffer, 0);
        // No mixed data after both decoders finished: an empty end-of-stream buffer is queued.
        // presentationTimeUs keeps the previous buffer's value.
        if (bufferIndex <= 0) {
            // Nothing mixed yet while inputs are still running: return and let the next step pump
            // the decoders again.
            if (!isOutputEos) {
                return;
            }
            // no mixed data: signal end of stream to the encoder
            bufferInfo.offset = 0;
            bufferInfo.size = 0;
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
            mixEngine.encode(outputBuffer, bufferInfo);
            outputProgress();
        } else {
            bufferInfo.offset = 0;
            bufferInfo.size = bufferIndex;
            // The time is taken before bytesWritten grows, so the first buffer gets 0. Example at
            // 44100 Hz stereo (176,400 bytes per second): after 176,400 bytes, the next buffer
            // starts at 1,000,000 us.
            bufferInfo.presentationTimeUs = (long) ((float) bytesWritten * 1.0F * 1000000.0F / bytesPerSecond);
            bytesWritten += bufferIndex;
            // getPresentationMs reports this value.
            currentPresentationMs = bufferInfo.presentationTimeUs;
            // Mixed buffers carry no flags; end of stream follows as an empty buffer once the
            // mixer has drained.
            bufferInfo.flags = 0;
            mixEngine.encode(outputBuffer, bufferInfo);
            outputProgress();
        }
    }


    /**
     * Each resource is released and set to null, so a second call does nothing. One try covers all
     * four, so an exception from one skips those after it and is only logged.
     */
    public void release() {
        try {
            if (trackA != null) {
                trackA.release();
                trackA = null;
            }

            if (trackB != null) {
                trackB.release();
                trackB = null;
            }

            if (mixEngine != null) {
                mixEngine.release();
                mixEngine = null;
            }

            if (mixer != null) {
                mixer.release();
                mixer = null;
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "AudioEngineMixerFfmpegWorker release error!");
        }
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                mixLoop();
                // Interruption after the loop picks a cancel over the switch-encode message.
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
                    listener.sendErrorMessage("AudioEngineMixerWorker setup faile, the audioreencoder has not audio or filepath is error");
                }
            }
        } catch (Exception e) {
            String errMessage = "AudioEngineMixerFfmpegWorker run with Exception:" + Log.getStackTraceString(e);
            Log.d(LOG_TAG, errMessage);
            if (listener != null) {
                listener.sendErrorMessage(errMessage);
            }
        }
        // Runs on success, failure and exception alike.
        release();
    }

    @Override
    public boolean setUp() {
        try {
            bufferInfo = new MediaCodec.BufferInfo();
            trackA = new FfmpegAudioDecoder(configA.outputPath, configA, listener, this, 0, durationUs, configA.startTimeUs, configA.endTimeUs);
            trackB = new FfmpegAudioDecoder(configB.outputPath, configA, listener, this, 1, durationUs, configB.startTimeUs, configB.endTimeUs);
            // Both decoders are prepared before either result is checked, so both prepare calls
            // always run.
            boolean trackAPrepared = trackA.prepare();
            boolean trackBPrepared = trackB.prepare();
            if (!trackAPrepared || !trackBPrepared) {
                return false;
            }
            // A configA.channelCount of 12 gives two channels; any other value gives one.
            int channelCount = configA.channelCount == 12 ? 2 : 1;
            // The buffer holds 0.3 s of 16-bit PCM. Example: 44100 Hz stereo gives 44100 * 2 * 2 *
            // 0.3 = 52,920 bytes.
            int bufferSize = (int) (configA.sampleRate * toBytesPerSample(AudioFormat.ENCODING_PCM_16BIT) * channelCount * 0.3F);
            mixFormat = new IntQuad(configA.sampleRate, channelCount, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // Multiplies rate, channels and the encoding value held in third. Example: 44100 * 2 *
            // 2 = 176,400.
            bytesPerSecond = (long) (mixFormat.first * mixFormat.second * mixFormat.third);
            mixEngine = new AacSoftEncoder(configA, muxer, listener, mixFormat);
            boolean outPrepared = mixEngine.prepare();
            if (outPrepared) {
                // The direct buffer is sized to bufferSize and is created only after the encoder
                // prepares.
                outputBuffer = ByteBuffer.allocateDirect(bufferSize);
                mixer = new FfmpegAudioMixer();
                // Three rate, channel and sample-format groups: the first input with configA's
                // volume, the second input with configB's volume, then the output. All three share
                // one rate and channel count.
                mixer.initMixer(mixFormat.first, mixFormat.second, toMixerSampleFormat(mixFormat.third), configA.volume,
                        mixFormat.first, mixFormat.second, toMixerSampleFormat(AudioFormat.ENCODING_PCM_16BIT), configB.volume,
                        mixFormat.first, mixFormat.second, toMixerSampleFormat(mixFormat.third));
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.d(LOG_TAG, "AudioEngineMixerFfmpegWorker setUp with Exception:" + e.getMessage());
            if (this.listener != null) {
                this.listener.sendError(e);
            }
            return false;
        }
    }

    public long getPresentationMs() {
        // Returns -1 once the encoder has finished. Otherwise each call runs one mix step, so
        // polling this also drives mixing, and a negative stored time is reported as 0.
        if (mixEngine.isOutputEos()) {
            return -1;
        } else {
            mixOnce();
            return currentPresentationMs < 0 ? 0 : currentPresentationMs;
        }
    }

    /**
     * Maps an AudioFormat encoding constant to the mixer's sample-format code; any unlisted value
     * gets the same code as 16-bit PCM.
     */
    private int toMixerSampleFormat(int size) {
        if (size == 3) {
            return 0;
        } else if (size == 2) {
            return 1;
        } else if (size == 4) {
            return 3;
        }
        return 1;
    }

    /**
     * Gives bytes per sample for an AudioFormat encoding: 8-bit PCM 1, 16-bit PCM 2, float 4; any
     * other value is treated as 2.
     */
    private int toBytesPerSample(int size) {
        if (size == 3) {
            return 1;
        } else if (size == 2) {
            return 2;
        } else if (size == 4) {
            return 4;
        }
        return 2;
    }


    @Override
    public void onFrameScheduled(long time, int size, int offset, int flag) {
        // End of stream is passed as a null, empty buffer with -1; other frames go through by
        // time, size and offset.
        if (flag == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
            mixer.dequeueInputBuffer(null, 0, -1, offset);
        } else {
            mixer.dequeueInputAddress(time, size, offset);
        }
    }

    @Override
    public void onBufferAvailable(ByteBuffer buffer, MediaCodec.BufferInfo info, int trackIdx) {
    }
}
