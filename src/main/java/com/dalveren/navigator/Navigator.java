package com.dalveren.navigator;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.navigator.animation.AnimationNavigator;
import com.dalveren.navigator.interfaces.ScreenContract;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.RouteRegistry;
import com.dalveren.navigator.routing.RouteUri;

import java.util.Map;

/**
 * Opens pages by route URL or Activity and closes them with results, playing the page animations.
 * Pages are started for a result under their navigation code, so closing several pages runs as a
 * chain: each page that gets the result closes itself until the pop count is used up, and the
 * page left on top receives the result data through ScreenContract.
 * In the options, enterAnim is the animation type and exitAnim the number of pages to close.
 */
public class Navigator {

    private static final String TAG = "Navigator";
    static final String EXTRA_ANIM = "navigator_anim";
    static final String EXTRA_RESULT = "navigator_result";
    static final String EXTRA_POP_COUNT = "navigator_pop_count";
    static final String EXTRA_FROM = "navigator_from";

    private final RouteRegistry registry;
    @Nullable
    private final AnimationNavigator animator;
    @Nullable
    private final Route fallbackRoute;

    private Navigator(RouteRegistry registry, @Nullable AnimationNavigator animator, @Nullable Route fallbackRoute) {
        this.registry = registry;
        this.animator = animator;
        this.fallbackRoute = fallbackRoute;
    }

    /**
     * @param fallbackRoute opens paths that no registered route matches; null drops them
     */
    public static Navigator create(RouteRegistry registry, @Nullable AnimationNavigator animator, @Nullable Route fallbackRoute) {
        return new Navigator(registry, animator, fallbackRoute);
    }

    public void navigate(Activity activity, NavigationPath path, @Nullable JsonObject params, PushOption option) {
        push(activity, path, params, option);
    }

    /**
     * Opens the page, then closes option.getExitAnim() pages starting with the current one.
     * Query params of a route URL are passed on together with params (params win).
     */
    public void push(Activity activity, NavigationPath path, @Nullable JsonObject params, PushOption option) {
        int type = option.getEnterAnim();
        boolean transparent = animator != null && animator.isTransparent(type);
        Intent intent;
        if (path.getActivity() != null) {
            intent = new NavigationState.Builder(activity, path.getActivity()).replaceProps(params).replaceCode().build();
        } else {
            RouteUri uri = path.getRouteUri();
            Route route = uri.isValid() ? registry.findRoute(uri) : null;
            boolean matched = route != null;
            if (route == null) {
                route = fallbackRoute;
            }
            if (route == null) {
                Log.w(TAG, "no route for " + uri.getUrl());
                return;
            }
            JsonObject data = merge(uri.getParams(), params);
            if (route.isHijacked()) {
                route.doHijackedNavigation(activity, uri, data, transparent, matched);
                return;
            }
            intent = route.getLaunchIntent(activity, uri, data, transparent);
        }
        intent.putExtra(EXTRA_ANIM, type);
        activity.startActivityForResult(intent, intent.getIntExtra(NavigationState.EXTRA_CODE, 0));
        if (animator != null) {
            animator.pushAnimation(activity, type);
        }
        if (option.getExitAnim() > 0) {
            close(activity, null, option.getExitAnim(), type);
        }
    }

    public void pop(Activity activity, @Nullable JsonObject data) {
        pop(activity, data, PopOption.defaults());
    }

    /**
     * Closes option.getExitAnim() pages (at least one), handing data to the page below them.
     * A non-zero option.getEnterAnim() overrides the animation type the page was pushed with.
     */
    public void pop(Activity activity, @Nullable JsonObject data, PopOption option) {
        int type = option.getEnterAnim() != 0 ? option.getEnterAnim() : activity.getIntent().getIntExtra(EXTRA_ANIM, 0);
        close(activity, data, Math.max(1, option.getExitAnim()), type);
    }

    /**
     * Continues a pop chain, or hands a page's result to the activity when it is a ScreenContract.
     * Results of pages that the navigator did not start are ignored.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        if (data == null || requestCode == 0 || data.getIntExtra(NavigationState.EXTRA_CODE, 0) != requestCode) {
            return;
        }
        String json = data.getStringExtra(EXTRA_RESULT);
        JsonObject result = json == null ? new JsonObject() : JsonParsers.PARSER.parse(json).getAsJsonObject();
        int remaining = data.getIntExtra(EXTRA_POP_COUNT, 0);
        if (remaining > 0) {
            close(activity, result, remaining, activity.getIntent().getIntExtra(EXTRA_ANIM, 0));
        } else if (activity instanceof ScreenContract) {
            ((ScreenContract<?>) activity).onNavigationResult(requestCode, data.getStringExtra(EXTRA_FROM), result);
        }
    }

    private void close(Activity activity, @Nullable JsonObject data, int count, int type) {
        Intent result = new Intent();
        if (data != null) {
            result.putExtra(EXTRA_RESULT, data.toString());
        }
        result.putExtra(EXTRA_POP_COUNT, count - 1);
        result.putExtra(EXTRA_FROM, activity instanceof ScreenContract
                ? ((ScreenContract<?>) activity).getScreenName() : activity.getClass().getName());
        result.putExtra(NavigationState.EXTRA_CODE, activity.getIntent().getIntExtra(NavigationState.EXTRA_CODE, 0));
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
        if (animator != null) {
            animator.popAnimation(activity, type);
        }
    }

    private static JsonObject merge(@Nullable JsonObject first, @Nullable JsonObject second) {
        JsonObject merged = new JsonObject();
        for (JsonObject o : new JsonObject[]{first, second}) {
            if (o != null) {
                for (Map.Entry<String, com.google.gson.JsonElement> e : o.entrySet()) {
                    merged.add(e.getKey(), e.getValue());
                }
            }
        }
        return merged;
    }
}
