/*
 * Contract for an offline renderer: set up data and a surface from a VideoConfig, seek and render
 * at a time, limit work to a start/end range, release, and report its type, duration and file
 * path.
 */
package com.dalveren.videorecorder.offlinerender;

import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

public interface OfflineRenderer {
    int RENDER_TYPE_0 = 0;
    int RENDER_TYPE_1 = 1;
    int RENDER_TYPE_2 = 2;


    boolean initData();

    boolean initSurface(VideoConfig videoConfig);

    boolean initSurface(VideoConfig videoConfig, boolean isBackgroundGL);

    void seekTo(long seekTime);

    long render(long seekTime);

    long renderInAction(long seekTime);

    void updateRange(long startTime, long endTime);

    void release();

    int getRenderType();

    long getDuration();

    String getFilePath();
}
