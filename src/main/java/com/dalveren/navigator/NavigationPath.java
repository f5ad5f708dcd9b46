package com.dalveren.navigator;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.dalveren.navigator.routing.RouteUri;

/**
 * Where a navigation goes: either a route URL, resolved through the RouteRegistry, or an Activity
 * class that is opened directly.
 */
public final class NavigationPath {

    @Nullable
    private final RouteUri routeUri;
    @Nullable
    private final Class<? extends Activity> activity;

    private NavigationPath(@Nullable RouteUri routeUri, @Nullable Class<? extends Activity> activity) {
        this.routeUri = routeUri;
        this.activity = activity;
    }

    /**
     * A route URL such as "/rn/bundle/PAGE", "/n/page" or an http(s) address.
     */
    public static NavigationPath parse(String url) {
        return new NavigationPath(new RouteUri(url), null);
    }

    /**
     * An app resource locator is a route URL.
     */
    public static NavigationPath fromAppRL(String appRL) {
        return parse(appRL);
    }

    public static NavigationPath fromActivity(Class<? extends Activity> activity) {
        return new NavigationPath(null, activity);
    }

    /**
     * Null for an Activity path.
     */
    @Nullable
    public RouteUri getRouteUri() {
        return routeUri;
    }

    /**
     * Null for a route URL path.
     */
    @Nullable
    public Class<? extends Activity> getActivity() {
        return activity;
    }
}
