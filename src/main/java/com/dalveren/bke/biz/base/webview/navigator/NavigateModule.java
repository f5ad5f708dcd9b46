/*
 * Exposes a JS bridge module named "navigate" that takes a route string from the web side and
 * opens the matching screen. onBridgeCalled parses the string with RouteUri and branches first on
 * its "n/" or "rn/" prefix, then, for "n/", on the parsed path. Targets are the main page,
 * host-prefixed React Native routes tagged with the RN interceptor, an in-app web page through
 * WebManager, or a plain native router path. toBundle turns the request's optional data into web
 * page extras.
 */
package com.dalveren.bke.biz.base.webview.navigator;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.dalveren.bke.biz.base.event.PaymentEvent;
import com.dalveren.bke.biz.base.webview.rn.NavAppJSRequest;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.bke.lib.web.manager.WebManager;
import com.dalveren.navigator.DownloadResult;
import com.dalveren.navigator.routing.RouteUri;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

import org.greenrobot.eventbus.EventBus;

/**
 * app native api: navigate
 */
public class NavigateModule extends BridgeModule<NavAppJSRequest, WebDataResponse<DownloadResult>> {
    public static final String TAG = "DBNavigatorModule";
    private static final String NATIVE_PREFIX = "n/";
    private static final String RN_PREFIX = "rn/";
    private static final String SLASH = "/";
    private static final String HOME_PAGE = "__HOME_PAGE__";
    /**
     * Matched against the raw route string, not the parsed path, so the web URL is everything
     * after "n/app/web?url=".
     */
    private static final String APP_WEB_URL_PREFIX = NATIVE_PREFIX + "app/web?url=";
    /**
     * Prepended as-is to RN paths, so it must supply any separator the path lacks.
     */
    private String host;
    private String mainPage;

    public NavigateModule(Context context, String host, String mainPage) {
        // A generic class literal cannot be written, so the raw WebDataResponse class is cast to
        // fit the superclass signature.
        super(context, NavAppJSRequest.class, (Class) WebDataResponse.class);
        this.host = host;
        this.mainPage = mainPage;
    }

    /**
     * Returns null when data is null, and the caller then leaves the extras unset. A JSON string
     * "abc" is stored as abc under "data", while objects and arrays are stored as their JSON text.
     */
    public Bundle toBundle(JsonElement data) {
        if (data != null) {
            AdapterCore.getLogHandler().info(TAG, "data: " + data);
            Bundle bundle = new Bundle();
            if (data instanceof JsonPrimitive) {
                bundle.putString("data", ((JsonPrimitive) data).getAsString());
            } else {
                bundle.putString("data", data.toString());
            }
            return bundle;
        }
        return null;
    }

    @Override
    public void onBridgeCalled(NavAppJSRequest navigateRequest) {
        String appRL = navigateRequest.getUrl();
        // Empty or null URLs are dropped without logging.
        if (TextUtils.isEmpty(appRL)) {
            return;
        }

        AdapterCore.getLogHandler().info(TAG, "call onBridgeCalled appRL=" + appRL);
        RouteUri routeUri = new RouteUri(appRL);
        String path= routeUri.getPath();

        // A route starting with neither "n/" nor "rn/" falls through both branches and nothing is
        // opened.
        if (appRL.startsWith(NATIVE_PREFIX)) {
            Bundle bundle = new Bundle();
            bundle.putString("ok_router_raw_from", "react_native");
            JsonObject jsonObj = routeUri.getParams();
            if (jsonObj != null) {
                for (String key : jsonObj.keySet()) {
                    // Each value's JSON text has every double quote removed, so "x" becomes x, and
                    // quotes nested inside object values are stripped too.
                    bundle.putString(key, jsonObj.get(key).toString().replace("\"", ""));
                }
            }
            // 回到首页（Tab），home 跳转的页面需要回首页
            if (TextUtils.equals(path, HOME_PAGE)) {
                AdapterCore.getRouterAdapterHandler().navigate(getContext(), mainPage, bundle);
                EventBus.getDefault().post(new PaymentEvent());
            } else if( path.startsWith(RN_PREFIX)){
                path = path.substring(RN_PREFIX.length());
                if(!TextUtils.isEmpty(path)){
                    Bundle bundleRN = new Bundle();
                    bundleRN.putStringArray("key_interceptor", new String[]{"interceptor_rn"});
                    AdapterCore.getRouterAdapterHandler().navigate(getContext(), host + path, bundleRN);
                }
            } else if(appRL.startsWith(APP_WEB_URL_PREFIX)) {
                String url = appRL.substring(APP_WEB_URL_PREFIX.length());
                // The check runs before decoding, so an encoded value such as https%3A%2F%2F...
                // still passes because its first characters are literal.
                if(!url.startsWith("http")) {
                    AdapterCore.getLogHandler().warn(TAG, "url "+url+" is not http, will return");
                    return;
                }
                String decodeUrl = Uri.decode(url);
                AdapterCore.getLogHandler().info(TAG, "decodeUrl :"+decodeUrl);
                WebParam webParam = WebParam.create().setUrl(decodeUrl)
                        .setRequestCode(888);
                webParam.setAddTimestampToUrl(true);
                Bundle extrasBundle = toBundle(navigateRequest.getData());
                if (extrasBundle != null) {
                    webParam.setExtras(extrasBundle);
                }
                WebManager.getInstance().openWeb2(AppProxy.getInstance().getMainActivity(), webParam);
            } else {
                String routerPath;
                // Adds a leading slash when missing, e.g. "order/detail" becomes "/order/detail".
                if (!path.startsWith(SLASH)) {
                    routerPath = "/" + path;
                } else {
                    routerPath = path;
                }
                AdapterCore.getRouterAdapterHandler().navigate(getContext(), routerPath, bundle);
            }
        } else if (appRL.startsWith(RN_PREFIX)) {
            String routerPath = host + path;
            JsonObject jsonObj = routeUri.getParams();
            Bundle bundle = null;
            if (jsonObj != null) {
                bundle = new Bundle();
                for (String key : jsonObj.keySet()) {
                    bundle.putString(key, jsonObj.get(key).toString().replace("\"", ""));
                }
            }
            // Guarantees a bundle exists even when the route had no params, so the interceptor tag
            // below is always attached.
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putStringArray("key_interceptor", new String[]{"interceptor_rn"});
            AdapterCore.getRouterAdapterHandler().navigate(getContext(), routerPath, bundle);
        }
    }

    @Override
    @NonNull
    public String getModuleName() {
        return "navigate";
    }
}
