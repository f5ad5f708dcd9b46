/*
 * Bridge module "showLoading" that accepts ShowLoadingRequest and is typed to reply with a
 * WebDataResponse of DownloadResult.
 */
package com.dalveren.web.sdk.bridge.module.loading;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.navigator.DownloadResult;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.protocol.loading.ShowLoadingRequest;

public class ShowLoadingModule extends BridgeModule<ShowLoadingRequest, WebDataResponse<DownloadResult>> {

    public ShowLoadingModule(Context context) {
        // Java has no class literal for the parameterized WebDataResponse type, so the raw class
        // is cast.
        super(context, ShowLoadingRequest.class, (Class) WebDataResponse.class);
    }

    /**
     * The body is empty, so a call reaches this module but sends no response from here.
     */
    @Override
    public void onBridgeCalled(ShowLoadingRequest request) {
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "showLoading";
    }
}
