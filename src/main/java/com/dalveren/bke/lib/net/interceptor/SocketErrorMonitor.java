package com.dalveren.bke.lib.net.interceptor;

import android.os.SystemClock;

/**
 * Counts socket failures within a sliding minute, for the retry interceptor's disaster callback.
 */
public final class SocketErrorMonitor {

    private static final long WINDOW_MS = 60 * 1000L;
    private static final long[] times = new long[16];
    private static int next;

    private SocketErrorMonitor() {
    }

    public static synchronized void recordSocketException() {
        times[next] = SystemClock.elapsedRealtime();
        next = (next + 1) % times.length;
    }

    /** True when at least threshold socket failures happened in the last minute. */
    public static synchronized boolean isDisasterThreshold(int threshold) {
        long now = SystemClock.elapsedRealtime();
        int count = 0;
        for (long time : times) {
            if (time != 0 && now - time <= WINDOW_MS) {
                count++;
            }
        }
        return count >= threshold;
    }
}
