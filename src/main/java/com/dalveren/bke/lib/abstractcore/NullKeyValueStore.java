package com.dalveren.bke.lib.abstractcore;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.adapter.KeyValueStore;

import java.util.Set;

/**
 * Default storage handler until a real one is adapted: it keeps nothing, every write reports
 * failure and every read gives the default value.
 */
public class NullKeyValueStore implements KeyValueStore {
    @Override
    public boolean contains(String key) {
        return false;
    }

    @Override
    public void remove(String key) {
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean putString(String key, String value) {
        return false;
    }

    @Override
    public boolean putInt(String key, int value) {
        return false;
    }

    @Override
    public boolean putLong(String key, long value) {
        return false;
    }

    @Override
    public boolean putBoolean(String key, boolean value) {
        return false;
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public boolean putFloat(String key, float value) {
        return false;
    }

    @Override
    public boolean putDouble(String key, double value) {
        return false;
    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public String getString(String key, String defValue) {
        return defValue;
    }

    @Override
    public int getInt(String key) {
        return 0;
    }

    @Override
    public long getLong(String key, long defValue) {
        return defValue;
    }

    @Override
    public long getLong(String key, long defValue, boolean flag) {
        return defValue;
    }

    @Override
    public float getFloatValue(String key) {
        return 0f;
    }

    @Override
    public double getDouble(String key) {
        return 0d;
    }

    @Override
    public boolean getBoolean(String key) {
        return false;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return defValue;
    }

    @Override
    public int getInt(String key, int defValue) {
        return defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        return defValue;
    }

    @Override
    public double getDoubleOrDefault(String key, double defValue) {
        return defValue;
    }

    @Override
    public boolean putStringFlag(String key, String value, boolean flag) {
        return false;
    }

    @Override
    public boolean putInt(String key, int value, boolean flag) {
        return false;
    }

    @Override
    public float putFloat(String key, float value, boolean flag) {
        return 0f;
    }

    @Override
    public boolean putDouble(String key, double value, boolean flag) {
        return false;
    }

    @Override
    public boolean putLongAsync(String key, long value, boolean flag) {
        return false;
    }

    @Override
    public double putDoubleAsync(String key, double value, boolean flag) {
        return 0d;
    }

    @Override
    public int putIntFlag(String key, int value, boolean flag) {
        return 0;
    }

    @Override
    public boolean putStringSetAsync(String key, @Nullable Set<String> value, boolean flag) {
        return false;
    }

    @Override
    public boolean putBooleanFlag(String key, boolean value, boolean flag) {
        return false;
    }

    @Override
    public boolean putFloatAsync(String key, float value, boolean flag) {
        return false;
    }

    @Override
    public boolean putParcelable(String key, @Nullable Parcelable value, boolean flag) {
        return false;
    }

    @Override
    public boolean putParcelableDefault(String key, @Nullable Parcelable value) {
        return false;
    }

    @Override
    public Set<String> putStringSet(String key, @Nullable Set<String> value, boolean flag) {
        return null;
    }

    @Override
    public Set<String> getStringSetValue(String key) {
        return null;
    }

    @Override
    public boolean hasStringSet(String key, @Nullable Set<String> value) {
        return false;
    }

    @Override
    public String getStringOrDefault(String key, String value, boolean flag) {
        return value;
    }

    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> value) {
        return value;
    }

    @Override
    public long getLong(String key) {
        return 0L;
    }

    @Override
    public boolean putBooleanAsync(String key, boolean value, boolean flag) {
        return false;
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        return null;
    }

    @Override
    public <T extends Parcelable> T getParcelableFlag(String key, Class<T> clazz, @Nullable T defValue, boolean flag) {
        return defValue;
    }

    @Override
    public <T extends Parcelable> T getParcelableOrDefault(String key, Class<T> clazz, @Nullable T defValue) {
        return defValue;
    }
}
