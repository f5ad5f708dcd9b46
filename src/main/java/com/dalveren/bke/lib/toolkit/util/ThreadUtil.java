/*
 * Provides a HandlerThread subclass that prefixes every thread name with "bke_", and a Handler
 * subclass whose shared static instance mainHandler is bound to the main looper when the class
 * loads, so work posted to it runs on the main thread.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

/**
 * android ThreadUtil
 */
public class ThreadUtil {

    public static final long TIMEOUT_MS = 2500;


    public static class NamedHandlerThread extends HandlerThread {
        public NamedHandlerThread(String name) {
            this(name, Process.THREAD_PRIORITY_DEFAULT);
        }

        public NamedHandlerThread(String name, int priority) {
            // For example name "io" becomes thread name "bke_io"; the one-argument constructor
            // passes the default priority.
            super("bke_" + name, priority);
        }

    }

    public static UiHandler mainHandler = new UiHandler(Looper.getMainLooper());

    public static class UiHandler extends Handler {
        public UiHandler() {
            super();
        }

        public UiHandler(Handler.Callback callback) {
            super(callback);
        }

        public UiHandler(Looper looper) {
            super(looper);
        }

        public UiHandler(Looper looper, Handler.Callback callback) {
            super(looper, callback);
        }
    }
}
