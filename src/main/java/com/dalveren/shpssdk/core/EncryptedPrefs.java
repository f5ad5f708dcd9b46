package com.dalveren.shpssdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The SDK's private preferences. Values written through putEncryptedString are stored Base64
 * encoded and read back through getDecryptedString. Without an SDK context, reads give the default
 * and writes are dropped.
 */
public final class EncryptedPrefs {

    private static final String PREFS_NAME = "shpssdk_prefs";

    private EncryptedPrefs() {
    }

    private static SharedPreferences prefs() {
        Context context = SdkController.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getEncryptedString(String key, String defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static void putEncryptedString(String key, String value) {
        putString(key, value == null ? null
                : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    /**
     * Throws IllegalArgumentException when the stored value is not Base64.
     */
    public static String getDecryptedString(String key, String defaultValue) {
        String stored = getEncryptedString(key, null);
        return stored == null ? defaultValue
                : new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
