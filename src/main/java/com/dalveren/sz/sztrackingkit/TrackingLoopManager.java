/*
 * Owns one HandlerThread and a Handler on its Looper that routes every message to the callback
 * given at construction. start creates a fresh, time-stamped thread only when none is running, and
 * stop clears pending messages and shuts the thread down, so the manager can be stopped and
 * started again.
 */
package com.dalveren.sz.sztrackingkit;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 内置线程，消息循环。
 * 可以重启。
 */
public class TrackingLoopManager {

    private static final String threadNamePrefix = "SZTrackingLoopManager";

    private HandlerThread loopThread;
    private Handler handler;

    public TrackingLoopManager(Handler.Callback callback) {
        start(callback);
    }

    public void start(Handler.Callback callback) {
        if (!isRunning()) {
            // The millisecond suffix gives each restarted thread a distinct name.
            String name = threadNamePrefix + System.currentTimeMillis();
            loopThread = new HandlerThread(name);
            loopThread.start();
            handler = new Handler(loopThread.getLooper(), callback);
        }
    }

    public void stop() {
        if (isRunning()) {
            // Queued and delayed messages are dropped first, so neither quit path below delivers
            // any leftover work.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            if (Build.VERSION.SDK_INT >= 18) {
                loopThread.quitSafely();
            } else {
                loopThread.quit();
            }
            loopThread = null;
        }
    }

    public boolean isRunning() {
        return loopThread != null && loopThread.isAlive() && handler != null;
    }

    /**
     * These senders need a running manager: after stop the handler is null.
     */
    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public void sendEmptyMessageDelayed(int what, long delay) {
        handler.sendEmptyMessageDelayed(what, delay);
    }
}
