/*
 * A Gson-serialized analytics event carrying an id, a label, a timestamp and string attributes.
 * The two shorter constructors take the current time from TrueTimeController, and the one-argument
 * form also uses an empty label. Every constructor routes through the last one, which never leaves
 * attributes null, so putAttribute can write straight into the map.
 */
package com.dalveren.bke.lib.apm.statistics.data;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;

import java.util.HashMap;
import java.util.Map;

public class Event
{
    @SerializedName("id")
    public String eventId;

    @SerializedName("label")
    public String label;

    @SerializedName("timestamp")
    public Long timestamp;

    @SerializedName("attributes")
    public Map<String, String> attributes;

    /**
     * The timestamp is taken from TrueTimeController.getTrueTimeMillis() when the event is built.
     */
    public Event(String id)
    {
        this(id, "", TrueTimeController.getTrueTimeMillis(), null);
    }

    public Event(String id, String label, Map<String, String> attributes)
    {
        this(id, label, TrueTimeController.getTrueTimeMillis(), attributes);
    }

    public Event(String id, String label, long timestamp, Map<String, String> attributes)
    {
        this.eventId = id;
        this.label = label;
        this.timestamp = timestamp;
        // A caller's map is kept as given, not copied, so later putAttribute calls also change
        // that caller's map.
        this.attributes = attributes == null ? new HashMap<>() : attributes;
    }

    public void putAttribute(String key, String value) {
        // A pair with a null key or a null value is dropped silently instead of being stored.
        if (key != null && value != null) {
            this.attributes.put(key, value);
        }
    }

    public void putAttributes(Map<String, String> attributes) {
        if (attributes != null && !attributes.isEmpty()) {
            for(Map.Entry<String, String> entry : attributes.entrySet()) {
                this.putAttribute(entry.getKey(), entry.getValue());
            }
        }
    }
}
