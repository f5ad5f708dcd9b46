/*
 * Stores a Map from keyClass to elemClass as one JSON value through JsonStorage, with
 * GsonHolder.EMPTY_MAP_JSON as the default. put() changes the cached map in place and writes the
 * whole map back, while get() only reads.
 */
package com.dalveren.sdk.storage.type;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.dalveren.sdk.util.GsonHolder;

import java.util.Map;

public class MapStorage<K, T> extends JsonStorage<Map<K, T>> {

    public MapStorage(SharedPreferences preferences, String key, Class<K> keyClass, Class<T> elemClass) {
        super(preferences, key, GsonHolder.EMPTY_MAP_JSON, TypeToken.getParameterized(Map.class, keyClass, elemClass));
    }

    public void put(K key, T value) {
        Map<K, T> map = super.read();
        map.put(key, value);
        super.write(map);
    }

    @Nullable
    public T get(K key) {
        Map<K, T> map = super.read();
        // A null result means either that there is no entry or that the entry's value is null.
        return map.get(key);
    }
}
