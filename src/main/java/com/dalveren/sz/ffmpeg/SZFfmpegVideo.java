package com.dalveren.sz.ffmpeg;

import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * An FFmpeg video decoder in the native {@code ffmpegsz} library that renders into a Surface.
 * Without the native library the constructor throws.
 */
public class SZFfmpegVideo {

    /**
     * Asked whether a decoded frame is due, and told when it has been rendered and when the output
     * size changes.
     */
    public interface ISZFfmpegVideoCallback {
        boolean canRender(long timeMicros);

        void onRenderDone(long currentPresentationMs);

        void onVideoOutputFormatChange(int width, int height);
    }

    private long nativeContext;
    private ISZFfmpegVideoCallback callback;

    public SZFfmpegVideo(String mimeType, Surface surface) {
        if (!FfmpegLibrary.isAvailable()) {
            throw new IllegalStateException("The native FFmpeg library is not available");
        }
        nativeContext = nativeCreate(mimeType, surface);
    }

    public void setCallback(ISZFfmpegVideoCallback callback) {
        this.callback = callback;
    }

    private boolean onNativeCanRender(long timeMicros) {
        return callback == null || callback.canRender(timeMicros);
    }

    private void onNativeRenderDone(long presentationMs) {
        if (callback != null) {
            callback.onRenderDone(presentationMs);
        }
    }

    private void onNativeFormatChange(int width, int height) {
        if (callback != null) {
            callback.onVideoOutputFormatChange(width, height);
        }
    }

    /**
     * Codec-specific data: csd-0 and, for H.264, csd-1 (may be null).
     */
    public void setInitialData(ByteBuffer csd0, ByteBuffer csd1) {
        nativeSetInitialData(nativeContext, csd0, csd1);
    }

    public void start() {
        nativeStart(nativeContext);
    }

    public void queueInputBuffer(ByteBuffer buffer, int offset, int size, long presentationTimeUs, int flags) {
        nativeQueueInput(nativeContext, buffer, offset, size, presentationTimeUs, flags);
    }

    public void flush() {
        nativeFlush(nativeContext);
    }

    public void release() {
        if (nativeContext != 0) {
            nativeRelease(nativeContext);
            nativeContext = 0;
        }
    }

    private native long nativeCreate(String mimeType, Surface surface);

    private native void nativeSetInitialData(long context, ByteBuffer csd0, ByteBuffer csd1);

    private native void nativeStart(long context);

    private native void nativeQueueInput(long context, ByteBuffer buffer, int offset, int size, long presentationTimeUs, int flags);

    private native void nativeFlush(long context);

    private native void nativeRelease(long context);
}
