/*
 * Measures elapsed time with SystemClock's monotonic nanosecond clock.
 */
package com.dalveren.bke.lib.netdiagnosis.core.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public class TimeUtil {
    private TimeUtil() {
    }

    private final static double NANO_TO_MILLI_FACTOR = 1 / Math.pow(10, 6);

    /**
     * The since argument must come from nowNanos(). For example, 2,700,000 ns elapsed times 1e-6
     * gives 2.7, truncated to 2 ms.
     */
    public static int elapsedMillisSince(long since) {
        return (int) ((nowNanos() - since) * NANO_TO_MILLI_FACTOR);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long nowNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
