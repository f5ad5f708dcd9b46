/*
 * Decodes a file's audio track with a MediaCodec decoder and hands each decoded PCM buffer to an
 * AudioOutputListener, looping the source range from startTimeUs to loopEndUs until output
 * timestamps pass endTimeUs. prepare must succeed before processStep; each step queues at most one
 * input sample and handles at most one output event, so the caller repeats it until outputEos is
 * true, then calls release.
 */
package com.dalveren.sz.mediaplayer.renders.audio;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioDecodeWorker implements AudioWorker {

    private static final String LOG_TAG = "AudioSimpleDecoder";

    private static final boolean DEBUG = false;

    private static final long DEQUEUE_TIMEOUT_US = 1000L;

    public boolean inputEos = false;

    public boolean outputEos = false;

    public MediaFormat outputFormat = null;

    private final String sourcePath;
    private final int bitrate;

    private final AudioOutputListener listener;

    private MediaExtractorWrapper extractor;

    private MediaCodec codec;

    private ByteBuffer[] inputBuffers = null;

    private ByteBuffer[] outputBuffers = null;

    private MediaCodec.BufferInfo bufferInfo = null;

    private int channelCount;

    private int sampleRate;

    private int pcmEncoding;

    private long startTimeUs;

    private long endTimeUs;


    private int audioTrackIndex;
    /**
     * Added to every presentation timestamp after each wrap back to startTimeUs, so output
     * timestamps keep rising across loops instead of restarting.
     */
    private long loopOffsetUs = 0;
    private long loopEndUs;

    /**
     * endTimeUs comes before startTimeUs here; endTimeUs bounds output timestamps, while
     * startTimeUs and loopEndUs are positions in the source file.
     */
    public AudioDecodeWorker(String sourcePath, AudioOutputListener listener, int bitrate, long endTimeUs, long startTimeUs, long loopEndUs) {
        this.sourcePath = sourcePath;
        this.endTimeUs = endTimeUs;
        this.startTimeUs = startTimeUs;
        this.loopEndUs = loopEndUs;
        this.listener = listener;
        this.bitrate = bitrate;
    }

    /**
     * Configured with no surface, no crypto and flag 0, then started, so buffers can be requested
     * as soon as this returns.
     */
    private MediaCodec createDecoder(MediaFormat inputFormat) throws IOException {
        String decoderName = MediaUtils.getMimeType(inputFormat);

        MediaCodec decoder = MediaCodec.createDecoderByType(decoderName);

        decoder.configure(inputFormat, null, null, 0);

        decoder.start();

        return decoder;
    }

    private void drainOutput() {
        if (outputEos) {
            return;
        }

        int outputBufferId = codec.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIMEOUT_US);

        switch (outputBufferId) {
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                return;

            // The cached array must be refreshed because later buffer ids index into it.
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                outputBuffers = codec.getOutputBuffers();
                return;

            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                outputFormat = codec.getOutputFormat();
                return;

            default:
                // Codec configuration buffers carry no audio and go back to the codec without
                // reaching the listener.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    codec.releaseOutputBuffer(outputBufferId, false); // release codec config
                    return;
                }

                // The end-of-stream buffer is still delivered below; outputEos stops any further
                // draining.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputEos = true;
                }
        }

        final AudioOutputListener listener = this.listener;
        if (listener != null) {
            // The listener must consume the data before returning, since the buffer goes back to
            // the codec on the next line.
            listener.onBufferAvailable(outputBuffers[outputBufferId], bufferInfo, bitrate, AudioCodecMapper.mapPcmEncodingV2(pcmEncoding));
        }

        codec.releaseOutputBuffer(outputBufferId, false);
    }

    private void feedInput() {
        if (inputEos) {
            return;
        }

        int inputBufferId = codec.dequeueInputBuffer(DEQUEUE_TIMEOUT_US);
        if (inputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {
            return;
        }

        ByteBuffer buffer = inputBuffers[inputBufferId];
        int sampleSize = extractor.readSampleData(buffer, 0);
        long timeUs = extractor.getSampleTime();
        // Example: startTimeUs 1,000,000, loopEndUs 3,000,000 and offset 0 map a sample at
        // 2,500,000 to 1,500,000; after one wrap the offset is 2,000,000, so the sample at
        // 1,000,000 maps to 2,000,000.
        long presentationTimeUs = timeUs - startTimeUs + loopOffsetUs;

        // The end is judged on the output timeline, so with the numbers above and endTimeUs
        // 5,000,000 input ends during the third pass.
        if (presentationTimeUs > endTimeUs) {
            // reach end time, mark input EOS
            inputEos = true;
            codec.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
            if(timeUs > loopEndUs) {
                // The sample just read lies past the loop end, so the buffer goes back empty with
                // timestamp 0 and the next call reads from the rewound position.
                codec.queueInputBuffer(inputBufferId, 0, 0, 0, 0);
                extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                loopOffsetUs += (loopEndUs - startTimeUs);
            } else {
                int flags = extractor.getSampleFlags();
                boolean isEOS = !extractor.advance();
                if (isEOS) {
                    extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    loopOffsetUs += (loopEndUs - startTimeUs);
                    // The end-of-stream flag is cleared so the decoder keeps running across the
                    // wrap; only the endTimeUs check ends the stream.
                    flags = flags & (~MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }

                if (sampleSize >= 0) {
                    codec.queueInputBuffer(inputBufferId, 0, sampleSize, presentationTimeUs, flags);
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
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "AudioCopyWorker release error!");
        }
    }

    @Override
    public int getPcmEncoding() {
        return pcmEncoding;
    }

    @Override
    public boolean prepare() {
        try {
            extractor = new MediaExtractorWrapper(false);
            extractor.setDataSource(sourcePath);
            // A negative index means no audio track; each failure path releases what was opened
            // and returns false.
            audioTrackIndex = MediaUtils.selectAudioTrack(extractor);
            if (audioTrackIndex < 0) {
                release();
                return false;
            }

            MediaFormat inputFormat = extractor.getTrackFormat(audioTrackIndex);
            if (inputFormat == null) {
                release();
                return false;
            }

            channelCount = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // 16-bit is assumed when the key is absent; drainOutput maps this value for the
            // listener.
            pcmEncoding = inputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING) ? inputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING) : AudioFormat.ENCODING_PCM_16BIT;
            sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // Seeks to the sync sample at or before startTimeUs, so the first samples may get
            // timestamps below zero.
            extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            codec = createDecoder(inputFormat);

            inputBuffers = codec.getInputBuffers();
            outputBuffers = codec.getOutputBuffers();
            bufferInfo = new MediaCodec.BufferInfo();
        } catch (Exception exception) {
            Log.d(LOG_TAG, "AudioReencodeUltraWorker setUp with Exception:" + exception.getMessage());
            release();
            return false;
        }
        return true;
    }

    @Override
    public void processStep() {
        feedInput();
        drainOutput();
    }

    @Override
    public int getChannelCount() {
        return channelCount;
    }

    @Override
    public void seekToStart() {
        // Only the extractor moves; loopOffsetUs, inputEos and outputEos keep their values.
        if(extractor != null) {
            extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }
}
