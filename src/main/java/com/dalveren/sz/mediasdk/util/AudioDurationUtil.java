package com.dalveren.sz.mediasdk.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * Length of audio files.
 */
public final class AudioDurationUtil {

    private AudioDurationUtil() {
    }

    /**
     * Length in milliseconds, 0 when the file can't be read.
     */
    public static long getDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            StreamUtils.release(retriever);
        }
    }
}
