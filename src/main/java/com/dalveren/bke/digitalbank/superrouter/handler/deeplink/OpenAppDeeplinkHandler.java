/*
 * Matches deeplinks with module "main" and an empty pattern, and handles them by doing nothing, so
 * such a link is consumed without any navigation.
 */
package com.dalveren.bke.digitalbank.superrouter.handler.deeplink;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.superrouter.api.RouterHandler;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

public class OpenAppDeeplinkHandler implements RouterHandler {

    private static final  String TAG = "e";

    private static final String MAIN_MODULE = "main";

    @Override
    public boolean canHandle(SuperRouterModel model) {
        // A null model, module or pattern yields false instead of a match.
        if (model == null) {
            return false;
        }
        String module = model.module;
        String pattern = model.pattern;
        if (module != null && pattern != null && module.equals(MAIN_MODULE) && pattern.equals("")) {
            AdapterCore.getLogHandler().logWarn(TAG, "matched by OpenAppDeeplinkHandler");
            return true;
        }
        return false;
    }

    @Override
    public void handle(SuperRouterModel model) {
        // 无需处理
    }

}
