/*
 * Handles the web bridge call named "navigateV2". It takes a request holding a URL and passes that
 * URL to the SuperRouterManager singleton for navigation. When the router reports back, it answers
 * the web caller with a SuperRouterNavigateResponse.
 */
package com.dalveren.bke.digitalbank.webview.superrouter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.superrouter.callback.ErrorCallback;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

public class SuperRouterNavigateModule extends BridgeModule<SuperRouterNavigateRequest, SuperRouterNavigateResponse> {
    /**
     * Returned by getModuleName; the bridge call must use exactly this name.
     */
    private static final String MODULE_NAME = "navigateV2";
    private static final String TAG =SuperRouterNavigateModule.class.getSimpleName();

    public SuperRouterNavigateModule(Context context) {
        super(context, SuperRouterNavigateRequest.class, SuperRouterNavigateResponse.class);
    }



    @Override
    public void onBridgeCalled(SuperRouterNavigateRequest req) {
        AdapterCore.getLogHandler().logWarn(TAG, "enter SuperRouterNavigateModule, uri = " + (req != null ? req.url : ""));
        final SuperRouterNavigateResponse response = new SuperRouterNavigateResponse();
        // A null request skips navigation and is answered at once with the empty response, so the
        // caller still gets a reply.
        if (req == null) {
            sendResponse(response);
            return;
        }
        // The success and error callbacks both send the same response, and its url stays null. The
        // web side learns only that routing ended, not the status or error code.
        SuperRouterManager.getInstance().navigateUrl(req.url, new ErrorCallback() {
            @Override
            public void onResult(String url, String status) {
                sendResponse(response);
            }

            @Override
            public void onErrorCode(String url, int errorCode) {
                sendResponse(response);
            }
        });
    }

    @NonNull
    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }
}
