/*
 * Exposes a key-value store to React Native as SPSZStorage, backed by the storage adapter, and
 * moves values across from an older preferences file as they are read. get checks the adapter
 * first. On a miss it falls back to the preferences file and copies any value it finds into the
 * adapter through set. It deletes the preferences entry only after a re-read of the adapter
 * matches. set writes only to the adapter, so preferences entries drain as their keys are read.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.PreferencesUtils;

import javax.annotation.Nonnull;

@ReactModule(name = "SPSZStorage")
public class DataStoreModule extends ReactContextBaseJavaModule {

    private static final String TAG = "DataStoreModule";

    private static final String DATA_STORE_FILE = "rn_store_data";

    public DataStoreModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void get(String key, Promise promise) {
        // An empty string counts as missing here, so a stored empty value also triggers the
        // preferences lookup.
        String result = AdapterCore.getStorageAdapterHandler().getString(key, "", true);
        if (TextUtils.isEmpty(result)) {
            AdapterCore.getLogHandler().d(TAG, "DataStoreModule, get value by sp, save value to mmkv and delete sp.");
            result = PreferencesUtils.getInstance().getString(DATA_STORE_FILE, key, "");
            if (TextUtils.isEmpty(result)) {
                AdapterCore.getLogHandler().e(TAG, "no corresponding value to this key: " + key);
                // Resolving null instead of rejecting lets JS treat an unknown key as a plain
                // absent value.
                promise.resolve(null);
                return;
            }
            set(key, result);
            // Re-reads the copy before deleting the old entry; on a mismatch the preferences entry
            // stays, so a later get can migrate it again.
            String resultToMMKV = AdapterCore.getStorageAdapterHandler().getString(key, "", true);
            if (TextUtils.equals(resultToMMKV, result)) {
                AdapterCore.getLogHandler().d(TAG, "sp date to mmkv success, delete sp");
                PreferencesUtils.getInstance().removeFromFile(DATA_STORE_FILE, key);
            } else {
                AdapterCore.getLogHandler().w(TAG, "sp date to mmkv failed, retry");
                //转mmkv失败时，再次进行写操作
                set(key, result);
            }
        }
        AdapterCore.getLogHandler().d(TAG, "call get(" + key + ") rlt is " + result);
        promise.resolve(TextUtils.isEmpty(result) ? null : result);
    }

    //空实现，不做任何处理
    @ReactMethod
    public void load(String key, boolean isFromRn) {

    }

    @ReactMethod
    public void set(String key, String value) {
        AdapterCore.getLogHandler().d(TAG, "call set(" + key + ", " + value + ")");
        // get also calls this to copy migrated values, so a change here affects both direct writes
        // and migration.
        AdapterCore.getStorageAdapterHandler().putString(key, value, true);
    }

    @Nonnull
    @Override
    public String getName() {
        return "SPSZStorage";
    }
}
