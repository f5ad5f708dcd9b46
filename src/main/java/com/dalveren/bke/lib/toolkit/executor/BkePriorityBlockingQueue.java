/*
 * A PriorityBlockingQueue that orders tasks by PriorityRunnable priority, highest first, then by
 * offer time, earliest first. offer wraps each plain Runnable in a RunnableWrapper at normal
 * priority and timestamps every entry. Tasks offered in the same millisecond compare equal, and
 * their relative order is unspecified.
 */
package com.dalveren.bke.lib.toolkit.executor;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * @Description Comparator with priority and offer timestamp
 */
public class BkePriorityBlockingQueue extends PriorityBlockingQueue<Runnable> {

    private static final int DEFAULT_INITIAL_CAPACITY = 11;

    // comparator with priority and offer timestamp.
    private static final Comparator<Runnable> sComparator = new Comparator<Runnable>() {

        @Override
        public int compare(Runnable first, Runnable second) {
            int p1 = priorityOf(first);
            int p2 = priorityOf(second);
            if (p1 != p2) {
                // Priorities are clamped to 1..10, so the subtraction cannot overflow. For
                // example, 8 versus 5 gives -3, so the priority-8 task is taken first.
                return p2 - p1; // descending order
            }

            return compareOfferTime(first, second); // ascending order
        }

        private int compareOfferTime(Runnable first, Runnable second) {
            final long time1 = offerTimeOf(first);
            final long time2 = offerTimeOf(second);
            return time1 > time2 ? 1 : (time1 < time2 ? -1 : 0);
        }

        private long offerTimeOf(Runnable runnable) {
            if (runnable instanceof PriorityRunnable) {
                return ((PriorityRunnable) runnable).getOfferTime();
            }

            return 0;
        }

        private int priorityOf(Runnable runnable) {
            if (runnable instanceof PriorityRunnable) {
                return ((PriorityRunnable) runnable).getPriority();
            }

            return 5; // default priority
        }
    };

    public BkePriorityBlockingQueue() {
        this(DEFAULT_INITIAL_CAPACITY);
    }

    public BkePriorityBlockingQueue(int initialCapacity) {
        super(initialCapacity, sComparator);
    }

    @Override
    public boolean offer(Runnable runnable) {
        final PriorityRunnable r;
        if (runnable instanceof PriorityRunnable) {
            r = (PriorityRunnable) runnable;
        } else {
            r = new RunnableWrapper(runnable);
        }

        // The stamp is written onto the passed instance, so offering the same PriorityRunnable
        // again re-dates it.
        r.setOfferTime(System.currentTimeMillis());
        return super.offer(r);
    }
}
