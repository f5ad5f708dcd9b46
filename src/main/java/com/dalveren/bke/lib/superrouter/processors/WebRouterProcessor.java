/*
 * Routes whose platform is "web" are handled here; others pass on through chain.proceed(). After
 * the shared checks, a "page" route whose external flag is "1" is opened in an outside app through
 * an ACTION_VIEW Intent started from the current Activity. Any other page route is sent to the
 * navigate handler's onError with the fixed page "n/app/web" and JSON props holding the URL and
 * web config. An "action" route hands the whole model to onRouteStart, and every failure is
 * reported through RouterUtils.handleErrorRouteByRn and returns the state without markNavigated.
 */
package com.dalveren.bke.lib.superrouter.processors;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.superrouter.NavigationState;
import com.dalveren.bke.lib.superrouter.RouteChain;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.superrouter.api.RouterEventReporter;
import com.dalveren.bke.lib.superrouter.api.RouterFactory;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;
import com.dalveren.bke.lib.toolkit.AppManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebRouterProcessor implements RouterFactory {

    private static final String TAG = "c";
    private static final String ZERO_VALUE = "0";
    private static final String ONE_VALUE = "1";

    @Override
    public NavigationState createRouter(RouteChain chain) {
        SuperRouterModel router = chain.getModel();
        NavigationState result = new NavigationState(router);
        // Validation runs before the platform test, so an invalid model is reported here even when
        // it targets another platform.
        if (!RouterUtils.checkRouterModel(router)) {
            AdapterCore.getLogHandler().logTrace(TAG, "router is invalid, router = " + router);
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000001);
            return result;
        }
        if (!router.identifier.platform.equalsIgnoreCase("web")) {
            return chain.proceed();
        }

        AdapterCore.getLogHandler().logWarn(TAG, "process by SuperRouterWebProcessor, router = "
                + router);

        RouterEventReporter handler = SuperRouterManager.getInstance().getNavigateHandler();
        // The handler is required for every web route, including the outside-app branch, which
        // never calls it.
        if (handler == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "ISuperRouterNavigateHandler is not implemented");
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000005);
            return result;
        }

        String type = router.identifier.type;
        if (TextUtils.equals("page", type)) {
            SuperRouterIdentifier identifier = router.identifier;
            Map<String, String> configMap = identifier.config;
            String path = identifier.path;
            // For web pages the path is the URL itself: the outside-app branch opens it and the
            // in-app branch sends it as "url" in the props.
            if (TextUtils.isEmpty(path)) {
                AdapterCore.getLogHandler().logTrace(TAG, "checkRouterModel router path is empty");
                // RN 错误处理
                RouterUtils.handleErrorRouteByRn(router.universalLink,
                        1000001);
                return result;
            }
            if (configMap == null) {
                AdapterCore.getLogHandler().logTrace(TAG, "web router config is null");
                // RN 错误处理
                RouterUtils.handleErrorRouteByRn(router.universalLink,
                        1000001);
                return result;
            }
            // The flag comes from config, else from options. Only the exact string "1" opens an
            // outside app, so "true", "01" or a null value all take the in-app branch.
            String external = configMap.get("__router_external");
            if (TextUtils.isEmpty(external)) {
                external = router.identifier.options.external;
                AdapterCore.getLogHandler().logInfo(TAG, "using external value in  options");
            }
            if (external != null && TextUtils.equals(external, ONE_VALUE)) {
                AdapterCore.getLogHandler().logWarn(TAG, "jump by browser, url: " + path);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
                // With no current Activity there is nothing to start the Intent from, so the route
                // is reported instead of attempted.
                if (AppManager.getInstance().getCurrentActivity() == null) {
                    AdapterCore.getLogHandler().logTrace(TAG, "no current activity to open url");
                    // RN 错误处理
                    RouterUtils.handleErrorRouteByRn(router.universalLink,
                            1000001);
                    return result;
                }
                try {
                    AppManager.getInstance().getCurrentActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AdapterCore.getLogHandler().logTrace(TAG, "no activity can open url: " + path);
                    // RN 错误处理
                    RouterUtils.handleErrorRouteByRn(router.universalLink,
                            1000001);
                    return result;
                }
                result.markNavigated();
                return result;
            } else {
                // webConfig has no default, so if neither config nor options supplies it, the
                // value stays empty or null.
                String webConfig = configMap.get("__router_webConfig");
                if (TextUtils.isEmpty(webConfig)) {
                    webConfig = router.identifier.options.webConfig;
                    AdapterCore.getLogHandler().logInfo(TAG, "using webConfig in options");
                }
                String rootId = configMap.get("__router_rootTag");
                // A root tag that is missing or non-digit falls back to -1, so "7a" gives -1.
                if (TextUtils.isEmpty(rootId) || !TextUtils.isDigitsOnly(rootId)) {
                    AdapterCore.getLogHandler().logWarn(TAG, "rootTag use default value -1");
                    rootId = "-1";
                }
                int rootTag = Integer.parseInt(rootId);
                try {
                    JSONObject props = new JSONObject();
                    props.put("url", path);
                    // org.json's put removes the key when the value is null, so a null webConfig
                    // leaves props holding only "url".
                    props.put("data", webConfig);

                    handler.onError(rootTag, "n/app/web", props.toString());
                    result.markNavigated();
                } catch (JSONException e) {
                    AdapterCore.getLogHandler().logTrace(TAG, "props parse error");
                    // RN 错误处理
                    RouterUtils.handleErrorRouteByRn(router.universalLink,
                            1000001);
                }
            }

        } else if (TextUtils.equals("action", type)) {
            // Action routes pass the whole model with no path or config checks and are always
            // marked navigated.
            handler.onRouteStart(router);
            result.markNavigated();
        } else {
            AdapterCore.getLogHandler().logTrace(TAG, "unsupported web router type, type = "
                    + router.identifier.type);
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000001);
        }
        return result;
    }
}
