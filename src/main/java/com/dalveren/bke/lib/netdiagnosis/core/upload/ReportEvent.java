/*
 * Gson model for one reported event, with id, label, timestamp and a string attribute map. The
 * shorter constructors delegate to the four-argument one and take the timestamp from
 * TrueTimeController. The attributes map is never null after construction, so putAttribute can
 * always write to it.
 */
package com.dalveren.bke.lib.netdiagnosis.core.upload;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Report events.
 */
public class ReportEvent {
    @SerializedName("id")
    public String id;
    @SerializedName("label")
    public String label;
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("attributes")
    public Map<String, String> attributes;

    public ReportEvent(String id) {
        this(id, "", TrueTimeController.getTrueTimeMillis(), null);
    }

    public ReportEvent(String id, String label, Map<String, String> attributes) {
        this(id, label, TrueTimeController.getTrueTimeMillis(), attributes);
    }

    public ReportEvent(String id, String label, long timestamp, Map<String, String> attributes) {
        this.id = id;
        this.label = label;
        this.timestamp = timestamp;
        // A non-null map is kept by reference, so later putAttribute calls also change the
        // caller's map, as with the map DiagnosisReporter builds.
        this.attributes = attributes == null ? new HashMap<>() : attributes;
    }

    public void putAttribute(String key, String value) {
        // Null keys or values are dropped silently instead of being stored.
        if (key != null && value != null) {
            attributes.put(key, value);
        }
    }

    /**
     * Each entry goes through putAttribute, so the null filtering also applies to bulk copies; a
     * null or empty map changes nothing.
     */
    public void putAttributes(Map<String, String> attributes) {
        if (attributes != null && !attributes.isEmpty()) {
            for (Map.Entry<String, String> item : attributes.entrySet()) {
                putAttribute(item.getKey(), item.getValue());
            }
        }
    }
}
