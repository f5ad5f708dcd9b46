package com.dalveren.videorecorder.videoengine;

import com.dalveren.videorecorder.offlinerender.OfflineRenderHelper;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

/**
 * A node of the render tree that is active within its {@link #timeRange} (microseconds).
 */
public abstract class Action implements OfflineRenderer {

    public TimeRange timeRange;

    public long getStartTime() {
        return timeRange.getStart();
    }

    public long getEndTime() {
        return timeRange.getEnd();
    }

    @Override
    public boolean initSurface(VideoConfig videoConfig, boolean isBackgroundGL) {
        return OfflineRenderHelper.initSurface(this, videoConfig, isBackgroundGL);
    }

    @Override
    public void updateRange(long startTime, long endTime) {
        OfflineRenderHelper.updateRange(this, startTime, endTime);
    }

    /**
     * The length of the time range.
     */
    @Override
    public long getDuration() {
        return timeRange.getEnd() - timeRange.getStart();
    }
}
