/*
 * Base for Gson-serializable beans: the static fromJson methods parse a string or a JsonObject,
 * and the instance methods serialize the subclass's fields, all through the shared GsonHolder.gson
 * instance.
 */
package com.dalveren.sdk.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dalveren.sdk.util.GsonHolder;

public abstract class JsonBean {
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GsonHolder.gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(JsonObject json, Class<T> classOfT) {
        return GsonHolder.gson.fromJson(json, classOfT);
    }

    public String toJson() {
        return GsonHolder.gson.toJson(this);
    }

    public JsonObject toJsonObject() {
        JsonElement element = GsonHolder.gson.toJsonTree(this);
        return element.getAsJsonObject();
    }
}
