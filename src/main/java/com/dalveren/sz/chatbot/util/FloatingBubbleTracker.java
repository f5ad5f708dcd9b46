/*
 * Singleton that reports floating-bubble analytics events. Each public track method builds a JSON
 * payload and submits it as a TrackEventTask on a Bolts background thread. The task calls
 * sendEventSafely, which looks up the event's page and target fields in UploadEventConfig and
 * builds a v3 TrackerEvent. That event goes to the SDK tracker, unless a custom EventLogger2 is
 * set, which gets only the payload JSON. init must run before any event executes, because
 * uploadEventConfig is read there.
 */
package com.dalveren.sz.chatbot.util;

import android.content.Context;

import bolts.Task;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.app.tracker.TrackerEvent;
import com.dalveren.sdk.util.GsonHolder;
import com.dalveren.sz.chatbot.entity.UpLoadEventEntity;

public class FloatingBubbleTracker {

    private static final String TAG = "h";
    private static final String EVENT_BUBBLE_IMPRESSION = "shopee_assistant_floating_bubble_impression";
    private static final String EVENT_BUBBLE_CLICK = "shopee_assistant_floating_bubble_click";
    private static final String EVENT_BUBBLE_CLOSE_CLICK = "shopee_assistant_floating_bubble_close_click";
    private static final String EVENT_GET_FLOATING_ACCESS = "shopee_assistant_action_get_floating_access";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FloatingBubbleTracker instance = null;

    /**
     * When set, this replaces the SDK tracker entirely and receives only the data JSON, not the
     * built TrackerEvent.
     */
    private EventLogger2 eventLogger;
    private UploadEventConfig uploadEventConfig;

    private FloatingBubbleTracker() {

    }

    public static FloatingBubbleTracker getInstance() {
        if (instance == null) {
            synchronized (FloatingBubbleTracker.class) {
                if (instance == null) {
                    instance = new FloatingBubbleTracker();
                }
            }
        }
        return instance;
    }

    private Object buildAndLogEvent(String eventName, JsonObject data, int usageId) throws Exception {
        // An unknown name yields an empty UpLoadEventEntity rather than null, so the builder still
        // runs.
        UpLoadEventEntity event = uploadEventConfig.getUploadEvent(eventName);

        TrackerEvent.EventInfo eventInfo = new TrackerEvent.EventInfo.EventInfoBuilder()
                .withOperation(event.getOperation())
                .withData(data)
                .withPageSection(event.getPage_section())
                .withPageType(event.getPage_type())
                .withTargetType(event.getTarget_type())
                .withUsageId(usageId)
                .build();

        TrackerEvent trackerEvent = new TrackerEvent.TrackerEventBuilder()
                .withInfo(eventInfo)
                .withSchemaVersion("v3")
                .withSource("android")
                .withTimestamp(System.currentTimeMillis())
                .build();

        // The TrackerEvent is built on both paths but is only used on the SDK tracker path.
        if (eventLogger == null) {
            Sdk.getConfig().getTracker().track(trackerEvent);
        } else {
            eventLogger.logEvent(GsonHolder.gson.toJson(data));
        }
        return null;
    }

    public void init(Context context) {
        this.uploadEventConfig = new UploadEventConfig(context);
    }

    public void setEventLogger(EventLogger2 eventLogger) {
        this.eventLogger = eventLogger;
    }

    public void trackBubbleImpression(String sessionId, String status) {
        JsonObject data = new JsonObject();
        data.addProperty("live_chat_session_id", sessionId);
        data.addProperty("status", status);
        JsonArray array = new JsonArray();
        // Impressions wrap the payload in a one-element viewed_objects array, as
        // {"viewed_objects":[{"live_chat_session_id":..,"status":..}]}. Clicks and close clicks
        // send the flat object.
        array.add(data);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("viewed_objects", array);
        this.trackEvent(EVENT_BUBBLE_IMPRESSION, jsonObject);
    }

    public void trackBubbleClose(String sessionId, String status) {
        JsonObject data = new JsonObject();
        data.addProperty("live_chat_session_id", sessionId);
        data.addProperty("status", status);
        this.trackEvent(EVENT_BUBBLE_CLOSE_CLICK, data);
    }

    public void trackBubbleClick(String sessionId, String status) {
        JsonObject data = new JsonObject();
        data.addProperty("live_chat_session_id", sessionId);
        data.addProperty("status", status);
        this.trackEvent(EVENT_BUBBLE_CLICK, data);
    }

    public void trackFloatingAccess(boolean enabled) {
        JsonObject data = new JsonObject();
        data.addProperty("has_access", enabled);
        this.trackEvent(EVENT_GET_FLOATING_ACCESS, data);
    }

    private void trackEvent(String eventName, JsonObject data) {
        // Every public event uses usage id 0.
        this.submitEvent(eventName, 0, data);
    }

    private void submitEvent(String eventName, int usageId, JsonObject data) {
        // Runs off the caller's thread, so a tracking call returns at once and any failure happens
        // in the background task, not in the caller.
        Task.callInBackground(new TrackEventTask(this, eventName, data, usageId));
    }


    public Object sendEventSafely(String event, JsonObject data, int usage_id) {
        try {
            // Any Throwable, checked ones included, is rethrown unwrapped, so the caller sees the
            // original exception type.
            buildAndLogEvent(event, data, usage_id);
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this throws the original Throwable while the
        // compiler sees no checked exception.
        throw (T) thrown;
    }

    public interface EventLogger2 {
        void logEvent(String event);
    }
}
