package com.dalveren.sz.mediasdk.ui.util;

import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

/**
 * Checks that a picked video can be edited: its format, resolution and aspect ratio.
 */
public final class MediaValidator {
    public static final int FORMAT_OK = 1;
    public static final int FORMAT_UNSUPPORTED = 2;
    public static final int FORMAT_ABNORMAL = 3;
    private static final int MAX_LONG_SIDE = 3840;
    private static final int MAX_SHORT_SIDE = 2160;
    private static final float MAX_RATIO = 3f;

    private MediaValidator() {
    }

    /**
     * 1 for a readable video of a supported type, 2 for an unsupported type, 3 for a file whose
     * video facts can't be read.
     */
    public static int checkFormat(String path) {
        if (!MediaInfoUtils.isSupportedVideo(path)) {
            return FORMAT_UNSUPPORTED;
        }
        MediaInfoUtils.VideoProbeResult probe = MediaInfoUtils.probeVideo(path);
        if (probe.duration <= 0 || probe.width <= 0 || probe.height <= 0) {
            return FORMAT_ABNORMAL;
        }
        return FORMAT_OK;
    }

    public static boolean isSupportedFormat(String path) {
        return checkFormat(path) == FORMAT_OK;
    }

    /**
     * Whether the size of a media is known.
     */
    public static boolean checkCropBounds(String path, int width, int height) {
        return width > 0 && height > 0;
    }

    /**
     * Larger than 4K (3840 x 2160) in either side.
     */
    public static boolean isHighResolution(SSZLocalMedia media) {
        int longSide = Math.max(media.getWidth(), media.getHeight());
        int shortSide = Math.min(media.getWidth(), media.getHeight());
        return longSide > MAX_LONG_SIDE || shortSide > MAX_SHORT_SIDE;
    }

    /**
     * Long side more than three times the short side.
     */
    public static boolean isAbnormalRatio(SSZLocalMedia media, String jobId) {
        int longSide = Math.max(media.getWidth(), media.getHeight());
        int shortSide = Math.min(media.getWidth(), media.getHeight());
        return shortSide > 0 && longSide > shortSide * MAX_RATIO;
    }
}
