/*
 * A Runnable carrying a priority clamped into 1..10, plus an offer timestamp.
 * BkePriorityBlockingQueue sets that timestamp on offer and uses it to order equal priorities.
 */
package com.dalveren.bke.lib.toolkit.executor;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * @Description Runnable with execute priority
 */
public abstract class PriorityRunnable implements Runnable {

    // offer time in milliseconds
    private long offerTime = 0L;
    private int priority;

    public PriorityRunnable(@IntRange(from = Thread.MIN_PRIORITY, to = Thread.MAX_PRIORITY) int priority) {
        // IntRange is only a lint hint; the clamp enforces the range. For example, 0 becomes 1 and
        // 15 becomes 10.
        this.priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + " priority = " + priority + " offerTime = " + offerTime;
    }

    public void setOfferTime(long time) {
        this.offerTime = time;
    }

    public long getOfferTime() {
        return offerTime;
    }

    public int getPriority() {
        return priority;
    }
}
