/*
 * Gives typed get, put and getAll access through a KeyedStorage built on the same
 * SharedPreferences. That storage uses String keys, the caller's value class, the given version
 * and the fixed name "cache", and PrefsHolder keeps the preferences reachable.
 */
package com.dalveren.sdk.storage;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.dalveren.sdk.storage.type.KeyedStorage;

import java.util.Map;

public class PrefsCache<T> extends PrefsHolder {
    private KeyedStorage<String, T> store;

    public PrefsCache(SharedPreferences preferences, int version, Class<T> type) {
        super(preferences);
        store = new KeyedStorage<>(
                preferences,
                version,
                "cache",
                String.class,
                type
        );
    }

    /**
     * May return null, as the annotation declares.
     */
    @Nullable
    public T get(String key) {
        return store.get(key);
    }

    public void put(String key, T value) {
        store.put(key, value);
    }

    public Map<String, T> getAll() {
        return store.getAll();
    }
}
