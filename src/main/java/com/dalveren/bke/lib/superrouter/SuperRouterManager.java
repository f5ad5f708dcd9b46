/*
 * Resolves universal links to route models and hands them to RouteDispatcher, after checking
 * whether the route needs login or onboarding. Routes come from three tables: builtin (read from
 * assets, or replaced by an RN hot-update file), dynamic config, and manual registration.
 * Background tasks on the CPU executor fill these tables into concurrent maps, and listeners hear
 * only about the assets load. A caller must set a RouterConfig before navigating, or every link
 * fails with code 3. Routes that pass the scheme and table checks also need a RouterEventReporter,
 * or they fail with code 9. Promises for React Native callers are kept in a map keyed by callback
 * id.
 */
package com.dalveren.bke.lib.superrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.superrouter.api.RouterConfig;
import com.dalveren.bke.lib.superrouter.api.RouterEventReporter;
import com.dalveren.bke.lib.superrouter.api.RouterFactory;
import com.dalveren.bke.lib.superrouter.api.RouterHandler;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterTable;
import com.dalveren.bke.lib.superrouter.callback.CallbackRegistry;
import com.dalveren.bke.lib.superrouter.callback.ErrorCallback;
import com.dalveren.bke.lib.superrouter.callback.LoginCallback;
import com.dalveren.bke.lib.superrouter.callback.RouteCallback;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;
import com.dalveren.bke.lib.superrouter.processors.NativeRouterProcessor;
import com.dalveren.bke.lib.superrouter.processors.RnRouterProcessor;
import com.dalveren.bke.lib.superrouter.processors.WebRouterProcessor;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigation entry points synchronize on the single instance, while the table loaders run on
 * executor threads and write into concurrent maps without that lock.
 */
public class SuperRouterManager {
    private static final String TAG = "g";

    /**
     * Only these two exact strings count for the __router_login and __router_onboard link
     * parameters; any other non-empty value keeps the setting from the route table.
     */
    private static final String LOGIN_TRUE = "1";
    private static final String LOGIN_FALSE = "0";
    /**
     * Asset subfolder that holds route.json for the builtin table.
     */
    private static final String CORE_DIR = "core";
    /**
     * All three tables are keyed by RouterUtils.getRouterId. getRouter searches dynamic, then
     * builtin, then registered, so an id found in several tables resolves to the dynamic entry.
     */
    private final Map<String, SuperRouterModel> registeredRouters = new ConcurrentHashMap<>();
    /**
     * Filled from assets/core/route.json. A hot-update table with at least one route clears it and
     * replaces it completely.
     */
    private final Map<String, SuperRouterModel> builtinRouters = new ConcurrentHashMap<>();
    /**
     * Never cleared in this class, so a later dynamic load only adds entries or overwrites entries
     * with the same id.
     */
    private final Map<String, SuperRouterModel> dynamicRouters = new ConcurrentHashMap<>();
    /**
     * Only stores, looks up and removes promises by callback id; nothing in this class resolves
     * them.
     */
    private final Map<String, Promise> promises = new ConcurrentHashMap<>();
    /**
     * Checked in registration order by handleNativeAction. Copy-on-write lets it be iterated while
     * handlers are still being added.
     */
    private final List<RouterHandler> nativeActionHandlers = new CopyOnWriteArrayList<>();
    private final List<BuiltinRouterTableListener> builtinTableListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the executor thread writes it and other threads read it. Only a successful
     * assets load sets it, and nothing resets it.
     */
    private volatile boolean builtinRouterTableLoaded = false;
    /**
     * Supplies the accepted schemes, the link conversion in getPathFor and the onboarding switch
     * read after login. doNavigate fails with code 3 while this is null.
     */
    private RouterConfig superRouterHandler;
    /**
     * Receives the LoginCallback for routes that need login. checkUserStatus fails with code 9
     * while this is null.
     */
    private RouterEventReporter navigateHandler;

    /**
     * Private, so the only instance is the one held by SingletonHolder.
     */
    private SuperRouterManager() {
    }

