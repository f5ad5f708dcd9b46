/*
 * Holds device information as a raw Gson JsonElement under the JSON key "deviceinfo_LF", so any
 * JSON shape can pass through without a fixed model. The setter allows the value to be filled in
 * before serialising.
 */
package com.dalveren.web.sdk.bridge.protocol.deviceinfo;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalveren.navigator.DownloadResult;

public class DeviceInfo extends DownloadResult {
    @Expose
    @SerializedName("deviceinfo_LF")
    private JsonElement deviceinfo_LF;

    public JsonElement getDeviceinfo_LF() {
        return deviceinfo_LF;
    }

    public void setDeviceinfo_LF(JsonElement deviceinfo_LF) {
        this.deviceinfo_LF = deviceinfo_LF;
    }
}
