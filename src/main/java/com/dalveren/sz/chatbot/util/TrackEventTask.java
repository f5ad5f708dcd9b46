/*
 * Callable that carries one event's name, payload and usage id so FloatingBubbleTracker can send
 * it from a background thread.
 */
package com.dalveren.sz.chatbot.util;

import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

public final class TrackEventTask implements Callable {

    public final FloatingBubbleTracker tracker;
    public final int usageId;
    public final JsonObject jsonObject;
    public final String eventName;

    public TrackEventTask(FloatingBubbleTracker tracker, String eventName, JsonObject jsonObject, int usageId) {
        super();
        this.tracker = tracker;
        this.eventName = eventName;
        this.jsonObject = jsonObject;
        this.usageId = usageId;
    }

    @Override
    public Object call() {
        // Exceptions from sendEventSafely propagate out of call to the executing task; the return
        // value is always null.
        this.tracker.sendEventSafely(this.eventName, this.jsonObject, this.usageId);
        return null;
    }

}
