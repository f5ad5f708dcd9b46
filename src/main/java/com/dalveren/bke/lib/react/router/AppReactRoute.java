/*
 * Catch-all route that opens every matched path in the React Native activity supplied by
 * ReactSDKEnvironment. The route path becomes the React module name, and the route parameters are
 * passed as the props string.
 */
package com.dalveren.bke.lib.react.router;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.RouteUri;
import com.dalveren.navigator.routing.path.PathMatcher;
import com.dalveren.navigator.routing.path.RegexPathMatcher;
import com.dalveren.react.sdk.activity.ReactActivityData;

/**
 * 匹配所有路径的React Native路由
 */
public class AppReactRoute extends Route {


    /**
     * 跳转页面
     */
    @Override
    public Class<? extends Activity> getActivity() {
        // Looked up on each call, so the environment's React interface must be set up before any
        // navigation reaches this route.
        return ReactSDKEnvironment.get().getReactInterface().getReactActivity();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public PathMatcher getPath() {
        // Matches any path, so it works as a fallback for paths with no exact native route.
        return new RegexPathMatcher(".*");
    }


    /**
     * Uses a fixed bundle name and the route path as the module name. The params object must be
     * non-null, because its JSON text becomes the props string.
     */
    @Override
    public JsonObject getLaunchData(Activity source, RouteUri appRL, JsonObject params) {
        //params为rn页面的argumentsOption
        return new ReactActivityData.Builder()
                .bundleName("shopee")
                .moduleName(appRL.getPath())
                .propsString(params.toString())
                .build().toJsonObject();
    }

    /**
     * 透明Activity,可以返回一个透明的界面，用于过度用的；
     * 如果不需要的话，返回null即可
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public Class<? extends Activity> getTransparentActivity() {
        // May return null when no transparent transition activity is wanted.
        return ReactSDKEnvironment.get().getReactInterface().getTransparentActivity();
    }
}
