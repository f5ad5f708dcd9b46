package com.dalveren.sz.mediasdk.util;

import android.media.MediaMetadataRetriever;

import java.io.Closeable;
import java.io.IOException;

/**
 * Quiet closing of streams and media metadata retrievers.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // closing is best effort
        }
    }

    public static void release(MediaMetadataRetriever retriever) {
        if (retriever == null) {
            return;
        }
        try {
            retriever.release();
        } catch (Exception ignored) {
            // releasing is best effort
        }
    }
}
