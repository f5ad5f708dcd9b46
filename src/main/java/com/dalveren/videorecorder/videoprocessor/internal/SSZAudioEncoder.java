/*
 * Encodes raw 16-bit PCM audio chunks to AAC and passes each encoded packet to a Muxer as an audio
 * sample. start picks a backend once: the platform MediaCodec AAC encoder if it can be created,
 * configured and started, otherwise a native encoder opened through SSZEncoderUtils. The choice is
 * stored in useFdkAac, and encode and getProcessType both branch on it. start must run before
 * encode, and release frees whichever backend is open.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.ByteBuffer;

public class SSZAudioEncoder {
    private static final String TAG = "SSZAudioEncoder";

    private final com.dalveren.videorecorder.videoprocessor.config.AudioConfig audioConfig;
    private MediaCodec codec;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private final com.dalveren.videorecorder.videoprocessor.Muxer sampleSink;

    private ByteBuffer outputBuffer;
    private MediaFormat format;
    /**
     * Added to the presentation time of every packet either backend writes; the input time kept in
     * inputTimestampUs is not shifted.
     */
    private long timeOffsetUs = 0;
    private long inputTimestampUs;

    private  boolean useFdkAac = false;
    /**
     * Native encoder handle. A value above zero means it is open and must be passed to aacClose,
     * after which it is reset to 0.
     */
    private long aacHandle;

    public SSZAudioEncoder(com.dalveren.videorecorder.videoprocessor.config.AudioConfig audioConfig, Muxer sampleSink, long timeOffsetUs) {
        this.audioConfig = audioConfig;
        this.sampleSink = sampleSink;
        this.timeOffsetUs = timeOffsetUs;
    }

    private void allocateBuffer() {
        // Only the native path needs its own output buffer, because MediaCodec hands out its own
        // buffers. The size is channels * 768 * 2 bytes, for example 2 * 768 * 2 = 3072 bytes when
        // channelCount is 12.
        if (useFdkAac) {
            int maxFrames = 768;
            outputBuffer = ByteBuffer.allocateDirect((audioConfig.channelCount == 12 ? 2 : 1) * maxFrames * 2);
        }
    }

    private void sendSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        info.presentationTimeUs += timeOffsetUs;
        sampleSink.writeSampleData(SampleType.AUDIO, buffer, info);
    }

    private boolean openFdkAac() {
        // A channelCount of 12 maps to 2 channels and any other value maps to 1. initEncoder and
        // allocateBuffer use the same rule, so all three must stay in step.
        int channelCount = audioConfig.channelCount == 12 ? 2 : 1;
        aacHandle = SSZEncoderUtils.aacOpen(audioConfig.sampleRate, channelCount, audioConfig.bitRate);
        if (aacHandle <= 0) {
            Log.d(TAG, "aacOpen failed");
            return false;
        }
        return true;
    }

    private void encodeFdkAac(byte[] bytes, int offset, int length, long timestamp) {
        // The native call fills outputBuffer and bufferInfo and returns the encoded length. A
        // result of zero or less writes nothing.
        int readToPosition = SSZEncoderUtils.aacSoftEncode(aacHandle, bufferInfo, outputBuffer, bytes, offset, length, timestamp);
        if (readToPosition > 0) {
            emitSample(readToPosition, bufferInfo.presentationTimeUs + timeOffsetUs);
        }
    }

    private boolean initEncoder() {
        if (audioConfig == null) {
            return false;
        }
        int channelCount = audioConfig.channelCount == 12 ? 2 : 1;
        format = MediaFormat.createAudioFormat(getMimeType(), audioConfig.sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_BIT_RATE, audioConfig.bitRate);
        // getMinBufferSize gets the raw channelCount, not the mapped count. The maximum input size
        // is set to twice that minimum.
        int inputSize = AudioRecord.getMinBufferSize(audioConfig.sampleRate, audioConfig.channelCount, AudioFormat.ENCODING_PCM_16BIT);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, (int) (inputSize * 2.0f));
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

        // MediaCodec is tried first, and the native encoder only if that fails. format is built
        // either way, because start registers it with the muxer as the audio track.
        if (initMediaCodec()) {
            useFdkAac = false;
            return true;
        }
        if (openFdkAac()) {
            useFdkAac = true;
            return true;
        }
        return false;
    }

    private boolean initMediaCodec() {
        try {
            codec = MediaCodec.createEncoderByType(getMimeType());
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "create aencoder failed.");
            e.printStackTrace();
            if (codec != null) {
                codec.release();
                codec = null;
            }
        }
        return false;
    }

    /**
     * Writes the first outReadToPosition bytes of outputBuffer as one packet. slice gives a view
     * from offset 0 of exactly that length, and the shared bufferInfo is overwritten with flags
     * cleared.
     */
    public void emitSample(int outReadToPosition, long timestampUs) {
        outputBuffer.position(0);
        outputBuffer.limit(outReadToPosition);
        final ByteBuffer outBuffer = outputBuffer.slice();
        MediaCodec.BufferInfo bufferInfo = this.bufferInfo;
        bufferInfo.offset = 0;
        bufferInfo.size = outReadToPosition;
        bufferInfo.presentationTimeUs = timestampUs;
        bufferInfo.flags = 0;
        sampleSink.writeSampleData(SampleType.AUDIO, outBuffer, bufferInfo);
    }

    public boolean start() {
        boolean init = initEncoder();
        if (init) {
            allocateBuffer();
            // The track is registered at once with the format built in initEncoder, not with a
            // format reported by the codec.
            sampleSink.addTrack(format, SampleType.AUDIO);
            return true;
        }
        // Closes a native handle that was opened even though startup still failed.
        if (aacHandle > 0) {
            SSZEncoderUtils.aacClose(aacHandle);
            aacHandle = 0;
        }
        return false;
    }

    public void release() {
        if(codec != null){
            try {
                // release runs in the finally block whether or not stop throws.
                codec.stop();
            }catch (Exception e) {
                Log.e(TAG, "AudioEncoder stop failed." + e.getMessage());
            } finally {
                codec.release();
                codec = null;
            }
        }
        if (aacHandle > 0) {
            SSZEncoderUtils.aacClose(aacHandle);
            aacHandle = 0;
        }
    }

    public boolean encode(byte[] bytes, long timestamp) {
        inputTimestampUs = timestamp;
        if (useFdkAac) {
            encodeFdkAac(bytes, 0, bytes.length, timestamp);
            return true;
        }

        try {
            final ByteBuffer[] inputBuffers = codec.getInputBuffers();
            final ByteBuffer[] outputBuffers = codec.getOutputBuffers();
            // A timeout of -1 blocks until the codec frees an input buffer.
            int inputBufferIndex = codec.dequeueInputBuffer(-1);
            if (inputBufferIndex>=0){
                ByteBuffer buffer = inputBuffers[inputBufferIndex];
                buffer.clear();
                buffer.put(bytes, 0, bytes.length);
                codec.queueInputBuffer(inputBufferIndex, 0, bytes.length, timestamp, 0);
            }

            int outputBufferIndex;
            // Output is polled with zero timeout, so only packets that are already ready get
            // written. The loop stops at the first negative status code.
            while ((outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0)) >= 0){
                ByteBuffer buffer = outputBuffers[outputBufferIndex];
                sendSample(buffer, bufferInfo);
                codec.releaseOutputBuffer(outputBufferIndex,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public SSZAVProcessType getProcessType() {
        return useFdkAac ? SSZAVProcessType.TYPE_LIBFDKAAC : SSZAVProcessType.TYPE_MEDIACODEC;
    }

    public long getLastTimestamp() {
        return inputTimestampUs;
    }

    public String getMimeType() {
        return MediaFormat.MIMETYPE_AUDIO_AAC;
    }
}
