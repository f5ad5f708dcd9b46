/*
 * Fills a RouteRegistry with two route groups when it is built. One group holds the single
 * catch-all React Native route. The other holds one exact-path route for each entry in
 * RouterManager's router map, keyed by name and opening that entry's Activity class.
 */
package com.dalveren.bke.lib.react.router;

import android.app.Activity;

import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.RouteGroup;
import com.dalveren.navigator.routing.RouteRegistry;
import com.dalveren.navigator.routing.path.ExactPathMatcher;
import com.dalveren.navigator.routing.path.PathMatcher;

import java.util.Map;

public class MainRouter {
    private final RouteRegistry mRegistry;

    /**
     * Both groups are registered during construction, the React Native group first.
     */
    public MainRouter(RouteRegistry registry) {
        mRegistry = registry;
        initRNRouter();
        initNativeRouter();
    }

    private void addNativeRouterByAnnotation(RouteGroup router) {
        // Raw entries: each key is cast to String and each value to an Activity class, so map
        // entries of other types fail with ClassCastException.
        for (Map.Entry entry : RouterManager.get().getRouterMap().entrySet()) {
            final String name = (String) entry.getKey();
            router.addRoute(new Route() {
                @Override
                public PathMatcher getPath() {
                    return new ExactPathMatcher(name);
                }

                @Override
                public Class<? extends Activity> getActivity() {
                    // Each anonymous route captures its own loop entry, so every route returns the
                    // class stored for its own name.
                    return (Class) entry.getValue();
                }
            });
        }
    }

    private void initNativeRouter() {
        RouteGroup routeGroup = new RouteGroup("Native-Router");
        addNativeRouterByAnnotation(routeGroup);
        // Registered under 0, while the catch-all React Native group is registered under 1.
        mRegistry.register(0, routeGroup);
    }

    private void initRNRouter() {
        RouteGroup routeGroup = new RouteGroup("React-Native");
        routeGroup.addRoute(new AppReactRoute());
        // The group contains only AppReactRoute, whose ".*" matcher accepts every path.
        mRegistry.register(1, routeGroup);
    }
}
