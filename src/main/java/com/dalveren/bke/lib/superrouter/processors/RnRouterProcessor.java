/*
 * Routes whose platform is "rn" are turned into calls on the navigate handler once their bundle is
 * loaded; other platforms pass on through chain.proceed(). The model is checked in a fixed order
 * (model validity, a registered handler, a non-empty path, a non-empty bundle, a successful bundle
 * load), and the first failure is reported through RouterUtils.handleErrorRouteByRn and returns
 * the state without markNavigated. A "page" route either links to a back page through onEvent or
 * is pushed through onReport with a JSON payload from buildPushData. An "action" route registers
 * its promise under a generated callback id and sends a JSON event from buildRnActionData through
 * onUrl.
 */
package com.dalveren.bke.lib.superrouter.processors;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.superrouter.NavigationState;
import com.dalveren.bke.lib.superrouter.RouteChain;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.superrouter.api.RouterEventReporter;
import com.dalveren.bke.lib.superrouter.api.RouterFactory;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RnRouterProcessor implements RouterFactory {

    private static final String TAG = "b";
    private static final String TYPE_KEY = "type";
    private static final String PARAM_KEY = "param";
    private static final String CALLBACK_ID_KEY = "callbackId";
    private static final String PROPS_KEY = "props";
    private static final String PROPS_STRING_KEY = "propsString";
    private static final String POP_COUNT_KEY = "popCount";
    private static final String NP_KEY = "np";

    /**
     * Builds {"type": eventName, "param": {"callbackId": callbackId, "props": props}}, where props
     * comes from RouterUtils.parseRnConfig(nativeConfig). On JSONException it raises the error
     * route for url with code 1000001, but still serializes and returns the partly filled object,
     * so callers always get a string.
     */
    private String buildRnActionData(String url, String eventName, String callbackId, Map<String, String> nativeConfig) {
        JSONObject rnActionData = new JSONObject();
        JSONObject paramData = new JSONObject();
        JSONObject props = RouterUtils.parseRnConfig(nativeConfig);
        try {
            paramData.put(CALLBACK_ID_KEY, callbackId);
            paramData.put(PROPS_KEY, props);
            rnActionData.put(TYPE_KEY, eventName);
            rnActionData.put(PARAM_KEY, paramData);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().logError(TAG, "parseRNActionData error", e);
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(url, 1000001);
        }
        return rnActionData.toString();
    }

    /**
     * Builds {"popCount": int, "np": int, "propsString": string}. The parsed RN config is stored
     * in propsString as serialized text inside the outer JSON, not as a nested object.
     */
    private String buildPushData(SuperRouterModel router, @NonNull Map<String, String> configMap) {
        JSONObject data = new JSONObject();
        try {
            JSONObject propsStringJSON = RouterUtils.parseRnConfig(configMap);
            // The order is config first, options second, "0" last: with no "__router_popCount" in
            // config and options.popCount "3" the result is 3, and with "x" it is 0.
            String popCountValue = configMap.get("__router_popCount");
            if (TextUtils.isEmpty(popCountValue)) {
                popCountValue = router.identifier.options.popCount;
                AdapterCore.getLogHandler().logInfo(TAG, "using popCount value in options");
            }
            if (TextUtils.isEmpty(popCountValue) || !TextUtils.isDigitsOnly(popCountValue)) {
                AdapterCore.getLogHandler().logWarn(TAG, "popCount use default value 0");
                popCountValue = "0";
            }

            // np falls back in the same order but defaults to 1, so when both config and options
            // are empty the output holds "np": 1.
            String np = configMap.get("__router_np");
            if (TextUtils.isEmpty(np)) {
                np = router.identifier.options.np;
                AdapterCore.getLogHandler().logInfo(TAG, "using np value in options");
            }
            if (TextUtils.isEmpty(np) || !TextUtils.isDigitsOnly(np)) {
                AdapterCore.getLogHandler().logWarn(TAG, "np use default value 1");
                np = "1";
            }

            // Both strings have passed the empty and isDigitsOnly checks above, so parseInt
            // receives no empty or signed text here.
            data.put(POP_COUNT_KEY, Integer.parseInt(popCountValue));
            data.put(NP_KEY, Integer.parseInt(np));
            data.put(PROPS_STRING_KEY, propsStringJSON.toString());
        } catch (JSONException e) {
            AdapterCore.getLogHandler().logError(TAG, "push data parse error", e);
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink, 1000001);
        }
        return data.toString();
    }

    @Override
    public NavigationState createRouter(RouteChain chain) {
        SuperRouterModel router = chain.getModel();
        NavigationState result = new NavigationState(router);
        if (!RouterUtils.checkRouterModel(router)) {
            AdapterCore.getLogHandler().logTrace(TAG, "router is invalid, router = " + router);
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000001);
            return result;
        }
        // Validation comes before the platform test, so invalid models are reported here before
        // any later processor sees them.
        if (!router.identifier.platform.equalsIgnoreCase("rn")) {
            return chain.proceed();
        }

        AdapterCore.getLogHandler().logWarn(TAG, "process by SuperRouterRnProcessor, router = " + router);
        RouterEventReporter handler = SuperRouterManager.getInstance().getNavigateHandler();
        if (handler == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "ISuperRouterNavigateHandler is not implemented");
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000005);
            return result;
        }
        SuperRouterIdentifier identifier = router.identifier;
        // configMap may still be null here: only the "page" branch checks it, and the "action"
        // branch passes it unchanged to buildRnActionData.
        Map<String, String> configMap = identifier.config;

        String path = identifier.path;
        if (TextUtils.isEmpty(path)) {
            AdapterCore.getLogHandler().logTrace(TAG, "checkRouterModel router path is empty");
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000001);
            return result;
        }

        String type = router.identifier.type;
        String bundle = router.identifier.bundle;
        // The bundle name is needed both to load code and to build page paths, so an empty name
        // stops the route.
        if (TextUtils.isEmpty(bundle)) {
            AdapterCore.getLogHandler().logTrace(TAG, "rn bundle is empty");
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000001);
            return result;
        }
        // 加载bundle
        String bundleAbsoluteName = bundle + ".android.jsbundle";
        // The file name is the bundle plus ".android.jsbundle", so "home" loads
        // "home.android.jsbundle"; the set passed along holds only that one name.
        HashSet<String> loadingBundles = new HashSet<>();
        loadingBundles.add(bundleAbsoluteName);
        int isSuccess = MultiBundleLoaderManager.get().safeLoadBundleByBundleName(bundleAbsoluteName, loadingBundles);
        // Any nonzero result counts as a failed load and is reported with code 1000005. Loading
        // happens before the type check, so even an unsupported type loads its bundle first.
        if (isSuccess != 0) {
            AdapterCore.getLogHandler().logTrace(TAG, "rn bundle loading failed");
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000005);
            return result;
        }
        AdapterCore.getLogHandler().logInfo(TAG, "rn bundle load success, bundle name: " + bundleAbsoluteName);

        if (TextUtils.equals("page", type)) {
            if (configMap == null) {
                AdapterCore.getLogHandler().logTrace(TAG, "rn router config is null");
                // RN 错误处理
                RouterUtils.handleErrorRouteByRn(router.universalLink,
                        1000001);
                return result;
            }
            // A back path from config or options sends the page route to the onEvent branch;
            // without one, the page is pushed through onReport.
            String backPath = configMap.get("__router_backPath");
            if (TextUtils.isEmpty(backPath)) {
                backPath = router.identifier.options.backPath;
                AdapterCore.getLogHandler().logInfo(TAG, "using backPath value in options");
            }
            if (!TextUtils.isEmpty(backPath)) {
                String url = RouterUtils.getRouterPath(backPath);
                // The back path is resolved to a second router model, which must itself carry a
                // non-empty path and bundle.
                SuperRouterModel backRouter = SuperRouterManager.getInstance().getRouter(url);
                if (backRouter != null && backRouter.identifier != null
                        && !TextUtils.isEmpty(backRouter.identifier.path)
                        && !TextUtils.isEmpty(backRouter.identifier.bundle)) {

                    backPath = backRouter.identifier.path;
                    String backBundle = backRouter.identifier.bundle;
                    // Paths are joined with File.separator: bundle "home" and path "detail" with
                    // back bundle "user" and back path "list" give "home/detail" and "user/list".
                    handler.onEvent(bundle + File.separator + path, backBundle + File.separator + backPath);
                    result.markNavigated();
                } else {
                    AdapterCore.getLogHandler().logTrace(TAG, "back path is invalid");
                    // RN 错误处理
                    RouterUtils.handleErrorRouteByRn(router.universalLink,
                            1000001);
                }
            } else {
                String rootId = configMap.get("__router_rootTag");
                // Root tag defaults to -1 and transition type to "0" when missing or non-digit.
                // For example, rootTag "abc" with no transition type in config or options yields
                // onReport(-1, bundle, path, 0, data).
                if (TextUtils.isEmpty(rootId) || !TextUtils.isDigitsOnly(rootId)) {
                    AdapterCore.getLogHandler().logWarn(TAG, "reactTag can not be empty or non-digital, use default value -1");
                    rootId = "-1";
                }

                String transitionType = configMap.get("__router_transitionType");
                if (TextUtils.isEmpty(transitionType)) {
                    transitionType = router.identifier.options.transitionType;
                    AdapterCore.getLogHandler().logInfo(TAG, "using transitionType value in options");
                }
                if (TextUtils.isEmpty(transitionType) || !TextUtils.isDigitsOnly(transitionType)) {
                    AdapterCore.getLogHandler().logWarn(TAG, "transitionType is empty, use default value 0");
                    transitionType = "0";
                }

                String data = buildPushData(router, configMap);
                if (TextUtils.isEmpty(data)) {
                    AdapterCore.getLogHandler().logTrace(TAG, "data can not be empty");
                    // RN 错误处理
                    RouterUtils.handleErrorRouteByRn(router.universalLink,
                            1000001);
                } else {
                    handler.onReport(Integer.parseInt(rootId),
                            bundle, path,
                            Integer.parseInt(transitionType),
                            data);
                    result.markNavigated();
                }
            }
        } else if (TextUtils.equals("action", type)) {
            // The callback id is the MD5 of the universal link, "-" and the current time in
            // milliseconds, so repeated calls with the same link get different ids unless they
            // fall in the same millisecond.
            String callbackId = DeviceUtils.md5(router.universalLink + "-" + System.currentTimeMillis());
            // A route without a promise is still sent; only the promise registration is skipped,
            // so nothing stored waits on that callback id.
            if (router.promise == null) {
                AdapterCore.getLogHandler().logWarn(TAG, "RN action promise is null, this universal link not from rn");
            } else {
                SuperRouterManager.getInstance().addPromise(callbackId, router.promise);
            }
            // For example, module "user" and path "login" give the event name "user_login".
            String eventName = router.module + "_" + path;

            handler.onUrl(buildRnActionData(router.universalLink, eventName, callbackId, configMap));
            result.markNavigated();
        } else {
            AdapterCore.getLogHandler().logTrace(TAG, "unsupported rn router type, type = "
                    + router.identifier.type);
            // RN 错误处理
            RouterUtils.handleErrorRouteByRn(router.universalLink,
                    1000005);
        }
        return result;
    }
}
