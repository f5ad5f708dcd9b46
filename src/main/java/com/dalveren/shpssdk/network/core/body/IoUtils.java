package com.dalveren.shpssdk.network.core.body;

import java.io.Closeable;

/**
 * Stream closing helpers.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes each non-null stream, ignoring failures, so one failure does not keep the others open.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable ignored) {
                    // nothing to do
                }
            }
        }
    }

    public static void closeAll(Closeable... closeables) {
        closeQuietly(closeables);
    }
}
