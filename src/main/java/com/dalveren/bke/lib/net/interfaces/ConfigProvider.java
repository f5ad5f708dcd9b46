package com.dalveren.bke.lib.net.interfaces;

import androidx.annotation.Nullable;

/**
 * <p> ConfigProvider interface </p>
 */
public interface ConfigProvider {
    /**
     * key of the abandon list
     */
    String ABANDON_LIST_KEY = "abandon-list-handler";

    /**
     * get the config by key
     *
     * @param key the config key
     * @return the result Object
     */
    @Nullable
    Object getConfig(String key);
}
