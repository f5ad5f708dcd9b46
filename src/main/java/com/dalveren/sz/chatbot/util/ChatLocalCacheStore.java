/*
 * Persists chat cache entities in the given shared preferences as a string-keyed map, stored under
 * one data key through the SDK's MapStorage.
 */
package com.dalveren.sz.chatbot.util;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.dalveren.sdk.storage.PrefsHolder;
import com.dalveren.sdk.storage.type.MapStorage;
import com.dalveren.sz.chatbot.entity.ChatLocalCacheEntity;

public class ChatLocalCacheStore extends PrefsHolder {
    public static final String STORE_NAME = "sz_chat_bot_store";
    private static final String DATA_KEY = "sz_chat_bot_data";

    /**
     * Entries are String keys with ChatLocalCacheEntity values, kept under DATA_KEY in the same
     * preferences the holder wraps.
     */
    private final MapStorage<String, ChatLocalCacheEntity> cache;

    public ChatLocalCacheStore(SharedPreferences store) {
        super(store);
        cache = new MapStorage<>(
                store,
                DATA_KEY,
                String.class,
                ChatLocalCacheEntity.class);
    }

    public void clearCache() {
        cache.clear();
    }

    /**
     * May return null, as the annotation marks, so callers must check the result.
     */
    @Nullable
    public ChatLocalCacheEntity getCache(String key) {
        return cache.get(key);
    }

    /**
     * Null data is skipped rather than stored, so it never replaces an existing entry.
     */
    public void putCache(String key, ChatLocalCacheEntity data) {
        if (data != null) {
            cache.put(key, data);
        }
    }
}