    public static SuperRouterManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Reads core/route.json from assets and parses it as a SuperRouterTable. An empty file, a
     * parse exception, a null result or an empty routes list each notify onLoadFailed and leave
     * the loaded flag false. Runs on the CPU executor through loadBuiltinRouterTableAsync.
     */
    private void loadBuiltinRouterTable() {
        AdapterCore.getLogHandler().logWarn(TAG, "read routerTable from assets");
        String builtInRouterTableString = RouterUtils.readAssetFile(AppProxy.getInstance().getContext(),
            CORE_DIR + File.separator + "route.json");

        if (TextUtils.isEmpty(builtInRouterTableString)) {
            AdapterCore.getLogHandler().logTrace(TAG, "builtin router table is empty");
            notifyBuiltinRouterTableLoadFailed();
            return;
        }

        SuperRouterTable superRouterTable;
        try {
            // The catch covers any exception thrown while parsing; a null result is handled
            // separately below.
            superRouterTable = GsonUtils.fromJson(builtInRouterTableString, SuperRouterTable.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logTrace(TAG, "router table parse error");
            notifyBuiltinRouterTableLoadFailed();
            return;
        }

        if (superRouterTable == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "builtin router table parse error, router table: "
                + builtInRouterTableString);
            notifyBuiltinRouterTableLoadFailed();
            return;
        }
        List<SuperRouterModel> routers = superRouterTable.routes;
        // A file that parses but has a missing or empty routes list still counts as a failure.
        if (routers != null && !routers.isEmpty()) {
            for (SuperRouterModel router : superRouterTable.routes) {
                String routerId = RouterUtils.getRouterId(router);
                // Entries without an id are skipped without failing the load. A table whose
                // entries all lack ids still reports success, with nothing added.
                if (!TextUtils.isEmpty(routerId)) {
                    builtinRouters.put(routerId, router);
                } else {
                    AdapterCore.getLogHandler().logDebug(TAG, "can not get router id, router = " + router);
                }
            }
            AdapterCore.getLogHandler().logWarn(TAG, "init builtin router table success");
            // The flag is set before listeners are notified, so a listener that calls
            // isBuiltinRouterTableLoaded inside onLoaded already sees true.
            builtinRouterTableLoaded = true;
            // 成功加载内置路由表回调
            notifyBuiltinRouterTableLoaded();
        } else {
            AdapterCore.getLogHandler().logWarn(TAG, "builtin router table is null");
            notifyBuiltinRouterTableLoadFailed();
        }
    }

    /**
     * Adds each entry that has an id into dynamicRouters. Earlier dynamic entries with other ids
     * stay, and no listener is notified.
     */
    private void loadDynamicRouterTable(List<SuperRouterModel> dynamicConfigRouterTable) {
        if (dynamicConfigRouterTable == null || dynamicConfigRouterTable.isEmpty()) {
            AdapterCore.getLogHandler().logWarn(TAG, "router table not set in dynamic config");
            return;
        }
        AdapterCore.getLogHandler().logWarn(TAG, "load router table from dynamic config");

        for (SuperRouterModel router : dynamicConfigRouterTable) {
            String routerId = RouterUtils.getRouterId(router);
            if (TextUtils.isEmpty(routerId)) {
                AdapterCore.getLogHandler().logWarn(TAG,
                    "load router table from dynamic config, routerId is empty, router = " + router);
            } else {
                dynamicRouters.put(routerId, router);
            }
        }
        AdapterCore.getLogHandler().logWarn(TAG, "dynamic config router table init success");
    }

