package com.dalveren.sz.mediasdk.external.event;

import com.dalveren.sz.mediasdk.data.SSZMediaToolUsage;

/**
 * The tools used in a job's camera and editor pages.
 */
public class SSZMediaPageToolUsageEvent extends SSZMediaBaseTrackEvent {
    private SSZMediaToolUsage mediaToolUsage;

    public SSZMediaPageToolUsageEvent(String jobId) {
        super(jobId);
    }

    public SSZMediaToolUsage getMediaToolUsage() {
        return mediaToolUsage;
    }

    public void setMediaToolUsage(SSZMediaToolUsage mediaToolUsage) {
        this.mediaToolUsage = mediaToolUsage;
    }
}
