/*
 * Prepares web page routes before they continue along the route chain. An invalid model is logged
 * and reported, and the chain stops there. Models for other platforms pass straight through. For
 * web pages whose path matches one of two URL patterns, it appends query parameters, rewrites the
 * path on the model returned by chain.getModel(), and stores a JSON navigation-bar config under
 * __router_webConfig in the model's config map. It then calls chain.proceed() on that changed
 * model.
 */
package com.dalveren.bke.digitalbank.superrouter;

import android.net.Uri;
import android.os.Build;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.superrouter.api.RouterFactory;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.RouteChain;
import com.dalveren.bke.lib.superrouter.NavigationState;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.seabank.seabank.R;

/**
 * description: h5通用节点适配器
 */
public class WebPageInterceptor implements RouterFactory {
    private static final String LOG_TAG = "a";
    private static final String SIDE_KEY = "side";
    private static final String TITLE_KEY = "title";
    private static final String TYPE_KEY = "type";
    private static final String NAVIGATION_OPTIONS_KEY = "navigationOptions";
    private static final String UID_KEY = "uid";
    private static final String STATUS_KEY = "status";
    private static final String APP_VERSION_KEY = "app_version";
    private static final String MODEL_KEY = "model";
    private static final String OS_KEY = "os";
    private static final String ENABLE_INDICATOR_KEY = "enableIndicator";
    private static final String PROGRESS_VIEW_HIDDEN_KEY = "progressViewHidden";
    private static final String CACHE_POLICY_KEY = "cachePolicy";
    private static final String VALUE_TRUE = "1";
    private static final String VALUE_FALSE = "0";

    private static final Pattern ALCHEMER_URL_PATTERN = Pattern.compile("^https?:\\/\\/\\S*.alchemer.com");
    private static final Pattern MICROSITE_URL_PATTERN = Pattern.compile("/microsite\\?pageId=\\d+");

    private static final String OS_ANDROID = "android";
    private static final String PRE_ON_BOARDING = "pre on-boarding";
    private static final String POST_ON_BOARDING = "post on-boarding";

    private static final int SIDE_LEFT = 0;
    private static final int SIDE_RIGHT = 1;
    private static final int TYPE_BUTTON = 0;
    private static final int TYPE_TITLE_BAR = 1;

    @Override
    public NavigationState createRouter(RouteChain chain) {
        SuperRouterModel routerModel = chain.getModel();
        NavigationState navigationState = new NavigationState(routerModel);
        // An invalid model is logged, reported with error code 1000005, and the new
        // NavigationState is returned without calling chain.proceed(), so later interceptors never
        // receive it.
        if (!RouterUtils.checkRouterModel(routerModel)) {
            AdapterCore.getLogHandler().logTrace(LOG_TAG, "router is invalid, router = " + routerModel);
            RouterUtils.handleErrorRouteByRn(routerModel.universalLink, 1000005);
            return navigationState;
        }
        // The comparison ignores case, so WEB or Web also count; any other platform skips all web
        // handling.
        if (!routerModel.identifier.platform.equalsIgnoreCase("web")) {
            return chain.proceed();
        }
        // Only the page type is rewritten; other web types go on to chain.proceed() unchanged.
        if (routerModel.identifier.type.equals("page")) {
            String originalUrl = routerModel.identifier.path;
            Uri.Builder uriBuilder = Uri.parse(originalUrl).buildUpon();
            JSONObject configJson = new JSONObject();
            JSONArray optionJsonArray = new JSONArray();
            JSONObject option = new JSONObject();
            // This pattern is tested first, so a URL matching both patterns gets only the user
            // parameters.
            if (ALCHEMER_URL_PATTERN.matcher(originalUrl).find()) {
                String uid = AdapterCore.getUserHandler().getUserId();
                // Status is post on-boarding once the user has an opened account, otherwise pre
                // on-boarding.
                String onBoarding = ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo().isOpendedAccount() ? POST_ON_BOARDING : PRE_ON_BOARDING;
                String model = Build.MODEL;
                String appVersion = AppProxy.getInstance().getVersionName();
                String os = OS_ANDROID;
                Uri uri = uriBuilder.appendQueryParameter(UID_KEY, uid)
                        .appendQueryParameter(STATUS_KEY, onBoarding)
                        .appendQueryParameter(APP_VERSION_KEY, appVersion)
                        .appendQueryParameter(MODEL_KEY, model)
                        .appendQueryParameter(OS_KEY, os)
                        .build();
                routerModel.identifier.path = uri.toString();

                try {
                    // Builds a one-entry navigationOptions array: a title-bar item (type 1) on the
                    // left (side 0).
                    option.put(TYPE_KEY, TYPE_TITLE_BAR);
                    option.put(SIDE_KEY, SIDE_LEFT);
                    optionJsonArray.put(option);
                    configJson.put(NAVIGATION_OPTIONS_KEY, optionJsonArray);
                } catch (JSONException e) {
                    AdapterCore.getLogHandler().logError(LOG_TAG, "webconfig parse error", e);
                    // A JSON failure returns without proceeding, but the rewritten path has
                    // already been stored on the model.
                    return navigationState;
                }
                // Stored as a string, e.g. {"navigationOptions":[{"type":1,"side":0}]}.
                routerModel.identifier.config.put("__router_webConfig", configJson.toString());
            } else if (MICROSITE_URL_PATTERN.matcher(originalUrl).find()) {
                // Sets enableIndicator to 0 and cachePolicy to 1, and hides the progress view with
                // the literal "true" rather than "1".
                Uri uri = uriBuilder.appendQueryParameter(ENABLE_INDICATOR_KEY, VALUE_FALSE)
                        .appendQueryParameter(PROGRESS_VIEW_HIDDEN_KEY, "true")
                        .appendQueryParameter(CACHE_POLICY_KEY, VALUE_TRUE)
                        .build();
                routerModel.identifier.path = uri.toString();
                try {
                    // Two options: a left button (type 0, side 0) and a right title-bar item (type
                    // 1, side 1) whose title is the localized close text.
                    option.put(TYPE_KEY, TYPE_BUTTON);
                    option.put(SIDE_KEY, SIDE_LEFT);
                    optionJsonArray.put(option);
                    JSONObject closeOption = new JSONObject();
                    closeOption.put(TYPE_KEY, TYPE_TITLE_BAR);
                    closeOption.put(SIDE_KEY, SIDE_RIGHT);
                    closeOption.put(TITLE_KEY, AppProxy.getInstance().getContext().getString(R.string.text_close));
                    optionJsonArray.put(closeOption);
                    configJson.put(NAVIGATION_OPTIONS_KEY, optionJsonArray);
                } catch (JSONException e) {
                    AdapterCore.getLogHandler().logError(LOG_TAG, "webconfig parse error", e);
                    return navigationState;
                }
                routerModel.identifier.config.put("__router_webConfig", configJson.toString());
            } else {
                // Web pages matching neither pattern are forwarded with their path and config
                // unchanged.
                AdapterCore.getLogHandler().logWarn(LOG_TAG, "no need to pre process, direct to web processor");
            }
        }
        return chain.proceed();
    }
}
