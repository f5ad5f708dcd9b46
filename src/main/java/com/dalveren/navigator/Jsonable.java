package com.dalveren.navigator;

import com.google.gson.JsonObject;

/**
 * Base of the JSON beans that pages and bridges exchange; serialised with JsonParsers.gson.
 */
public abstract class Jsonable {

    public String toJson() {
        return JsonParsers.gson.toJson(this);
    }

    /**
     * Throws IllegalStateException when the bean does not serialise to a JSON object.
     */
    public JsonObject toJsonObject() {
        return JsonParsers.gson.toJsonTree(this).getAsJsonObject();
    }
}
