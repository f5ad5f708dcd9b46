package com.dalveren.sz.mediasdk.ui.util;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.dalveren.sz.mediasdk.data.MediaAudioMeta;

import java.io.IOException;

/**
 * Audio track facts of media files and the size-based target bitrate of re-encoded videos.
 */
public final class MediaMetaUtils {
    /** Bits per pixel per frame of the size-based target bitrate. */
    private static final float BITS_PER_PIXEL = 0.07f;

    private MediaMetaUtils() {
    }

    /**
     * The first audio track's format, or null when the file has none or can't be read.
     */
    private static MediaFormat audioFormat(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    return format;
                }
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            extractor.release();
        }
        return null;
    }

    public static boolean hasAudioTrack(String path) {
        return audioFormat(path) != null;
    }

    /**
     * Audio bitrate (bits per second) and channel count; 0 for what the file doesn't declare.
     */
    public static MediaAudioMeta getAudioMeta(String path) {
        MediaAudioMeta meta = new MediaAudioMeta();
        MediaFormat format = audioFormat(path);
        if (format != null) {
            if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                meta.setAudioBitrate(format.getInteger(MediaFormat.KEY_BIT_RATE));
            }
            if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                meta.setAudioChannel(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
            }
        }
        return meta;
    }

    public static long getAudioBitRate(String path) {
        return getAudioMeta(path).getAudioBitrate();
    }

    /**
     * Target bitrate in kbps for a size and frame rate, scaled by the job's factor.
     */
    public static int getTargetBitrate(int width, int height, int frameRate, float factor) {
        return (int) (width * (long) height * frameRate * BITS_PER_PIXEL * factor / 1000);
    }
}
