/*
 * Static entry points that take an OfflineRenderer plus the arguments of its methods. The shown
 * bodies ignore their arguments: initSurface reports true and render returns 0.
 */
package com.dalveren.videorecorder.offlinerender;

import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

public final class OfflineRenderHelper {

    public static boolean initSurface(OfflineRenderer offlineRenderer, VideoConfig videoConfig, boolean isBackgroundGL) {
        return true;
    }

    public static long render(OfflineRenderer offlineRenderer, long seekTime) {
        return 0L;
    }

    public static void seekTo(OfflineRenderer offlineRenderer, long seekTime) {
    }

    public static void updateRange(OfflineRenderer offlineRenderer, long startTime, long endTime) {
    }
}
