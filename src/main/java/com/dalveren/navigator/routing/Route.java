/*
 * Base class for a navigation target. Subclasses supply the path matcher and the Activity, and may
 * override hooks that change launch data, choose a transparent Activity, or take over navigation
 * entirely.
 */
package com.dalveren.navigator.routing;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationState;
import com.dalveren.navigator.routing.path.PathMatcher;

public abstract class Route {

    abstract public PathMatcher getPath();

    abstract public Class<? extends Activity> getActivity();

    /**
     * Hook for routes that perform the navigation themselves. Does nothing by default.
     *
     * @param activity The current Activity
     * @param routeUri The parsed route
     * @param launchData Data passed to the launched screen
     */
    public void doHijackedNavigation(Activity activity, RouteUri routeUri, JsonObject launchData, boolean transparent, boolean matched) {

    }

    public JsonObject getLaunchData(Activity activity, RouteUri routeUri, JsonObject launchData) {
        return launchData;
    }

    public Intent getLaunchIntent(Activity activity, RouteUri routeUri, JsonObject launchData, boolean transparent) {

        // The transparent Activity is used only when transparent is requested and a subclass
        // returns one. Otherwise getActivity is the target.
        Class<? extends Activity> launchActivity = (transparent && getTransparentActivity() != null)
                ? getTransparentActivity() : getActivity();

        // Subclasses can rewrite the data here before it is handed to the builder. By default it
        // is returned unchanged.
        launchData = getLaunchData(activity, routeUri, launchData);

        NavigationState.Builder newBuilder = new NavigationState.Builder(activity, launchActivity)
            .replaceProps(launchData)
            .replaceCode();

        return newBuilder.build();
    }

    public @Nullable Class<? extends Activity> getTransparentActivity() {
        return null;
    }

    /**
     * Defaults to false. Subclasses that override doHijackedNavigation can return true to signal
     * that they navigate themselves.
     */
    public boolean isHijacked() {
        return false;
    }
}
