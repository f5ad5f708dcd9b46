package com.dalveren.sz.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Thread helpers: run a task on a handler's thread and wait for it, and wait on latches without
 * giving up on interrupts.
 */
public final class HandlerUtils {

    private HandlerUtils() {
    }

    /**
     * Runs {@code task} on the handler's thread and returns once it has run. On that thread the
     * task runs at once.
     */
    public static void post(Handler handler, Runnable task) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            task.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        if (!handler.post(() -> {
            try {
                task.run();
            } finally {
                done.countDown();
            }
        })) {
            throw new IllegalStateException("The handler's looper has quit");
        }
        awaitLatch(done);
    }

    /**
     * Throws unless called on the main thread.
     */
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }

    public static void await(CountDownLatch latch) {
        awaitLatch(latch);
    }

    /**
     * Waits until the latch opens. An interrupt is remembered and restored after the wait.
     */
    public static void awaitLatch(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
