/*
 * Holds a shared Gson instance and the literal empty JSON object and array strings.
 */
package com.dalveren.szconfigurationcenter;

import com.google.gson.Gson;

public class JsonDefaults {
    public static Gson gson = new Gson();

    public static String EMPTY_JSON_OBJECT = "{}";

    public static String EMPTY_JSON_ARRAY = "[]";
}
