/*
 * A TwoPassBlurRender that applies the same clampTime rule as AnimatedGaussRenderer: in mode 0,
 * times below the window length are raised to that length. The bitmap constructor keeps the
 * default mode 1, so clampTime leaves times unchanged. The mode constructor stores the mode only
 * here and does not pass it to the superclass.
 */
package com.dalveren.sz.mediasdk.template.render;

import android.graphics.Bitmap;

import com.dalveren.videorecorder.videoengine.render.TwoPassBlurRender;

public class FallbackGaussRenderer extends TwoPassBlurRender {
    private int mode = 1;
    private long startTime, endTime;

    public FallbackGaussRenderer(long begin, long end, boolean reverse, Bitmap bitmap) {
        super(begin, end, reverse, bitmap);
        startTime = begin;
        endTime = end;
    }

    public FallbackGaussRenderer(long begin, long end, boolean reverse, int mode) {
        super(begin, end, reverse);
        this.mode = mode;
        this.startTime = begin;
        this.endTime = end;
    }

    public long clampTime(long timeInMS) {
        if (mode == 0) {
            return Math.max(timeInMS, endTime - startTime);
        } else {
            return timeInMS;
        }
    }
}
