package com.dalveren.sz.sztrackingkit.entity;

/**
 * Queue and upload limits of the tracking client.
 */
public class TrackingConfig {

    /** Rows kept in the database before the oldest are trimmed. */
    public int getMaxRecordCount() {
        return 1000;
    }

    /** Rows left after trimming. */
    public int getTrimTargetCount() {
        return 500;
    }

    public int getReportTimeoutSeconds() {
        return 30;
    }

    public int getRetryIntervalSeconds() {
        return 10;
    }

    /** Events per upload request. */
    public int getReportBatchSize() {
        return 50;
    }
}
