/*
 * Bridge module "hideLoading" that accepts HideLoadingRequest and is typed to reply with a
 * WebDataResponse of DownloadResult.
 */
package com.dalveren.web.sdk.bridge.module.loading;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.navigator.DownloadResult;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.protocol.loading.HideLoadingRequest;

public class HideLoadingModule extends BridgeModule<HideLoadingRequest, WebDataResponse<DownloadResult>> {

    public HideLoadingModule(Context context) {
        // Java has no class literal for the parameterized WebDataResponse type, so the raw class
        // is cast.
        super(context, HideLoadingRequest.class, (Class) WebDataResponse.class);
    }

    /**
     * The body is empty, so a call reaches this module but sends no response from here.
     */
    @Override
    public void onBridgeCalled(HideLoadingRequest request) {
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "hideLoading";
    }
}
