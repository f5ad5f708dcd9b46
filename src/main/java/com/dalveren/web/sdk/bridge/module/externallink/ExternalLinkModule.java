/*
 * Bridge module "openExternalLink" that hands the request URL to the system with an ACTION_VIEW
 * intent. It reports 1 in a StatusResponse when an activity is started and 0 when no app can
 * handle the URL.
 */
package com.dalveren.web.sdk.bridge.module.externallink;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;
import com.dalveren.web.sdk.bridge.protocol.externallink.OpenExternalLinkRequest;

import org.jetbrains.annotations.NotNull;

public class ExternalLinkModule extends BridgeModule<OpenExternalLinkRequest, StatusResponse> {

    public ExternalLinkModule(Context context) {
        super(context, OpenExternalLinkRequest.class, StatusResponse.class);
    }

    @Override
    public void onBridgeCalled(OpenExternalLinkRequest request) {
        try {
            // The response is sent only after startActivity returns, so a status of 1 means the
            // intent was dispatched.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl())));
            sendResponse(new StatusResponse(1));
        } catch (ActivityNotFoundException ex) {
            // Only ActivityNotFoundException is turned into status 0; any other exception leaves
            // this method without a response.
            sendResponse(new StatusResponse(0));
        }
    }

    @NotNull
    @Override
    public String getModuleName() {
        return "openExternalLink";
    }
}
