/*
 * Lazily starts one process-wide HandlerThread at background priority and hands out its Looper or
 * a Handler bound to it. Both are created together under a class lock with double-checked locking,
 * so every caller shares one thread and one message queue.
 */
package com.dalveren.sz.szthreadkit;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dalveren.sz.log.SzLog;

public class SingleHandlerThread {

    private static volatile HandlerThread handlerThread;
    private static volatile Handler handler;

    private static HandlerThread ensureThread() {
        if (handlerThread == null) {
            synchronized (SingleHandlerThread.class) {
                if (handlerThread == null) {
                    HandlerThread thread = null;
                    try {
                        thread = new HandlerThread(threadName, THREAD_PRIORITY_BACKGROUND);
                        thread.start();
                    } catch (Throwable t) {
                        SzLog.logWithOptions(t, "SZ_SINGLE_HANDLER_THREAD create error", false, true);
                    }
                    // The handler is written before handlerThread; since both are volatile, a
                    // caller that sees a non-null handlerThread in the unlocked check also sees
                    // the handler.
                    handler = new Handler(thread.getLooper());
                    handlerThread = thread;
                }
            }
        }
        return handlerThread;
    }

    public static Handler getHandler() {
        if (handler == null) {
            ensureThread();
        }
        return handler;
    }

    public static Looper getLooper() {
        return ensureThread().getLooper();
    }

    private static final String threadName = "sz_single_handler_thread";
}
