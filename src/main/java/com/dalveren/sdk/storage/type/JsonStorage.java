/*
 * Persists one value as JSON under a single SharedPreferences key, using the shared Gson in
 * GsonHolder and keeping an in-memory copy to avoid re-parsing. read() parses lazily and caches
 * the result, write() replaces the cache and stores the serialized value, and clear() drops both.
 * ListStorage and MapStorage add read-modify-write methods on top.
 */
package com.dalveren.sdk.storage.type;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.dalveren.sdk.util.GsonHolder;

public class JsonStorage<T> {
    private final SharedPreferences preferences;
    private final String key;
    private final String defaultJson;
    private final TypeToken typeToken;
    /**
     * The same object is shared with callers: read() hands it out and write() keeps the caller's
     * object. A caller that mutates it changes later reads, but nothing is persisted until write()
     * is called.
     */
    private T cachedValue;

    public JsonStorage(SharedPreferences preferences, String key, String defaultJson, Class<T> tClass) {
        this(preferences, key, defaultJson, TypeToken.getParameterized(tClass));
    }

    public JsonStorage(SharedPreferences preferences, String key, String defaultJson, TypeToken typeToken) {
        this.preferences = preferences;
        this.key = key;
        this.defaultJson = defaultJson;
        this.typeToken = typeToken;
    }

    public void clear() {
        cachedValue = null;
        preferences.edit().remove(key).apply();
    }

    public T read() {
        // Only a non-null value counts as cached, so JSON that parses to null is parsed again on
        // every read.
        if (cachedValue != null) {
            return cachedValue;
        } else {
            try {
                // When the key is missing, defaultJson is parsed instead.
                cachedValue = GsonHolder.gson.fromJson(
                        preferences.getString(key, defaultJson),
                        typeToken.getType()
                );
            } catch (Exception e) {
                // Stored value is unreadable: reset it and return the default without caching
                preferences.edit().putString(key, defaultJson).apply();
                // If defaultJson itself cannot be parsed, this call throws to the caller.
                return GsonHolder.gson.fromJson(defaultJson, typeToken.getType());
            }
            return cachedValue;
        }
    }

    /**
     * Looks only at the stored key and never consults the cache. It is false after clear(), yet
     * read() still returns the parsed default.
     */
    public boolean contains() {
        return preferences.contains(key);
    }

    public void write(T t) {
        cachedValue = t;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getString matches the cache immediately.
        preferences.edit().putString(key, GsonHolder.gson.toJson(cachedValue, typeToken.getType())).apply();
    }
}
