package com.dalveren.bke.lib.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 日志上报定时器，按 interval 周期上报
 *
 */

public class ReportLogTimer extends HandlerThread {

    private static final int MSG_TICK = 0x01;

    /**
     * volatile is needed for the double-checked locking in getInstance. Without it another thread
     * could see a partly built instance.
     */
    private volatile static ReportLogTimer instance;

    private Handler handler;
    private long interval = 1000;

    private ReportLogTimer() {
        super("ReportLogTimer");
    }

    public static ReportLogTimer getInstance() {
        if (instance == null) {
            synchronized (ReportLogTimer.class) {
                if (instance == null) {
                    instance = new ReportLogTimer();
                }
            }
        }
        return instance;
    }

    @Override
    public void onLooperPrepared() {
        // The handler exists only once the looper is running. Until then, setInterval stores the
        // value and stopTimer does nothing.
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_TICK) {
                    LogProcessor.getInstance().reportNext();
                    // Each tick schedules the next one after reportNext returns, so the real
                    // period is interval plus the time reportNext takes.
                    sendEmptyMessageDelayed(MSG_TICK, interval);
                }
            }
        };

        handler.sendEmptyMessage(MSG_TICK);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        if (handler != null) {
            // Runs on the timer thread, after a tick being handled has scheduled its next one. The
            // pending tick is removed first so only one tick chain runs. The next tick comes a
            // full new interval from then.
            handler.post(() -> {
                handler.removeMessages(MSG_TICK);
                handler.sendEmptyMessageDelayed(MSG_TICK, this.interval);
            });
        }
    }

    public void startTimer() {
        // A thread can be started only once. After stopTimer, get a new thread from getInstance
        // instead of restarting this one.
        if (!isAlive()) {
            start();
        }
    }

    public void stopTimer() {
        if (handler != null) {
            handler.removeMessages(MSG_TICK);
            quit();
            // Clearing the singleton lets getInstance build a fresh thread after a stop.
            instance = null;
        }
    }
}
