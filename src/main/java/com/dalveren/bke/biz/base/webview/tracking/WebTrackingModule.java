/*
 * Bridge handler registered as trackingRecord that turns a JSON string from the web page into one
 * tracking call. onBridgeCalled parses the string and reads page, section, target and operation as
 * strings. It converts the nested data object into a map through recursive fillMap, then hands
 * everything to the app's tracking handler when one is set. Empty input or a parse failure sends
 * nothing.
 */
package com.dalveren.bke.biz.base.webview.tracking;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebTrackingModule extends BridgeModule<String, Void> {
    private static final String TAG = "WebTrackingModule";

    public WebTrackingModule(Context context) {
        super(context, String.class, Void.class);
    }

    /**
     * Copies every key of jsonObject into map and returns that map. Nested objects become nested
     * HashMaps, while arrays and other values are stored unchanged, so {"a":{"b":1},"c":[2]} gives
     * a→{b→1} and c→the JSONArray.
     */
    private Map<String, Object> fillMap(JSONObject jsonObject, Map<String, Object> map) {
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = jsonObject.opt(key);
            if (value instanceof JSONObject) {
                Map<String, Object> filedMap = new HashMap<>();
                try {
                    filedMap = fillMap((JSONObject) value, filedMap);
                    map.put(key, filedMap);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().error(TAG, "handleData is throw: ", e);
                }
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    @Override
    public void onBridgeCalled(String data) {
        AdapterCore.getLogHandler().info(TAG,"web tracking :" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                // Malformed JSON throws JSONException here, which the catch below logs, and no
                // event is sent.
                JSONObject jsonObject = new JSONObject(data);
                JSONObject fieldInfo = jsonObject.optJSONObject("data");
                // Missing page, section, target or operation keys become empty strings through
                // optString. A missing or non-object data value leaves params as an empty map.
                Map<String, Object> params = new HashMap<>();
                if (fieldInfo != null) {
                    params = fillMap(fieldInfo, params);
                }
                if(AdapterCore.getTrackingHandler() != null){
                    AdapterCore.getTrackingHandler().track(
                            jsonObject.optString("page"),
                            jsonObject.optString("section"),
                            jsonObject.optString("target"),
                            jsonObject.optString("operation"),
                            params
                    );
                }
            }catch (JSONException e){
                AdapterCore.getLogHandler().error(TAG, "onBridgeCalled is throw: ", e);
            }
        }
    }

    @Override
    @NonNull
    public String getModuleName() {
        return "trackingRecord";
    }

}
