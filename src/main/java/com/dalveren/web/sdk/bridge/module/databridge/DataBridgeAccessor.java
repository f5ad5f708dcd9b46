package com.dalveren.web.sdk.bridge.module.databridge;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/**
 * Read-only view of stored data. read takes a nullable key, but exists does not declare one.
 */
public interface DataBridgeAccessor {

    /**
     * Reads a data of a module
     *
     * @param key the key of the data
     * @return a {@link JsonObject} representing the data
     */
    JsonObject read(@Nullable String key);

    /**
     * Checks if the module key exists in the store
     *
     * @param key the key to query
     * @return true when it exists
     */
    boolean exists(String key);

}
