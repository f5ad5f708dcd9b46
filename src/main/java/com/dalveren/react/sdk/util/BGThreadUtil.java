package com.dalveren.react.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, one task at a time, in order.
 */
public final class BGThreadUtil {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "react-bg");
        thread.setDaemon(true);
        return thread;
    });

    private BGThreadUtil() {
    }

    public static void post(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
