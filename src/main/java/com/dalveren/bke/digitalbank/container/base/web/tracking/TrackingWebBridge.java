/*
 * Bridge module, exposed to web pages as "trackingRecord", that receives a TrackRequest. It
 * forwards the request's page, section, target and operation, plus its data flattened to string
 * values, to the tracking SDK's custom event post. It returns nothing to the page.
 */
package com.dalveren.bke.digitalbank.container.base.web.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class TrackingWebBridge extends BridgeModule<TrackRequest, Void> {
    private static final String logTag = "b";

    public TrackingWebBridge(Context mContext) {
        super(mContext, TrackRequest.class, Void.class);
    }

    /**
     * Copies each top-level entry whose value getAsString can read. For example,
     * {"a":1,"b":{"c":2}} becomes {"a":"1"}. Nested objects, JSON nulls and most arrays throw from
     * getAsString, so they are logged and dropped. A null data gives an empty map.
     */
    private HashMap jsonToMap(JsonObject data) {
        HashMap hashMap = new HashMap();
        if (data == null || data.keySet() == null) {
            return hashMap;
        }
        for (String key : data.keySet()) {
            if (data.get(key) != null) {
                try {
                    hashMap.put(key, data.get(key).getAsString());
                } catch (Exception e) {
                    SLog.verbose(logTag, "data format error");
                }
            }

        }

        return hashMap;
    }

    /**
     * Walks an org.json object and puts each key into map. A nested JSONObject is replaced by a
     * new HashMap built the same way recursively; every other value, arrays included, is stored
     * unchanged.
     */
    private Map<String, Object> flattenJsonObject(JSONObject jsonObject, Map<String, Object> map) {
        Iterator<String> keysItr = jsonObject.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = jsonObject.opt(key);
            if (value instanceof JSONObject) {
                try {
                    map.put(key, flattenJsonObject((JSONObject) value, new HashMap<>()));
                } catch (Exception ex) {
                    // nested objects that fail to convert are skipped
                }

            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    @Override
    public void onBridgeCalled(TrackRequest webData) {
        SLog.verbose(logTag, "web tracking :" + webData);
        // A null request is only logged. Any exception from the mapping or the SDK is caught and
        // logged, so it does not escape the bridge callback.
        if (webData != null) {
            try {
                if (webData.data != null) {
                    ShopeeTrackingSDK.postCustom(webData.page, webData.section, webData.target, webData.operation, jsonToMap(webData.data));
                } else {
                    // An empty map is sent when there is no data, so the SDK always gets a
                    // non-null map.
                    ShopeeTrackingSDK.postCustom(webData.page, webData.section, webData.target, webData.operation, new HashMap<>());
                }
            } catch (Exception e) {
                SLog.warn(logTag, "onBridgeCalled catch exception " + e);
            }
        }
    }

    @NonNull
    @Override
    public String getModuleName() {
        // Web code must call the bridge by this name.
        return "trackingRecord";
    }
}