    /**
     * Works out whether the route needs login and onboarding, then reports through the
     * RouteCallback. Without login it answers at once. With login it only registers a
     * LoginCallback, so the answer comes when the navigate handler calls loginSuccess or onCancel.
     */
    private void checkUserStatus(@NonNull SuperRouterModel model, @NonNull RouteCallback callback) {
        // An invalid model gets code 8 on the callback and code 1000001 on the RN error route.
        if (!RouterUtils.checkRouterModel(model)) {
            AdapterCore.getLogHandler().logTrace(TAG, "router is invalid, router = " + model.toString());
            // 路由表不合法
            RouterUtils.handleErrorRouteByRn(model.universalLink, 1000001);
            callback.onFailure(model.universalLink, 8);
            return;
        }

        // 先从路由表取数据
        boolean login = false;
        boolean onboard = false;
        // Without options both requirements start as false.
        SuperRouterOptions options = model.identifier.options;
        if (options != null) {
            login = options.login;
            onboard = options.onboard;
            AdapterCore.getLogHandler().logWarn(TAG, "get user status from router table, login = " + login
                + ", onboard = " + onboard);
        }

        // 后从业务方 universalLink 上的参数取数据（优先级大）
        Map<String, String> config = model.identifier.config;
        // Link parameters override the table. Example: options.login=false with __router_login=1
        // in the link gives login=true. With __router_login=yes, or no such parameter, login stays
        // false.
        if (config != null && !config.isEmpty()) {
            String loginStr = config.get("__router_login");
            String onboardingStr = config.get("__router_onboard");
            if (!TextUtils.isEmpty(loginStr)) {
                if (loginStr.equals(LOGIN_TRUE)) {
                    login = true;
                } else if (loginStr.equals(LOGIN_FALSE)) {
                    login = false;
                } else {
                    AdapterCore.getLogHandler().logDebug(TAG, "invalid login value, use pre-set value from router table");
                }
            } else {
                AdapterCore.getLogHandler().logWarn(TAG, "business not set login value, use pre-set value from router table");
            }
            if (!TextUtils.isEmpty(onboardingStr)) {
                if (onboardingStr.equals(LOGIN_TRUE)) {
                    onboard = true;
                } else if (onboardingStr.equals(LOGIN_FALSE)) {
                    onboard = false;
                } else {
                    AdapterCore.getLogHandler().logDebug(TAG, "invalid onboard value, use pre-set value from router table");
                }
            } else {
                AdapterCore.getLogHandler().logWarn(TAG, "business not set onboard value, use pre-set value from router table");
            }
        } else {
            AdapterCore.getLogHandler().logWarn(TAG, "universal link not contain params, use login & onboard value from router table");
        }

        AdapterCore.getLogHandler().logWarn(TAG, "login = " + login + "onboard = " + onboard);
        // Onboarding without login is rejected with code 7 before any handler is touched.
        if (!login && onboard) {
            AdapterCore.getLogHandler().logTrace(TAG, "invalid, not need login, but need onboard");
            callback.onFailure(model.universalLink, 7);
            RouterUtils.handleErrorRouteByRn(model.universalLink, 1000004);
            return;
        }

        if (navigateHandler == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "business layer should implement ISuperRouterNavigateHandler");
            callback.onFailure(model.universalLink, 9);
            RouterUtils.handleErrorRouteByRn(model.universalLink, 1000005);
            return;
        }

