/*
 * Pairs a fixed integer type with a string map, exposed to reflection under keys T13 and T14.
 */
package com.dalveren.shpssdk.event;

import android.text.TextUtils;

import com.dalveren.shpssdk.annotation.ApiField;

import java.util.HashMap;

public class ParamBuilder {
    @ApiField(key = "T13")
    private final int type;

    @ApiField(key = "T14")
    private final HashMap<String, String> params = new HashMap<>();

    public ParamBuilder(int type) {
        this.type = type;
    }

    public void putParam(String key, String value) {
        // A null or empty key or value is dropped silently, and a repeated key replaces the
        // earlier value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.params.put(key, value);
        }
    }

    /**
     * Returns the live map, so callers can add entries that skip the emptiness check.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

}
