package com.dalveren.sz.mediasdk.trim.utils;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Chooses how trim thumbnails are decoded: 0 with a hardware AVC decoder, 1 in software when the
 * device has none.
 */
public final class DecodeHelper {

    private static final DecodeHelper INSTANCE = new DecodeHelper();
    private int decodeMode = -1;

    public static DecodeHelper getInstance() {
        return INSTANCE;
    }

    /** Works the mode out once, when the media screen starts. */
    public synchronized void register(Context context) {
        if (decodeMode < 0) {
            decodeMode = hasHardwareAvcDecoder() ? 0 : 1;
        }
    }

    public synchronized int getDecodeMode() {
        return decodeMode < 0 ? 1 : decodeMode;
    }

    private static boolean hasHardwareAvcDecoder() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() || info.isSoftwareOnly()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
