package com.dalveren.sz.ffmpeg;

import java.nio.ByteBuffer;

/**
 * An FFmpeg audio decoder in the native {@code ffmpegsz} library. Decoded PCM frames arrive
 * through {@link ISZFfmpegAuidoCallback}. Without the native library the constructor throws.
 */
public class SZFfmpegAudio {

    /**
     * Receives the decoder's output: PCM at a native address, and output format changes.
     */
    public interface ISZFfmpegAuidoCallback {
        void onAudioFrame(long buffer, int size, long presentationTimeUs, int flags);

        void onAudioOutputFormatChange(int sampleRate, int channelCount);
    }

    private long nativeContext;
    private ISZFfmpegAuidoCallback callback;

    /**
     * A decoder whose codec is taken from the initial data.
     */
    public SZFfmpegAudio(int outputSampleRate, int outputChannelCount) {
        this(null, outputSampleRate, outputChannelCount);
    }

    public SZFfmpegAudio(String codecName, int outputSampleRate, int outputChannelCount) {
        if (!FfmpegLibrary.isAvailable()) {
            throw new IllegalStateException("The native FFmpeg library is not available");
        }
        nativeContext = nativeCreate(codecName, outputSampleRate, outputChannelCount);
    }

    public void setCallback(ISZFfmpegAuidoCallback callback) {
        this.callback = callback;
    }

    /**
     * Called from native code for each decoded frame.
     */
    private void onNativeFrame(long buffer, int size, long presentationTimeUs, int flags) {
        if (callback != null) {
            callback.onAudioFrame(buffer, size, presentationTimeUs, flags);
        }
    }

    /**
     * Called from native code when the output format changes.
     */
    private void onNativeFormatChange(int sampleRate, int channelCount) {
        if (callback != null) {
            callback.onAudioOutputFormatChange(sampleRate, channelCount);
        }
    }

    /**
     * Codec-specific data (csd-0).
     */
    public void setInitialData(ByteBuffer data) {
        nativeSetInitialData(nativeContext, data, data.remaining());
    }

    public void start() {
        nativeStart(nativeContext);
    }

    /**
     * Decodes {@code size} bytes of {@code buffer} from {@code offset}; a null buffer signals the
     * end of the stream.
     */
    public void queueInputBuffer(ByteBuffer buffer, int offset, int size, long presentationTimeUs, int flags) {
        nativeQueueInput(nativeContext, buffer, offset, size, presentationTimeUs, flags);
    }

    public void flush() {
        nativeFlush(nativeContext);
    }

    public void stop() {
        nativeStop(nativeContext);
    }

    public void release() {
        if (nativeContext != 0) {
            nativeRelease(nativeContext);
            nativeContext = 0;
        }
    }

    private native long nativeCreate(String codecName, int sampleRate, int channelCount);

    private native void nativeSetInitialData(long context, ByteBuffer data, int size);

    private native void nativeStart(long context);

    private native void nativeQueueInput(long context, ByteBuffer buffer, int offset, int size, long presentationTimeUs, int flags);

    private native void nativeFlush(long context);

    private native void nativeStop(long context);

    private native void nativeRelease(long context);
}
