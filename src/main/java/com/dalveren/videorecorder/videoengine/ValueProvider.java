package com.dalveren.videorecorder.videoengine;

/**
 * Supplies a time-varying value, such as a shader uniform, for each rendered frame. The window
 * given at construction is kept for subclasses; {@link #update} itself applies no range check.
 *
 * @param <T> the value type
 */
public abstract class ValueProvider<T> {

    protected final long startTime;
    protected final long endTime;

    public ValueProvider() {
        this(0, Long.MAX_VALUE);
    }

    public ValueProvider(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Called before the owning renderer prepares, with the frame and view sizes.
     */
    public void onPrepare(int frameWidth, int frameHeight, int viewWidth, int viewHeight, int rotation) {
    }

    /**
     * Returns the value for {@code time}; {@code value} is the previous value and may be updated
     * in place.
     */
    public T update(T value, long time) {
        return computeValue(value, time);
    }

    protected abstract T computeValue(T value, long time);
}
