/*
 * Bridge module "getDeviceInfo" that takes no request, gathers low-frequency device data with
 * DeviceInfoCollector, and sends it back in a successful WebDataResponse.
 */
package com.dalveren.web.sdk.bridge.module.deviceinfo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonParser;

import com.dalveren.libdeviceinfo.DeviceInfoCollector;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.protocol.deviceinfo.DeviceInfo;

public class DeviceInfoModule extends BridgeModule<Void, WebDataResponse<DeviceInfo>> {

    public DeviceInfoModule(Context context) {
        // Java has no class literal for WebDataResponse<DeviceInfo>, so the raw class is cast to
        // match the generic response type.
        super(context, Void.class, (Class) WebDataResponse.class);
    }

    /**
     * Answers with the device's low-frequency facts (storage, screen, memory).
     */
    @Override
    public void onBridgeCalled(Void request) {
        DeviceInfo info = new DeviceInfo();
        // The collector's JSON is turned into text and reparsed with Gson's JsonParser, so
        // DeviceInfo holds it as a Gson tree.
        info.setDeviceinfo_LF(JsonParser.parseString(
                new DeviceInfoCollector(getContext()).getLowFreqCollector().toJSON().toString()));
        sendResponse(WebDataResponse.success(info));
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "getDeviceInfo";
    }

}
