/*
 * Carries out navigation requests from the super router. It prefers the React Native extended
 * navigator and falls back to native page routing or a default web view when React is not ready.
 * Each navigator-based method checks isReactReady(), then initNavigatorModule(), which builds and
 * caches the module, then that the SDK navigator is present. Because && short-circuits, the module
 * is only built once React is ready. Login requests open the login page and answer the given
 * callback through a service registered in ServiceLocator.
 */
package com.dalveren.bke.digitalbank.superrouter.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.bke.biz.base.rn.DBBaseReactActivity;
import com.dalveren.bke.biz.base.service.ServiceLocator;
import com.dalveren.bke.digitalbank.rn.module.DBExtendNavigatorModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.router.core.ChainRouter;
import com.dalveren.bke.lib.superrouter.api.RouterEventReporter;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.callback.LoginCallback;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.navigator.Navigator;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterNavigator implements RouterEventReporter {
    private static final String LOG_TAG = "b";
    private static final String WEBVIEW_DEFAULT_URL = "n://webview/default";
    private static final String URL_KEY = "url";
    private static final String DATA_KEY = "data";
    private static final String NATIVE_PARAM_KEY = "np";
    private static final String PROPS_STRING_KEY = "propsString";
    private static final String BUNDLE_SCHEME = "shopee";
    private static final String RN_BUNDLE_PREFIX = "@shopee-rn/";
    private static final String FLAG_ZERO = "0";
    /**
     * Built on the first successful initNavigatorModule() call and reused after that, keeping the
     * React context and navigator it was created with.
     */
    private DBExtendNavigatorModule extendNavigator;
    private static final String HOME_PAGE_URL = "n/__HOME_PAGE__";

    /**
     * Checked again on every call, separately from whether the module is already cached.
     */
    private boolean isNavigatorMissing() {
        return ReactSDKEnvironment.get().getNavigator() == null;
    }

    /**
     * Fallback web view launch: props must be a JSON map of strings with url and, optionally,
     * data. An empty url, or any parsing or routing exception, is logged and no page opens.
     */
    private void openWebViewFromProps(String props) {
        try {
            Map<String, String> propsData = GsonUtils.fromJsonToMap(props);
            String url = propsData.get(URL_KEY);
            String data = propsData.get(DATA_KEY);
            AdapterCore.getLogHandler().logInfo(LOG_TAG, "kv is " + propsData + " url is " + url + ", data is " + data);

            if (TextUtils.isEmpty(url)) {
                AdapterCore.getLogHandler().logTrace(LOG_TAG, "url is empty");
                return;
            }

            // The request code 888 is non-zero, so openPageForResult receives 888; only a code of
            // 0 would be sent as -1.
            WebParam webParam = WebParam.create().setUrl(url).setRequestCode(888);
            webParam.setAddTimestampToUrl(true);
            if (!TextUtils.isEmpty(data)) {
                Bundle bundle = new Bundle();
                bundle.putString(DATA_KEY, data);
                webParam.setExtras(bundle);
            }
            // A second bundle wraps the WebParam and names the interceptor_h5 interceptor for the
            // default web view route.
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_WEB_PARMA", webParam);
            bundle.putStringArray("key_interceptor", new String[]{"interceptor_h5"});
            AdapterCore.getRouterAdapterHandler().openPageForResult(AppProxy.getInstance().getApplication(), WEBVIEW_DEFAULT_URL, webParam.getRequestCode() != 0 ? webParam.getRequestCode() : -1, bundle);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(LOG_TAG, "props is " + props, e);
        }
    }

    /**
     * Ready when an instance manager exists and either AppManager has a current activity or the
     * current React context has one; && binds tighter than ||, so both React-context checks must
     * hold together.
     */
    private boolean isReactReady() {
        ReactInstanceManager instanceManager = ReactSDK.get().getReactInstanceManager();
        if (instanceManager != null && (AppManager.getInstance().getCurrentActivity() != null || instanceManager.getCurrentReactContext() != null && instanceManager.getCurrentReactContext().getCurrentActivity() != null)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the module only when none is cached and both a React context and a navigator exist;
     * the context is cast to ReactApplicationContext. The result tells whether a module is
     * available now.
     */
    private boolean initNavigatorModule() {
        ReactInstanceManager instanceManager = ReactSDK.get().getReactInstanceManager();
        Navigator navigator = ReactSDKEnvironment.get().getNavigator();
        if (extendNavigator == null && instanceManager != null && instanceManager.getCurrentReactContext() != null && navigator != null) {
            extendNavigator = new DBExtendNavigatorModule((ReactApplicationContext) instanceManager.getCurrentReactContext(),
                    navigator, DBBaseReactActivity.class, "/app/main");
        }
        return extendNavigator != null;
    }

    /**
     * Copies each map entry into a string extra and opens the path as a native page with the
     * application context.
     */
    @Override
    public void onNavigate(String path, Map<String, String> data) {
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        AdapterCore.getRouterAdapterHandler().openPage(AppProxy.getInstance().getApplication(), path, extras);
    }


    /**
     * data must be JSON with both np and propsString keys; a missing key throws JSONException,
     * which is logged, and no navigation happens.
     */
    @Override
    public void onReport(int reactTag, String bundleName, String path, int type, String data) {
        if (isReactReady() && initNavigatorModule() && !isNavigatorMissing()) {
            try {
                JSONObject json = new JSONObject(data);
                String np = json.getString(NATIVE_PARAM_KEY);
                String props = json.getString(PROPS_STRING_KEY);
                // The URL is the fixed RN bundle prefix followed by bundleName/path, e.g. bundle
                // home with path detail ends in …home/detail.
                String url = RN_BUNDLE_PREFIX + bundleName + "/" + path;
                // An np of "0" goes back to an existing page and passes only propsString; any
                // other value pushes a new page and passes the whole data string.
                if (FLAG_ZERO.equals(np)) {
                    extendNavigator.backToPage(reactTag, BUNDLE_SCHEME, url, type, props);
                } else {
                    extendNavigator.push(reactTag, BUNDLE_SCHEME, url, type, data);
                }
            } catch (JSONException e) {
                AdapterCore.getLogHandler().logTrace(LOG_TAG, "navigateToRnPage data parse failed");
            }
        } else {
            AdapterCore.getLogHandler().logTrace(LOG_TAG, "navigateToRnPage, navigate module not init");
        }
    }

    /**
     * With React ready, the app RL goes to the extended navigator; otherwise props are read as
     * url/data and opened in the default web view.
     */
    @Override
    public void onError(int reactTag, String appRL, String props) {
        if (isReactReady() && initNavigatorModule() && !isNavigatorMissing()) {
            extendNavigator.navigateAppRL(reactTag, appRL, props);
        } else {
            AdapterCore.getLogHandler().logTrace(LOG_TAG, "navigateToWebPage, navigate module not init, use default webview jump");
            openWebViewFromProps(props);
        }
    }

    /**
     * There is no fallback here: if React is not ready, the request is only logged.
     */
    @Override
    public void onEvent(String targetPageName, String backPageName) {
        if (isReactReady() && initNavigatorModule() && !isNavigatorMissing()) {
            extendNavigator.pushWithBackPage(targetPageName, backPageName);
        } else {
            AdapterCore.getLogHandler().logTrace(LOG_TAG, "pushWithBackPage, navigate module not init");
        }
    }

    @Override
    public void onFailure(int reactTag, String appRL, String props) {
        // A home-page RL carries its tab after __tabid__=. E.g. x/n/__HOME_PAGE__?__tabid__=2 puts
        // "2" into props as __tabid__ and reduces appRL to n/__HOME_PAGE__. A missing marker or
        // non-JSON props throws before anything is assigned, so both values stay unchanged.
        if (!TextUtils.isEmpty(appRL) && appRL.contains(HOME_PAGE_URL)) {
            try {
                String spiltTab = appRL.split("__tabid__=")[1];
                JSONObject em = new JSONObject(props);
                em.put("__tabid__", spiltTab);
                props = em.toString();
                appRL = HOME_PAGE_URL;
            } catch (Exception e) {
                AdapterCore.getLogHandler().logTrace(LOG_TAG, "navigateToNativePage, spilt error");
            }
        }

        if (isReactReady() && initNavigatorModule() && !isNavigatorMissing()) {
            extendNavigator.navigateAppRL(reactTag, appRL, props);
        } else {
            try {
                AdapterCore.getLogHandler().logTrace(LOG_TAG, "navigateToNativePage, navigate module not init, use native router as default");
                // Fallback: props are turned into string extras; a null result from parsing is
                // logged and nothing is opened.
                Map<String, String> dataMap = GsonUtils.fromJsonToMap(props);
                if (dataMap == null) {
                    AdapterCore.getLogHandler().logTrace(LOG_TAG, "data is null");
                    return;
                }
                Bundle bundle = new Bundle();
                for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }

                // The first two characters of appRL are dropped before routing, so n/__HOME_PAGE__
                // is opened as __HOME_PAGE__.
                AdapterCore.getRouterAdapterHandler().openPage(AppProxy.getInstance().getContext(), appRL.substring(2), bundle);
            } catch (Exception e) {
                AdapterCore.getLogHandler().logTrace(LOG_TAG, "default navigateToNativePage exception " + e);
            }
        }
    }

    /**
     * Forwards the raw string to JavaScript as a didReceiveAppEvent event on the adapter's React
     * context.
     */
    @Override
    public void onUrl(String data) {
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContext(), "didReceiveAppEvent", data);
    }

    @Override
    public void setLoginCallback(LoginCallback callback) {
        // A user who is already logged in gets loginSuccess at once, and no page is opened.
        if (AdapterCore.getUserHandler().isLogin()) {
            AdapterCore.getLogHandler().logWarn(LOG_TAG, "user is login");
            callback.loginSuccess();
        } else {
            ChainRouter.getInstance().build(Router.getLoginPath())
                    .start(AppProxy.getInstance().getContext());
            // The listener is registered right after the login page starts; result code 2 counts
            // as success and any other code as cancel.
            ServiceLocator.getInstance().setService(resultCode -> {
                if (2 == resultCode) {
                    callback.loginSuccess();
                } else {
                    callback.onCancel();
                }

                // The service is cleared after the first result is handled, so each login
                // attempt's listener is removed once used.
                ServiceLocator.getInstance().clearService();
            });
        }
    }

    @Override
    public void onRouteStart(SuperRouterModel router) {

    }
}
