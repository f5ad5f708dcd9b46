/*
 * Routes whose identifier platform is "native", compared case-insensitively, are handled here; any
 * other platform is handed on through chain.proceed(), so this factory is one link in a chain of
 * processors. After the model passes RouterUtils.checkRouterModel and SuperRouterManager supplies
 * a navigate handler, a "page" route either goes to onNavigate with a destination taken from its
 * config, or is rewritten as "n/" plus its path with JSON props and sent to onFailure with a root
 * tag. An "action" route is given to SuperRouterManager.handleNativeAction. Each failure is
 * reported through RouterUtils.handleErrorRouteByRn with a numeric code, and the state is returned
 * without markNavigated.
 */
package com.dalveren.bke.lib.superrouter.processors;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.superrouter.NavigationState;
import com.dalveren.bke.lib.superrouter.RouteChain;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.superrouter.api.RouterEventReporter;
import com.dalveren.bke.lib.superrouter.api.RouterFactory;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeRouterProcessor implements RouterFactory {

    private static final String TAG = "a";

    @Override
    public NavigationState createRouter(RouteChain chain) {
        SuperRouterModel router = chain.getModel();
        NavigationState result = new NavigationState(router);
        // Validation runs before the platform test, so an invalid model is reported here even when
        // it targets another platform, and later processors never see it.
        if (!RouterUtils.checkRouterModel(router)) {
            AdapterCore.getLogHandler().logTrace(TAG, "router is invalid, router = " + router);
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000001);
            return result;
        }
        if (!router.identifier.platform.equalsIgnoreCase("native")) {
            return chain.proceed();
        }

        AdapterCore.getLogHandler().logWarn(TAG, "process by SuperRouterNativeProcessor, router = "
                + router);

        RouterEventReporter navigateHandler = SuperRouterManager.getInstance().getNavigateHandler();
        // Without a registered handler nothing can be navigated, so the route is reported with
        // code 1000005 rather than the 1000001 used by the other checks here.
        if (navigateHandler == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "ISuperRouterPushHandler is not implemented");
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000005);
            return result;
        }

        String type = router.identifier.type;
        if (TextUtils.equals("page", type)) {
            Map<String, String> configMap = router.identifier.config;
            if (configMap == null) {
                AdapterCore.getLogHandler().logTrace(TAG, "universal link not contain config");
                // RN 错误处理
                RouterUtils.handleErrorRouteByRn(router.universalLink,
                        1000001);
                return result;
            }
            // This branch is chosen by containsKey, not by a null check, so a key mapped to null
            // still reaches onNavigate with a null destination; the whole config map is passed
            // along with it.
            if (configMap.containsKey("__router_destinationPath")) {
                String destination = configMap.get("__router_destinationPath");
                navigateHandler.onNavigate(destination, configMap);
                result.markNavigated();
            } else {
                String rootId = configMap.get("__router_rootTag");
                // A missing or non-digit root tag falls back to -1, so "abc" gives rootTag -1
                // while "12" gives 12.
                if (TextUtils.isEmpty(rootId) || !TextUtils.isDigitsOnly(rootId)) {
                    AdapterCore.getLogHandler().logWarn(TAG, "rootTag use default value -1");
                    rootId = "-1";
                }

                int rootTag = Integer.parseInt(rootId);
                if (TextUtils.isEmpty(router.identifier.path)) {
                    AdapterCore.getLogHandler().logTrace(TAG, "checkRouterModel router path is empty");
                    // RN 错误处理
                    RouterUtils.handleErrorRouteByRn(router.universalLink,
                            1000001);
                    return result;
                }

                // For example, path "home/detail" becomes "n/home/detail".
                String path = "n/" + router.identifier.path;
                JSONObject normalConfig = RouterUtils.parseNormalConfig(configMap);
                try {
                    // The config value takes priority over options. With no
                    // "__router_transitionType" in config and options.transitionType "2", the
                    // animation is "2"; if options holds "" or "fade" instead, it becomes "0".
                    String transitionType = configMap.get("__router_transitionType");
                    if (TextUtils.isEmpty(transitionType)) {
                        transitionType = router.identifier.options.transitionType;
                        AdapterCore.getLogHandler().logInfo(TAG, "using transitionType value in options");
                    }
                    if (TextUtils.isEmpty(transitionType) || !TextUtils.isDigitsOnly(transitionType)) {
                        AdapterCore.getLogHandler().logWarn(TAG,
                                "transitionType use default value 0");
                        transitionType = "0";
                    }
                    normalConfig.put("__animation__", transitionType);

                    // popCount follows the same order (config, then options, then "0") and is
                    // stored as a string under "__popcount__".
                    String popCount = configMap.get("__router_popCount");
                    if (TextUtils.isEmpty(popCount)) {
                        popCount = router.identifier.options.popCount;
                        AdapterCore.getLogHandler().logInfo(TAG, "using popCount value in options");
                    }
                    if (TextUtils.isEmpty(popCount) || !TextUtils.isDigitsOnly(popCount)) {
                        AdapterCore.getLogHandler().logWarn(TAG,
                                "popCount use default value 0");
                        popCount = "0";
                    }
                    normalConfig.put("__popcount__", popCount);

                    navigateHandler.onFailure(rootTag, path, normalConfig.toString());
                    result.markNavigated();
                } catch (JSONException e) {
                    AdapterCore.getLogHandler().logInfoError(TAG, "native propsString processing failed", e);
                }
            }
        } else if (TextUtils.equals("action", type)) {
            // Only a true result from handleNativeAction marks the route navigated; a false result
            // returns the unmarked state without reporting an error.
            if (SuperRouterManager.getInstance().handleNativeAction(router)) {
                result.markNavigated();
            }
        } else {
            AdapterCore.getLogHandler().logTrace(TAG, "unsupported native router type, type = "
                    + router.identifier.type);
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000001);
        }
        return result;
    }
}
