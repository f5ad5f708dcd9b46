/*
 * Decodes the audio track of a media file with MediaCodec and converts it to the configured sample
 * rate, channel count and 16-bit PCM, looping over a time range. Each readBuffer runs three steps
 * in order. feedInput queues one compressed sample, drainOutput takes at most one decoded buffer
 * and keeps its index in pendingOutputIndex, and resampleOutput converts or copies that buffer
 * into the caller's buffer and returns it to the codec. An FfmpegResample is built only when the
 * decoder's reported format differs from the target.
 */
package com.dalveren.sz.mediacamera.audio;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegResample;
import com.dalveren.sz.mediacamera.config.AudioConfig;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaCodecAudioResampler implements AudioWorker {

    private static final String TAG = "SSZAudioResampler";
    private static final boolean DEBUG_ENABLED = false;

    private final AudioConfig config;
    public int outputSampleRate;
    public int sampleRate;
    public int channelCount;
    public int targetChannels;

    private final long startTimeUs;
    private long endTimeUs;
    private final int loopCount;
    private final String sourcePath;

    public MediaExtractorWrapper extractor;
    public int trackIndex;
    public MediaCodec decoder;
    public FfmpegResample resampler;
    private long accumulatedTimeUs;
    /**
     * Each dequeue waits at most 2 ms, so one readBuffer can block about 4 ms across its two
     * dequeues.
     */
    public static final long DEQUEUE_TIMEOUT_US = 2000;
    private ByteBuffer inputBuffer;

    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    public MediaCodec.BufferInfo outputInfo;
    public MediaCodec.BufferInfo resampledInfo;
    public boolean inputEndOfStream;
    public boolean outputEndOfStream;
    public MediaFormat outputFormat;
    /**
     * -1, equal to INFO_TRY_AGAIN_LATER, means no decoded buffer is held; any other value is an
     * output index the codec waits on until resampleOutput releases it.
     */
    public int pendingOutputIndex;

    public int pcmEncoding;
    public int targetPcmEncoding;

    public MediaCodecAudioResampler(AudioConfig config, String sourcePath) {
        this(config, sourcePath, 0, 0);
    }

    public MediaCodecAudioResampler(AudioConfig config, String sourcePath, long startTimeUs,
            int loopCount) {
        this(config, sourcePath, startTimeUs, -1L, loopCount);
    }

    public MediaCodecAudioResampler(AudioConfig config, String sourcePath, long startTimeUs,
            long endTimeUs, int loopCount) {
        this.accumulatedTimeUs = 0;
        this.inputBuffers = null;
        this.outputBuffers = null;
        this.outputInfo = null;
        this.resampledInfo = null;
        this.inputEndOfStream = false;
        this.outputEndOfStream = false;
        this.outputFormat = null;
        this.pendingOutputIndex = -1;
        this.channelCount = -1;
        this.targetChannels = -1;
        this.pcmEncoding = -1;
        this.targetPcmEncoding = -1;
        this.config = config;
        this.sourcePath = sourcePath;
        this.startTimeUs = startTimeUs;
        // A non-positive end means no end, until feedInput first runs out of data and uses the
        // last sample time.
        if (endTimeUs <= 0) {
            this.endTimeUs = Long.MAX_VALUE;
        } else {
            this.endTimeUs = endTimeUs;
        }
        this.loopCount = loopCount;
    }

    private void feedInput() {
        if (inputEndOfStream) {
            return;
        }

        int inIndex = decoder.dequeueInputBuffer(DEQUEUE_TIMEOUT_US);
        // When no input slot frees up within the timeout, nothing is read and the extractor stays
        // where it is.
        if (inIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            ByteBuffer buffer = inputBuffers[inIndex];
            int sampleSize = extractor.readSampleData(buffer, 0);
            long sampleTime = extractor.getSampleTime();
            long presentationTime = accumulatedTimeUs + sampleTime;
            if (sampleTime > endTimeUs) {
                // past the end point: rewind to the start and shift later timestamps
                extractor.seekTo(startTimeUs, 0);
                // Returning here skips the advance() below, so the sample at startTimeUs is read
                // next.
                accumulatedTimeUs += (endTimeUs - startTimeUs);
                // Queuing zero bytes hands the dequeued input slot back to the codec so it can be
                // reused.
                decoder.queueInputBuffer(inIndex, 0, 0, presentationTime, 0);
                return;
            } else {
                if (sampleSize >= 0) {
                    decoder.queueInputBuffer(inIndex, 0, sampleSize, presentationTime,
                            extractor.getSampleFlags());
                }
            }

            // no more samples: rewind to the start as well
            if (!extractor.advance()) {
                // Example: with no end, start 0 and the last sample at 5,000,000 µs, the end
                // becomes 5,000,000, and accumulatedTimeUs grows by 5,000,000 per wrap.
                if (this.endTimeUs == Long.MAX_VALUE) {
                    this.endTimeUs = sampleTime;
                }

                extractor.seekTo(startTimeUs, 0);
                accumulatedTimeUs += (endTimeUs - startTimeUs);
            }
        }
    }

    private MediaCodec createDecoder(MediaFormat format) throws IOException {
        MediaCodec mediaCodecD = MediaCodec
                .createDecoderByType(MediaUtils.getMimeType(format));
        // No output surface and no crypto are given, so decoded PCM lands in the codec's output
        // byte buffers.
        mediaCodecD.configure(format, null, null, 0);
        mediaCodecD.start();
        return mediaCodecD;
    }

    // converts an AudioFormat PCM encoding to the sample format id passed to FfmpegResample
    private int mapPcmEncoding(int androidEncoding) {
        // Unknown encodings fall back to the 16-bit id.
        if (androidEncoding == AudioFormat.ENCODING_PCM_16BIT) {
            return 1;
        } else if (androidEncoding == AudioFormat.ENCODING_PCM_8BIT) {
            return 0;
        } else if (androidEncoding == AudioFormat.ENCODING_PCM_FLOAT) {
            return 3;
        } else {
            return 1;
        }
    }

    private void updateResampler() {
        // Reads the format the decoder actually produces; without a pcm-encoding key, 16-bit is
        // assumed.
        channelCount = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        if (outputFormat.containsKey("pcm-encoding")) {
            pcmEncoding = MediaUtils.toPcmEncoding(outputFormat.getInteger("pcm-encoding"));
        } else {
            pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
        }
        sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

        // Any existing resampler is released first, so a format change that now matches the target
        // leaves no resampler, and bytes are copied through.
        if (resampler != null) {
            resampler.release();
            resampler = null;
        }

        // Example: decoder output at 44100 Hz stereo 16-bit against a 48000 Hz mono target builds
        // a resampler; output at 48000 Hz mono 16-bit builds none.
        if (channelCount != targetChannels || sampleRate != outputSampleRate
                || pcmEncoding != targetPcmEncoding) {
            resampler = new FfmpegResample();
            int ret = resampler.initConvert(sampleRate, channelCount, mapPcmEncoding(pcmEncoding),
                    outputSampleRate, targetChannels, mapPcmEncoding(targetPcmEncoding));
            // A non-zero result from initConvert drops the resampler, and data then passes through
            // unconverted.
            if (ret != 0) {
                resampler.release();
                resampler = null;
            }
        }
    }

    private void drainOutput() {
        if (outputEndOfStream) {
            return;
        }

        int outIndex = decoder.dequeueOutputBuffer(outputInfo, DEQUEUE_TIMEOUT_US);
        if (outIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            // Refreshes the cached array after the codec replaces its output buffers; no data is
            // taken on this call.
            if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = decoder.getOutputBuffers();
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Until this event arrives, the resampler is null and decoded bytes are copied as
                // they are.
                outputFormat = decoder.getOutputFormat();
                updateResampler();
            } else {
                ByteBuffer buffer = outputBuffers[outIndex];

                // Codec-config and empty buffers are released at once; only a buffer with data is
                // kept for resampleOutput, so at most one is held per readBuffer.
                if ((outputInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    decoder.releaseOutputBuffer(outIndex, false);
                } else {
                    if (outputInfo.size > 0) {
                        pendingOutputIndex = outIndex;
                    } else {
                        decoder.releaseOutputBuffer(outIndex, false);
                    }
                }
            }
        }
    }

    @Override
    public void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }

            if (decoder != null) {
                decoder.stop();
                decoder.release();
                decoder = null;
            }

            if (resampler != null) {
                resampler.release();
                resampler = null;
            }
        } catch (Exception e) {
            Log.d(TAG,"AudioCopyWorker release error!");
        }
    }

    public MediaCodec.BufferInfo resampleOutput(ByteBuffer outputBuffer) {
        // A size of -1 tells the caller no decoded data was ready this time.
        if (pendingOutputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            resampledInfo.size = -1;
            return resampledInfo;
        }

        ByteBuffer buffer = outputBuffers[pendingOutputIndex];
        buffer.position(outputInfo.offset);
        buffer.limit(outputInfo.offset + outputInfo.size);
        int size = outputInfo.size;
        long presentationTimeUs = outputInfo.presentationTimeUs;
        if (resampler != null) {
            // The returned size is the converted byte count, which differs from the input when
            // rate, channels or encoding change; the timestamp is kept from the decoder.
            size = resampler.processResample(buffer, outputInfo.offset,
                    outputInfo.size, outputBuffer);
        } else {
            // The plain copy writes from position 0 and needs outputBuffer to hold at least size
            // bytes.
            outputBuffer.position(0);
            outputBuffer.limit(size);
            outputBuffer.put(buffer);
        }

        // Free up resources here, in order to reuse the codec output buffer
        decoder.releaseOutputBuffer(pendingOutputIndex, false);
        pendingOutputIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
        // Once end of stream is seen, drainOutput returns at once, so every later read gets size
        // -1.
        if ((outputInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            outputEndOfStream = true;
        }

        resampledInfo.size = size;
        resampledInfo.offset = 0;
        resampledInfo.presentationTimeUs = presentationTimeUs;

        return resampledInfo;
    }

    @Override
    public boolean setUp() {
        try {
            extractor = new MediaExtractorWrapper(false);
            extractor.setDataSource(sourcePath);
            trackIndex = MediaUtils.selectAudioTrack(extractor);
            if (trackIndex < 0) {
                return true;
            }

            MediaFormat format = extractor.getTrackFormat(trackIndex);
            if (format == null) {
                return false;
            }

            extractor.seekTo(startTimeUs, 0);
            // With loopCount above zero, one sample is skipped after the seek.
            if (this.loopCount > 0) {
                extractor.advance();
            }

            targetChannels = config.channelCount;
            targetPcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
            outputSampleRate = config.sampleRate;

            decoder = createDecoder(format);
            inputBuffers = decoder.getInputBuffers();
            outputBuffers = decoder.getOutputBuffers();

            outputInfo = new MediaCodec.BufferInfo();
            // Both BufferInfo objects are created once and reused, so readBuffer returns the same
            // instance each time, and the caller must take its values before the next read.
            resampledInfo = new MediaCodec.BufferInfo();
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            return false;
        }

        return true;
    }

    @Override
    public MediaCodec.BufferInfo readBuffer() {
        // Requires setInputBuffer first; the caller's buffer is cleared and refilled from position
        // 0.
        inputBuffer.clear();

        feedInput();

        drainOutput();

        return resampleOutput(inputBuffer);
    }

    @Override
    public void setInputBuffer(ByteBuffer inputBuffer) {
        this.inputBuffer = inputBuffer;
    }
}
