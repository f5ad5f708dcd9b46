/*
 * Mutable holder for a preview's size, count, duration, enabled flag, label, index, min/max values
 * and start/end times. Each field is reached only through a plain getter and setter. No method
 * checks or relates fields to each other, so keeping startTime, endTime and durationMs consistent,
 * or minValue no greater than maxValue, is left to callers.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

public class MediaPreviewConfig {
    private int width;
    private int height;
    private int count;
    private long durationMs;
    private boolean enabled;
    /**
     * Starts as the empty string, so getLabel returns non-null until setLabel is called; setLabel
     * stores whatever it is given, null included.
     */
    private String label = "";

    private int index;
    private int minValue;
    private int maxValue;
    /**
     * startTime and endTime are set independently of each other and of durationMs; nothing here
     * derives one from the others.
     */
    private long startTime;
    private long endTime;

    public int getWidth() {
        return width;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getIndex() {
        return index;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public String getLabel() {
        return label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
