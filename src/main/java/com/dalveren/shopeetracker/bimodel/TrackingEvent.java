package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

/**
 * Base BI event: its schema type, page id, source and time. Serialized with Gson as the action
 * data of a UserAction.
 */
public class TrackingEvent {

    @SerializedName("type")
    protected String type;
    @SerializedName("page_id")
    protected String pageId;
    @SerializedName("source")
    protected String source;
    @SerializedName("timestamp")
    protected long timestamp;

    public TrackingEvent(String type) {
        this.type = type;
    }
}
