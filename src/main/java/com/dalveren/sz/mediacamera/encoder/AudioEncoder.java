/*
 * Turns PCM CodecInput into AAC packets, either through a native AAC handle from SSZEncoderUtils
 * or through a MediaCodec. start builds the MediaFormat, opens the path config.enabled prefers
 * with the other as fallback, allocates the native buffer and announces the format; encode then
 * follows config.enabled, and stop releases both. Every packet reaches the EncoderCallback tagged
 * with index 1 and shares the single bufferInfo object, so a receiver must copy any field it
 * keeps. setRealtime is a stop followed by a start that recomputes everything from the current
 * config.
 */
package com.dalveren.sz.mediacamera.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.mediacamera.config.AudioConfig;
import com.dalveren.sz.mediacamera.contracts.CodecInput;
import com.dalveren.sz.mediacamera.contracts.CodecOutput;
import com.dalveren.sz.mediacamera.contracts.encoder.EncoderControl;
import com.dalveren.sz.mediacamera.contracts.encoder.MediaEncoder;
import com.dalveren.sz.mediacamera.contracts.encoder.MediaEncoder.EncoderCallback;
import com.dalveren.sz.mediacamera.utils.AudioUtils;
import com.dalveren.sz.videoutils.SSZEncoderUtils;

import java.nio.ByteBuffer;

/**
 * Encodes PCM input into AAC packets for the camera encoder pipeline.
 */
public class AudioEncoder implements MediaEncoder {
    private static final String LOG_TAG = "SSZMediaAudioEncoder";
    /**
     * Active native AAC handle when software encoding is enabled.
     */
    private long aacHandle;
    /**
     * MediaCodec instance used when hardware encoding is selected.
     */
    private MediaCodec codec;
    /**
     * Handed to the native encode call and then sliced by queuePcm, so it carries the encoded
     * packet; allocated only when the native path is chosen.
     */
    private ByteBuffer inputBuffer;
    /**
     * Used by both encode paths and by queuePcm; every packet reuses this one object, so the next
     * packet overwrites its fields.
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * One 1024-sample frame in microseconds, used to step timestamps between native chunks; 48000
     * Hz gives 1024000000 / 48000 = 21333 after integer division.
     */
    private long frameDurationUs;
    /**
     * One 1024-sample frame of 16-bit PCM across all channels, e.g. 4096 bytes for stereo; the
     * native path splits input at this size.
     */
    private int frameBytes;
    private AudioConfig config;
    private MediaFormat format;

    private EncoderCallback listener;
    private EncoderControl eventListener;

    /**
     * @param listener   callback that receives packets emitted by the encoder core
     * @param eventListener receives encoder state events
     */
    public AudioEncoder(AudioConfig audioConfig, EncoderCallback listener,
                        EncoderControl eventListener) {
        this.config = audioConfig;
        this.listener = listener;
        this.eventListener = eventListener;
    }

    private void dispatchPacket(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        // Tag 1 is the index PacketRouter routes to its audio track ids.
        CodecOutput outputFrame =
                new CodecOutput(1, buffer, info);
        listener.onPacket(this, outputFrame);
    }

    private boolean openAac() {
        aacHandle = SSZEncoderUtils.aacOpen(config.sampleRate, config.channelCount, config.bitrate);
        // Only a positive handle counts as open; stop and start close nothing at or below zero.
        if (aacHandle > 0) {
            return true;
        }
        Log.d(LOG_TAG, "aacOpen failed");
        return false;
    }

    /**
     * Creates the encoder format and opens either the software AAC encoder or a MediaCodec,
     * falling back to the other one when the preferred path fails.
     */
    private boolean configureFormat() {
        // Without a listener or config nothing is opened and start fails.
        if (listener != null && config != null) {
            frameBytes = config.channelCount * 1024 * 2;
            frameDurationUs = 1024000000 / config.sampleRate;

            format = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, config.channelCount);
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE,
                    (int) (AudioUtils.getFrameSize(config) * 2.0F));
            // AAC-LC profile.
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

