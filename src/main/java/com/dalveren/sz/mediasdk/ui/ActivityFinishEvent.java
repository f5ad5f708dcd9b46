package com.dalveren.sz.mediasdk.ui;

/**
 * Posted on the EventBus to close every media screen whose activity id (the job id) matches.
 */
public class ActivityFinishEvent {
    public final String activityId;

    public ActivityFinishEvent(String activityId) {
        this.activityId = activityId;
    }
}
