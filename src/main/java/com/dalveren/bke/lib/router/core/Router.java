/*
 * Process-wide static router state: a route table from path to class name, a priority list of
 * global interceptors, and settings for default scheme, host, login path and rn scheme. Navigation
 * entry points get a NavigatorBuilder from the ChainRouter singleton, while the registration
 * methods fill the shared table and interceptor list. When init runs, it records whether the table
 * was already filled, then adds two built-in interceptors at top priority.
 */
package com.dalveren.bke.lib.router.core;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.processor.router.api.interfaces.RouteRegistry;
import com.dalveren.bke.lib.router.interceptor.Interceptor;
import com.dalveren.bke.lib.router.interceptor.LoggingInterceptor;
import com.dalveren.bke.lib.router.interceptor.PassThroughInterceptor;
import com.dalveren.bke.lib.superrouter.utils.PriorityList;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Okrouter核心类
 * okrouter的core
 */
public class Router {

    public static final String LOG_TAG = "OkRouter";

    /**
     * Built-in interceptors are inserted at 200, while addInterceptor uses 0, so the two groups
     * sit at separate priority levels.
     */
    public static final int TOP_PRIORITY = 200;
    public static final int DEFAULT_PRIORITY = 0;

    public static final String RAW_URI_KEY = "raw_uri";

    // user custom's interceptor
    private final static PriorityList<Interceptor> interceptors = new PriorityList<>();

    /**
     * Static, so every caller shares one table for the life of the process; registering a path
     * again replaces its earlier class name.
     */
    private static final HashMap<String, String> routeTable = new HashMap<>();

    private static String rnScheme;

    private static final Set<String> loadedLoaders = new HashSet<>();

    private static boolean routeTableFromPlugin;

    private static String loginPath;

    private static String defaultScheme;

    private static String defaultHost;

    public static final String ROUTE_LOADER_PREFIX = "RouteLoader_";
    public static final String LOADERS_PACKAGE = "com.dalveren.bke.route.loaders";

    public static void setRnScheme(final String rnScheme) {
        Router.rnScheme = rnScheme;
    }

    /**
     * All static entry points delegate to the ChainRouter singleton.
     */
    public static NavigatorBuilder fromUri(Uri uri) {
        return com.dalveren.bke.lib.router.core.ChainRouter.getInstance().fromUri(uri);
    }

    public static NavigatorBuilder fromRequest(RouteRequest request) {
        return com.dalveren.bke.lib.router.core.ChainRouter.getInstance().fromRequest(request);
    }

    public static NavigatorBuilder fromString(String path) {
        // A null or empty path is passed on as a null Uri rather than parsed.
        return fromUri(TextUtils.isEmpty(path) ? null : Uri.parse(path));
    }

    public static PriorityList<Interceptor> getGlobalInterceptors() {
        return interceptors;
    }

    public static String getLoginPath() {
        return loginPath;
    }

    public static String getRnScheme() {
        return rnScheme;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers go straight into the shared
     * table.
     */
    public static HashMap<String, String> getRouteTable() {
        return routeTable;
    }

    public static void addInterceptor(Interceptor interceptor) {
        int priority = DEFAULT_PRIORITY;
        interceptors.insertByPriority(interceptor, priority);
    }

    /**
     * Merges the given list into the global one with addAll; unlike addInterceptor, it chooses no
     * priority here.
     */
    public static void addInterceptors(PriorityList<Interceptor> interceptors) {
        Router.interceptors.addAll(interceptors);
    }

    public static void init(final String[] modules) {
        initRouteTable(modules);
        // Nothing guards against repeated calls, and each call inserts both built-in interceptors
        // again.
        interceptors.insertByPriority(new PassThroughInterceptor(), TOP_PRIORITY);
        interceptors.insertByPriority(new LoggingInterceptor(), TOP_PRIORITY);
    }

    /**
     * 注册路由表
     * @param originalPath 原始链接
     * @param className 目标页面名
     */
    public static void registerRoute(String originalPath, String className) {
        routeTable.put(originalPath, className);
    }

    public static void loadRoutes(RouteRegistry loader) {
        loader.register(routeTable);
    }

    public static void registerLoader(String loaderName) {
        loadedLoaders.add(loaderName);
    }

    private static void initRouteTable(final String[] modules) {
        long start = System.currentTimeMillis();

        noOp();

        // A non-empty table here means routes were registered before init. The flag and the log
        // line record which way the table was filled, and the elapsed time in milliseconds is
        // logged afterwards.
        routeTableFromPlugin = !routeTable.isEmpty();
        if(routeTableFromPlugin) {
            AdapterCore.getLogHandler().info(LOG_TAG, "init route table by plugin");
        } else {
           AdapterCore.getLogHandler().info(LOG_TAG, "init route table by scan all module");
        }

        long cost = System.currentTimeMillis() - start;
        AdapterCore.getLogHandler().info(LOG_TAG, "init route table cost " + cost + "ms");
    }

    public static String getDefaultHost() {
        return defaultHost;
    }

    public static String getDefaultScheme() {
        return defaultScheme;
    }

    private static void noOp() {
    }

    public static boolean isLoaderLoaded(String loaderName) {
        return loadedLoaders.contains(loaderName);
    }

    private static void loadRouteLoader(String name) {
        // The flag takes this loader's outcome, so one failed load clears it even if an earlier
        // load succeeded.
        routeTableFromPlugin = tryLoadRouteLoader(name);
    }

    private static boolean tryLoadRouteLoader(String className) {
        // The class needs a public no-argument constructor and must implement RouteRegistry; the
        // loader then adds its routes to the shared table.
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getConstructor();
            RouteRegistry loader = (RouteRegistry) constructor.newInstance();
            loader.register(getRouteTable());
            return true;
        } catch (ClassNotFoundException e) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "register is throw: ", e);
            AdapterCore.getLogHandler().info(LOG_TAG, "not found class " + className);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(LOG_TAG, "init route table of " + className + " failed", e);
        }
        return false;
    }

    public static void setDefaultHost(String host) {
        defaultHost = host;
    }

    public static void setDefaultScheme(String scheme) {
        defaultScheme = scheme;
    }

    public static void setLoginPath(String loginPath) {
        Router.loginPath = loginPath;
    }
}
