/*
 * Re-encodes the audio track read by a MediaExtractor into the configured audio format and writes
 * the encoded samples to a shared muxer, all on its own worker thread. setUp opens the extractor,
 * seeks to the start time, and starts an encoder and a decoder. run then calls processLoop, which
 * alternates feedDecoder and pumpEncoder until the encoder reports end of stream. Decoded output
 * buffers and free encoder input buffers wait in FIFO queues, and feedPendingBuffers pairs one of
 * each to copy the decoded data across. Progress, cancellation, completion and errors go to the
 * optional callback.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

@SuppressWarnings("checkstyle:customclass1")
public class AudioReencodeWorker extends BaseCodecWorker {
    private static final boolean ENABLED = true;
    private static final String TAG = "AudioEncodeWorker";
    private static int AAC_PROFILE = MediaCodecInfo.CodecProfileLevel.AACObjectHE;
    /**
     * Progress is sent once per this many written samples.
     */
    private static final int PROGRESS_INTERVAL = 10;

    private final AudioConfig config;
    private final ProcessHandler callback;
    private final Muxer muxer;
    private MediaExtractor extractor = null;
    private MediaCodec decoder = null;
    private MediaCodec encoder = null;

    private int decodedFrameCount = 0;

    private int extractedSampleCount = 0;
    private int encodedFrameCount = 0;
    /**
     * Holds the format the encoder reports on INFO_OUTPUT_FORMAT_CHANGED; this is the format
     * registered with the muxer, not the one used to configure the encoder.
     */
    private MediaFormat outputFormat = null;
    private MediaFormat decoderFormat = null;
    private boolean extractorEos = false;
    private boolean encoderEos = false;
    private boolean decoderEos = false;
    /**
     * Holds decoder output indices waiting for a free encoder input. It stays the same length as
     * decodedBufferInfos, because entries are added and polled from both queues together and in
     * matching order.
     */
    private LinkedList<Integer> decodedBufferIndices;
    private LinkedList<MediaCodec.BufferInfo> decodedBufferInfos;
    /**
     * Holds encoder input buffer indices that have been dequeued but not yet filled.
     */
    private LinkedList<Integer> encoderInputIndices;
    private long startOffsetUs = 0;
    private int trackIndex;
    private int progressCounter = 0;

    public AudioReencodeWorker(AudioConfig config, Muxer muxer, ProcessHandler callback) {
        super("AudioReencodeWorker");
        this.config = config;
        this.callback = callback;
        this.muxer = muxer;
    }

    /**
     * Sends a percentage on every tenth call. For example, with startTimeUs 1,000,000,
     * currentTimeUs 4,000,000 and a last written timestamp of 3,000,000, progress is (3,000,000 -
     * 1,000,000) / 4,000,000 * 100 = 50, and the int cast truncates any fraction.
     */
    private void outputProgress() {
        progressCounter++;

        if (progressCounter % PROGRESS_INTERVAL == 0) {
            int progress = (int) ((float) (currentPresentationMs - config.startTimeUs) / (float) config.currentTimeUs * 100);

            if (callback != null) {
                callback.sendVideoProgress(progress);
            }
        }
    }

    /**
     * Frees only what setUp managed to create, so it also works after a partial setup. A decoder
     * stop error is logged so the decoder is still released; an encoder stop error propagates, and
     * run drops it.
     */
    private void release() {
        if (null != extractor) {
            extractor.release();
        }
        if (null != decoder) {
            try {
                decoder.stop();
            } catch (Exception e) {
                Log.d(TAG, "audio decoder: stop failed: " + e.getMessage());
            }
            decoder.release();
        }
        if (null != encoder) {
            encoder.stop();
            encoder.release();
        }
    }

    /**
     * Queues at most one extractor sample that has data, then makes one attempt to take a decoded
     * buffer out. That output attempt happens on every call, even after the extractor reaches end
     * of stream, which is how the decoder gets drained once input stops.
     */
    private void feedDecoder() {
        // Keep feeding input until one sample has been queued or the extractor is exhausted.
        while (!extractorEos) {
            // Waits up to 10 ms; when no input buffer is free, the loop simply tries again.
            int bufferIndex = decoder.dequeueInputBuffer(10000L);
            if (bufferIndex < 0) {
                continue;
            }

            int trackIndex = extractor.getSampleTrackIndex();
            // A negative track index means no sample is left, so an empty end-of-stream buffer is
            // queued instead.
            if (trackIndex < 0) {
                decoder.queueInputBuffer(bufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                extractorEos = true;
                continue;
            }

            ByteBuffer buffer = getInputBuffer(decoder, bufferIndex);
            int sampleSize = extractor.readSampleData(buffer, 0);
            long time = extractor.getSampleTime();

            Log.d(TAG, "audio extractor: returned buffer of size " + sampleSize);
            Log.d(TAG, "audio extractor: returned buffer for time " + time);

            int sampleFlags = extractor.getSampleFlags();
            // Advancing before queueing lets the last real sample carry the end-of-stream flag
            // itself, so no separate empty buffer is needed.
            extractorEos = !extractor.advance();

            if (extractorEos) {
                Log.d(TAG, "audio extractor: EOS");
                sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
            }
            if (sampleSize >= 0) {
                decoder.queueInputBuffer(bufferIndex, 0, sampleSize, time, sampleFlags);
            } else if (extractorEos) {
                decoder.queueInputBuffer(bufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }

            extractedSampleCount++;
            // Only a sample with data ends the loop early; a negative size at end of stream falls
            // through and exits through the while condition.
            if (sampleSize >= 0) {
                break;
            }
        }

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        int outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 10000L);
        // Negative results such as a timeout or a format change are ignored; only real buffer
        // indices are handled.
        if (outputBufferIndex >= 0) {
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                Log.d(TAG, "audio decoder: codec config buffer");
                decoder.releaseOutputBuffer(outputBufferIndex, false);
            } else {
                Log.d(TAG, "audio decoder: returned buffer for time " + bufferInfo.presentationTimeUs);

                // The buffer is not released here: it is released later, when feedPendingBuffers
                // copies it into the encoder. A new BufferInfo is made on each call, so each
                // queued entry keeps its own values.
                decodedBufferIndices.add(outputBufferIndex);
                decodedBufferInfos.add(bufferInfo);
                decodedFrameCount++;

                // Feed pending buffers
                feedPendingBuffers();
            }
        }
    }

    /**
     * Does nothing once the encoder has reported end of stream. Otherwise it reserves one free
     * encoder input, if one is available, for pending decoded data, then makes one attempt to read
     * encoded output.
     */
    private void pumpEncoder() {
        if (!encoderEos) {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int bufferIndex = encoder.dequeueInputBuffer(10000L);
            if (bufferIndex >= 0) {
                encoderInputIndices.add(bufferIndex);

                // Feed pending buffers
                feedPendingBuffers();
            }

            int outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000L);

            if (outputBufferIndex >= 0) {
                writeEncodedSample(outputBufferIndex, bufferInfo);
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Registers the format the encoder actually produces, which can include
                // codec-specific data that the configured format lacked.
                outputFormat = encoder.getOutputFormat();
                try {
                    // Any exception thrown by addTrack stops encoding and is reported as an error.
                    muxer.addTrack(outputFormat, SampleType.AUDIO);
                } catch (Exception e) {
                    throw new IllegalStateException("audio muxer addTrack failed", e);
                }
            }
        }
    }

    private void writeEncodedSample(int bufferIndex, MediaCodec.BufferInfo bufferInfo) {
        ByteBuffer encodedData = getOutputBuffer(encoder, bufferIndex);

        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            Log.d(TAG, "audio encoder: codec config buffer");
            // Simply ignore codec config buffers.
            encoder.releaseOutputBuffer(bufferIndex, false);
            return;
        }
        Log.d(TAG, "audio muxAudio: returned buffer for time " + bufferInfo.presentationTimeUs);
        // Empty buffers, such as an end-of-stream buffer with no data, are not written to the
        // muxer, but they are still released and counted.
        if (bufferInfo.size != 0) {
            // Stores the timestamp that outputProgress measures against the start time.
            currentPresentationMs = bufferInfo.presentationTimeUs = bufferInfo.presentationTimeUs;

            muxer.writeSampleData(SampleType.AUDIO, encodedData, bufferInfo);
            outputProgress();
        }

        encoder.releaseOutputBuffer(bufferIndex, false);
        encodedFrameCount++;
        // The end-of-stream flag set at the extractor travels through both codecs to this point
        // and stops processLoop.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            Log.d(TAG, "audio encoder: EOS");
            synchronized (this) {
                encoderEos = true;
            }
        }
    }

    /**
     * Picks a decoder by the track's MIME type. If configure or start throws, the codec is
     * released before the exception is rethrown, so it does not stay allocated.
     */
    private MediaCodec createDecoder(MediaFormat inputFormat) throws IOException {
        MediaCodec codec = MediaCodec.createDecoderByType(MediaUtils.getMimeType(inputFormat));
        try {
            codec.configure(inputFormat, null, null, 0);
            codec.start();
        } catch (RuntimeException e) {
            codec.release();
            throw e;
        }
        return codec;
    }

    /**
     * Uses the exact codec chosen in setUp rather than a lookup by type. It is configured in
     * encode mode with no surface, and released on failure in the same way as the decoder.
     */
    private MediaCodec createEncoder(MediaCodecInfo encoderInfo, MediaFormat format) throws IOException {
        // Create an encoder
        MediaCodec codec = MediaCodec.createByCodecName(encoderInfo.getName());
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (RuntimeException e) {
            codec.release();
            throw e;
        }
        return codec;
    }

    /**
     * Moves at most one decoded buffer into one free encoder input, in FIFO order, and does
     * nothing unless both queues have an entry. The decoded flags, end of stream included, pass to
     * the encoder unchanged.
     */
    private void feedPendingBuffers() {
        if (encoderInputIndices.size() ==0 || decodedBufferIndices.size() == 0) {
            return;
        }

        int decodedBufferIndex = decodedBufferIndices.poll();
        int encoderInputIndex = encoderInputIndices.poll();
        MediaCodec.BufferInfo bufferInfo = decodedBufferInfos.poll();
        ByteBuffer buffer = getInputBuffer(encoder, encoderInputIndex);
        int sampleSize = bufferInfo.size;
        long time = bufferInfo.presentationTimeUs;

        Log.d(TAG, "audio decoder: processing pending buffer: " + decodedBufferIndex);
        Log.d(TAG, "audio decoder: pending buffer of size " + sampleSize);
        Log.d(TAG, "audio decoder: pending buffer for time " + time);

        if (sampleSize >= 0) {
            // duplicate gives its own position and limit over the same content, so the range from
            // offset to offset + size is copied without moving the codec buffer's own view.
            ByteBuffer decoderOutputBuffer = getOutputBuffer(decoder, decodedBufferIndex).duplicate();
            decoderOutputBuffer.position(bufferInfo.offset);
            decoderOutputBuffer.limit(bufferInfo.offset + sampleSize);

            buffer.position(0);
            buffer.put(decoderOutputBuffer);

            encoder.queueInputBuffer(encoderInputIndex, 0, sampleSize, time, bufferInfo.flags);
        }
        // Released only after the copy, because the encoder input now holds its own copy of the
        // data.
        decoder.releaseOutputBuffer(decodedBufferIndex, false);

        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            Log.d(TAG, "audio decoder: EOS");
            decoderEos = true;
        }
    }

    /**
     * If setUp fails or any exception is thrown, the outcome is reported as an error. If the loop
     * ended through interruption, sendCancel is called. Ending on isStopThread or on end of stream
     * both lead to sendSwitchEncode. release always runs afterwards, and its exceptions are
     * dropped.
     */
    @Override
    public void run() {
        try {
            if (setUp()) {
                processLoop();
                if (isInterrupted()) {
                    if (callback != null) {
                        callback.sendCancel();
                    }
                } else {
                    if (callback != null) {
                        callback.sendSwitchEncode();
                    }
                }
            } else {
                if (callback != null) {
                    callback.sendErrorMessage("AudioEncodeWorker setup faile, the audioreencoder has not audio or filepath is error");
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioEncodeWorker run with Exception:" + e.getMessage());
            if (callback != null) {
                callback.sendError(e);
            }
        }

        try {
            release();
        } catch (Exception e) {
        }
    }

    /**
     * Returns false without throwing when no encoder supports config.mimeType or when any later
     * step fails; run then reports the error.
     */
    @Override
    public boolean setUp() {
        MediaCodecInfo encoderInfo = MediaUtils.selectCodec(config.mimeType);
        if (encoderInfo == null) {
            return false;
        } else {
            try {
                extractor = createExtractor(config.outputPath);
                trackIndex = MediaUtils.selectAudioTrack(extractor);
                MediaFormat inputFormat = extractor.getTrackFormat(trackIndex);
                // Seeking to the previous sync sample starts decoding at or before startTimeUs.
                extractor.seekTo(config.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

                // 12 is AudioFormat.CHANNEL_IN_STEREO: two channels, otherwise mono
                MediaFormat outputFormat = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, config.channelCount == 12 ? 2 : 1);
                outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);

                if (MediaFormat.MIMETYPE_AUDIO_AAC.equals(config.mimeType)) {
                    // The AAC profile is set only for AAC output; other types keep the codec
                    // default.
                    outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, AAC_PROFILE);
                }

                // The encoder is created before the decoder. If decoder creation then fails, the
                // started encoder stays in the field and release stops and frees it at the end of
                // run.
                this.encoder = createEncoder(encoderInfo, outputFormat);
                this.decoder = createDecoder(inputFormat);
                // The queues exist only after a successful setup, so processLoop must run only
                // when setUp returned true.
                this.decodedBufferIndices = new LinkedList<>();
                this.decodedBufferInfos = new LinkedList<>();
                this.encoderInputIndices = new LinkedList<>();

                return true;
            } catch (Exception e) {
                Log.e(TAG, "AudioEncodeWorker setup failed", e);
                return false;
            }
        }
    }

    public void setStartOffsetUs(long offset) {
        startOffsetUs = offset;
    }

    public void processLoop() {
        // These flags are checked before and on every pass of the loop, which also ends when the
        // encoder signals end of stream.
        if (isInterrupted() || isStopThread) {
            return;
        }

        // Main loop. Process frames from decoder, each time checking the output from encoder.
        while (!encoderEos && !isInterrupted() && !isStopThread) {
            // Each pass handles decoder input and output, then encoder input and output. Every
            // dequeue waits at most 10 ms, so data moves through both codecs a step at a time.
            feedDecoder();
            pumpEncoder();
        }
    }
}
