package com.dalveren.sz.mediasdk.util;

/**
 * Media type values of the job configs: 1 photo, 2 video, 3 both. Camera types are a bit mask of
 * the same values (plus 4, templates).
 */
public final class MediaTypeUtils {
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_MIXED = 3;

    private MediaTypeUtils() {
    }

    public static boolean isPhoto(int mediaType) {
        return mediaType == TYPE_PHOTO;
    }

    public static boolean isVideo(int mediaType) {
        return mediaType == TYPE_VIDEO;
    }

    public static boolean isMixed(int mediaType) {
        return mediaType == TYPE_MIXED;
    }

    /**
     * Whether a camera type mask offers video.
     */
    public static boolean isVideoSupported(int cameraType) {
        return (cameraType & TYPE_VIDEO) != 0;
    }

    /**
     * The album type used when a caller names none: both photos and videos.
     */
    public static int getDefaultType() {
        return TYPE_MIXED;
    }

    /**
     * The camera mode flag before the configured modes are applied: none.
     */
    public static int getDefaultMode() {
        return 0;
    }

    /**
     * Whether a capture source is unknown (negative), so the default source is reported.
     */
    public static boolean shouldUseDefault(int captureFrom) {
        return captureFrom < 0;
    }
}
