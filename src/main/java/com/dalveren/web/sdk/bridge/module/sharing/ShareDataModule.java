/*
 * Abstract base for the "shareData" bridge call. The constructor binds ShareDataRequest as the
 * parsed input type and ShareDataResponse as the reply type, and the sharing itself is left to
 * subclasses.
 */
package com.dalveren.web.sdk.bridge.module.sharing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.sharing.ShareDataRequest;
import com.dalveren.web.sdk.bridge.protocol.sharing.ShareDataResponse;

public abstract class ShareDataModule extends BridgeModule<ShareDataRequest, ShareDataResponse> {
    public ShareDataModule(Context context) {
        super(context, ShareDataRequest.class, ShareDataResponse.class);
    }

    @Override
    public @NonNull
    String getModuleName() {
        return "shareData";
    }
}
