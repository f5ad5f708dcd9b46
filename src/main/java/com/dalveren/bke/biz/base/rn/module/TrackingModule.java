/*
 * Exposes a JS method, under the module name GATrackingKit, that accepts one tracking event as a
 * JSON string and posts it to the tracking SDK. record reads page, section, target and operation
 * as strings. It converts the optional data object into a map through handleData, which recurses
 * into nested objects. Malformed JSON is logged and nothing is posted.
 */
package com.dalveren.bke.biz.base.rn.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GATrackingKit")
public class TrackingModule extends ReactContextBaseJavaModule {
    private static final String TAG = "TrackingModule";

    public TrackingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Copies every key of jsonObject into data and returns that same map. Nested JSONObjects
     * become nested HashMaps through recursion; arrays, numbers, strings and JSONObject.NULL are
     * stored unchanged. For example, {"a":{"b":1},"c":[2]} yields a={b=1} and c as the original
     * JSONArray.
     */
    private Map<String, Object> handleData(JSONObject jsonObject, Map<String, Object> data) {
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object valueObj = jsonObject.opt(key);
            if (valueObj instanceof JSONObject) {
                Map<String, Object> subData = new HashMap<>();
                try {
                    // If the recursive call throws, this key is left out and the remaining keys
                    // are still copied.
                    data.put(key, handleData((JSONObject) valueObj, subData));
                } catch (Exception e) {
                    AdapterCore.getLogHandler().d(TAG, "handleData is throw: ", e);
                }
            } else {
                data.put(key, valueObj);
            }
        }
        return data;
    }

    @ReactMethod
    public void record(final String data, final Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "record:" + data);
        // A null or empty string is ignored, and no event is posted.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject dataObject = new JSONObject(data);
                // Missing or non-object data yields an empty map. A missing page, section, target
                // or operation becomes an empty string through optString.
                JSONObject trackingData = dataObject.optJSONObject("data");
                Map<String, Object> dataMap = new HashMap<>();
                if (trackingData != null) {
                    handleData(trackingData, dataMap);
                }
                ShopeeTrackingSDK.postCustom(dataObject.optString("page"), dataObject.optString("section"), dataObject.optString("target"), dataObject.optString("operation"), dataMap);
            } catch (JSONException e) {
                AdapterCore.getLogHandler().d(TAG, "record is throw: ", e);
            }
        }
    }

    @Override
    @Nonnull
    public String getName() {
        return "GATrackingKit";
    }
}