            boolean success = true;
            // The flag picks which encoder is tried first and is flipped to match whichever one
            // opened, so encode later takes the matching branch.
            if (config.enabled) {
                if (openAac()) {
                    // Success reports (0, 4) for the native path and (0, 8) for MediaCodec; a
                    // failed attempt sends the same pair to setCropRegion instead.
                    eventListener.setResolution(0, 4);
                    return true;
                }
                eventListener.setCropRegion(0, 4);
                success = createCodec();
                if (success) {
                    config.enabled = false;
                    eventListener.setResolution(0, 8);
                }
            } else {
                success = createCodec();
                if (success) {
                    eventListener.setResolution(0, 8);
                    return true;
                }
                eventListener.setCropRegion(0, 8);

                success = openAac();
                if (success) {
                    config.enabled = true;
                    eventListener.setResolution(0, 4);
                    return true;
                }
            }
            // True here only when the native path was preferred, failed, and MediaCodec opened
            // instead; otherwise false.
            return success;
        }
        return false;
    }

    /**
     * Starts the MediaCodec path.
     */
    private boolean createCodec() {
        try {
            codec = MediaCodec.createEncoderByType(config.mimeType);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return true;
        } catch (Exception e) {
            Log.d(LOG_TAG, "create audio encoder failed:" + e.getMessage());
            e.printStackTrace();
            if (codec != null) {
                codec.release();
                codec = null;
            }
            return false;
        }
    }

    private void allocateInputBuffer() {
        // Runs after configureFormat may have flipped config.enabled, so the buffer matches the
        // final path; 768 samples per channel at 2 bytes, e.g. 3072 bytes for stereo.
        if (config.enabled) {
            final int TARGET_FRAME_SAMPLES = 768;
            inputBuffer = ByteBuffer.allocateDirect(TARGET_FRAME_SAMPLES * config.channelCount * 2);
        }
    }

    /**
     * Starts the audio encoder.
     *
     * @return {@code true} when the encoder is started successfully; otherwise {@code false}
     */
    @Override
    public boolean start() {
        if (configureFormat()) {
            allocateInputBuffer();
            // Announced before any packet, so PacketRouter has audio track ids when packets
            // arrive.
            listener.onFormatChanged(format);
            if (eventListener != null) {
                eventListener.setIFrameInterval(0);
            }
            return true;
        }
        if (aacHandle > 0) {
            SSZEncoderUtils.aacClose(aacHandle);
            aacHandle = 0;
        }
        if (eventListener != null) {
            eventListener.setRotation(0);
        }
        return false;
    }

    /**
     * Stops the encoder, if it is still active.
     */
    @Override
    public void stop() {
        // The finally releases the codec even when stop throws, and nulling it makes a repeated
        // stop skip this path.
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                Log.d(LOG_TAG, "stop encoder failed:" + e.getMessage());
                e.printStackTrace();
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

    /**
     * Sends the first {@code size} bytes of the software encoder's output buffer downstream.
     */
    public void queuePcm(int size, long timeUs) {
        // Resetting position and limit makes the slice cover bytes 0 to size-1; it shares memory
        // with inputBuffer, so the next native encode overwrites it.
        inputBuffer.position(0);
        inputBuffer.limit(size);
        ByteBuffer aacBuffer = inputBuffer.slice();

        bufferInfo.offset = 0;
        bufferInfo.size = size;
        bufferInfo.presentationTimeUs = timeUs;
        bufferInfo.flags = 0;
        listener.onPacket(this, new CodecOutput(1, aacBuffer, bufferInfo));
    }

    public void setConfig(AudioConfig audioConfig) {
        // Only swaps the reference; format, frame sizes and the open encoder follow it at the next
        // start.
        this.config = audioConfig;
    }

    /**
     * Encodes one PCM frame and dispatches any ready AAC packets.
     */
    @Override
    public boolean encode(CodecInput input) {
        if (config.enabled) {
            int inputOffset = 0;
            int remainingSize = input.size;
            inputOffset = input.offset;

            long presentationTimeUs = input.presentationTimeUs;
            // Strictly greater, so a remainder of exactly frameBytes goes to the tail call. With
            // stereo frames of 4096 bytes and 10000 input bytes, the loop runs twice (5904, then
            // 1808 left) and the tail encodes 1808.
            while (remainingSize > frameBytes) {
                int aacSize = SSZEncoderUtils.aacSoftEncodeDirectBuffer(
                        aacHandle, bufferInfo, inputBuffer, input.buffer,
                        inputOffset, frameBytes, presentationTimeUs);

                inputOffset += frameBytes;
                remainingSize -= frameBytes;
                presentationTimeUs += frameDurationUs;

                // Zero means no packet came out for this chunk, so feeding continues.
                if (aacSize > 0) {
                    queuePcm(aacSize, bufferInfo.presentationTimeUs);
                    continue;
                }
                // A negative result fails the whole input; CameraEncoder answers false by calling
                // setRealtime(true).
                if (aacSize < 0) {
                    return false;
                }
            }

            if (remainingSize > 0) {
                int aacSize = SSZEncoderUtils.aacSoftEncodeDirectBuffer(
                        aacHandle, bufferInfo, inputBuffer, input.buffer,
                        inputOffset, remainingSize, presentationTimeUs);
                if (aacSize > 0) {
                    queuePcm(aacSize, bufferInfo.presentationTimeUs);
                } else if (aacSize < 0) {
                    return false;
                }
            }
        } else {
            try {
                ByteBuffer[] inputBuffers = codec.getInputBuffers();
                ByteBuffer[] outputBuffers = codec.getOutputBuffers();
                // A timeout of -1 blocks until an input buffer is free.
                int inputIndex = codec.dequeueInputBuffer(-1);
                if (inputIndex >= 0) {
                    ByteBuffer buffer = inputBuffers[inputIndex];
                    buffer.clear();
                    // Narrows the caller's buffer to the frame so put copies exactly size bytes,
                    // leaving its position at that limit.
                    input.buffer.position(input.offset);
                    input.buffer.limit(input.offset + input.size);
                    buffer.put(input.buffer);
                    codec.queueInputBuffer(inputIndex, 0, input.size, input.presentationTimeUs, 0);
                }

                int outputIndex;
                // Timeout 0 drains only output ready now; any negative index, status codes
                // included, ends the loop and later calls pick up the rest.
                while ((outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0)) >= 0) {
                    ByteBuffer buffer = outputBuffers[outputIndex];
                    dispatchPacket(buffer, bufferInfo);
                    // The buffer goes back to the codec right after dispatch, so the receiver must
                    // finish with it inside onPacket.
                    codec.releaseOutputBuffer(outputIndex, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setRealtime(boolean enabled) {
        // start reruns configureFormat, so a config given through setConfig takes effect here.
        stop();
        if (enabled && config != null) {
            // true makes the native path the first choice; false keeps the config's current
            // preference.
            config.enabled = true;
        }
        return start();
    }

    @Override
    public void init() {
        // no-op
    }

    @Override
    public int getCodecId() {
        return 0;
    }

    @Override
    public String getMimeType() {
        // Builds a summary such as "128000 | 44100 | 2" from bitrate, sample rate and channel
        // count rather than returning config.mimeType.
        return config.bitrate + " | " + config.sampleRate + " | " + config.channelCount;
    }
}
