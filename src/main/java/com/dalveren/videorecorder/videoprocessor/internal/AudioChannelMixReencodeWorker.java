/*
 * Re-encodes the audio track read from config.outputPath, starting at config.startTimeUs, into
 * config.mimeType with one or two channels, and writes it to a muxer. Data flows extractor,
 * decoder, channel mix of 16-bit PCM, encoder, muxer. processLoop calls the four step methods in
 * that order until the encoder signals end of stream. The only hand-off between decoder and
 * encoder is pendingDecoderOutputIndex, which holds one decoded buffer at a time, and the three
 * EOS flags stop each stage in turn. setUp must succeed before the loop runs; run reports the
 * outcome through ProcessHandler and then releases the extractor and codecs.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.utils.ChannelMixMode;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public class AudioChannelMixReencodeWorker extends BaseCodecWorker {

    private static final String TAG = "AudioReencodeWorker";

    private static final boolean DEBUG = false;

    /**
     * Every tenth written sample triggers a progress report in outputProgress.
     */
    private static final int PROGRESS_STEP = 10;

    private final AudioConfig config;
    private final ProcessHandler listener;
    private final Muxer muxer;

    public MediaExtractor extractor;
    public int audioTrackIndex;

    public MediaCodec decoder;
    public MediaCodec encoder;

    public ChannelMixMode mixMode;

    public int inputSampleRate;
    public int outputSampleRate;

    public ByteBuffer[] decoderInputBuffers = null;
    public ByteBuffer[] decoderOutputBuffers = null;
    public ByteBuffer[] encoderInputBuffers = null;
    public ByteBuffer[] encoderOutputBuffers = null;

    public MediaCodec.BufferInfo decoderBufferInfo = null;
    public MediaCodec.BufferInfo encoderBufferInfo = null;

    public boolean decoderInputEos = false;
    public boolean decoderOutputEos = false;
    public boolean encoderOutputEos = false;

    /**
     * Added to every written presentation time, after the start time is subtracted, so the output
     * can begin at a time other than zero.
     */
    private long timeOffsetUs = 0L;

    public MediaFormat decoderOutputFormat = null;
    public MediaFormat encoderOutputFormat = null;

    // holds decoder output waiting to be fed to encoder
    public int pendingDecoderOutputIndex = -1;
    /**
     * Set from the input track in setUp and compared with outputChannelCount there to choose the
     * mix mode.
     */
    public int inputChannelCount = -1;
    public int outputChannelCount = -1;
    // input audio format
    public int pcmEncoding = -1;
    public int bytesPerSample = -1;

    private int decodedInputCount = 0;
    private int decodedOutputCount = 0;
    private int encodedOutputCount = 0;
    private int progressCounter = 0;

    /**
     * Leaves timeOffsetUs at zero, so output timestamps start near zero.
     */
    public AudioChannelMixReencodeWorker(AudioConfig config, Muxer muxer, ProcessHandler handler) {
        super(TAG);
        this.config = config;
        this.listener = handler;
        this.muxer = muxer;
        timeOffsetUs = 0;
    }

    public AudioChannelMixReencodeWorker(AudioConfig config, Muxer muxer, ProcessHandler handler, long timeOffsetUs) {
        super(TAG);
        this.config = config;
        this.listener = handler;
        this.muxer = muxer;
        this.timeOffsetUs = timeOffsetUs;
    }

    /**
     * Moves at most one compressed sample from the extractor into the decoder per call, waiting up
     * to 10 ms for an input buffer. Once the extractor is exhausted, it queues one empty buffer
     * flagged END_OF_STREAM and sets decoderInputEos, so later calls do nothing.
     */
    private void feedDecoder() {
        if (!decoderInputEos) {
            final int inputBufferIndex = decoder.dequeueInputBuffer(10000L);
            if (inputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                final ByteBuffer inputBuffer = decoderInputBuffers[inputBufferIndex];
                int sampleSize = extractor.readSampleData(inputBuffer, 0);
                long presentationTimeUs = extractor.getSampleTime();
                if (sampleSize >= 0) {
                    decoder.queueInputBuffer(inputBufferIndex, 0, sampleSize, presentationTimeUs, extractor.getSampleFlags());
                    // Once advance() finds no more samples, the next read returns a negative size.
                    extractor.advance();
                } else {
                    decoderInputEos = true;
                    decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                // Counts the end-of-stream buffer as well as real samples.
                decodedInputCount++;
            }
        }
    }

    /**
     * The percentage is the current presentation value divided by config.currentTimeUs, times 100.
     * For example, a ratio of 0.42 sends 42. The value is reported only on every PROGRESS_STEP-th
     * call.
     */
    private void outputProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_STEP == 0) {
            int currentProgress = (int) (((float) currentPresentationMs / config.currentTimeUs) * 100);
            if (listener != null) {
                listener.sendVideoProgress(currentProgress);
            }
        }
    }

    /**
     * Frees the extractor, then the decoder, then the encoder. Each stop() has its own try so
     * release() still runs if stop throws. The fields are nulled, so a second call does nothing.
     */
    private void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }

            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (Exception e) {
                    Log.d(TAG, "AudioCopyWorker release error!");
                }
                decoder.release();
                decoder = null;
            }

            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (Exception e) {
                    Log.d(TAG, "AudioCopyWorker release error!");
                }
                encoder.release();
                encoder = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!");
        }
    }

    /**
     * Dequeues only when no decoded buffer is already waiting, so the decoder is never more than
     * one buffer ahead of the encoder. INFO_OUTPUT_BUFFERS_CHANGED refreshes the cached array that
     * feedEncoder indexes into.
     */
    private void drainDecoder() {
        if (!decoderOutputEos && pendingDecoderOutputIndex == -1) {
            final int decoderOutputBufferIndex = decoder.dequeueOutputBuffer(decoderBufferInfo, 10000L);
            if (decoderOutputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // nothing available yet
            } else if (decoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                decoderOutputBuffers = decoder.getOutputBuffers();
            } else if (decoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                decoderOutputFormat = decoder.getOutputFormat();
            } else {
                final ByteBuffer decoderOutputBuffer = decoderOutputBuffers[decoderOutputBufferIndex];
                if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data is not PCM, so it is returned at once and never sent to
                    // the encoder.
                    decoder.releaseOutputBuffer(decoderOutputBufferIndex, false);
                } else {
                    // keep the buffer until the encoder takes it
                    pendingDecoderOutputIndex = decoderOutputBufferIndex;
                    decodedOutputCount++;
                }
            }
        }
    }

    /**
     * Writes each encoded buffer to the muxer. The track is added when the encoder first reports
     * its output format, which comes before any data buffer, so the track exists before the first
     * writeSampleData.
     */
    private void drainEncoder() {
        if (!encoderOutputEos) {
            final int encoderOutputBufferIndex = encoder.dequeueOutputBuffer(encoderBufferInfo, 10000L);
            if (encoderOutputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // nothing available yet
            } else if (encoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = encoder.getOutputBuffers();
            } else if (encoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                encoderOutputFormat = encoder.getOutputFormat();
                try {
                    muxer.addTrack(encoderOutputFormat, SampleType.AUDIO);
                } catch (Exception e) {
                    // A later segment on AudioListEncoderWorker's shared muxer finds its audio
                    // track already added and started; its samples go to that track.
                }
            } else {
                final ByteBuffer encoderOutputBuffer = encoderOutputBuffers[encoderOutputBufferIndex];
                if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    encoder.releaseOutputBuffer(encoderOutputBufferIndex, false);
                } else {
                    // Buffers with zero size, such as a bare end-of-stream marker, are not
                    // written, but their flags are still checked below.
                    if (encoderBufferInfo.size != 0) {
                        // Rebases the timestamp and also stores it for progress. Example: encoder
                        // time 5,200,000 µs, startTimeUs 5,000,000, offset 1,000,000 gives
                        // 1,200,000 µs.
                        encoderBufferInfo.presentationTimeUs = currentPresentationMs = encoderBufferInfo.presentationTimeUs - config.startTimeUs + timeOffsetUs;
                        muxer.writeSampleData(SampleType.AUDIO, encoderOutputBuffer, encoderBufferInfo);
                        outputProgress();
                    }

                    if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoderOutputEos = true;
                    }

                    // The buffer is returned to the encoder only after the muxer has consumed it.
                    encoder.releaseOutputBuffer(encoderOutputBufferIndex, false);
                    encodedOutputCount++;
                }
            }
        }
    }

    /**
     * INFO_TRY_AGAIN_LATER is -1, the same value as "no pending buffer", so this runs only when
     * drainDecoder has left a decoded buffer. The timestamp and flags come from decoderBufferInfo
     * as filled by that dequeue.
     */
    private void feedEncoder() {
        if (pendingDecoderOutputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            final int encoderInputBufferIndex = encoder.dequeueInputBuffer(10000L);
            if (encoderInputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no encoder input buffer available yet
            } else {
                final ByteBuffer encoderInputBuffer = encoderInputBuffers[encoderInputBufferIndex];
                final int sampleSize = this.decoderBufferInfo.size;
                final long presentationTimeUs = this.decoderBufferInfo.presentationTimeUs;

                if (sampleSize >= 0) {
                    final ByteBuffer decoderOutputBuffer = decoderOutputBuffers[pendingDecoderOutputIndex];
                    // Frames the decoder buffer to exactly the decoded region, so the short view
                    // made next starts at the offset and holds sampleSize / 2 samples.
                    decoderOutputBuffer.clear();
                    decoderOutputBuffer.position(this.decoderBufferInfo.offset);
                    decoderOutputBuffer.limit(this.decoderBufferInfo.offset + sampleSize);

                    ShortBuffer decoderOutputBufferShort = decoderOutputBuffer.asShortBuffer();
                    ShortBuffer encoderInputBufferShort = encoderInputBuffer.asShortBuffer();
                    convertChannels(decoderOutputBufferShort, encoderInputBufferShort);

                    // The size is in bytes: 1,024 shorts written gives 2,048 bytes. Passing the
                    // decoder flags on lets an END_OF_STREAM from the decoder reach the encoder.
                    encoder.queueInputBuffer(encoderInputBufferIndex, 0, encoderInputBufferShort.position() * 2, presentationTimeUs, this.decoderBufferInfo.flags);
                }

                // The decoder buffer is released even when nothing was mixed, which frees the slot
                // for the next drainDecoder call.
                decoder.releaseOutputBuffer(pendingDecoderOutputIndex, false);
                pendingDecoderOutputIndex = -1;

                if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    decoderOutputEos = true;
                }
            }
        }
    }

    /**
     * If configure or start throws, the codec is released before the exception propagates, so a
     * half-made decoder is not leaked.
     */
    private MediaCodec createDecoder(MediaFormat inputFormat) throws IOException {
        MediaCodec decoder = MediaCodec.createDecoderByType(MediaUtils.getMimeType(inputFormat));
        try {
            decoder.configure(inputFormat, null, null, 0);
            decoder.start();
        } catch (RuntimeException e) {
            decoder.release();
            throw e;
        }
        return decoder;
    }

    /**
     * Same pattern as createDecoder, but the codec is chosen by name from codecInfo and configured
     * with the encode flag.
     */
    private MediaCodec createEncoder(MediaCodecInfo codecInfo, MediaFormat outputFormat) throws IOException {
        MediaCodec encoder = MediaCodec.createByCodecName(codecInfo.getName());
        try {
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (RuntimeException e) {
            encoder.release();
            throw e;
        }
        return encoder;
    }

    /**
     * clear() on both views sets position 0 and the limit to the full view. If the decoded view
     * holds more shorts than the encoder buffer can take, the input is cut to the encoder's
     * capacity for the mix, then restored. Example: 4,096 decoded shorts with an encoder capacity
     * of 2,048 passes only the first 2,048 to mix.
     */
    private void convertChannels(ShortBuffer decoded, ShortBuffer encoded) {
        encoded.clear();
        decoded.clear();
        // some samples may have been discarded
        if (decoded.remaining() > encoded.remaining()) {
            decoded.limit(encoded.capacity());
            mixMode.mix(decoded, encoded);
            decoded.limit(decoded.capacity());
        } else {
            mixMode.mix(decoded, encoded);
        }
    }

    /**
     * Each pass advances every stage by at most one step, so the stages interleave. The loop ends
     * only on encoder end of stream.
     */
    private void processLoop() {
        while (!encoderOutputEos) {
            feedDecoder();
            drainDecoder();
            feedEncoder();
            drainEncoder();
        }
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                processLoop();
                // After the loop, an interrupted worker reports cancel, otherwise it reports
                // switch-encode. release() below runs on success, failed setup and exceptions.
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
                    listener.sendErrorMessage("AudioReencodeWorker setup faile, the audioreencoder has not audio or filepath is error");
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeUltraWorker run with Exception:" + e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }
        }
        release();
    }

    /**
     * Returns false without calling sendError when there is no audio track, no track format or no
     * encoder for the mime type. An exception is reported through sendError and also returns
     * false.
     */
    @Override
    public boolean setUp() {
        boolean ret = false;
        try {
            extractor = createExtractor(config.outputPath);

            audioTrackIndex = MediaUtils.selectAudioTrack(extractor);
            if (audioTrackIndex < 0) {
                return false;
            }

            MediaFormat inputFormat = extractor.getTrackFormat(audioTrackIndex);

            if (inputFormat == null) {
                return false;
            }

            this.inputChannelCount = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            this.pcmEncoding = inputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING) ? MediaUtils.toPcmEncoding(inputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING)) : AudioFormat.ENCODING_PCM_16BIT;
            this.inputSampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

            // Seeks to the sync sample at or before the start time, so decoding can begin from a
            // decodable frame.
            extractor.seekTo(config.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            // choose an encoding format
            outputChannelCount = config.channelCount == 12 ? 2 : 1;
            // Fixed at two bytes to match the 16-bit ShortBuffer processing in feedEncoder.
            bytesPerSample = 2;

            MediaFormat outputFormat = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, outputChannelCount);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
            // The profile key is set only for AAC output.
            if (config.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                outputFormat.setInteger(MediaFormat.KEY_PROFILE, config.profile);
            }

            this.outputSampleRate = config.sampleRate;

            MediaCodecInfo codecInfo = MediaUtils.selectCodec(config.mimeType);
            if (codecInfo == null) {
                return false;
            }

            // The encoder is assigned before the decoder is created. If createDecoder throws,
            // release() in run still frees the encoder.
            this.encoder = createEncoder(codecInfo, outputFormat);
            this.decoder = createDecoder(inputFormat);

            this.decoderInputBuffers = decoder.getInputBuffers();
            this.decoderOutputBuffers = decoder.getOutputBuffers();
            this.encoderInputBuffers = encoder.getInputBuffers();
            this.encoderOutputBuffers = encoder.getOutputBuffers();

            this.decoderBufferInfo = new MediaCodec.BufferInfo();
            this.encoderBufferInfo = new MediaCodec.BufferInfo();

            // Example: 6 input channels to 2 output gives DOWNMIX, 1 to 2 gives UPMIX, and 2 to 2
            // gives PASSTHROUGH.
            if (inputChannelCount > outputChannelCount) {
                this.mixMode = ChannelMixMode.DOWNMIX;
            } else if (inputChannelCount < outputChannelCount) {
                this.mixMode = ChannelMixMode.UPMIX;
            } else {
                this.mixMode = ChannelMixMode.PASSTHROUGH;
            }

            ret = true;
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }
        }
        return ret;
    }

}
