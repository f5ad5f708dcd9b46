package com.dalveren.sz.mediasdk.util;

import com.dalveren.sdk.util.GsonHolder;
import com.google.gson.JsonElement;

/**
 * Reads configs and entities from JSON with the shared Gson.
 */
public final class ConfigParser {

    private ConfigParser() {
    }

    /** Returns null for a null tree. */
    public static <T> T parseConfig(JsonElement json, Class<T> type) {
        return json == null ? null : GsonHolder.GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonHolder.GSON.fromJson(json, type);
    }
}
