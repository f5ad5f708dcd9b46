/*
 * Throttles clicks: once a click is let through, later ones are dropped until a scheduled task
 * clears the pending flag at least 500 ms later. schedule sets the shared AtomicBoolean and asks
 * the static scheduled ThreadManager to run reset after delayMillis, while isPending reads that
 * flag. setOnClickListener wraps a listener so each click goes through dispatchClick, which checks
 * the flag, schedules, then forwards the click.
 */
package com.dalveren.scheduler;

import android.view.View;

import com.dalveren.base.pool.ThreadManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ClickDebouncer {
    private static final int DELAY_MS = 500;
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private final View view;
    private final int delayMillis;
    private static final ThreadManager SCHEDULER = ThreadManager.getInstance(ThreadManager.Type.SCHEDULED);


    private void dispatchClick(View.OnClickListener listener, View v) {
        if (isPending()) {
            return;
        }
        // Scheduling before calling the listener means a click triggered during onClick already
        // finds pending set and is dropped.
        schedule();
        listener.onClick(v);
    }

    public static ClickDebouncer create() {
        return new ClickDebouncer(null, DELAY_MS);
    }

    public static ClickDebouncer create(int time) {
        return new ClickDebouncer(null, time);
    }

    public static ClickDebouncer create(View view) {
        return new ClickDebouncer(view, DELAY_MS);
    }

    public ClickDebouncer(View view, int delayMillis) {
        // Requested delays below 500 ms are raised, so create(200) waits 500 ms while create(800)
        // keeps 800.
        if (delayMillis < DELAY_MS) {
            delayMillis = DELAY_MS;
        }
        this.delayMillis = delayMillis;
        this.view = view;
    }

    private void reset() {
        this.pending.compareAndSet(true, false);
    }

    public boolean isPending() {
        return this.pending.get();
    }

    public void schedule() {
        // Only the caller that flips false to true starts a timer, so repeated calls while pending
        // start no extra reset.
        if (!this.pending.compareAndSet(false, true)) {
            return;
        }
        SCHEDULER.schedule(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        // Debouncers made by create() or create(int) have no view, so this call does nothing for
        // them.
        if (this.view == null) {
            return;
        }

        if (clickListener == null) {
            this.view.setOnClickListener(null);
            return;
        }

        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(clickListener, v);
            }
        });
    }
}
