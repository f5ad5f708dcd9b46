/*
 * Re-encodes the audio track of the file at config.outputPath, starting from the sync sample at or
 * before config.startTimeUs, and writes it to the Muxer's audio track with rebased timestamps. run
 * calls setUp to open the extractor and both codecs. decodeLoop then repeats four steps: queue a
 * compressed sample into the decoder, take one decoded buffer out, copy it into the encoder, and
 * write encoded output to the Muxer. The copy converts the PCM when its layout differs from the
 * target. At most one decoded buffer is held between the second and third steps. The loop ends on
 * encoder end of stream or interruption, after which the listener is told and everything is
 * released.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.AudioFormat;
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
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioPcmConvertReencodeWorker extends BaseCodecWorker {

    private static final String TAG = "AudioReencodeWorker";
    private final AudioConfig config;
    private final ProcessHandler listener;
    private final Muxer sampleSink;
    /**
     * Created in setUp; release sets the extractor and both codecs back to null.
     */
    public  MediaExtractor extractor;
    public MediaCodec decoder;
    public MediaCodec encoder;
    public int audioTrackIndex;
    /**
     * Added to every written presentation time; it stays zero unless the four-argument constructor
     * supplies a value.
     */
    private long timeOffsetUs = 0;

    public ByteBuffer[] decoderInputBuffers = null;
    public ByteBuffer[] decoderOutputBuffers = null;
    public ByteBuffer[] encoderInputBuffers = null;
    public ByteBuffer[] encoderOutputBuffers = null;
    /**
     * drainDecoder fills decoderBufferInfo and feedEncoder reads it later. It stays valid in
     * between because drainDecoder dequeues nothing while pendingDecoderIndex is set.
     */
    public MediaCodec.BufferInfo decoderBufferInfo = null;
    public MediaCodec.BufferInfo encoderBufferInfo = null;

    /**
     * inputEos stops feeding, decoderDone stops draining the decoder, and encoderDone ends
     * decodeLoop; each is set once and never cleared.
     */
    public boolean inputEos = false;
    public boolean decoderDone = false;
    public boolean encoderDone = false;

    public MediaFormat decoderFormat = null;
    public MediaFormat encoderFormat = null;

    public int pendingDecoderIndex = -1;  // 待处理的 decoder buffer index（跨循环保持）

    private final static boolean DEBUG = false;

    /**
     * setUp reads the source values from the track format and the target values from the config;
     * any mismatch sets needsConversion.
     */
    public int channelCount = -1;
    public int targetChannelCount = -1;
    public int pcmEncoding = -1;
    public int targetPcmEncoding = -1;
    public int sampleRate;
    public int targetSampleRate;
    public boolean needsConversion = false;
    private int decodedInputCount = 0;
    private int decodedOutputCount = 0;
    private int encodedCount = 0;
    private int totalPcmBytes;
    private int progressCount = 0;
    private static final int LOG_INTERVAL = 10;
    /**
     * Scratch arrays are reused across buffers and reallocated only when a size changes, so each
     * array returned by a conversion is overwritten by the next buffer.
     */
    private byte[] convertBuffer;
    private byte[] channelBuffer;
    /**
     * Static, so every instance shares this two-byte scratch array through writeShort and
     * downmixSample.
     */
    private static byte[] scratchBytes = new byte[2];
    private static ByteOrder nativeOrder = ByteOrder.nativeOrder();
    private byte[] rawBuffer;

    public AudioPcmConvertReencodeWorker(final AudioConfig config,
                                final Muxer sampleSink,
                                final ProcessHandler listener) {
        super("AudioReencodeWorker");
        this.config = config;
        this.listener = listener;
        this.sampleSink = sampleSink;
        this.timeOffsetUs = 0;
    }
    /**
     * Same as the first constructor, except that every written timestamp is shifted by
     * lastvideotimeoffsetus.
     */
    public AudioPcmConvertReencodeWorker(final AudioConfig config,
            final Muxer sampleSink,
            final ProcessHandler listener,
            final long lastvideotimeoffsetus) {
        super("AudioReencodeWorker");
        this.config = config;
        this.listener = listener;
        this.sampleSink = sampleSink;
        this.timeOffsetUs = lastvideotimeoffsetus;
    }

    /**
     * Waits up to 10 ms for a free decoder input slot, copies the next extractor sample into it
     * with its time and flags, and advances the extractor. When the extractor reports a negative
     * size, it queues an empty end-of-stream buffer instead.
     */
    private void feedDecoder() {
        if (inputEos) return;

        int inputIdx = decoder.dequeueInputBuffer(10000L);
        if (inputIdx == MediaCodec.INFO_TRY_AGAIN_LATER)
            return;

        ByteBuffer inputBuffer = decoderInputBuffers[inputIdx];
        int sampleSize = extractor.readSampleData(inputBuffer, 0);
        long presentationTimeUs = extractor.getSampleTime();

        if (sampleSize >= 0) {
            decoder.queueInputBuffer(inputIdx, 0, sampleSize,
                    presentationTimeUs, extractor.getSampleFlags());
            extractor.advance();
        } else {
            // Once the extractor has no more samples, inputEos makes every later call return at
            // once, so no more input is queued.
            inputEos = true;
            decoder.queueInputBuffer(inputIdx, 0, 0, 0,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
        decodedInputCount++;
    }

    /**
     * Takes at most one decoded buffer per call and parks its index without releasing it, so
     * feedEncoder can copy from it. While a buffer is parked, or once the decoder is done, it
     * returns without touching the decoder.
     */
    private void drainDecoder() {
        if (decoderDone || pendingDecoderIndex != -1) return;

        int outputIdx = decoder.dequeueOutputBuffer(decoderBufferInfo, 10000L);
        if (outputIdx == MediaCodec.INFO_TRY_AGAIN_LATER) return;

        // A buffers-changed or format-changed result carries no data. The call only refreshes the
        // stored array or format, and the next loop pass dequeues again.
        if (outputIdx == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            decoderOutputBuffers = decoder.getOutputBuffers();
            return;
        } else if (outputIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            decoderFormat = decoder.getOutputFormat();
            return;
        }

        ByteBuffer buffer = decoderOutputBuffers[outputIdx];

        // Codec-specific data is released here and never reaches the encoder.
        if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            decoder.releaseOutputBuffer(outputIdx, false);
            return;
        } else {
            pendingDecoderIndex = outputIdx;  // 不立即 release
            decodedOutputCount++;
        }
    }

    /**
     * Copies the parked decoded buffer into one encoder input buffer, queues it with the decoder's
     * time and flags, then releases the decoder buffer. If no encoder slot frees up within 10 ms,
     * it returns and keeps the buffer parked for the next pass. Because the flags are copied, the
     * end-of-stream flag reaches the encoder on the same, possibly empty, buffer and also marks
     * the decoder done.
     */
    private void feedEncoder() {
        if (pendingDecoderIndex == -1) return;

        int encInputIdx = encoder.dequeueInputBuffer(10000L);
        if (encInputIdx == MediaCodec.INFO_TRY_AGAIN_LATER) return;

        ByteBuffer encoderInput = encoderInputBuffers[encInputIdx];
        int size = decoderBufferInfo.size;
        long pts = decoderBufferInfo.presentationTimeUs;

        if (size >= 0) {
            totalPcmBytes += size;

            if (needsConversion) {
                // duplicate() gives an independent position and limit, so narrowing it to the
                // valid bytes leaves the codec's own buffer view untouched.
                ByteBuffer decoderOutput = decoderOutputBuffers[pendingDecoderIndex].duplicate();
                // Reallocated whenever the decoded size changes, and reused otherwise.
                if (rawBuffer == null || rawBuffer.length != size) {
                    rawBuffer = new byte[size];
                }
                ((Buffer) decoderOutput).position(decoderBufferInfo.offset);
                ((Buffer) decoderOutput).limit(decoderBufferInfo.offset + size);
                decoderOutput.get(rawBuffer);
                byte[] outputBuffer = convertPcm(rawBuffer, channelCount, targetChannelCount, pcmEncoding, targetPcmEncoding);
                // A 4096-byte mono 16-bit buffer going to stereo 16-bit gives 4096 / 2 * 2 / 1 * 2
                // = 8192. That many bytes are taken from the converted array and become the queued
                // size.
                final int outputSize = computeOutputSize(rawBuffer, channelCount, targetChannelCount, pcmEncoding, targetPcmEncoding);
                ((Buffer) encoderInput).position(0);
                encoderInput.put(outputBuffer, 0, outputSize);
                size = outputSize;
            } else {
                ByteBuffer decoderOutput = decoderOutputBuffers[pendingDecoderIndex].duplicate();
                ((Buffer) decoderOutput).position(decoderBufferInfo.offset);
                ((Buffer) decoderOutput).limit(decoderBufferInfo.offset + size);
                ((Buffer) encoderInput).position(0);
                encoderInput.put(decoderOutput);
            }

            // Queued at offset 0 because the data was written from position 0. The pts is the
            // decoder's and is rebased only when encoded output is written.
            encoder.queueInputBuffer(encInputIdx, 0, size, pts, decoderBufferInfo.flags);
        }

        // Released only after the copy, which reads from this buffer; clearing the index lets
        // drainDecoder fetch the next one.
        decoder.releaseOutputBuffer(pendingDecoderIndex, false);
        pendingDecoderIndex = -1;

        if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            decoderDone = true;
        }
    }

    /**
     * Handles one encoder result per call. A format change registers the audio track with the
     * Muxer, codec-config output is dropped, and data buffers are written with rebased timestamps.
     * An end-of-stream buffer sets encoderDone, which ends decodeLoop.
     */
    private void drainEncoder() {
        if (encoderDone) return;

        int outIndex = encoder.dequeueOutputBuffer(encoderBufferInfo, 10000L);
        if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) return;

        if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            encoderOutputBuffers = encoder.getOutputBuffers();
        } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            encoderFormat = encoder.getOutputFormat();
            try {
                sampleSink.addTrack(encoderFormat, SampleType.AUDIO);
            }catch (Exception e) {

            }
        } else {
            ByteBuffer out = encoderOutputBuffers[outIndex];

            if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                encoder.releaseOutputBuffer(outIndex, false);
                return;
            }

            if (encoderBufferInfo.size != 0) {

                // With startTimeUs 2,000,000, timeOffsetUs 5,000,000 and an encoder pts of
                // 2,500,000, the written pts is 5,500,000. The same value is stored in
                // currentPresentationMs for progress reporting.
                encoderBufferInfo.presentationTimeUs = currentPresentationMs =
                        encoderBufferInfo.presentationTimeUs - config.startTimeUs + timeOffsetUs;
                sampleSink.writeSampleData(SampleType.AUDIO, out, encoderBufferInfo);
                outputProgress();
            }

            if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                encoderDone = true;
            }

            // Released after writeSampleData, which reads from this buffer.
            encoder.releaseOutputBuffer(outIndex, false);
            encodedCount++;
        }
    }

    /**
     * Reports only on every tenth written sample. The percent is the current presentation value
     * minus config.startTimeUs, divided by config.currentTimeUs, times 100: a difference of
     * 2,500,000 over 10,000,000 gives 25.
     */
    private void outputProgress() {
        progressCount ++;
        if (progressCount % LOG_INTERVAL == 0) {
            final int percent = (int) ((float) (currentPresentationMs - config.startTimeUs)/config.currentTimeUs * 100f);
            if (listener != null) {
                listener.sendVideoProgress(percent);
            }
        }

    }

    /**
     * Releases the extractor, then stops and releases each codec and nulls its field. Each field
     * is checked for null first, so this also covers a setUp that stopped part way.
     */
    private void release() {
        Log.d(TAG, "decode the file:" + config.outputPath);
        Log.d(TAG, "totalPcm:" + totalPcmBytes);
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

            if (encoder != null) {
                encoder.stop();
                encoder.release();
                encoder = null;
            }
        }catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!" + e.getMessage());
        }

    }

    /**
     * Builds a decoder for the track's mime type with no surface and starts it. If configure or
     * start throws, it releases the codec before rethrowing.
     */
    private MediaCodec createDecoder(final MediaFormat inputFormat) throws IOException {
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

    /**
     * Each pass runs one step of every stage in a fixed order, and a stage with nothing to do
     * returns at once. Each codec wait is bounded by 10 ms, so one pass waits at most about 40 ms
     * before isInterrupted() is checked again.
     */
    private void decodeLoop() {
        while (!encoderDone && !isInterrupted()) {
            feedDecoder();      // 送入 encoded input 到 MediaCodec   解码器并没有明确规定必须：1 个输入样本 → 1 个输出样本
            drainDecoder();     // 从 MediaCodec 拿出 raw PCM
            feedEncoder();      // 把 raw PCM 放入 encoder input
            drainEncoder();     // 从 MediaCodec 出来 AAC ，写入到muxer
        }
    }

    /**
     * release runs on every path, including exceptions. When setUp fails by catching its own
     * exception, the listener receives both sendError and sendErrorMessage.
     */
    @Override
    public void run() {
        try {
            if (setUp()) {
                decodeLoop();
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
            Log.d(TAG, "AudioReencodeWorker run with Exception:" + e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }
        }
        release();
    }

    /**
     * Opens the extractor, reads the source channel count, PCM encoding and sample rate, seeks,
     * builds the target format from the config, and creates the encoder and then the decoder.
     * Returns false when there is no audio track or no encoder for the mime type; any exception
     * goes to the listener before returning false.
     */
    @Override
    public boolean setUp() {
        try {

            extractor = createExtractor(config.outputPath);


            audioTrackIndex = MediaUtils.selectAudioTrack(extractor);
            if (audioTrackIndex < 0) {
                return false;
            }

            MediaFormat audioFormat = extractor.getTrackFormat(audioTrackIndex);
            if (audioFormat == null) {
                return false;
            }

            channelCount = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // A track without a PCM encoding key is treated as 16-bit.
            pcmEncoding = audioFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)
                ? MediaUtils.toPcmEncoding(audioFormat.getInteger(MediaFormat.KEY_PCM_ENCODING))
                : AudioFormat.ENCODING_PCM_16BIT;
            sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);


            // Seeking to the previous sync sample makes decoding start at or before startTimeUs.
            extractor.seekTo(config.startTimeUs,MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

             // Stereo only when config.channelCount is CHANNEL_IN_STEREO, mono for any other
             // value; the target is always 16-bit PCM.
             targetChannelCount = (config.channelCount == AudioFormat.CHANNEL_IN_STEREO) ? 2 : 1;
             targetPcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
            MediaFormat outputFormat = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, targetChannelCount);

            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
            // The profile is set only for the AAC mime type.
            if(config.mimeType.equals("audio/mp4a-latm")) {
                outputFormat.setInteger(MediaFormat.KEY_PROFILE, config.profile);
            }
             targetSampleRate = config.sampleRate;
            needsConversion = channelCount != targetChannelCount
                            || pcmEncoding != targetPcmEncoding
                            || sampleRate != targetSampleRate;;

            MediaCodecInfo codecInfo = MediaUtils.selectCodec(config.mimeType);

            if(codecInfo == null) {
                return false;
            }

            // The encoder is stored in its field before the decoder is created, so if decoder
            // creation throws, release() in run still frees it.
            encoder = createEncoder(codecInfo, outputFormat);

            decoder = createDecoder(audioFormat);

            // Fetched once both codecs have started; drainDecoder and drainEncoder replace the
            // output arrays when a codec reports a change.
            decoderInputBuffers = decoder.getInputBuffers();
            decoderOutputBuffers = decoder.getOutputBuffers();
            encoderInputBuffers = encoder.getInputBuffers();
            encoderOutputBuffers = encoder.getOutputBuffers();
            decoderBufferInfo = new MediaCodec.BufferInfo();
            encoderBufferInfo = new MediaCodec.BufferInfo();
            return true;
        }catch (Exception e) {
            Log.d(TAG, "AudioReencodeWorker setUp with Exception:" + e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }
            return false;
        }
    }

    /**
     * Splits s into two bytes in the given order: 258 (0x0102) becomes {1, 2} big-endian and {2,
     * 1} otherwise.
     */
    public static void writeShort(byte buffer[], short s, ByteOrder order) {
        if (order == ByteOrder.BIG_ENDIAN) {
            buffer[1] = (byte) (s & 255);
            buffer[0] = (byte) ((short) (s >> 8) & 255);
        } else {
            buffer[0] = (byte) (s & 255);
            buffer[1] = (byte) ((short) (s >> 8) & 255);
        }
    }

    /**
     * Passes the encoding pair to convertChannels, then passes the channel pair to convertFormat
     * with targetFormat as its third argument, and returns that result. Each step returns its
     * input when its first two arguments are equal, so when channels and encodings both match, the
     * raw array comes back as is.
     */
    public byte[] convertPcm(byte[] buffer, int sourceChannels, int targetChannels, int sourceFormat, int targetFormat) {
        buffer = convertChannels(sourceFormat, targetFormat, buffer);
        return convertFormat(sourceChannels, targetChannels, targetFormat, buffer);
    }

    /**
     * Scales the byte count by the encoding ratio, then by the channel ratio, dividing before
     * multiplying. A length not divisible by sourceFormat, or an intermediate value not divisible
     * by sourceChannels, is therefore truncated.
     */
    public static int computeOutputSize(byte[] buffer, int sourceChannels, int targetChannels, int sourceFormat, int targetFormat) {
        return buffer.length / sourceFormat * targetFormat / sourceChannels * targetChannels;
    }

    /**
     * Joins two bytes into a 16-bit value; masking with 0xFF stops a negative byte from filling
     * the high bits. Big-endian treats first as the high byte: bytes 1 and 2 give 258 big-endian
     * and 513 otherwise.
     */
    public static short readShort(byte first, byte second, ByteOrder order) {
        short s = 0;
        if (order == ByteOrder.BIG_ENDIAN) {
            s = (short) (s | (0xFF & first));
            s = (short) (s << 8);
            return (short) (s | (0xFF & second));
        } else {
            s = (short) (s | (0xFF & second));
            s = (short) (s << 8);
            return (short) (s | (0xFF & first));
        }
    }

    /**
     * Halving each sample before adding keeps the sum inside the short range: 30000 and 30000 give
     * 30000 instead of overflowing, and 1000 and 3000 give 2000. The result goes into buffer's
     * first two bytes.
     */
    public static void downmixSample(byte buffer[], byte bufferAFirst, byte bufferASecond, byte bufferBFirst, byte bufferBSecond, ByteOrder order) {
        short shortA = readShort(bufferAFirst, bufferASecond, order);
        short shortB = readShort(bufferBFirst, bufferBSecond, order);
        short downmixed = (short) (shortA / 2 + shortB / 2);
        writeShort(buffer, downmixed, order);
    }

    /**
     * Only 1 to 2 and 2 to 1 are handled; any other pair returns input unchanged. Going 1 to 2,
     * each byte becomes a native-order 16-bit value 256 times larger, doubling the length (16
     * becomes 4096). Going 2 to 1, each native-order 16-bit pair is divided by 256 into one byte,
     * halving the length.
     */
    public byte[] convertChannels(int sourceFormat, int targetFormat, byte[] input) {
        int outputSize;
        byte[] output;
        int inputSize;
        if (sourceFormat == targetFormat) {
            return input;
        }
        switch (sourceFormat) {
            case 1:
                inputSize = input.length;
                if (targetFormat == 2) {
                    outputSize = inputSize * 2;
                    // Reused while the size stays the same, so the returned array is overwritten by
                    // the next call.
                    if (channelBuffer == null || channelBuffer.length != outputSize) {
                        channelBuffer = new byte[outputSize];
                    }
                    output = channelBuffer;
                    for (int i = 0; i < inputSize; ++i) {
                        writeShort(scratchBytes, (short)(input[i] * 256), nativeOrder);
                        output[i * 2] = scratchBytes[0];
                        output[i * 2 + 1] = scratchBytes[1];
                    }
                    return output;
                }
                break;
            case 2:
                if (targetFormat == 1) {
                    inputSize = input.length / 2;
                    if (channelBuffer == null || channelBuffer.length != inputSize) {
                        channelBuffer = new byte[inputSize];
                    }
                    output = channelBuffer;
                    for (int i = 0; i < inputSize; ++i) {
                        output[i] = (byte)(readShort(input[i * 2], input[i * 2 + 1], nativeOrder) / 256);
                    }
                    return output;
                }
                break;
        }
        return input;
    }

    /**
     * Handles only 1 to 2, which doubles the length by writing each byte (channelCount 1) or each
     * two-byte pair (channelCount 2) twice, and 2 to 1, which halves it. Every other case returns
     * input.
     */
    public byte[] convertFormat(int sourceFormat, int targetFormat, int channelCount, byte[] input) {
        if (sourceFormat == targetFormat) {
            return input;
        }
        // if bits is not 8 or 16 just return input
        if (!(channelCount == 1 || channelCount == 2)) {
            return input;
        }
        byte[] output;
        int inputSize = input.length;
        switch (sourceFormat) {
            case 1:
                if (targetFormat == 2) {
                    int outputSize = inputSize * 2;
                    if (convertBuffer == null || convertBuffer.length != outputSize) {
                        convertBuffer = new byte[outputSize];
                    }
                    output = convertBuffer;
                    int i = 0;
                    int j = 0;
                    switch (channelCount) {
                        case 1:
                            for (; i < inputSize; i += 1, j += 2) {
                                output[j] = input[i];
                                output[j + 1] = input[i];
                            }
                            break;
                        case 2:
                            for (; i < inputSize; i += 2, j += 4) {
                                output[j] = input[i];
                                output[j + 1] = input[i + 1];
                                output[j + 2] = input[i];
                                output[j + 3] = input[i + 1];
                            }
                            break;
                    }
                    return output;
                }
                break;
            case 2:

                if (targetFormat == 1) {
                    int outputSize = inputSize / 2;
                    if (convertBuffer == null || convertBuffer.length != outputSize) {
                        convertBuffer = new byte[outputSize];
                    }
                    output = convertBuffer;
                    switch (channelCount) {
                        case 1:
                            // Adds input bytes i*2 and i*2+1 as signed values and stores half the
                            // sum: -4 and 10 give 3.
                            for (int i = 0; i < outputSize; i += 2) {
                                short wide = (short)input[i * 2];
                                wide += input[i * 2 + 1];
                                output[i] = (byte) (wide >> 1);
                            }
                            break;
                        case 2:
                            // Reads four bytes from i*2 as two native-order 16-bit samples and
                            // writes their downmix into output[i] and output[i+1].
                            for (int i = 0; i < outputSize; i += 2) {
                                downmixSample(scratchBytes, input[i * 2], input[i * 2 + 1], input[i * 2 + 2], input[i * 2 + 3], nativeOrder);
                                output[i] = scratchBytes[0];
                                output[i+1] = scratchBytes[1];
                            }
                            break;
                    }
                    return output;
                }
                break;
        }
        return input;
    }
}
