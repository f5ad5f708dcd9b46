/*
 * A GaussianBlurRender that keeps its own copy of the time window and a mode, and uses them in
 * clampTime. Each constructor forwards its arguments to the matching superclass constructor. The
 * shortest constructor sets the mode to 1. In mode 0, clampTime raises any time below the window
 * length up to that length. For example, with start 1000 and end 3000, clampTime(500) gives 2000,
 * while clampTime(2500) gives 2500 unchanged.
 */
package com.dalveren.sz.mediasdk.template.render;

import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.GaussianBlurRender;

public class AnimatedGaussRenderer extends GaussianBlurRender {
    /**
     * Any mode other than 0 makes clampTime return its input unchanged.
     */
    private int mode = 1;

    private long startTime, endTime;

    public int getMode() {
        return mode;
    }

    public AnimatedGaussRenderer(long startTimeInMS, long endTimeInMS, boolean reverse, float radiusX, float radiusY) {
        super(startTimeInMS, endTimeInMS, reverse, radiusX, radiusY);
        this.mode = 1;
        this.startTime = startTimeInMS;
        this.endTime = endTimeInMS;
    }

    public long clampTime(long timeInMS) {
        if (mode == 0) {
            return Math.max(timeInMS, endTime - startTime);
        } else {
            return timeInMS;
        }
    }

    /**
     * Changes the mode that clampTime reads in this class.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Passes the mode to the superclass as well as storing it here.
     */
    public AnimatedGaussRenderer(long startTimeInMS, long endTimeInMS, boolean reverse, float radiusX, float radiusY, int mode) {
        super(startTimeInMS, endTimeInMS, reverse, radiusX, radiusY, mode);
        this.mode = mode;
        this.startTime = startTimeInMS;
        this.endTime = endTimeInMS;
    }

    public AnimatedGaussRenderer(long startTimeInMS, long endTimeInMS, boolean reverse, float radiusX, float radiusY, int mode, ValueProvider<Float> radiusXProvider, ValueProvider<Float> radiusYProvider) {
        super(startTimeInMS, endTimeInMS, reverse, radiusX, radiusY, mode, radiusXProvider, radiusYProvider);
        this.mode = mode;
        this.startTime = startTimeInMS;
        this.endTime = endTimeInMS;
    }

    public AnimatedGaussRenderer(long startTimeInMS, long endTimeInMS, boolean reverse, float radiusX, float radiusY, int mode, ValueProvider<Float> radiusXProvider, ValueProvider<Float> radiusYProvider, boolean flag) {
        super(startTimeInMS, endTimeInMS, reverse, radiusX, radiusY, mode, radiusXProvider, radiusYProvider, flag);
        this.mode = mode;
        this.startTime = startTimeInMS;
        this.endTime = endTimeInMS;
    }
}
