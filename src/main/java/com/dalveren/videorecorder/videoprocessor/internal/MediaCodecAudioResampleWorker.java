/*
 * Decodes the audio track of the file named by config.outputPath, converts the PCM with an ffmpeg
 * filter when it must change, re-encodes it with MediaCodec and writes the result to the muxer's
 * audio track. The filter is needed when channel count, sample rate or sample encoding differ from
 * the target, or when the volume is not 100. Each processStep runs four stages in a fixed order:
 * feed decoder, drain decoder, feed encoder, drain encoder. Between stages at most one decoded
 * buffer is held, in pendingDecoderIndex. The range from startTimeUs to endTimeUs is replayed,
 * with timeOffsetUs growing by its length each time, until a shifted time passes durationUs and
 * end of stream is queued.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegAudioFilter;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MediaCodecAudioResampleWorker extends BaseCodecWorker {
    private static final String TAG = "AudioResampleWorker";
    private static final boolean DEBUG = false;

    /**
     * Progress is sent only on every 10th written sample.
     */
    private static final int PROGRESS_STEP = 10;
    private int progressCounter;

    /**
     * Target output length in microseconds, taken as config.lastTimeUs minus config.offsetUs. Once
     * a shifted input time passes it, feedDecoder queues end of stream.
     */
    private final long durationUs;

    private final AudioConfig config;
    /**
     * Added to each input time after config.startTimeUs is subtracted. It grows by endTimeUs minus
     * startTimeUs on every wrap back, so with start 1 s and end 3 s, a sample read at 1 s after
     * one wrap is stamped 2 s.
     */
    private long timeOffsetUs = 0;

    private final ProcessHandler listener;
    private final Muxer muxerListener;

    public MediaExtractorWrapper extractor;
    public MediaCodec decoder;
    public MediaCodec encoder;

    public int audioTrack;
    public int sampleRate;
    public int outSampleRate;

    public FfmpegAudioFilter resampler;

    public ByteBuffer[] decoderInputBuffers = null;
    public ByteBuffer[] decoderOutputBuffers = null;
    public ByteBuffer[] encoderInputBuffers = null;
    public ByteBuffer[] encoderOutputBuffers = null;

    public MediaCodec.BufferInfo decoderBufferInfo = null;
    public MediaCodec.BufferInfo encoderBufferInfo = null;

    public boolean decoderInputEos = false;
    public boolean decoderOutputEos = false;
    public boolean encoderOutputEos = false;

    public MediaFormat decoderOutputFormat = null;
    public MediaFormat encoderOutputFormat = null;
    /**
     * Decoder output index waiting for an encoder input buffer. A value of -1, the value of
     * INFO_TRY_AGAIN_LATER, means none is held. drainDecoder dequeues only while it is -1, and
     * feedEncoder resets it.
     */
    public int pendingDecoderIndex = -1;

    public int channelCount = -1, outChannelCount = -1;
    public int pcmEncoding = -1, outPcmEncoding = -1;


    private int feedCount = 0;
    private int decodedCount = 0;
    private int encodedCount = 0;

    // maps an Android PCM encoding to the ffmpeg sample format (0 = u8, 1 = s16, 3 = float)
    private int toFfmpegSampleFormat(int pcmEncoding) {
        if (pcmEncoding == AudioFormat.ENCODING_PCM_8BIT) {
            return 0;
        } else if (pcmEncoding == AudioFormat.ENCODING_PCM_16BIT) {
            return 1;
        }else if (pcmEncoding == AudioFormat.ENCODING_PCM_FLOAT) {
            return 3;
        }
        // Any other encoding is treated as 16-bit, the same default that getBytesPerSample uses.
        return 1;
    }

    /**
     * Byte width of one sample for an Android PCM encoding, with unknown encodings counted as 2
     * bytes. setUp uses it to size the encoder input.
     */
    private int getBytesPerSample(int pcmEncoding) {
        if (pcmEncoding == AudioFormat.ENCODING_PCM_8BIT) {
            return 1;
        } else if (pcmEncoding == AudioFormat.ENCODING_PCM_16BIT) {
            return 2;
        }else if (pcmEncoding == AudioFormat.ENCODING_PCM_FLOAT) {
            return 4;
        }
        return 2;
    }

    /**
     * A non-zero timeOffsetUs stamps every sample later, so durationUs is reached sooner.
     */
    public MediaCodecAudioResampleWorker(AudioConfig config,
                                Muxer muxerListener, ProcessHandler listener, long timeOffsetUs) {
        super("AudioEngineResampleWorker");
        this.config = config;
        this.listener = listener;
        this.muxerListener = muxerListener;
        this.timeOffsetUs = timeOffsetUs;
        this.durationUs = config.lastTimeUs - config.offsetUs;
    }

    public MediaCodecAudioResampleWorker(AudioConfig config,
                                Muxer muxerListener, ProcessHandler listener) {
        super("AudioEngineResampleWorker");
        this.config = config;
        this.listener = listener;
        this.muxerListener = muxerListener;
        this.timeOffsetUs = 0;
        this.durationUs = config.lastTimeUs - config.offsetUs;
    }

    /**
     * Hands at most one compressed sample to the decoder per call, waiting up to 10 ms for a free
     * input buffer. If none frees up, nothing is read in this step.
     */
    private void feedDecoder() {
        if (!decoderInputEos) {
            int index = decoder.dequeueInputBuffer(10000L);
            if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
                ByteBuffer buffer = decoderInputBuffers[index];
                // from extractor --> decoder
                int sampleSize = extractor.readSampleData(buffer, 0);
                long sampleTimeUs = extractor.getSampleTime();
                // Example: startTimeUs 1_000_000, timeOffsetUs 0 and a sample at 2_500_000 give a
                // time of 1_500_000.
                long time = sampleTimeUs - config.startTimeUs + timeOffsetUs;
                // The end check comes first, so once the shifted time passes durationUs, the
                // sample just read is dropped and an empty buffer flagged end of stream is queued
                // instead.
                if (time > durationUs) {
                    decoderInputEos = true;
                    decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else if (sampleTimeUs > config.endTimeUs) {
                    extractor.seekTo(config.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    timeOffsetUs += (config.endTimeUs - config.startTimeUs);
                    decoder.queueInputBuffer(index, 0, 0, 0, 0);
                    return;
                } else if (sampleSize >= 0) {
                    decoder.queueInputBuffer(index, 0, sampleSize, time, extractor.getSampleFlags());
                } else {
                    // A negative size means no sample was read; an empty buffer is still queued so
                    // the dequeued slot is not held.
                    decoder.queueInputBuffer(index, 0, 0, 0, 0);
                }
                // from extractor --> decoder
                if (!extractor.advance()) {
                    extractor.seekTo(config.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    timeOffsetUs += (config.endTimeUs - config.startTimeUs);
                }
                ++feedCount;
            }
        }
    }

    private void outputProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_STEP == 0) {
            // Percentage of durationUs covered by the last written time, which drainEncoder stores
            // in currentPresentationMs in microseconds. With offsetUs 0, durationUs 10_000_000 and
            // a written time of 2_500_000, it sends 25.
            int progress = (int) ((((currentPresentationMs - config.offsetUs) * 1.0f) / durationUs) * 100);
            if (listener != null) {
                listener.sendVideoProgress(progress);
            }
        }
    }

    /**
     * Takes one decoded buffer and parks its index instead of releasing it; feedEncoder later
     * copies and releases it. The decoder's end-of-stream flag is read in feedEncoder, when that
     * buffer is passed on.
     */
    private void drainDecoder() {
        if (!decoderOutputEos && pendingDecoderIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            int index = decoder.dequeueOutputBuffer(decoderBufferInfo, 10000L);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {

            } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                decoderOutputBuffers = decoder.getOutputBuffers();
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                decoderOutputFormat = decoder.getOutputFormat();
            } else {
                ByteBuffer buffer = decoderOutputBuffers[index];
                // Codec config data is released without being passed on or counted.
                if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    decoder.releaseOutputBuffer(index, false);
                } else {
                    pendingDecoderIndex = index;
                    ++decodedCount;
                }
            }
        }
    }

    private void drainEncoder() {
        if (!encoderOutputEos) {
            int index = encoder.dequeueOutputBuffer(encoderBufferInfo, 10000L);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {

            } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = encoder.getOutputBuffers();
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                encoderOutputFormat = encoder.getOutputFormat();
                try {
                    // The muxer's audio track is added when the encoder reports its output format.
                    // An exception from addTrack is swallowed and encoding continues.
                    muxerListener.addTrack(encoderOutputFormat, SampleType.AUDIO);
                } catch (Exception e) {
                    //ignore
                }
            } else {
                ByteBuffer buffer = encoderOutputBuffers[index];
                if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    encoder.releaseOutputBuffer(index, false);
                } else {
                    // Empty buffers, such as a bare end-of-stream marker, are not written, but
                    // their flags are still checked below.
                    if (encoderBufferInfo.size != 0) {
                        // Output times are shifted by config.offsetUs: an encoder time of
                        // 1_000_000 with an offset of 5_000_000 is written as 6_000_000.
                        encoderBufferInfo.presentationTimeUs += config.offsetUs;
                        currentPresentationMs = encoderBufferInfo.presentationTimeUs;
                        muxerListener.writeSampleData(SampleType.AUDIO, buffer, encoderBufferInfo);
                        outputProgress();
                    }

                    // This flag ends processLoop and makes processStep return -1.
                    if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoderOutputEos = true;
                    }
                    encoder.releaseOutputBuffer(index, false);

                    ++encodedCount;
                }
            }
        }
    }

    /**
     * Runs only while a decoded buffer is pending. If the encoder has no free input buffer within
     * 10 ms, the buffer stays pending for the next step.
     */
    private void feedEncoder() {
        if (pendingDecoderIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            int index = encoder.dequeueInputBuffer(10000L);
            if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
                ByteBuffer buffer = encoderInputBuffers[index];
                // from decoder --> encoder
                int size = decoderBufferInfo.size;
                long presentationTimeUs = decoderBufferInfo.presentationTimeUs;
                if (size >= 0) {
                    ByteBuffer outBuf = decoderOutputBuffers[pendingDecoderIndex];

                    // Narrows the decoder buffer to the bytes that the BufferInfo marks as valid.
                    outBuf.position(decoderBufferInfo.offset);
                    outBuf.limit(decoderBufferInfo.offset + decoderBufferInfo.size);

                    if (resampler != null) {
                        // The filter writes into the encoder buffer and returns the converted byte
                        // count, which replaces size in the queue call below.
                        size = resampler.processResample(outBuf, 0, size, buffer);
                    } else {
                        buffer.position(0);
                        buffer.limit(size);
                        buffer.put(outBuf);
                    }
                    // Decoder flags are forwarded, so the decoder's end of stream becomes the
                    // encoder's input end of stream.
                    encoder.queueInputBuffer(index, 0, size, presentationTimeUs, decoderBufferInfo.flags);
                }
                decoder.releaseOutputBuffer(pendingDecoderIndex, false);
                pendingDecoderIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
                // Recorded only after the buffer was handed on, so that drainDecoder stops
                // dequeuing.
                if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    decoderOutputEos = true;
                }
                // from decoder --> encoder
            }
        }
    }

    /**
     * If configure or start throws, the new codec is released before the exception is rethrown.
     */
    private MediaCodec createDecoder(MediaFormat format) throws IOException {
        String mime = MediaUtils.getMimeType(format);
        MediaCodec decoder = MediaCodec.createDecoderByType(mime);
        try {
            decoder.configure(format, null, null, 0);
            decoder.start();
        } catch (RuntimeException e) {
            decoder.release();
            throw e;
        }
        return decoder;
    }

    /**
     * Creates the exact codec named by the info from selectCodec, with the same release-on-failure
     * handling as createDecoder.
     */
    private MediaCodec createEncoder(MediaCodecInfo info, MediaFormat format) throws IOException {
        MediaCodec encoder = MediaCodec.createByCodecName(info.getName());
        try {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (RuntimeException e) {
            encoder.release();
            throw e;
        }
        return encoder;
    }

    /**
     * Exits when the encoder reports end of stream or the worker is interrupted. Run reports
     * the interruption afterwards.
     */
    private void processLoop() {
        while (!encoderOutputEos && !isInterrupted()) {
            processStep();
        }
    }

    /**
     * A failed codec stop is logged and that codec is still released. Any other exception is
     * logged and the remaining releases are skipped.
     */
    public void release() {
        try {
            // Each field is set to null once freed, so a later call skips it.
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (Exception e) {
                    Log.d("AudioResampleWorker","AudioCopyWorker release error!");
                }
                decoder.release();
                decoder = null;
            }
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (Exception e) {
                    Log.d("AudioResampleWorker","AudioCopyWorker release error!");
                }
                encoder.release();
                encoder = null;
            }
            if (resampler != null) {
                resampler.release();
                resampler = null;
            }
        } catch (Exception e) {
            Log.d("AudioResampleWorker","AudioCopyWorker release error!");
        }
    }

    /**
     * Every listener call is null-checked, so the worker can run without a handler; release also
     * runs after a caught exception.
     */
    @Override
    public void run() {
        try {
            if (setUp()) {
                processLoop();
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
                    listener.sendErrorMessage("AudioEngineResampleWorker setup faile, the audioreencoder has not audio or filepath is error");
                }
            }
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            Log.d(TAG, "AudioEngineResampleWorker run with Exception:" + e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }
        }
        release();
    }

    @Override
    public boolean setUp() {
        try {
            extractor = new MediaExtractorWrapper(false);
            extractor.setDataSource(config.outputPath);
            audioTrack = MediaUtils.selectAudioTrack(extractor);
            // A file without an audio track still returns success, with no codecs built, and
            // ends at once.
            if (audioTrack < 0) {
                encoderOutputEos = true;
                return true;
            }

            MediaFormat inputFormat = extractor.getTrackFormat(audioTrack);
            if (inputFormat == null) {
                return false;
            }

            channelCount = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

            // Without a PCM encoding key, the decoded audio is taken as 16-bit.
            pcmEncoding = inputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING) ?
                    MediaUtils.toPcmEncoding(inputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING)) : AudioFormat.ENCODING_PCM_16BIT;

            sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // 8096 bytes is assumed when the track gives no maximum input size.
            int maxBufferSize = inputFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? inputFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 8096;

            // SEEK_TO_PREVIOUS_SYNC lands on the sync sample at or before startTimeUs, so the
            // first decoded audio can precede the range start.
            extractor.seekTo(config.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            // output: 16bit PCM at the configured sample rate
            outChannelCount = (config.channelCount == AudioFormat.CHANNEL_IN_STEREO) ?
                    2 : 1; // stereo -> 2, mono -> 1
            outPcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
            MediaFormat outputFormat = MediaFormat.createAudioFormat(
                    config.mimeType, config.sampleRate, outChannelCount);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
            if (config.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                outputFormat.setInteger(MediaFormat.KEY_PROFILE, config.profile);
            }
            // Ratio of output bytes per second to input bytes per second, used to size the encoder
            // input. Example: 44100 Hz stereo 16-bit in and 48000 Hz stereo 16-bit out give about
            // 1.088, so 8096 becomes 8812.
            float rate = (config.sampleRate * getBytesPerSample(outPcmEncoding) * outChannelCount * 1.0f) /
                    (sampleRate * getBytesPerSample(pcmEncoding) * channelCount);
            outputFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE,
                    (int) (Math.ceil(maxBufferSize * rate)));

            outSampleRate = config.sampleRate;

            MediaCodecInfo encodeCodecInfo = MediaUtils.selectCodec(config.mimeType);
            if (encodeCodecInfo == null) {
                return false;
            }

            // The encoder is built first, so if decoder creation throws, the encoder is already in
            // its field and release frees it after run.
            encoder = createEncoder(encodeCodecInfo, outputFormat);
            decoder = createDecoder(inputFormat);
            decoderInputBuffers = decoder.getInputBuffers();
            decoderOutputBuffers = decoder.getOutputBuffers();

            encoderInputBuffers = encoder.getInputBuffers();
            encoderOutputBuffers = encoder.getOutputBuffers();

            decoderBufferInfo = new MediaCodec.BufferInfo();
            encoderBufferInfo = new MediaCodec.BufferInfo();

            // Without a conversion or a volume change, no filter is built and decoded bytes are
            // copied to the encoder unchanged.
            if ((channelCount != outChannelCount ||
                    sampleRate != outSampleRate ||
                    pcmEncoding != outPcmEncoding) || config.volume != 100) {
                resampler = new FfmpegAudioFilter();
                int res = resampler.initConvert(sampleRate, channelCount, toFfmpegSampleFormat(pcmEncoding),
                        outSampleRate, outChannelCount, toFfmpegSampleFormat(outPcmEncoding), config.volume);
                // A non-zero init result drops the filter, so feedEncoder falls back to copying
                // the bytes unchanged.
                if (res != 0) {
                    resampler.release();
                    resampler = null;
                }
            }
        } catch (Exception e) {
            // The error goes to the handler here and false is returned, after which run also sends
            // its setup error message.
            Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }
            return false;
        }

        return true;
    }

    /**
     * Returns -1 once the encoder has reached end of stream, and otherwise the last written time
     * clamped at 0. The stage order lets each stage use, within the same call, what the previous
     * stage left.
     */
    public long processStep() {
        if (encoderOutputEos) return -1;
        feedDecoder();
        drainDecoder();
        feedEncoder();
        drainEncoder();
        return currentPresentationMs < 0 ? 0 : currentPresentationMs;
    }

}
