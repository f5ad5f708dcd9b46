/*
 * Exposes the GATabManager React Native module, whose setTabData receives the tab bar definition
 * as a JSON array string. It parses the string into GATabData objects only to validate it. It then
 * posts the original, unchanged string on the default EventBus inside a StringEvent and resolves
 * 0. Empty input, a null or empty parsed array, or a parse exception each upload a wrong-data log
 * and resolve 1, and no path rejects the promise.
 */
package com.dalveren.bke.biz.base.rn.module.multi;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.base.event.StringEvent;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.sz.loguploader.LiveLogManager;

import org.greenrobot.eventbus.EventBus;

@ReactModule(name = GATabManager.MODULE_NAME)
public class GATabManager extends ReactContextBaseJavaModule {

    /**
     * Shared by the annotation and getName, so both report the same module name.
     */
    static final String MODULE_NAME = "GATabManager";

    private static final String TAG = "GATabManager";

    private static final int STATUS_SUCCESS = 0;

    private static final int STATUS_FAILED = 1;

    public GATabManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Example: [{"id":"home","title":"Home","color":1}] resolves 0 and posts the string, while
     * "[]" resolves 1 with no event.
     */
    @ReactMethod
    public void setTabData(String data, Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "initTab data: " + data);
        if (TextUtils.isEmpty(data)) {
            LiveLogManager.upload("android_main_tab_wrong_data");
            promise.resolve(STATUS_FAILED);
            return;
        }

        try {
            GATabData[] tabData = GsonUtils.fromJson(data, GATabData[].class);
            // An empty array is logged and uploaded, resolves STATUS_FAILED and posts no
            // event.
            if (tabData == null || tabData.length <= 0) {
                AdapterCore.getLogHandler().warn(TAG, "get GATabData wrong format: " + data);
                LiveLogManager.upload("android_main_tab_wrong_data");
                promise.resolve(STATUS_FAILED);
                return;
            }
            // The event is posted before resolving, so subscribers that EventBus delivers on the
            // posting thread run before the JS side hears the result.
            EventBus.getDefault().post(new StringEvent(data));
            promise.resolve(STATUS_SUCCESS);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "get GATabData exception: ", e);
            LiveLogManager.upload("android_main_tab_wrong_data");
            promise.resolve(STATUS_FAILED);
        }
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
