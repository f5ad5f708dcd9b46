/*
 * Process-wide holder for the route tables, the debug flag and the animation registry, created
 * lazily with double-checked locking on a volatile field. init must run before any route lookup,
 * and a lookup made earlier throws IllegalStateException. init may run again, and each call
 * returns a fresh NavigatorImpl.
 */
package com.dalveren.bke.lib.router;

import android.app.Activity;
import android.text.TextUtils;

import com.dalveren.bke.lib.router.anima.AnimationRegistry;

import java.util.HashMap;
import java.util.Map;

public class NavigatorManager {

    /**
     * Keyed by activity path, as looked up by findActivityClass.
     */
    private Map<String, Class> activityRoutes = new HashMap<>();

    //url-真实类路径
    private Map<String, Class> urlRoutes = new HashMap<>();

    private boolean debug;

    private boolean initialized;

    private AnimationRegistry navigationAnimator;

    private volatile static NavigatorManager instance;


    private void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("please init NavigatorSDK first");
        }
    }

    private NavigatorManager() {
    }

    public static NavigatorManager getInstance() {
        if (instance == null) {
            synchronized (NavigatorManager.class) {
                if (instance == null) {
                    instance = new NavigatorManager();
                }
            }
        }
        return instance;
    }

    private void clearState() {
    }

    /**
     * isDebug and getNavigationAnimator skip the init check, so before init they report false and
     * null.
     */
    public Navigator init(boolean debug, AnimationRegistry navigationAnimator) {
        this.initialized = true;
        clearState();
        this.debug = debug;
        this.navigationAnimator = navigationAnimator;
        return new NavigatorImpl();
    }

    public boolean isDebug() {
        return debug;
    }

    public Class<Activity> findActivityClass(String clazz) {
        ensureInitialized();
        // A null or empty key returns null without touching the map.
        if (!TextUtils.isEmpty(clazz)) {
            return activityRoutes.get(clazz);
        }
        return null;
    }

    public Class<Activity> findUrlClass(String url) {
        ensureInitialized();
        if (!TextUtils.isEmpty(url)) {
            return urlRoutes.get(url);
        }
        return null;
    }

    public AnimationRegistry getNavigationAnimator() {
        return navigationAnimator;
    }
}
