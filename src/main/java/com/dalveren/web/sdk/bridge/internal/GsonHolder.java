package com.dalveren.web.sdk.bridge.internal;

import com.google.gson.Gson;

/**
 * The one Gson that reads bridge calls and writes bridge replies.
 */
public final class GsonHolder {

    public static final Gson GSON = new Gson();

    private GsonHolder() {
    }
}
