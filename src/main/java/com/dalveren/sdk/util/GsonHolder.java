package com.dalveren.sdk.util;

import com.google.gson.Gson;

/**
 * The SDK's shared Gson. Callers read it under three names, all the same instance.
 */
public final class GsonHolder {

    public static final Gson gson = new Gson();

    public static final Gson GSON = gson;

    public static final Gson INSTANCE = gson;

    /**
     * Default JSON of an empty list store and of an empty map store.
     */
    public static final String EMPTY_LIST_JSON = "[]";

    public static final String EMPTY_MAP_JSON = "{}";

    private GsonHolder() {
    }
}
