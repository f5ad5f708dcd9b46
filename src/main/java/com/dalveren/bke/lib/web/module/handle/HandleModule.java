/*
 * Bridge module that tells the page whether some module in the attached registry has a given name,
 * replying with status 1 when found and 0 otherwise. The registry must be supplied through
 * setBridgePackage; without it every lookup answers 0.
 */
package com.dalveren.bke.lib.web.module.handle;

import android.text.TextUtils;

import com.dalveren.bke.lib.web.module.WebModule;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;

import java.util.List;

/**
 * Check if one of the moudule of the JSBridge has the handler name of the input handlerName
 */
public class HandleModule extends WebModule<HandleRequest, StatusResponse> {

    public static final String HAS_HANDLER_ACTION = "hasHandler";

    private ModuleRegistry bridgePackage;

    @Override
    public void onBridgeCalled(HandleRequest content) {
        // A null request or empty handler name sends no response at all, so the page's call is
        // left unanswered.
        if (content != null && !TextUtils.isEmpty(content.getHandler())) {
            if (bridgePackage != null) {
                List<BridgeModule> modules = bridgePackage.getModules();
                if (modules != null && modules.size() > 0) {
                    for (BridgeModule bridgeModule : modules) {
                        // Exact, case-sensitive match; the first hit answers true and returns, so
                        // later modules are not examined.
                        if (content.getHandler().equals(bridgeModule.getModuleName())) {
                            respondHasHandler(true);
                            return;
                        }
                    }
                }
            }
            respondHasHandler(false);
        }
    }

    private void respondHasHandler(boolean hasHandler) {
        StatusResponse response = new StatusResponse(hasHandler ? 1 : 0);
        sendResponse(response);
    }

    public void setBridgePackage(ModuleRegistry anotationWebBridgePackage) {
        this.bridgePackage = anotationWebBridgePackage;
    }

}
