/*
 * Keeps one shared Gson instance and parses strings into JSON objects, returning null instead of
 * throwing.
 */
package com.dalveren.route.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonUtils {
    public static final Gson GSON = new Gson();
    private static JsonParser parser = new JsonParser();

    /**
     * Returns null for null or empty text, malformed JSON, or valid JSON that is not an object,
     * such as an array.
     */
    public static JsonObject parseJsonObject(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return parser.parse(json).getAsJsonObject();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
