/*
 * A Scroller that overrides scroll durations. The four-argument startScroll always uses the
 * settable duration, 1500 ms unless changed. The five-argument one uses that value only after more
 * than 2000 ms have passed since the startTime given to the constructor.
 */
package com.dalveren.sz.mediasdk.ui.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {
    //切换页面速度
    private int duration = 1500;
    private long startTime = 0L;

    public ViewPagerScroller(Context context, Interpolator interpolator, long startTime) {
        super(context, interpolator);
        this.startTime = startTime;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Within the first 2000 ms the requested duration is halved: a request for 600 ms runs for
        // 300 ms.
        super.startScroll(startX, startY, dx, dy, System.currentTimeMillis() - startTime > 2000 ? this.duration : duration / 2);
    }

    public void setDuration(int scrollDuration) {
        duration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
