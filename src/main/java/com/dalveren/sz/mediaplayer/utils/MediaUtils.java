package com.dalveren.sz.mediaplayer.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Codec lookups for playback.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * The first decoder for the MIME type, or null when the device has none (or mimeType is null).
     */
    public static MediaCodecInfo getCodecInfo(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return info;
                }
            }
        }
        return null;
    }
}
