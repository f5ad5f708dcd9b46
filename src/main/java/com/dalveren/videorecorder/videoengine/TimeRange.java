package com.dalveren.videorecorder.videoengine;

/**
 * A closed time interval [start, end], in whatever unit its user works in (microseconds for
 * actions and renderers).
 */
public class TimeRange {

    private final long start;
    private final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /**
     * True when {@code time} lies in the interval, both ends included.
     */
    public boolean contains(long time) {
        return time >= start && time <= end;
    }
}
