/*
 * Holds shared Gson and JsonParser instances and the texts of an empty JSON object and an empty
 * JSON array.
 */
package com.dalveren.multifunctionalcamera.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public class JsonUtils {
    public static Gson gson = new Gson();
    public static JsonParser jsonParser = new JsonParser();

    public static String emptyJsonObject = "{}";
    public static String emptyJsonArray = "[]";
}
