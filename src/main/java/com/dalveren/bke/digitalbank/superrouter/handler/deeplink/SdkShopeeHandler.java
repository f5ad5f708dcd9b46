/*
 * Passes sdk/shopee deeplinks to ShopeeSceneLinkHelper. canHandle requires module "sdk" and
 * pattern "/shopee". handle validates the model, copies every query parameter into a Bundle as
 * string extras and calls the helper.
 */
package com.dalveren.bke.digitalbank.superrouter.handler.deeplink;

import android.os.Bundle;

import com.dalveren.bke.biz.user.rn.helper.ShopeeSceneLinkHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.superrouter.api.RouterHandler;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;

import java.io.File;
import java.util.Map;

public class SdkShopeeHandler implements RouterHandler {
    private static final String SDK_MODULE = "sdk";
    private static final String PATTERN = "shopee";
    private static final String TAG = "f";

    @Override
    public boolean canHandle(SuperRouterModel model) {
        String module = model.module;
        String pattern = model.pattern;
        if (module.equals(SDK_MODULE) && pattern.equals(File.separator + PATTERN)) {
            AdapterCore.getLogHandler().logWarn(TAG, "matched by SdkShopeeHandler");
            return true;
        }
        return false;
    }

    @Override
    public void handle(SuperRouterModel model) {
        AdapterCore.getLogHandler().logWarn(TAG, "handled deeplink by SdkShopeeHandler");
        // An invalid model stops here, before the query map is read.
        if (!RouterUtils.checkRouterModel(model)) {
            AdapterCore.getLogHandler().logTrace(TAG, "SdkShopeeHandler router is invalid");
            return;
        }
        Map<String, String> query = model.identifier.config;

        // No activity is resolved and no login token is read; the Bundle alone carries the request
        // to the helper.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        ShopeeSceneLinkHelper.handleSceneLink(bundle);
    }
}
