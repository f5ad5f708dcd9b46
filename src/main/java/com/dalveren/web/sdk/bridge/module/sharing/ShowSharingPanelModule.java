/*
 * Abstract base for the "showSharingPanel" bridge call. The constructor registers
 * ShowSharingPanelRequest and ShowSharingPanelResponse as the request and response classes, and
 * showing the panel is left to a subclass.
 */
package com.dalveren.web.sdk.bridge.module.sharing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.sharing.ShowSharingPanelRequest;
import com.dalveren.web.sdk.bridge.protocol.sharing.ShowSharingPanelResponse;

public abstract class ShowSharingPanelModule extends BridgeModule<ShowSharingPanelRequest, ShowSharingPanelResponse> {
    public ShowSharingPanelModule(Context context) {
        super(context, ShowSharingPanelRequest.class, ShowSharingPanelResponse.class);
    }

    @Override
    public @NonNull
    String getModuleName() {
        return "showSharingPanel";
    }
}
