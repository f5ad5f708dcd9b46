/*
 * Bridges navigation requests from React Native JavaScript into native pages, web views and other
 * React pages. Route names can first be rewritten by an optional INavigateInterface through
 * processPath, are then joined to the React host where needed, and are handed to the router
 * adapter. Most entry points use the module's current activity and fall back to AppManager's
 * current activity when it is null. pop and the second phase of push run on the UI thread, while
 * isInLogin and popWithoutAnimation run through ThreadUtils.execute. push also records a
 * navigation start time for page monitoring when a registered BackInterceptor's interceptBack
 * returns true.
 */
package com.dalveren.bke.biz.base.rn.module.navigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dalveren.bke.biz.base.BackInterceptor;
import com.dalveren.bke.biz.base.event.PaymentEvent;
import com.dalveren.bke.biz.base.rn.DBBaseReactActivity;
import com.dalveren.bke.biz.base.rn.DBTransParentBaseReactActivity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.lib.toolkit.util.TestCrawlerUtils;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.navigator.JsonParsers;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.routing.RouteUri;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateHelper;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateModule;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DBNavigateModule extends NavigateModule {

    private static final String TAG = "DBNavigateModule";
    /**
     * Bundle keys used by pushWithBackPage to carry the target page name and its raw JSON params
     * when the back page has to be opened instead of the target.
     */
    public static final String PUSH_TARGETPAGE_FLG = "PUSH_TARGET_FLG";
    public static final String PUSH_TARGETPAGE_DATA = "PUSH_TARGET_DATA";
    /**
     * JSON key in pop options that holds the exit animation type; pop uses 0 when the key is
     * absent or the options don't parse.
     */
    private static final String KEY_POP_ANIM = "exitType";

    /**
     * navigateAppRL acts only on appRLs starting with this prefix; any other appRL, including
     * null, does nothing.
     */
    private static final String ROUTER_NATIVE_FLG = "n/";
    /**
     * Path prefix for a React page: it is stripped, the rest is rewritten by processPath and
     * appended to the React host.
     */
    private static final String ROUTER_RN_FLG = "rn/";
    /**
     * This path opens mainPage and posts a PaymentEvent.
     */
    private static final String ROUTER_HOME_PATH = "__HOME_PAGE__";
    private static final String ROUTER_WEB_PATH = "app/web";
    private static final String ROUTER_LOGIN_PATH = "user/login";
    /**
     * Native paths that lack this leading character get it added before openPage.
     */
    private static final String ROUTER_NATIVE_BEGIN = "/";

    private static final String WEB_KEY_URL = "url";
    private static final String WEB_KEY_DATA = "data";

    /**
     * Route opened when navigateAppRL receives the home path.
     */
    private String mainPage;
    private final String PROPS_STRING = "propsString";
    private final String NAVIGATION_START = "navigationStart";

    private final String SHOPEE_HOST = "@shopee-rn/";

    /**
     * Null when the four-argument constructor is used, in which case processPath returns every
     * path unchanged.
     */
    private INavigateInterface navigateInterface;

    /**
     * Empty on purpose in effect: new intents delivered to the host activity are not acted on by
     * this module.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Hook for rewriting a route path; a null or empty result means "keep the original".
     */
    public interface INavigateInterface {
        String processPath(String originPath);
    }

    public DBNavigateModule(ReactApplicationContext reactContext, Navigator navigator, Class<? extends Activity> launchActivity, String mainPage) {
        super(reactContext, navigator, launchActivity);
        this.mainPage = mainPage;
    }

    public DBNavigateModule(ReactApplicationContext reactContext, Navigator navigator, Class<? extends Activity> launchActivity, String mainPage, INavigateInterface navigateInterface) {
        super(reactContext, navigator, launchActivity);
        this.mainPage = mainPage;
        this.navigateInterface = navigateInterface;
    }

    /**
     * Uses the hook's result only when it is non-empty: if the hook maps "home" to "home_v2" the
     * result is "home_v2", but if it returns "" the result stays "home".
     */
    private String processPath(String oriPath){
        String path = oriPath;
        if(null != navigateInterface){
            String processedPath = navigateInterface.processPath(oriPath);
            if(!TextUtils.isEmpty(processedPath)){
                path = processedPath;
            }
        }
        return path;
    }

    /**
     * Picks the transparent or the normal React activity class from the navigation animator's
     * isTransparent(type); it must run before helper.push so the helper launches the right class.
     */
    private void setPushRouteActivity(NavigateHelper helper, int type) {
        boolean istransparent = ReactSDKEnvironment.get().getReactInterface().getNavigationAnimator().isTransparent(type);
        if (istransparent) {
            helper.setLaunchActivity(DBTransParentBaseReactActivity.class);
        } else {
            helper.setLaunchActivity(DBBaseReactActivity.class);
        }
    }

    /**
     * Goes back to an existing page in AppManager's stack, or opens it fresh through the router
     * when no such page is found. reactTag, bundleName, type and data are not read here.
     */
    @ReactMethod
    public void backToPage(final int reactTag, final String bundleName, final String moduleName, final int type, final String data) {
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }
        // Module names without the host prefix are rejected with a warning instead of being
        // navigated.
        if (!moduleName.startsWith(SHOPEE_HOST)) {
            AdapterCore.getLogHandler().logWarn(TAG, "backToPage moduleName:" + moduleName + " is not start with Flg@shopee-rn");
            return;
        }

        String targetPage = moduleName.replace(SHOPEE_HOST, "");
        AdapterCore.getLogHandler().logInfo(TAG, "pageName is " + targetPage);
        Activity activity = getCurrentActivity();
        if (null == activity) {
            activity = AppManager.getInstance().getCurrentActivity();
        }

        String processedPage = processPath(targetPage);
        // The stack lookup and openPage use the rewritten name, while the log below prints the
        // name as received.
        boolean isFindBacked = AppManager.getInstance().backToTargetPage(processedPage);

        if (!isFindBacked) {
            AdapterCore.getLogHandler().logInfo(TAG, "backToTargetPage:" + ReactSDKEnvironment.get().getReactInterface().getHost() + targetPage);
            Bundle bundle = new Bundle();
            // The interceptor key marks the route as a React navigation for the router adapter.
            bundle.putStringArray("key_interceptor", new String[]{"interceptor_rn"});
            AdapterCore.getRouterAdapterHandler().openPage(activity, ReactSDKEnvironment.get().getReactInterface().getHost() + processedPage, bundle);
        }
    }

    /**
     * Resolves the promise with a JSON map whose isInPage entry is true when the top activity's
     * canonical class name equals the login activity's. With no current activity the map is left
     * empty.
     */
    @ReactMethod
    public void isInLogin(Promise promise) {
        AdapterCore.getLogHandler().logInfo(TAG, "isInLogin");
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Activity activity = AppManager.getInstance().getCurrentActivity();
                Map map = new HashMap();
                if (activity != null) {
                    map.put("isInPage", "com.dalveren.bke.biz.user.ui.LoginActivity".equals(activity.getClass().getCanonicalName()));
                }
                promise.resolve(JsonParsers.parser.toJson(map));
            }
        });
    }

    /**
     * Any AppCompatActivity holding at least one fragment matches whatever the tag is; otherwise
     * the activity must be an IReactHost reporting the same tag, and a null activity never
     * matches.
     */
    @Override
    public boolean isMatchingReactTag(int tag) {
        Activity activity = getCurrentActivity();
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportFragmentManager().getFragments().size() > 0) {
            return true;
        } else if (activity instanceof IReactHost) {
            return ((IReactHost) activity).getReactTag() == tag;
        }
        return false;
    }

    @ReactMethod
    @Override
    public void jump(final int reactTag, final String data) {
        super.jump(reactTag, data);
        AdapterCore.getLogHandler().logInfo(TAG, "jump(" + reactTag + ", " + data + ")");
    }

    /**
     * Parameters come from two sources, the appRL's own query params and the params JSON, and the
     * latter are written second, so a key present in both takes the params value.
     */
    @ReactMethod
    @Override
    public void navigateAppRL(final int tag, final String appRL, final String params) {
        AdapterCore.getLogHandler().logInfo(TAG, "call navigateAppRL(" + tag + ", " + appRL + ", " + params);
        if(!TextUtils.isEmpty(appRL)){
            // While the test crawler is installed, login routes are dropped entirely.
            if (appRL.contains("n/" + ROUTER_LOGIN_PATH) && TestCrawlerUtils.isTestCrawlerInstalled()) {
                return;
            }
        }
        if (appRL != null && appRL.startsWith(ROUTER_NATIVE_FLG)) {
            RouteUri routeUri = new RouteUri(appRL);

            String path = routeUri.getPath();
            JsonObject json = routeUri.getParams();
            // Stays null when neither source supplies any parameter.
            Bundle bundle = null;
            Activity activity = getCurrentActivity();
            if (null == activity) {
                activity = AppManager.getInstance().getCurrentActivity();
            }
            if (json != null) {
                bundle = new Bundle();

                for (String key : json.keySet()) {
                    // toString on the JSON element, then stripping every double quote, turns the
                    // string "abc" into abc; quotes inside a value are lost as well.
                    String value = json.get(key).toString().replace("\"", "");
                    //解决登录完成自动切换tab问题
                    if (TextUtils.equals(key, "goTab") && path.contains(ROUTER_LOGIN_PATH)) {
                        AdapterCore.getLogHandler().logInfo(TAG, "appRL to Login with key is goTab");
                        // A goTab key on a login path asks the current activity to switch to that
                        // tab, if it implements SwitchMainTabInterface; the key is still copied
                        // into the bundle.
                        if (activity instanceof SwitchMainTabInterface) {
                            ((SwitchMainTabInterface) activity).loginSuccessSwitch(value);
                        } else {
                            AdapterCore.getLogHandler().logError(TAG, "navigateAppRL currentActivity:" + (activity == null ? "is null" : activity.getClass().getCanonicalName()) + " is not SwitchMainTabInterface");
                        }
                    }
                    bundle.putString(key, value);
                }
            }

            if (!TextUtils.isEmpty(params)) {
                Map<String, String> propsJson = null;
                try {
                    // A parse failure is logged and leaves propsJson null, so only the appRL's
                    // params are used.
                    propsJson = GsonUtils.fromJsonToMap(params);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().logError(TAG, "GsonUtils.mapFromJson:" + params + " Exception:", e);
                }
                if (propsJson != null && !propsJson.isEmpty()) {
                    Set<String> keys = propsJson.keySet();
                    for (String key : keys) {
                        // Created lazily, because the appRL may have had no params.
                        if (null == bundle) {
                            bundle = new Bundle();
                        }
                        bundle.putString(key, propsJson.get(key));
                    }
                }
            }

            // Paths are checked in order: home, web, "rn/" prefix, and everything else is treated
            // as a native path.
            if (TextUtils.equals(path, ROUTER_HOME_PATH)) {
                //if is Home
                AdapterCore.getRouterAdapterHandler().openPage(activity, mainPage, bundle);
                PaymentEvent event = new PaymentEvent();
                EventBus.getDefault().post(event);
            } else if (TextUtils.equals(path, ROUTER_WEB_PATH)) {
                String url = "";
                String data = "";
                try {
                    // The web branch reads url and data from params, not from the appRL; any parse
                    // failure leaves url empty, and the method then returns without opening
                    // anything.
                    Map kv = GsonUtils.fromJsonToMap(params);
                    url = (String) kv.get(WEB_KEY_URL);
                    data = (String) kv.get(WEB_KEY_DATA);
                    AdapterCore.getLogHandler().logInfo(TAG, "kv is " + kv + " url is " + url + ", data is " + data);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().logError(TAG, "props is " + params + " Parsing ERROR:", e);
                }
                if (TextUtils.isEmpty(url)) {
                    AdapterCore.getLogHandler().logError(TAG, "url is empty");
                    return;
                }

                // The request code is fixed at 888, so the ternary below always passes 888.
                WebParam webParam = WebParam.create().setUrl(url).setRequestCode(888);
                webParam.setAddTimestampToUrl(true);
                if (!TextUtils.isEmpty(data)) {
                    Bundle extras = new Bundle();
                    extras.putString(WEB_KEY_DATA, data);
                    webParam.setExtras(extras);
                }

                Bundle mExtras = new Bundle();
                mExtras.putParcelable("EXTRA_WEB_PARMA", webParam);
                mExtras.putStringArray("key_interceptor", new String[]{"interceptor_h5"});
                // Opened for a result on the fixed webview route, with the WebParam parcelled into
                // the extras.
                AdapterCore.getRouterAdapterHandler().openPageForResult(activity, "n://webview/default", webParam.getRequestCode() != 0 ? webParam.getRequestCode() : -1, mExtras);
            } else if (path.startsWith(ROUTER_RN_FLG)) {
                // "rn/order" becomes "order"; a bare "rn/" leaves an empty path and opens nothing.
                path = path.substring(ROUTER_RN_FLG.length());
                if (!TextUtils.isEmpty(path)) {
                    Bundle rnBundle = new Bundle();
                    rnBundle.putStringArray("key_interceptor", new String[]{"interceptor_rn"});
                    path = processPath(path);
                    AdapterCore.getRouterAdapterHandler().openPage(activity, ReactSDKEnvironment.get().getReactInterface().getHost() + path, rnBundle);
                }
            } else {
                //第一个字符的问题
                if (!path.startsWith(ROUTER_NATIVE_BEGIN)) {
                    // For example "user/login" becomes "/user/login".
                    path = ROUTER_NATIVE_BEGIN + path;
                }
                AdapterCore.getRouterAdapterHandler().openPage(activity, path, bundle);
            }
        }
    }

    /**
     * Runs on the UI thread and acts only when the tag matches. Options that are not JSON,
     * including null, log a warning and pop with exitType 0; the raw options are still passed to
     * helper.pop.
     */
    @ReactMethod
    @Override
    public void pop(final int tag, final String options) {
        UiThreadUtil.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isMatchingReactTag(tag)) {
                    NavigateHelper helper = getHelper();
                    Activity activity = getCurrentActivity();
                    boolean normal = true;
                    if (helper != null && activity != null) {
                        int exitType = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(options);
                            if (jsonObject.has(KEY_POP_ANIM)) {
                                exitType = jsonObject.getInt(KEY_POP_ANIM);
                            }
                        } catch (Exception e) {
                            //did not json with exit type
                            AdapterCore.getLogHandler().logWarn(TAG, "DBNavigateModule pop params wrong");
                        }

                        helper.pop(activity, exitType, options);
                    } else {
                        // With no helper or no activity the pop is skipped, and both values are
                        // logged for diagnosis.
                        normal = false;
                    }

                    if (!normal) {
                        AdapterCore.getLogHandler().logWarn(TAG, "DBNavigateModule pop failed");
                        AdapterCore.getLogHandler().logWarn(TAG, "DBNavigateModule pop helper:" + helper);
                        AdapterCore.getLogHandler().logWarn(TAG, "DBNavigateModule pop activity:" + activity);
                    }
                }
            }
        });
    }

    /**
     * Unlike pop, this runs on a ThreadUtils worker and finishes the top count activities through
     * AppManager; a negative return is logged as a failure.
     */
    @ReactMethod
    public void popWithoutAnimation(final int tag, final int count) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(tag)) {
                    if (AppManager.getInstance().finishTopActivities(count) < 0) {
                        AdapterCore.getLogHandler().logWarn(TAG, "finish top count activities is failed");
                    }
                }
            }
        });
    }

    /**
     * Works in two phases: a synchronous monitoring record, then the push itself on the UI thread.
     */
    @ReactMethod
    @Override
    public void push(final int tag, final String packageName, final String moduleName, final int type, final String options){
        try {
            BackInterceptor interceptor = ServiceRegistry.getInstance().get(BackInterceptor.class);            if (interceptor != null && interceptor.interceptBack()) {
                // Options must be JSON holding a propsString string, which is JSON again holding a
                // long navigationStart; a missing key or bad JSON throws, is caught and logged,
                // and the push still goes ahead.
                String propsString = new JSONObject(options).getString(PROPS_STRING);
                long navigationStartTime = new JSONObject(propsString).getLong(NAVIGATION_START);
                String bundleServiceName = moduleName.replace(SHOPEE_HOST, "");
                AdapterCore.getLogHandler().logInfo(TAG, "pageName: " + bundleServiceName + "navigationStart: " + navigationStartTime);
                AdapterCore.getPageMonitorAdapterHandler().recordNavigationStart(bundleServiceName, navigationStartTime);
            } else {
                AdapterCore.getLogHandler().logInfo(TAG, "pageMonitor Enabled false");
            }
        } catch (Exception e){
            AdapterCore.getLogHandler().logError(TAG, "push data parse error: ", e);
        }
        // Statistics are recorded for every push, whatever the monitoring step did.
        StatisticsCenter.getInstance().rnPush(moduleName);
        AdapterCore.getLogHandler().logInfo(TAG, "push(" + tag + ", " + packageName + ", " + moduleName + ", " + type + ", " + options + ")");

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().logInfo(TAG, "push isMatchingReactTag false" + ":" + moduleName + "   reactTag:" + tag);
                NavigateHelper helper = null;
                helper = getHelper();
                if (helper == null) {
                    AdapterCore.getLogHandler().logWarn(TAG, "NavigateHelper was null when rn push.");
                    // fall back to a newly created helper
                    helper = initHelper(null);
                    try {
                        setPushRouteActivity(helper, type);
                        helper.push(getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getCurrentActivity(), packageName, moduleName, type, options);
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().logWarn(TAG, "DBNavigateModule newHelper push error:" + android.util.Log.getStackTraceString(e));
                    }
                } else {
                    try {
                        setPushRouteActivity(helper, type);
                        helper.push(getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getCurrentActivity(), packageName, moduleName, type, options);
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().logWarn(TAG, "DBNavigateModule push error:" + android.util.Log.getStackTraceString(e));
                    }
                }
            }
        });
    }

    @ReactMethod
    @Override
    public void pushAppRL(final int tag, final String appRL, final String options) {
        super.pushAppRL(tag, appRL, options);
        AdapterCore.getLogHandler().logInfo(TAG, "pushAppRL(" + tag + ", " + appRL + ", " + options + ")");
    }

    /**
     * If the base React activity is found and its page name equals backPage, targetPage is opened
     * directly with its params parsed from JSON. Otherwise backPage is opened and carries the
     * target name and raw JSON under the PUSH_TARGETPAGE_* keys.
     */
    @ReactMethod
    public void pushWithBackPage(final String targetPage, final String backPage, String targetPageParamsJson) {
        AdapterCore.getLogHandler().logInfo(TAG, "pushWithBackPage:" + targetPage + "   backPageName:" + backPage);
        MultiBundleReactActivity reactActivity = (MultiBundleReactActivity) AppManager.getInstance().findActivity(AppManager.getInstance().getBaseRnActivityClass());

        HashMap<String, Object> params = new HashMap<>();
        String realBackPage;
        if (reactActivity != null && TextUtils.equals(reactActivity.getPageName(), backPage)) {
            //栈里面找到相关的页面
            params = GsonUtils.getGson().fromJson(targetPageParamsJson, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            realBackPage = targetPage;
        } else {
            params.put(PUSH_TARGETPAGE_FLG, targetPage);
            params.put(PUSH_TARGETPAGE_DATA, targetPageParamsJson);
            realBackPage = backPage;
        }

        Activity activity = getCurrentActivity();
        if (null == activity) {
            activity = AppManager.getInstance().getCurrentActivity();
        }
        // The rewrite applies to whichever page was chosen above.
        realBackPage = processPath(realBackPage);
        ReactSDKEnvironment.get().push(activity, ReactSDKEnvironment.get().getReactInterface().getHost() + realBackPage, params);
    }
}
