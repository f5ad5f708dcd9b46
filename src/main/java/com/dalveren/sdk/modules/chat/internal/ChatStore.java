package com.dalveren.sdk.modules.chat.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sdk.bean.JsonBean;

/**
 * An interface for a key-value store for chat-related data.
 */
public interface ChatStore {
    /**
     * Removes a value associated with a given key from the store.
     *
     * @param key The non-null key whose value is to be removed.
     */
    void remove(@NonNull String key);

    /**
     * Stores a {@link JsonBean} object with a specific key.
     *
     * @param key  The non-null key to associate with the value.
     * @param bean The non-null {@link JsonBean} object to be stored.
     */
    void put(@NonNull String key, @NonNull JsonBean bean);

    /**
     * Retrieves a {@link JsonBean} object by its key.
     *
     * @param key   The non-null key of the object to retrieve.
     * @param clazz The class type of the object to be returned.
     * @param <T>   The type of the {@link JsonBean} object.
     * @return The retrieved {@link JsonBean} object, or {@code null}.
     */
    @Nullable
    <T extends JsonBean> T get(@NonNull String key, Class<T> clazz);
}
