package com.dalveren.bke.lib.storage;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.adapter.KeyValueStore;
import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * Storage handler over the default MMKV instance of StorageManager2. The three-argument forms that
 * return a value type read the key with that default; the flag has no effect on where values go.
 */
public class MmkvStorage implements KeyValueStore {

    private MMKV mmkv() {
        return StorageManager2.getInstance().getDefaultMMKV();
    }

    @Override
    public boolean contains(String key) {
        return mmkv().containsKey(key);
    }

    @Override
    public void remove(String key) {
        mmkv().removeValueForKey(key);
    }

    @Override
    public boolean isEmpty() {
        return mmkv().count() == 0;
    }

    @Override
    public void clear() {
        mmkv().clearAll();
    }

    @Override
    public boolean putString(String key, String value) {
        return mmkv().encode(key, value);
    }

    @Override
    public boolean putInt(String key, int value) {
        return mmkv().encode(key, value);
    }

    @Override
    public boolean putLong(String key, long value) {
        return mmkv().encode(key, value);
    }

    @Override
    public boolean putBoolean(String key, boolean value) {
        return mmkv().encode(key, value);
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public boolean putFloat(String key, float value) {
        return mmkv().encode(key, value);
    }

    @Override
    public boolean putDouble(String key, double value) {
        return mmkv().encode(key, value);
    }

    @Override
    public String getString(String key) {
        return mmkv().decodeString(key);
    }

    @Override
    public String getString(String key, String defValue) {
        return mmkv().decodeString(key, defValue);
    }

    @Override
    public int getInt(String key) {
        return mmkv().decodeInt(key);
    }

    @Override
    public long getLong(String key, long defValue) {
        return mmkv().decodeLong(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue, boolean flag) {
        return mmkv().decodeLong(key, defValue);
    }

    @Override
    public float getFloatValue(String key) {
        return mmkv().decodeFloat(key);
    }

    @Override
    public double getDouble(String key) {
        return mmkv().decodeDouble(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return mmkv().decodeBool(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return mmkv().decodeBool(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return mmkv().decodeInt(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return mmkv().decodeFloat(key, defValue);
    }

    @Override
    public double getDoubleOrDefault(String key, double defValue) {
        return mmkv().decodeDouble(key, defValue);
    }

    @Override
    public boolean putStringFlag(String key, String value, boolean flag) {
        return mmkv().encode(key, value);
    }

    @Override
    public boolean putInt(String key, int value, boolean flag) {
        return mmkv().encode(key, value);
    }

    @Override
    public float putFloat(String key, float value, boolean flag) {
        return mmkv().decodeFloat(key, value);
    }

    @Override
    public boolean putDouble(String key, double value, boolean flag) {
        return mmkv().encode(key, value);
    }

    @Override
    public boolean putLongAsync(String key, long value, boolean flag) {
        return mmkv().encode(key, value);
    }

    @Override
    public double putDoubleAsync(String key, double value, boolean flag) {
        return mmkv().decodeDouble(key, value);
    }

    @Override
    public int putIntFlag(String key, int value, boolean flag) {
        return mmkv().decodeInt(key, value);
    }

    @Override
    public boolean putStringSetAsync(String key, @Nullable Set<String> value, boolean flag) {
        return mmkv().encode(key, value);
    }

    @Override
    public boolean putBooleanFlag(String key, boolean value, boolean flag) {
        return mmkv().decodeBool(key, value);
    }

    @Override
    public boolean putFloatAsync(String key, float value, boolean flag) {
        return mmkv().encode(key, value);
    }

    @Override
    public boolean putParcelable(String key, @Nullable Parcelable value, boolean flag) {
        return mmkv().encode(key, value);
    }

    @Override
    public boolean putParcelableDefault(String key, @Nullable Parcelable value) {
        return mmkv().encode(key, value);
    }

    @Override
    public Set<String> putStringSet(String key, @Nullable Set<String> value, boolean flag) {
        return mmkv().decodeStringSet(key, value);
    }

    @Override
    public Set<String> getStringSetValue(String key) {
        return mmkv().decodeStringSet(key);
    }

    @Override
    public boolean hasStringSet(String key, @Nullable Set<String> value) {
        return mmkv().encode(key, value);
    }

    @Override
    public String getStringOrDefault(String key, String value, boolean flag) {
        return mmkv().decodeString(key, value);
    }

    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> value) {
        return mmkv().decodeStringSet(key, value);
    }

    @Override
    public long getLong(String key) {
        return mmkv().decodeLong(key);
    }

    @Override
    public boolean putBooleanAsync(String key, boolean value, boolean flag) {
        return mmkv().encode(key, value);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        return mmkv().decodeParcelable(key, clazz);
    }

    @Override
    public <T extends Parcelable> T getParcelableFlag(String key, Class<T> clazz, @Nullable T defValue, boolean flag) {
        return mmkv().decodeParcelable(key, clazz, defValue);
    }

    @Override
    public <T extends Parcelable> T getParcelableOrDefault(String key, Class<T> clazz, @Nullable T defValue) {
        return mmkv().decodeParcelable(key, clazz, defValue);
    }
}