        // Copied into a final local so the anonymous LoginCallback can read it.
        boolean finalOnboard = onboard;
        if (login) {
            navigateHandler.setLoginCallback(new LoginCallback() {
                @Override
                public void loginSuccess() {
                    callback.onStart();
                    if (finalOnboard) {
                        // After login, a route that needs onboarding succeeds only when
                        // superRouterHandler.isEnabled() is true; otherwise it fails with 1000004.
                        if (superRouterHandler.isEnabled()) {
                            callback.onSuccess(model.universalLink, "login_need_onboard");
                        } else {
                            callback.onFailure(model.universalLink, 1000004);
                            RouterUtils.handleErrorRouteByRn(model.universalLink, 1000004);
                        }
                    } else {
                        callback.onSuccess(model.universalLink, "login_no_need_onboard");
                    }
                }

                @Override
                public void onCancel() {
                    // On cancel, onFinish runs before onFailure. In navigateWithConfig, onFinish
                    // registers the callback again with CallbackRegistry.
                    callback.onFinish();
                    callback.onFailure(model.universalLink, 1000003);
                    RouterUtils.handleErrorRouteByRn(model.universalLink, 1000003);
                }
            });
        } else {
            if (onboard) {
                callback.onFailure(model.universalLink, 11);
                RouterUtils.handleErrorRouteByRn(model.universalLink, 1000004);
            } else {
                callback.onSuccess(model.universalLink, "login_and_onboard_no_need");
            }
        }
    }


    /**
     * Reads route.json from inside the RN main bundle directory. A bundle path that contains
     * ASSETS_PATH leaves the string empty, so the method returns without change. Unlike the assets
     * load, it never sets the loaded flag or notifies listeners.
     */
    private void loadRnHotUpdateRouterTable() {
        String rnBundlePath = ReactSDKEnvironment.get().getPackagePath(ReactSDKConstant.MAIN_BUNDLE);
        if (TextUtils.isEmpty(rnBundlePath)) {
            AdapterCore.getLogHandler().logTrace(TAG, "rn main bundle not exist");
            return;
        }

        String rnHotUpdateRouterTableString = "";
        if (!rnBundlePath.contains(ReactSDKConstant.ASSETS_PATH)) {
            AdapterCore.getLogHandler().logWarn(TAG, "read routerTable from rn hot update");
            File rnBundleFile = new File(rnBundlePath);
            if (!rnBundleFile.exists()) {
                AdapterCore.getLogHandler().logWarn(TAG, "no rn hot update, rn bundle not exist");
                return;
            }

            rnHotUpdateRouterTableString = FileUtils2.getStringByFile(AppProxy.getInstance().getContext(),
                rnBundleFile.getPath() + File.separator + "route" + ".json");
        }

        if (TextUtils.isEmpty(rnHotUpdateRouterTableString)) {
            AdapterCore.getLogHandler().logWarn(TAG, "rn hot update router table is empty");
            return;
        }

        SuperRouterTable superRouterTable = null;
        try {
            superRouterTable = GsonUtils.fromJson(rnHotUpdateRouterTableString, SuperRouterTable.class);
        } catch (GsonUtils.JsonConvertException e) {
            AdapterCore.getLogHandler().logTrace(TAG, "router table rn parse error");
        }

        if (superRouterTable == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "rn hot update router table parse error, router table: "
                + rnHotUpdateRouterTableString);
            return;
        }

        List<SuperRouterModel> routers = superRouterTable.routes;
        if (routers != null && !routers.isEmpty()) {
            // Clearing first means ids missing from the hot-update table no longer resolve through
            // the builtin table. The clear only happens when the new table has routes, so an empty
            // file keeps the current entries.
            builtinRouters.clear();
            for (SuperRouterModel router : superRouterTable.routes) {
                String routerId = RouterUtils.getRouterId(router);
                if (!TextUtils.isEmpty(routerId)) {
                    builtinRouters.put(routerId, router);
                } else {
                    AdapterCore.getLogHandler().logDebug(TAG, "can not get router id, router = " + router);
                }
            }
            AdapterCore.getLogHandler().logWarn(TAG, "rn hot update router table init success, replaced builtin router table");
        } else {
            AdapterCore.getLogHandler().logWarn(TAG, "rn hot update router table is null");
        }
    }

    private void notifyBuiltinRouterTableLoadFailed() {
        // CopyOnWriteArrayList iterates a snapshot, so a listener may unregister itself inside its
        // callback.
        for (BuiltinRouterTableListener listener : builtinTableListeners) {
            listener.onLoadFailed();
        }
    }

    private void notifyBuiltinRouterTableLoaded() {
        for (BuiltinRouterTableListener listener : builtinTableListeners) {
            listener.onLoaded();
        }
    }

    /**
     * Builds a one-off web page model whose config is every query parameter of the link. It skips
     * the route tables and checkUserStatus and goes straight to RouteDispatcher.
     */
    private void navigateToWebLink(String universalLink) {
        Map<String, String> queryMap = parseQueryParams(universalLink);
        SuperRouterModel router = new SuperRouterModel();
        SuperRouterIdentifier identifier = new SuperRouterIdentifier();
        identifier.path = universalLink;
        identifier.config = queryMap;
        identifier.platform = "web";
        identifier.type = "page";
        router.identifier = identifier;
        router.universalLink = universalLink;
        RouteDispatcher.getInstance().route(router);
    }

    /**
     * Registering an id again replaces the earlier model. Registered routes are searched last, so
     * a dynamic or builtin entry with the same id takes precedence.
     */
    public SuperRouterManager registerRouter(@NonNull SuperRouterModel superRouterModel) {
        String routerId = RouterUtils.getRouterId(superRouterModel);
        if (TextUtils.isEmpty(routerId)) {
            AdapterCore.getLogHandler().logTrace(TAG, "router id is empty, can not register route");
        } else {
            registeredRouters.put(routerId, superRouterModel);
        }
        return this;
    }

    public void clearLoadListeners() {
        builtinTableListeners.clear();
    }

    /**
     * The promise is stored on the resolved route model, where processors can reach it.
     */
    public synchronized void navigateWithPromise(String universalLink, Promise promise,
                                                 @NonNull ErrorCallback callback) {
        doNavigate(universalLink, promise, null, callback);
    }

    /**
     * Returns null both for a null id and for an id that was never added or was already removed.
     */
    public Promise getPromise(String callbackId) {
        if (callbackId == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "callbackId can not be null, get promise failed");
            return null;
        }

        return promises.get(callbackId);
    }

    /**
     * Expects the router path that RouterUtils.getRouterPath produces, not a full link. Lookup
     * order is dynamic, builtin, then registered.
     */
    public SuperRouterModel getRouter(String url) {
        if (TextUtils.isEmpty(url)) {
            AdapterCore.getLogHandler().logDebug(TAG, "router id is empty");
            return null;
        }

        // step1: 优先查找动态配置路由表
        SuperRouterModel dynamicRouter = dynamicRouters.get(url);
        if (dynamicRouter != null) {
            return dynamicRouter;
        }

        // step2: 其次查找内置路由表
        SuperRouterModel builtinRouter = builtinRouters.get(url);
        if (builtinRouter != null) {
            return builtinRouter;
        }

        // step3: 最后查找手动注册路由表
        return registeredRouters.get(url);
    }

    public RouterConfig getSuperRouterHandler() {
        return superRouterHandler;
    }

    /**
     * All three default processors are added at priority 5.
     */
    public SuperRouterManager registerDefaultProcessors() {
        // 注册默认的路由处理器
        RouteDispatcher.getInstance()
            .addProcessor(new NativeRouterProcessor(), 5)
            .addProcessor(new RnRouterProcessor(), 5)
            .addProcessor(new WebRouterProcessor(), 5);

        return this;
    }

    /**
     * 是否加载完成了，默认返回false
     */
    public boolean isBuiltinRouterTableLoaded() {
        // Logs on every call, so polling this in a loop fills the log.
        AdapterCore.getLogHandler().logInfo(TAG, "isBuiltinRouterTableLoaded: " + builtinRouterTableLoaded);
        return builtinRouterTableLoaded;
    }

    public void removePromise(String callbackId) {
        if (callbackId == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "callbackId can not be null, remove failed");
            return;
        }

        promises.remove(callbackId);
    }

    public void addPromise(String callbackId, Promise promise) {
        if (callbackId == null || promise == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "callbackId or promise can not be null");
            return;
        }

        promises.put(callbackId, promise);
    }

    /**
     * Turns the full link into a router path first, unlike getRouter. Returns true when any of the
     * three tables has that path.
     */
    public boolean hasRouter(String url) {
        String key = RouterUtils.getRouterPath(url);
        return builtinRouters.containsKey(key) || dynamicRouters.containsKey(key) || registeredRouters.containsKey(key);
    }

    /**
     * A null handler is ignored and the previous handler stays.
     */
    public SuperRouterManager setSuperRouterHandler(RouterConfig handler) {
        if (handler == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "super router handler can not be null");
            return this;
        }

        this.superRouterHandler = handler;
        AdapterCore.getLogHandler().logWarn(TAG, "super router handler set");
        return this;
    }

    /**
     * A null handler is ignored and the previous one stays in place.
     */
    public SuperRouterManager setNavigateHandler(RouterEventReporter handler) {
        if (handler == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "super router navigate handler can not be null");
            return this;
        }

        navigateHandler = handler;
        AdapterCore.getLogHandler().logWarn(TAG, "super router navigate handler set");

        return this;
    }

    public RouterEventReporter getNavigateHandler() {
        return navigateHandler;
    }

    /**
     * Only the first handler, in registration order, whose canHandle returns true gets the model;
     * later handlers are not asked. Returns false for a null model or when no handler matches.
     */
    public boolean handleNativeAction(SuperRouterModel model) {
        if (model == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "handleNativeAction, router is invalid");
            return false;
        }
        boolean canHandlerCurAction = false;
        for (RouterHandler handler: nativeActionHandlers) {
            if (handler.canHandle(model)) {
                canHandlerCurAction = true;
                handler.handle(model);
                break;
            }
        }
        if (!canHandlerCurAction) {
            AdapterCore.getLogHandler().logWarn(TAG, "there is no matching handler for router: " + model);
        }
        return canHandlerCurAction;
    }

    public synchronized void navigateUrl(String universalLink, @NonNull ErrorCallback callback) {
        doNavigate(universalLink, null, null, callback);
    }

    /**
     * Returns false for null or for a listener that was not registered.
     */
    public boolean unregisterBuiltinRouterTableListener(BuiltinRouterTableListener listener) {
        if (listener == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "unregisterLoadBuiltinRouterTableResultListener, listener can not be null");
            return false;
        }

        return builtinTableListeners.remove(listener);
    }

    /**
     * Runs checkUserStatus on the model and, on success, routes it through RouteDispatcher. Every
     * outcome ends up in the ErrorCallback: a result message on navigation, or an error code. For
     * a route that needs login, that happens only after the navigate handler invokes the
     * LoginCallback.
     */
    public synchronized void navigateWithConfig(SuperRouterModel model, ErrorCallback callback) {
        AdapterCore.getLogHandler().logWarn(TAG, "navigateWithConfig, router = " + model);

        checkUserStatus(model, new RouteCallback() {
            @Override
            public void onSuccess(String universalLink, String message) {
                NavigationState state = RouteDispatcher.getInstance().route(model);
                if (state.isNavigated()) {
                    AdapterCore.getLogHandler().logWarn(TAG, "navigate success");
                    // Example: platform "RN" with type "action" gives "navigate_rn_action",
                    // because platform is compared ignoring case but type exactly. Every other
                    // navigated model gets "navigate_by_processor".
                    if (RouterUtils.checkRouterModel(model)
                            && model.identifier.platform.equalsIgnoreCase("rn")
                            && model.identifier.type.equals("action")) {
                        callback.onResult(universalLink, "navigate_rn_action");
                        return;
                    }

                    callback.onResult(universalLink, "navigate_by_processor");
                } else {
                    AdapterCore.getLogHandler().logWarn(TAG, "navigate fail");
                    // A state that was not marked navigated gives code 6 to the caller and 1000002
                    // to the RN error route.
                    callback.onErrorCode(universalLink, 6);
                    RouterUtils.handleErrorRouteByRn(universalLink, 1000002);
                }
            }

            @Override
            public void onFailure(String universalLink, int errorCode) {
                AdapterCore.getLogHandler().logTrace(TAG, "checkUserStatus failed, error code = " + errorCode);
                callback.onErrorCode(universalLink, errorCode);
            }

            @Override
            public void onStart() {
                // checkUserStatus calls onStart only inside loginSuccess and onFinish only inside
                // onCancel. The callback is therefore removed from CallbackRegistry after a login
                // and added back after a cancel.
                CallbackRegistry.unregister(this);
            }

            @Override
            public void onFinish() {
                CallbackRegistry.register(this);
            }
        });
    }

    @Nullable
    public Map<String, String> parseQueryParams(String universalLink) {
        Map<String, String> queryMap = new HashMap<>();
        if (TextUtils.isEmpty(universalLink)) {
            AdapterCore.getLogHandler().logTrace(TAG, "passed universalLink should not be null");
            return queryMap;
        }

        Uri uri = Uri.parse(universalLink);
        try {
            Set<String> paramNameSet = uri.getQueryParameterNames();
            for (String name : paramNameSet) {
                queryMap.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "query parse error", e);
            RouterUtils.handleErrorRouteByRn(universalLink, 1000001);
        }
        return queryMap;
    }

    /**
     * Returns true whenever the launching intent carries a non-empty data URI, whatever the
     * navigation outcome; success and failure are only logged. The activity is passed on as the
     * context and stored behind a weak reference.
     */
    public synchronized boolean processDeepLink(Activity activity) {
        Intent intent = activity.getIntent();
        // 有App Links
        if (intent == null || intent.getData() == null) {
            AdapterCore.getLogHandler().logWarn(TAG, "not deeplink, abort");
            return false;
        }

        String link = intent.getData().toString();
        if (TextUtils.isEmpty(link)) {
            AdapterCore.getLogHandler().logWarn(TAG, "deeplink get data is null, abort");
            return false;
        }

        navigateWithContext(link, activity, new ErrorCallback() {
            @Override
            public void onResult(String universalLink, String message) {
                AdapterCore.getLogHandler().logWarn(TAG, "processDeepLinkBySuperRouter navigate success");
            }

            @Override
            public void onErrorCode(String universalLink, int errorCode) {
                AdapterCore.getLogHandler().logTrace(TAG, "processDeepLinkBySuperRouter navigate failed, url: " + universalLink
                    + "error code: " + errorCode);
            }
        });
        return true;
    }

    /**
     * Only submits the task and returns at once, so the table may not be loaded yet. Use a
     * BuiltinRouterTableListener registered beforehand to learn the outcome.
     */
    public SuperRouterManager loadBuiltinRouterTableAsync() {
        AppThreads.executeCpu(this::loadBuiltinRouterTable);
        return this;
    }

    public SuperRouterManager loadDynamicRouterTableAsync(List<SuperRouterModel> dynamicConfigRouterTable) {
        // Submits the load and returns at once; the list is read later on the executor thread.
        AppThreads.executeCpu(() -> loadDynamicRouterTable(dynamicConfigRouterTable));
        return this;
    }

    public SuperRouterManager loadRnHotUpdateRouterTableAsync() {
        // The loaders are submitted independently. The assets loader writes into builtinRouters
        // without clearing it, so if it finishes after a hot-update load, it overwrites shared ids
        // with asset entries.
        AppThreads.executeCpu(this::loadRnHotUpdateRouterTable);
        return this;
    }

    /**
     * The context ends up in a WeakReference on the route model, so a processor may find it
     * already collected.
     */
    public synchronized void navigateWithContext(String universalLink, Context context,
                                                 @NonNull ErrorCallback callback) {
        doNavigate(universalLink, null, context, callback);
    }

    public boolean registerBuiltinRouterTableListener(BuiltinRouterTableListener listener) {
        if (listener == null) {
            AdapterCore.getLogHandler().logTrace(TAG,
                "registerLoadBuiltinRouterTableResultListener, listener can not be null");
            return false;
        }

        return builtinTableListeners.add(listener);
    }

    /**
     * Handlers are appended, so an earlier registration wins when several can handle a model.
     */
    public SuperRouterManager registerNativeActionHandler(RouterHandler handler) {
        if (handler == null) {
            AdapterCore.getLogHandler().logTrace(TAG,
                "registerNativeActionHandler, handler can not be null");
            return this;
        }
        nativeActionHandlers.add(handler);
        return this;
    }

    /**
     * Passes straight to RouteDispatcher; no processor is kept in this class.
     */
    public SuperRouterManager registerProcessor(RouterFactory factory, int priority) {
        RouteDispatcher.getInstance().addProcessor(factory, priority);
        return this;
    }

    /**
     * Accepts a link when its scheme is configured or is a web scheme. The link is converted
     * through getPathFor and reduced to a router path, which is looked up in the tables before
     * navigateWithConfig runs. Failures report codes 1 to 5 to the callback, plus an RN error
     * code.
     */
    public synchronized void doNavigate(String universalLink, Promise promise, Context context,
                                        @NonNull ErrorCallback callback) {
        AdapterCore.getLogHandler().logWarn(TAG, "navigate with universal link: " + universalLink);
        if (TextUtils.isEmpty(universalLink)) {
            RouterUtils.handleErrorRouteByRn(universalLink, 1000001);
            AdapterCore.getLogHandler().logTrace(TAG, "universal link can not be empty");
            callback.onErrorCode(universalLink, 1);
            return;
        }

        if (superRouterHandler == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "business layer should implement ISuperRouterHandler");
            callback.onErrorCode(universalLink, 3);
            RouterUtils.handleErrorRouteByRn(universalLink, 1000005);
            return;
        }

        String scheme = Uri.parse(universalLink).getScheme();
        List<String> schemes = superRouterHandler.getSchemes();
        if (schemes.contains(scheme) || SuperRouterConstants.LinkParams.WEB_SCHEMES.contains(scheme)) {
            // Returns without calling the callback at all, so a caller waiting on it gets no
            // answer for such links.
            if (RouterUtils.isDeepLinkWithoutQuery(universalLink)) {
                AdapterCore.getLogHandler().logInfo(TAG, "deeplink without query, just open app, do nothing");
                return;
            }

            AdapterCore.getLogHandler().logWarn(TAG, "link before conversion: " + universalLink);
            // 获取业务离加工之后的链接
            universalLink = superRouterHandler.getPathFor(universalLink);

            // 如果该链接不是路由表形式，则走web逻辑
            if (!RouterUtils.isRouterUrl(universalLink)) {
                navigateToWebLink(universalLink);
                callback.onResult(universalLink, "navigation_to_normal_link");
                return;
            }

            AdapterCore.getLogHandler().logWarn(TAG, "link after conversion: " + universalLink);
            String url = RouterUtils.getRouterPath(universalLink);
            if (TextUtils.isEmpty(url)) {
                AdapterCore.getLogHandler().logTrace(TAG, "router id parsing error");
                RouterUtils.handleErrorRouteByRn(universalLink, 1000002);
                callback.onErrorCode(universalLink, 4);
                return;
            }

            AdapterCore.getLogHandler().logWarn(TAG, "router id = " + url);
            SuperRouterModel router = getRouter(url);
            if (router == null) {
                AdapterCore.getLogHandler().logTrace(TAG, "can not find relative router for this universal link");
                RouterUtils.handleErrorRouteByRn(universalLink, 1000002);
                callback.onErrorCode(universalLink, 5);
                return;
            }
            // Writes into the shared model stored in the table, so each navigation overwrites the
            // config, link, promise and context left by the previous one. Route options are kept,
            // because only config is replaced.
            router.identifier.config = parseQueryParams(universalLink);
            router.universalLink = universalLink;
            router.promise = promise;
            router.context = new WeakReference<>(context);

            // Calling a synchronized method from a synchronized method is fine because Java
            // monitors are reentrant.
            navigateWithConfig(router, callback);
            return;
        }
        // 非法链接
        RouterUtils.handleErrorRouteByRn(universalLink, 1000002);
        AdapterCore.getLogHandler().logTrace(TAG, "universal link is invalid");
        callback.onErrorCode(universalLink, 2);
    }


    /**
     * The instance is created when the holder class is first initialized, which is on the first
     * getInstance call; JVM class initialization makes this thread safe without locking.
     */
    public static class SingletonHolder{
        private static SuperRouterManager instance= new SuperRouterManager();

        private SingletonHolder(){
        }

        public static SuperRouterManager getInstance() {
            return instance;
        }
    }

    /**
     * onLoaded and onLoadFailed fire only for the assets load, never for dynamic or hot-update
     * loads. Only listeners registered before that load finishes are told; nothing is replayed
     * later.
     */
    public interface BuiltinRouterTableListener {
        void onLoadFailed();

        void onLoaded();
    }
}
