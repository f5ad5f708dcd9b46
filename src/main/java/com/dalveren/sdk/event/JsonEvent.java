/*
 * Event carrying a JsonObject payload that may be null and is returned unchanged.
 */
package com.dalveren.sdk.event;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public class JsonEvent extends Event  {
    private final JsonObject data;

    public JsonEvent(@Nullable JsonObject data) {
        this.data = data;
    }

    @Nullable
    public JsonObject getData() {
        return data;
    }
}
