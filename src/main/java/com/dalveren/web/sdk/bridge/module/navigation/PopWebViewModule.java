/*
 * Abstract bridge module answering to "popWebView", tied to PopWebViewRequest with a
 * StatusResponse reply; because it is abstract, a concrete subclass must be written to use it.
 */
package com.dalveren.web.sdk.bridge.module.navigation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;
import com.dalveren.web.sdk.bridge.protocol.navigation.PopWebViewRequest;

public abstract class PopWebViewModule extends BridgeModule<PopWebViewRequest, StatusResponse> {

    public PopWebViewModule(Context context) {
        super(context, PopWebViewRequest.class, StatusResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "popWebView";
    }
}
