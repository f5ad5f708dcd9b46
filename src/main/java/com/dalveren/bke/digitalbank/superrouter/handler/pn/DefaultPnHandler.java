/*
 * Router handler for models whose module is exactly "PN" and whose pattern is empty. canHandle
 * claims them, and handle passes the model's universalLink to SuperRouterManager.navigateUrl,
 * logging either success or the returned error code.
 */
package com.dalveren.bke.digitalbank.superrouter.handler.pn;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.superrouter.api.RouterHandler;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.callback.ErrorCallback;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;

public class DefaultPnHandler implements RouterHandler {

    private static final String TAG = "b";
    private static final String MODULE_PN = "PN";

    /**
     * Lets the anonymous navigation callback log under the private tag.
     */
    public static String getTag(){
        return TAG;
    }

    @Override
    public boolean canHandle(SuperRouterModel routerModel) {
        String module = routerModel.module;
        String pattern = routerModel.pattern;
        // The match is exact and case-sensitive. Module and pattern must be non-null because
        // equals is called on them. A pattern such as "liveChat" returns false here.
        if (module.equals(MODULE_PN) && pattern.equals("")) {
            AdapterCore.getLogHandler().info(TAG, "matched by DefaultPnHandler");
            return true;
        }
        return false;
    }

    @Override
    public void handle(SuperRouterModel routerModel) {
        SuperRouterManager.getInstance().navigateUrl(routerModel.universalLink, new ErrorCallback() {
            @Override
            public void onResult(String event, String data) {
                AdapterCore.getLogHandler().info(DefaultPnHandler.getTag(),"DefaultPnHandler navigation success");
            }

            @Override
            public void onErrorCode(String url, int errCode) {
                AdapterCore.getLogHandler().error(DefaultPnHandler.getTag(),"DefaultPnHandler navigation fail, error code = " + errCode);
            }
        });
    }
}
