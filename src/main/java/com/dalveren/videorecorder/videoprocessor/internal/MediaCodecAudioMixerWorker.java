/*
 * Mixes two audio sources into one encoded track. Two MediaCodecDecoder readers decode the inputs
 * and push their PCM back through onBufferAvailable into an FfmpegAudioMixer, tagged 0 or 1. Each
 * mix step pumps the readers and pulls mixed PCM from the mixer. It stamps that PCM with a time
 * derived from the bytes produced so far and hands it to a MediaCodecEncoder built with the muxer.
 * setUp must succeed before mixing; run then loops until the encoder reports end of stream or the
 * thread is interrupted, and release frees the readers, encoder and mixer.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegAudioMixer;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.nio.ByteBuffer;

public class MediaCodecAudioMixerWorker extends BaseCodecWorker implements FrameSink {
    private static final String TAG = "AudioEngineMixerWorker";
    private static final boolean DEBUG = false;
    private int progressCounter = 0;
    private static final int PROGRESS_STEP = 10;

    private final AudioConfig firstConfig;
    private final AudioConfig secondConfig;
    private final long durationUs;
    private final Muxer muxer;
    private final ProcessHandler listener;
    private MediaCodecDecoder firstReader;
    private MediaCodecDecoder secondReader;
    private MediaCodecEncoder resampler;

    /**
     * Output layout as used here: the sample rate, maxSecond as the channel count, format code 2
     * and the output buffer size in bytes.
     */
    private IntQuad outputFormat;
    /**
     * Bytes of mixed PCM per second, used to turn the running byte total into timestamps.
     */
    private long bytesPerSecond;

    public ByteBuffer outputBuffer;
    public MediaCodec.BufferInfo bufferInfo;
    /**
     * Running total of mixed bytes; it only grows, so the timestamps derived from it never
     * decrease.
     */
    private int bytesMixed;

    private FfmpegAudioMixer mixer;

    public MediaCodecAudioMixerWorker(AudioConfig firstConfig, Muxer muxer, ProcessHandler mainListener, AudioConfig secondConfig) {
        this(firstConfig, muxer, mainListener, secondConfig, 0);
    }

    public MediaCodecAudioMixerWorker(AudioConfig firstConfig, Muxer muxer, ProcessHandler mainListener, AudioConfig secondConfig, long startTimeUs) {
        super("AudioEngineResampleWorker");
        this.firstConfig = firstConfig;
        this.secondConfig = secondConfig;
        this.listener = mainListener;
        this.muxer = muxer;
        this.durationUs = firstConfig.lastTimeUs - firstConfig.offsetUs;
    }

    private void outputProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_STEP == 0) {
            // Percent is the encoder's last timestamp over the span, for example 5,000,000 of
            // 10,000,000 µs gives 50. It is reported only on every tenth call.
            int percent = (int) ((float) resampler.getLastPtsUs() / durationUs * 100);
            if (listener != null) {
                listener.sendVideoProgress(percent);
            }
        }
    }

    private void mixAll() {
        // Stops on encoder end of stream or on interrupt; run checks afterwards which of the two
        // happened.
        while (!resampler.isOutputEos() && !isInterrupted()) {
            mixStep();
        }
    }

    private void mixStep() {
        // A reader at end of stream is no longer pumped. Pumping can call back into
        // onBufferAvailable and feed the mixer.
        if (!firstReader.isOutputEos()) {
            firstReader.pump();
        }

        if (!secondReader.isOutputEos()) {
            secondReader.pump();
        }

        boolean isAllEos = firstReader.isOutputEos() && secondReader.isOutputEos();
        // The same direct buffer is reused on every step, so its position is reset before the
        // mixer fills it.
        outputBuffer.rewind();

        int bytesRead = mixer.dequeueOutputBuffer(outputBuffer, 0);
        bytesMixed += bytesRead;

        bufferInfo.offset = 0;
        bufferInfo.size = bytesRead;
        // The timestamp follows from the bytes emitted. At 44100 Hz with 2 channels and 2 bytes
        // per sample, bytesPerSecond is 176400, so 88200 bytes mixed give 500,000 µs.
        currentPresentationMs = bufferInfo.presentationTimeUs = (long) (bytesMixed * 1.0f * 1000000 / bytesPerSecond);

        // End of stream is flagged only once both readers are done and the mixer returns no bytes,
        // so any trailing mixed audio is still encoded first.
        if (isAllEos && bytesRead == 0) {
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        }

        resampler.encode(outputBuffer, bufferInfo);
        outputProgress();
    }

    public void release() {
        try {
            // Each part is nulled after it is released, so a repeated call skips it.
            if (firstReader != null) {
                firstReader.release();
                firstReader = null;
            }

            if (secondReader != null) {
                secondReader.release();
                secondReader = null;
            }

            if (resampler != null) {
                resampler.release();
                resampler = null;
            }

            if (mixer != null) {
                mixer.release();
                mixer = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!");
        }
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                mixAll();
                // An interrupt ends mixAll early and is reported as a cancel instead of a
                // completed switch.
                if (isInterrupted()) {
                    if (listener != null) listener.sendCancel();
                } else {
                    if (listener != null) listener.sendSwitchEncode();
                }
            } else {
                if (listener != null) listener.sendErrorMessage("AudioEngineMixerWorker setup faile, the audioreencoder has not audio or filepath is error");
            }
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            Log.d(TAG, "AudioEngineMixerWorker run with Exception:" + e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }
        }
        // Release runs after success, after a failed setUp and after a caught exception alike.
        release();
    }

    @Override
    public boolean setUp() {
        try {
            bufferInfo = new MediaCodec.BufferInfo();
            firstReader = new MediaCodecDecoder(firstConfig.outputPath, listener, MediaCodecAudioMixerWorker.this, 0, durationUs, firstConfig.startTimeUs, firstConfig.endTimeUs);
            secondReader = new MediaCodecDecoder(secondConfig.outputPath, listener, MediaCodecAudioMixerWorker.this, 1, durationUs, secondConfig.startTimeUs, secondConfig.endTimeUs);
            // Both readers are prepared before either result is checked.
            boolean firstDecoderStart = firstReader.prepare();
            boolean secondDecoderStart = secondReader.prepare();

            if (!firstDecoderStart || !secondDecoderStart) {
                return false;
            }
            IntQuad firstParam = firstReader.getAudioParams();
            IntQuad secondParam = secondReader.getAudioParams();

            int maxSecond = firstConfig.channelCount == 12 ? 2 : 1;
            // Scale each decoder's buffer size to the output sample rate, 16-bit samples and channel count.
            float firstMultipler = (1.0f * firstConfig.sampleRate * toBytesPerSample(2) * maxSecond) / (firstParam.first * toBytesPerSample(firstParam.third) * firstParam.second);
            // Example: an output of 44100 Hz with 2 channels, against a 48000 Hz, 2-channel,
            // 2-byte input with a 4096-byte buffer, gives a multiplier of 0.91875 and a count of
            // ceil(3763.2) = 3764.
            int countA = (int) Math.ceil(firstParam.fourth * firstMultipler);
            float secondMultipler = (1.0f * firstConfig.sampleRate * toBytesPerSample(2) * maxSecond) / (secondParam.first * toBytesPerSample(secondParam.third) * secondParam.second);
            int countB = (int) Math.ceil(secondParam.fourth * secondMultipler);
            // The larger of the two scaled sizes becomes the output buffer size.
            int maxCount = Math.max(countA, countB);
            outputFormat  = new IntQuad(firstConfig.sampleRate, maxSecond, 2, maxCount);

            // Format code 2 counts as 2 bytes per sample in toBytesPerSample, so the third value
            // also serves as the byte width here.
            bytesPerSecond = outputFormat.first * outputFormat.second * outputFormat.third;
            resampler = new MediaCodecEncoder(firstConfig, muxer, listener, outputFormat);
            boolean resamplerStart = resampler.prepare();

            if (!resamplerStart) {
                return false;
            }

            // Allocated only after the encoder has started. Its capacity is maxCount bytes.
            outputBuffer = ByteBuffer.allocateDirect(maxCount);
            mixer = new FfmpegAudioMixer();
            // The mixer gets each input's rate, channels, format and volume, plus the output
            // layout.
            mixer.initMixer(firstParam.first, firstParam.second, toFfmpegSampleFormat(firstParam.third), firstConfig.volume,
                    secondParam.first, secondParam.second, toFfmpegSampleFormat(secondParam.third), secondConfig.volume,
                    outputFormat.first, outputFormat.second, toFfmpegSampleFormat(outputFormat.third));

            return true;
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }
            return false;
        }

    }

    /**
     * Maps a format code to the mixer's code: 3 gives 0, 2 gives 1, 4 gives 3, and any other value
     * gives 1.
     */
    private int toFfmpegSampleFormat(int format) {
        if (format == 3) return 0;
        else if (format == 2) return 1;
        else if (format == 4) return 3;
        else return 1;
    }

    /**
     * Bytes per sample for a format code: 3 gives 1, 2 gives 2, 4 gives 4, and any other value
     * gives 2.
     */
    private int toBytesPerSample(int format) {
        if (format == 3) return 1;
        else if (format == 2) return 2;
        else if (format == 4) return 4;
        else return 2;
    }

    @Override
    public void onBufferAvailable(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, int instance) {
        // instance is the 0 or 1 passed to that reader's constructor, so the data lands on the
        // matching mixer input.
        mixer.dequeueInputBuffer(buffer, bufferInfo.offset, bufferInfo.size, instance);
        // On end of stream, a null buffer with size -1 follows the last data for that input.
        if (0 != (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
            mixer.dequeueInputBuffer(null, 0, -1, instance);
        }
    }

    @Override
    public void onFrameScheduled(long presentationTimeUs, int bytes, int queueId1, int queueId2) {
        FrameDispatcher.sendFrame(this, presentationTimeUs, bytes, queueId1, queueId2);
    }

    public long pullPresentationMs() {
        // Lets a caller drive mixing one step at a time instead of run. A return of -1 means the
        // encoder has finished.
        if (resampler.isOutputEos()) {
            return -1;
        }

        mixStep();

        // A negative timestamp is clamped to 0.
        return currentPresentationMs >= 0 ? currentPresentationMs : 0;
    }
}
