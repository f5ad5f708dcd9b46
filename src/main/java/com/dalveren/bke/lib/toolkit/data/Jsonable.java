/*
 * Gives subclasses Gson serialization of themselves, plus static helpers that parse a JSON string
 * or JsonObject into any class. Both helpers swallow every exception and return null on failure.
 */
package com.dalveren.bke.lib.toolkit.data;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public abstract class Jsonable {

    public static <T> T fromJson(String json, Class<T> aClass) {
        try {
            return GsonUtils.fromJson(json, aClass);
        } catch (Exception ignored) {
            return null;
        }
    }

    public String toJson() {
        return GsonUtils.getGson().toJson(this);
    }

    public static <T> T fromJson(JsonObject json, Class<T> aClass) {
        try {
            return GsonUtils.getGson().fromJson(json, aClass);
        } catch (Exception ignored) {
            return null;
        }
    }
}
