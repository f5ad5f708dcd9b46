/*
 * runOnNamedThread starts a new named thread on every call; runOnMainThread runs the task inline
 * when already on the main looper and otherwise posts it to the main handler, so it runs later.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnNamedThread(Runnable runnable, String name) {
        Thread thread = new Thread(runnable);
        thread.setName(name);
        thread.start();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
