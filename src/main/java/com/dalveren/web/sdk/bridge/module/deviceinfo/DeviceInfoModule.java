package com.dalveren.web.sdk.bridge.module.deviceinfo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.protocol.deviceinfo.DeviceInfo;

public class DeviceInfoModule extends BridgeModule<Void, WebDataResponse<DeviceInfo>> {

    public DeviceInfoModule(Context context) {
        // The raw Class cast is needed because Java cannot express a generic class literal such as
        // WebDataResponse<DeviceInfo>.
        super(context, Void.class, (Class) WebDataResponse.class);
    }

    @Override
    public void onBridgeCalled(Void request) {
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "getDeviceInfo";
    }

}
