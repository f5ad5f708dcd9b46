/*
 * Holds a TrackReporter and the global config and keeps an isFirstScroll flag. The flag starts
 * true and is cleared when page 0 is selected or when the scroll state changes to 0.
 */
package com.dalveren.sz.mediasdk.ui.activity;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;

public class PageScrollTracker {
    private TrackReporter tracker;
    private boolean isFirstScroll = true;
    private SSZMediaGlobalConfig config;

    public PageScrollTracker(TrackReporter trackReporter, SSZMediaGlobalConfig globalConfig) {
        this.tracker = trackReporter;
        this.config = globalConfig;
    }

    public void onPageSelected(int position) {
        if (position == 0) {
            isFirstScroll = false;
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            isFirstScroll = false;
        }
    }
}
