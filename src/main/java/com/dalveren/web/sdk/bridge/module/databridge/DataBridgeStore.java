package com.dalveren.web.sdk.bridge.module.databridge;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/**
 * Stores JsonObject entries by key. get accepts a null key, but remove does not declare one.
 */
public interface DataBridgeStore {

    /**
     * @param key The key of the object
     * @return {@link JsonObject} holding stored object
     */
    JsonObject get(@Nullable String key);

    /**
     * @param key the key of the object
     * @return true if action succeeded
     */
    boolean remove(String key);
}
