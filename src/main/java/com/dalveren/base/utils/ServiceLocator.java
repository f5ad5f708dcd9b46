package com.dalveren.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main thread for the net and live libraries.
 */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Always posts, so the task runs after the current main-thread message. */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    /** Runs inline when already on the main thread, posts otherwise. */
    public void runOnMain(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
