package com.dalveren.web.sdk.bridge.module.actionsheet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.actionsheet.ShowActionSheetRequest;
import com.dalveren.web.sdk.bridge.protocol.actionsheet.ShowActionSheetResponse;

/**
 * Accepts a ShowActionSheetRequest and is typed to reply with a ShowActionSheetResponse.
 */
public class ShowActionSheetModule extends BridgeModule<ShowActionSheetRequest, ShowActionSheetResponse> {

    public ShowActionSheetModule(Context context) {
        super(context, ShowActionSheetRequest.class, ShowActionSheetResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "showActionSheet";
    }

    /**
     * This handler ignores the request and sends no response.
     */
    @Override
    public void onBridgeCalled(ShowActionSheetRequest request) {
    }
}
