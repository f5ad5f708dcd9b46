/*
 * Shares two Gson instances, one leaving out null fields and one writing them. Parsing is wrapped
 * so that malformed text is logged and becomes an empty JsonObject instead of an exception.
 */
package com.dalveren.shopeetracker.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {

    public static final Gson gson = new GsonBuilder().create();
    public static final Gson serializeNullsGson = new GsonBuilder().serializeNulls().create();

    public static String fromEvent(JsonObject jsonObject) {
        return gson.toJson(jsonObject);
    }

    /**
     * Every exception from parsing, not only a syntax error, is logged and turned into a new empty
     * JsonObject.
     */
    public static JsonObject fromString(String json) {
        JsonObject jsonObject;
        try {
            jsonObject = gson.fromJson(json, JsonObject.class);
        } catch (JsonSyntaxException e) {
            Logger.error(e);
            jsonObject = new JsonObject();
        } catch (Exception e) {
            Logger.error(e);
            jsonObject = new JsonObject();
        }

        return jsonObject;
    }

    /**
     * With allowNull true a field set to null appears as "field":null in the output; with false it
     * is left out entirely.
     */
    public static String toJson(Object object, boolean allowNull) {
        return allowNull ? serializeNullsGson.toJson(object) : gson.toJson(object);
    }
}
