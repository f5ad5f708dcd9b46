package com.dalveren.sz.mediasdk.external.event;

/**
 * Base of the page track events a media job reports through SSZMediaCallBack: the job they
 * belong to.
 */
public class SSZMediaBaseTrackEvent {
    private final String jobId;

    public SSZMediaBaseTrackEvent(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
    }
}
