/*
 * Typed key-value storage contract: strings, numbers, booleans, string sets and Parcelables. Each
 * type has a plain put and get and a get with a default, and most types also have forms that take
 * a trailing boolean flag, whose meaning is left to the implementation. The two defaults map the
 * app's three-argument string calls onto the abstract flag forms.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Set;

public interface KeyValueStore {

    /**
     * contains reports whether the key is present; remove deletes a single key, while clear
     * empties the whole store.
     */
    boolean contains(String key);

    void remove(String key);

    boolean isEmpty();

    void clear();

    boolean putString(String key, String value);

    boolean putInt(String key, int value);

    boolean putLong(String key, long value);

    boolean putBoolean(String key, boolean value);

    void setDebug(boolean debug);

    boolean putFloat(String key, float value);

    boolean putDouble(String key, double value);

    String getString(String key);

    String getString(String key, String defValue);

    int getInt(String key);

    long getLong(String key, long defValue);

    /**
     * This differs from getLong(key, defValue) only by the trailing flag, which is the same extra
     * boolean the other three-argument forms take.
     */
    long getLong(String key, long defValue, boolean flag);

    float getFloatValue(String key);

    double getDouble(String key);

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defValue);

    int getInt(String key, int defValue);

    float getFloat(String key, float defValue);

    double getDoubleOrDefault(String key, double defValue);

    /**
     * This is the target of the default putString(key, value, flag) below.
     */
    boolean putStringFlag(String key, String value, boolean flag);

    boolean putInt(String key, int value, boolean flag);

    float putFloat(String key, float value, boolean flag);

    boolean putDouble(String key, double value, boolean flag);

    boolean putLongAsync(String key, long value, boolean flag);

    double putDoubleAsync(String key, double value, boolean flag);

    int putIntFlag(String key, int value, boolean flag);

    /**
     * The set may be null, as the annotation allows.
     */
    boolean putStringSetAsync(String key, @Nullable Set<String> value, boolean flag);

    boolean putBooleanFlag(String key, boolean value, boolean flag);

    boolean putFloatAsync(String key, float value, boolean flag);

    /**
     * The Parcelable forms accept a null value; getParcelable needs the class so the
     * implementation can rebuild the stored type.
     */
    boolean putParcelable(String key, @Nullable Parcelable value, boolean flag);

    boolean putParcelableDefault(String key, @Nullable Parcelable value);

    Set<String> putStringSet(String key, @Nullable Set<String> value, boolean flag);

    Set<String> getStringSetValue(String key);

    boolean hasStringSet(String key, @Nullable Set<String> value);

    /**
     * This is the target of the default getString(key, defValue, flag) below.
     */
    String getStringOrDefault(String key, String value, boolean flag);

    Set<String> getStringSet(String key, @Nullable Set<String> value);

    long getLong(String key);

    boolean putBooleanAsync(String key, boolean value, boolean flag);

    <T extends Parcelable> T getParcelable(String key, Class<T> clazz);

    <T extends Parcelable> T getParcelableFlag(String key, Class<T> clazz, @Nullable T defValue, boolean flag);

    <T extends Parcelable> T getParcelableOrDefault(String key, Class<T> clazz, @Nullable T defValue);

    // The three-argument call forms used across the app.

    default String getString(String key, String defValue, boolean flag) {
        // getString(key, defValue) goes to its abstract overload. This three-argument form goes to
        // getStringOrDefault and passes the flag on unchanged.
        return getStringOrDefault(key, defValue, flag);
    }

    default boolean putString(String key, String value, boolean flag) {
        // The flag is passed to putStringFlag as is, and its boolean result is returned.
        return putStringFlag(key, value, flag);
    }
}
