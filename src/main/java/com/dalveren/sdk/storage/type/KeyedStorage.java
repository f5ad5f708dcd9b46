package com.dalveren.sdk.storage.type;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * A MapStorage whose preference key carries a version, so a new version starts empty.
 */
public class KeyedStorage<K, T> extends MapStorage<K, T> {

    public KeyedStorage(SharedPreferences preferences, int version, String name, Class<K> keyClass,
                        Class<T> elemClass) {
        super(preferences, name + "_v" + version, keyClass, elemClass);
    }

    public Map<K, T> getAll() {
        return read();
    }
}
