package com.dalveren.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs SDK work off the caller's thread, one task after another.
 */
public final class TaskUtil {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskUtil() {
    }

    public static void post(Runnable task) {
        EXECUTOR.execute(task);
    }
}
