/*
 * Background HandlerThread that drives log batching: once its looper is ready it posts a tick at
 * once and then one every interval milliseconds. Each tick holds the LogProcessor.class lock,
 * moves all pending logs into the batch when the batch is empty, flushes the batch and reschedules
 * itself. LogProcessor.configure sets the interval and starts the thread, and LogProcessor.stop
 * ends it.
 */
package com.dalveren.bke.lib.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class LogTimer extends HandlerThread {

    private Handler handler;
    private static final int WHAT_LOG = 1;
    /**
     * Static, so a new instance created after stopTimer resets it to 30000 until setInterval runs
     * again.
     */
    public static long interval;

    private static volatile LogTimer instance;

    private LogTimer() {
        super("AddLogTimer");
        interval = 30000;
    }

    public static LogTimer getInstance() {
        if (instance == null) {
            synchronized (LogTimer.class) {
                if (instance == null) {
                    instance = new LogTimer();
                }
            }
        }
        return instance;
    }

    @Override
    public void onLooperPrepared() {
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WHAT_LOG) {
                    synchronized (LogProcessor.class){
                        int endIndex = LogProcessor.getInstance().getPendingLogs().size();
                        if (LogProcessor.getInstance().getBatch().isEmpty()) {
                            LogProcessor.getInstance().moveLogsToBatch(endIndex);
                        }

                        LogProcessor.getInstance().flushBatch();
                        removeMessages(WHAT_LOG);
                        sendEmptyMessageDelayed(WHAT_LOG, interval);
                    }
                }
            }
        };
        handler.sendEmptyMessage(WHAT_LOG);
    }

    /**
     * While the handler is null only the value is stored, and the looper's ticks pick it up; once
     * a handler exists, the queued tick is cancelled and the wait restarts from now.
     */
    public void setInterval(long interval) {
        this.interval = interval;
        if (handler != null) {
            synchronized (LogProcessor.class) {
                handler.removeMessages(WHAT_LOG);
                handler.sendEmptyMessageDelayed(WHAT_LOG, interval);
            }
        }
    }


    public void ensureStarted() {
        if (!this.isAlive()) {
            this.start();
        }
    }

    /**
     * Clearing instance lets getInstance build a new thread, because a quit thread cannot be
     * started again; if the handler was never created, nothing happens.
     */
    public void  stopTimer() {
        if (handler != null) {
            handler.removeMessages(WHAT_LOG);
            this.quit();
            instance = null;
        }
    }
}
