/*
 * Plays 16-bit PCM through a streaming AudioTrack, staging the data in a ring buffer. write copies
 * bytes into the ring and records a PendingWrite with its byte count and time. drainPending hands
 * the queued bytes to the AudioTrack and stops at the first partial write, keeping the rest for
 * the next call. getPlaybackPositionUs estimates where playback is from an AudioTimestamp or the
 * head position. requestStop stops at once if nothing is queued, and otherwise stops once the
 * queue drains.
 */
package com.dalveren.videorecorder.videoprocessor.internal.audioplay;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dalveren.sz.utils.SSZRingByteBuffer;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class AudioTrackSink {

    private static final String LOG_TAG = "e";
    /**
     * The timestamp and the latency are re-read at most this often; between refreshes, the cached
     * timestamp is projected forward with the clock.
     */
    private static final int TIMESTAMP_REFRESH_US = 250000;
    private long latencyUs;
    private long lastTimestampRefreshUs;
    /**
     * Equals the sum of byteCount over pendingWrites; write adds to it, drainPending takes away
     * what the track accepted, and it is reset to 0 on stop, flush and release.
     */
    private int pendingBytes = 0;
    private LinkedList<PendingWrite> pendingWrites = new LinkedList<>();
    private AudioTrack audioTrack;

    private SSZRingByteBuffer ringBuffer;
    /**
     * Null when the no-argument lookup fails or a call throws; latencyUs then keeps its last
     * value.
     */
    private Method getLatencyMethod;
    /**
     * The time recorded with the most recently drained entry, in the units write was given.
     */
    private long lastWrittenPtsUs;
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private android.media.AudioTimestamp audioTimestamp;
    private boolean timestampValid;
    /**
     * Set by requestStop while writes are queued; drainPending stops the track once the queue
     * empties.
     */
    private boolean stopWhenDrained;
    private int sampleRate;
    /**
     * Used only below API 21; it grows to the largest single write and is reused.
     */
    private byte[] scratchBuffer;

    public boolean isDrained() {
        return pendingWrites.isEmpty();
    }

    public void pause() {
        audioTrack.pause();
    }

    public void startPlayback() {
        stopWhenDrained = false;
        audioTrack.play();
    }

    public void setVolume(float volume) {
        if (audioTrack != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setTrackVolume(audioTrack, volume);
            } else {
                setTrackStereoVolume(audioTrack, volume);
            }
        }
    }

    /**
     * A stop requested with data still queued is deferred, so the queued audio is not cut off.
     */
    public void requestStop() {
        if (pendingWrites.isEmpty()) {
            audioTrack.stop();
            pendingBytes = 0;
        } else {
            stopWhenDrained = true;
        }
    }

    /**
     * Discards both the data inside the AudioTrack and everything staged in the ring, and cancels
     * any deferred stop.
     */
    public void flush() {
        audioTrack.flush();
        pendingWrites.clear();
        ringBuffer.clear();
        pendingBytes = 0;
        stopWhenDrained = false;
    }

    /**
     * With a valid timestamp, the position is projected from the sampled frame. For example, frame
     * 48_000 at 48_000 Hz sampled 100 ms ago gives 4_800 extra frames and 1_100_000 µs. Otherwise
     * it converts the head position and takes away the latency. Below API 19, latencyUs is never
     * refreshed, so it stays 0.
     */
    public long getPlaybackPositionUs() {
        int playbackHeadPosition = audioTrack.getPlaybackHeadPosition();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            long currentTime = System.nanoTime() / 1000;
            if (currentTime - lastTimestampRefreshUs >= TIMESTAMP_REFRESH_US) {
                timestampValid = audioTrack.getTimestamp(audioTimestamp);
                if (getLatencyMethod != null) {
                    try {
                        latencyUs = (Integer) getLatencyMethod.invoke(audioTrack, (Object[]) null);
                        // The reported value is in milliseconds; this turns it into microseconds
                        // and halves it, and negative results are clamped to 0.
                        latencyUs = latencyUs * 1000 / 2;
                        if (latencyUs < 0) {
                            latencyUs = 0;
                        }
                    } catch (Exception e) {
                        getLatencyMethod = null;
                    }
                }

                lastTimestampRefreshUs = currentTime;
            }
            if (timestampValid) {
                long deltaUs = (System.nanoTime() / 1000) - audioTimestamp.nanoTime / 1000;
                long deltaFrames = deltaUs * sampleRate / 1000000L;
                return (audioTimestamp.framePosition + deltaFrames) * 1000000L / sampleRate;
            } else {
                long positionUs = 1000000L * playbackHeadPosition / sampleRate;
                return positionUs - latencyUs;
            }
        }

        long positionUs = 1000000L * playbackHeadPosition / sampleRate;
        return positionUs - latencyUs;
    }

    /**
     * Copies no more than the ring's free space; bytes past that are dropped and not recorded.
     * index is the read offset in the source buffer.
     */
    public void write(ByteBuffer buffer, int index, int size, long presentationTimeNs) {
        if (size > 0) {
            int freeSpace = ringBuffer.getFreeSpace();
            int copyBytes = Math.min(size, freeSpace);
            PendingWrite write = new PendingWrite();
            write.byteCount = copyBytes;
            write.presentationTimeUs = presentationTimeNs;
            ringBuffer.write(buffer, index, copyBytes);
            pendingBytes += copyBytes;
            pendingWrites.add(write);
        }
    }

    /**
     * Copies from a native address without the free-space clamp that write applies.
     */
    public void writeDirect(long address, int index, int size, long presentationTimeNs) {
        if (size > 0) {
            PendingWrite write = new PendingWrite();
            write.byteCount = size;
            write.presentationTimeUs = presentationTimeNs;
            ringBuffer.writeDirect(address, index, size);
            pendingBytes += size;
            pendingWrites.add(write);
        }
    }

    public int getPendingBytes() {
        return pendingBytes;
    }

    public int getPlayState() {
        return audioTrack.getPlayState();
    }

    /**
     * On API 21+, the write is non-blocking and may accept only part of an entry; the entry is
     * then shortened and the loop breaks, so the rest is retried on the next call. Below API 21,
     * bytes go through scratchBuffer with a blocking write. A negative result throws.
     */
    public void drainPending() {
        while (!pendingWrites.isEmpty()) {
            PendingWrite pendingWrite = pendingWrites.peekFirst();
            int written = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                written = audioTrack.write(
                        ringBuffer.getByteBuffer(), pendingWrite.byteCount,
                        AudioTrack.WRITE_NON_BLOCKING);
            } else {
                int limit = pendingWrite.byteCount;
                if (scratchBuffer == null || scratchBuffer.length < limit) {
                    scratchBuffer = new byte[limit];
                }
                ringBuffer.getByteBuffer().get(scratchBuffer, 0, limit);
                written = audioTrack.write(scratchBuffer, 0, limit);
            }

            if (written < 0) {
                throw new RuntimeException("Audiotrack.write() failed.");
            }

            lastWrittenPtsUs = pendingWrite.presentationTimeUs;
            // Advances the ring's read side by exactly the bytes the track accepted, so unaccepted
            // bytes stay at its head.
            ringBuffer.consumer(written);
            pendingBytes -= written;
            pendingWrite.byteCount -= written;
            if (pendingWrite.byteCount == 0) {
                pendingWrites.removeFirst();
            } else {
                break;
            }
        }

        if (stopWhenDrained && pendingWrites.isEmpty()) {
            audioTrack.stop();
            pendingBytes = 0;
            stopWhenDrained = false;
        }
    }

    /**
     * Clears all staging state and nulls the track, so the sink cannot play again.
     */
    public void release() {
        pendingWrites.clear();
        ringBuffer.release();
        pendingBytes = 0;
        latencyUs = 0;
        lastTimestampRefreshUs = 0;
        audioTrack.release();
        audioTrack = null;
        stopWhenDrained = false;
        timestampValid = false;
    }

    public long getLastWrittenPtsUs() {
        return lastWrittenPtsUs;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void setTrackVolume(AudioTrack track, float volume) {
        track.setVolume(volume);
    }

    private static void setTrackStereoVolume(AudioTrack track, float volume) {
        track.setStereoVolume(volume, volume);
    }

    public AudioTrackSink(int sampleRate, int numChannels) {
        // Uses a 512 KiB ring buffer by default.
        this(sampleRate, numChannels, 512 * 1024);
    }

    /**
     * Accepts only 1, 2 or 6 channels and throws IllegalArgumentException for any other count. The
     * track buffer is twice the platform minimum, and the track is not playing until startPlayback
     * is called.
     */
    public AudioTrackSink(int sampleRate, int numChannels, int ringBufferSize) {
        int channelConfig;

        switch (numChannels) {
            case 2:
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            case 6:
                channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
                break;
            case 1:
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                break;
            default:
                throw (new IllegalArgumentException());
        }

        int bufferSize = 2 * AudioTrack.getMinBufferSize(sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);

        this.sampleRate = sampleRate;
        ringBuffer = new SSZRingByteBuffer(ringBufferSize);

        try {
            // Null parameter types look up the no-argument getLatency.
            getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class<?>[]) null);
        } catch (NoSuchMethodException e) {
        }

        // Prepare the timestamp.
        latencyUs = 0;
        lastTimestampRefreshUs = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            audioTimestamp = new android.media.AudioTimestamp();
        }
    }

    /**
     * One staged chunk; byteCount shrinks as partial writes are accepted, and the entry is removed
     * once it reaches 0.
     */
    public class PendingWrite {

        public int byteCount;
        public long presentationTimeUs;
    }
}
