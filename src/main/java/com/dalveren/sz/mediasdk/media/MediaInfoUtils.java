package com.dalveren.sz.mediasdk.media;

import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Media kinds (1 image, 2 video, 3 all), MIME and file-name checks, and video facts read with
 * MediaMetadataRetriever.
 */
public final class MediaInfoUtils {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_ALL = 3;
    private static final String[] AUDIO_EXTENSIONS = {"mp3", "m4a", "aac", "wav", "ogg", "flac"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mov", "m4v", "mkv", "webm"};
    private static final String[] IMAGE_MIMES = {"image/jpeg", "image/jpg", "image/png", "image/webp", "image/gif", "image/bmp", "image/heic", "image/heif"};
    /** Height to width ratio from which a picture counts as a long image. */
    private static final float LONG_IMAGE_RATIO = 3f;

    private MediaInfoUtils() {
    }

    public static int getImageType() {
        return TYPE_IMAGE;
    }

    public static int getVideoType() {
        return TYPE_VIDEO;
    }

    public static int getAllMediaType() {
        return TYPE_ALL;
    }

    /**
     * 2 for a video MIME type, 1 for anything else.
     */
    public static int getMediaType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video") ? TYPE_VIDEO : TYPE_IMAGE;
    }

    public static boolean isGifMime(String mimeType) {
        return "image/gif".equalsIgnoreCase(mimeType);
    }

    public static boolean isLongChart(SSZLocalMedia media) {
        return media.getWidth() > 0 && media.getHeight() > media.getWidth() * LONG_IMAGE_RATIO;
    }

    public static boolean isVideoPath(String path) {
        String mime = path == null ? null : URLConnection.guessContentTypeFromName(path);
        return (mime != null && mime.startsWith("video")) || hasExtension(path, VIDEO_EXTENSIONS);
    }

    public static boolean isSupportedVideo(String path) {
        return hasExtension(path, VIDEO_EXTENSIONS);
    }

    public static boolean isSupportedAudio(String path) {
        return hasExtension(path, AUDIO_EXTENSIONS);
    }

    public static boolean isSupportedImageMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        for (String mime : IMAGE_MIMES) {
            if (mime.equalsIgnoreCase(mimeType)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasExtension(String path, String[] extensions) {
        if (TextUtils.isEmpty(path) || path.lastIndexOf('.') < 0) {
            return false;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        for (String e : extensions) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Video length in milliseconds, 0 when it can't be read.
     */
    public static int getVideoDuration(String path) {
        return (int) getDuration(path);
    }

    /**
     * Media length in milliseconds, 0 when it can't be read.
     */
    public static long getDuration(String path) {
        return probeVideo(path).duration;
    }

    /**
     * The frame count the file declares, or one estimated at 30 frames per second of duration.
     */
    public static int getFrameCount(MediaMetadataRetriever metadata, long totalDuration) {
        String count = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
        if (!TextUtils.isEmpty(count)) {
            return Integer.parseInt(count);
        }
        return (int) (totalDuration * 30 / 1000);
    }

    /**
     * Rotation and size of a media file.
     */
    public static MediaInfo getMediaInfo(String path) {
        VideoProbeResult probe = probeVideo(path);
        MediaInfo info = new MediaInfo();
        info.rotation = probe.rotation;
        info.width = probe.width;
        info.height = probe.height;
        return info;
    }

    /**
     * Reads duration (ms), frame rate, bitrate (kbps), size and rotation; fields stay 0 for what
     * can't be read.
     */
    public static VideoProbeResult probeVideo(String path) {
        VideoProbeResult result = new VideoProbeResult();
        if (TextUtils.isEmpty(path)) {
            return result;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            result.duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            result.bitrate = (int) (parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1024);
            result.width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            result.height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            result.rotation = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            long frames = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
            if (frames > 0 && result.duration > 0) {
                result.fps = (int) (frames * 1000 / result.duration);
            }
        } catch (RuntimeException e) {
            // unreadable file: the fields stay 0
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // releasing is best effort
            }
        }
        return result;
    }

    private static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rotation in degrees that a picture's EXIF orientation asks for, 0 when it has none.
     */
    public static int getImageRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Rotation (degrees) and size of a media file.
     */
    public static class MediaInfo {
        public int rotation;
        public int width;
        public int height;
    }

    /**
     * Facts of a video file.
     */
    public static class VideoProbeResult {
        public long duration;
        public int fps;
        public int bitrate;
        public int width;
        public int height;
        public int rotation;
    }
}
