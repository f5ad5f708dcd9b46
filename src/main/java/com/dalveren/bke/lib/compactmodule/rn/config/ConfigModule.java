/*
 * Serves JavaScript a single config value by key, looked up in two cached JSON strings read from
 * ConfigManager. Cache slot 0 is checked first, then slot 1, and the first non-empty value found
 * is resolved. When the key is empty, neither cache has a value, or parsing fails, the promise
 * still resolves, with the literal "{}", and is never rejected.
 */
package com.dalveren.bke.lib.compactmodule.rn.config;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.log.SLog;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GADynamicConfig")
public class ConfigModule extends ReactContextBaseJavaModule {
    private static final String TAG = "ConfigModule";

    public ConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return "GADynamicConfig";
    }

    @ReactMethod
    public void getConfigureWithKey(String key, Promise promise) {
        SLog.verbose(TAG, "getConfigureWithKey:" + key);
        if (!TextUtils.isEmpty(key)) {
            // Slot 0 is read first, so its value wins when both caches hold the same key.
            String json = ConfigManager.getInstance().readCache(0);
            String other = ConfigManager.getInstance().readCache(1);
            // One try covers both caches, so malformed JSON in slot 0 skips slot 1 as well and
            // ends in the "{}" fallback.
            try {
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString gives "" for a missing key and the text form of non-string values,
                    // so nested objects or numbers come back as strings.
                    String value = jsonObject.optString(key);
                    if (!TextUtils.isEmpty(value)) {
                        promise.resolve(value);
                        return;
                    }
                }

                if (!TextUtils.isEmpty(other)) {
                    JSONObject jsonObject = new JSONObject(other);
                    String value = jsonObject.optString(key);
                    if (!TextUtils.isEmpty(value)) {
                        promise.resolve(value);
                        return;
                    }
                }
            } catch (JSONException e) {
                SLog.warnThrowable(TAG, "getConfigureWithKey is throw : ", e);
            }
        }
        // Reached for an empty key, a key found in neither cache, or a parse error; JavaScript
        // cannot tell these cases apart.
        promise.resolve("{}");
    }

}
