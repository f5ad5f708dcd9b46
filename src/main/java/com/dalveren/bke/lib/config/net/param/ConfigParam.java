/*
 * Gson request body for the config endpoints; each field is serialized under its own Java name.
 */
package com.dalveren.bke.lib.config.net.param;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

import java.util.HashMap;

public class ConfigParam {
    @SerializedName("env")
    public int env;

    @SerializedName("country")
    public String country;

    @SerializedName("appId")
    public String appId;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("deviceHash")
    public long deviceHash;

    /**
     * Keys are config names from the cached JSON, filled by parseConfigResponse. The map starts
     * empty, so an empty object is sent when nothing is cached.
     */
    @SerializedName("config")
    public HashMap<String, BaseConfigResp.ConfigInfo> config = new HashMap<>();

    @SerializedName("dpi")
    public String dpi;
}
