package com.dalveren.sz.loguploader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int and long values kept in a named SharedPreferences file.
 */
public class SpHelper {

    private final SharedPreferences preferences;

    private SpHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SpHelper getInstanceNamed(Context context, String name) {
        return new SpHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** The shared default file. */
    public static SpHelper getInstance(Context context) {
        return getInstanceNamed(context, "sz_sp_helper");
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
