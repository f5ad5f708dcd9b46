package com.dalveren.sz.ffmpeg;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Reads metadata and frames of a media file with FFmpeg (native {@code ffmpegsz}). Keys are the
 * MediaMetadataRetriever key names ("duration", "video_width", ...) or its METADATA_KEY_*
 * numbers. Without the native library the constructor throws.
 */
public class FfmpegMediaMetadataRetriever {

    /**
     * Receives each thumbnail of {@link #getFrameInternal}; returning false stops the run.
     */
    public interface OnBitmapAvaiable {
        boolean onBitmap(Bitmap bitmap, int index, long timeUs, int width, int height);

        /** Called once the run has ended, with the time it took in ms. */
        default void onDone(long took) {
        }

        /** Called when the run fails. */
        default void onError(String error) {
        }
    }

    private long nativeContext;

    public FfmpegMediaMetadataRetriever() {
        this(1, 0);
    }

    /**
     * @param threads decoding threads
     * @param cacheFrames frames the native side may keep decoded
     */
    public FfmpegMediaMetadataRetriever(int threads, int cacheFrames) {
        if (!FfmpegLibrary.isAvailable()) {
            throw new IllegalStateException("The native FFmpeg library is not available");
        }
        nativeContext = nativeCreate(threads, cacheFrames);
    }

    public void setDataSource(String path) {
        nativeSetDataSource(nativeContext, path);
    }

    public String extractMetadata(String key) {
        return nativeExtractMetadata(nativeContext, key);
    }

    public String extractMetadata(int key) {
        return extractMetadata(keyName(key));
    }

    private static String keyName(int key) {
        switch (key) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                return "duration";
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO:
                return "has_audio";
            case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO:
                return "has_video";
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return "video_width";
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return "video_height";
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
                return "rotate";
            default:
                return String.valueOf(key);
        }
    }

    /**
     * The frame at the start of the file.
     */
    public Bitmap getFrameAtTime() {
        return nativeGetFrameAtTime(nativeContext, 0);
    }

    /**
     * Decodes {@code count} evenly spaced thumbnails between two times (microseconds), scaled
     * by {@code scale} or to {@code height}, and hands each to {@code listener}.
     */
    public void getFrameInternal(long startUs, long endUs, int count, float scale, int height, OnBitmapAvaiable listener) {
        nativeGetFrames(nativeContext, startUs, endUs, count, scale, height, listener);
    }

    public void release() {
        if (nativeContext != 0) {
            nativeRelease(nativeContext);
            nativeContext = 0;
        }
    }

    private native long nativeCreate(int threads, int cacheFrames);

    private native void nativeSetDataSource(long context, String path);

    private native String nativeExtractMetadata(long context, String key);

    private native Bitmap nativeGetFrameAtTime(long context, long timeUs);

    private native void nativeGetFrames(long context, long startUs, long endUs, int count, float scale, int height, OnBitmapAvaiable listener);

    private native void nativeRelease(long context);
}
