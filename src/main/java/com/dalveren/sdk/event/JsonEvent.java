package com.dalveren.sdk.event;

import com.google.gson.JsonObject;

import javax.annotation.h;

/**
 * Event carrying a JsonObject payload, passed to listeners unchanged.
 */
public class JsonEvent extends Event2  {
    private final JsonObject data;

    public JsonEvent(@h JsonObject data) {
        this.data = data;
    }

    @h
    public JsonObject getData() {
        return data;
    }
}
