package com.dalveren.react.sdk.util;

import com.google.gson.Gson;

/**
 * The Gson that bridge messages are read and written with.
 */
public final class GsonUtil {
    public static final Gson GSON = new Gson();

    private GsonUtil() {
    }
}
