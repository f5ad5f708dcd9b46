/*
 * A named, ordered list of routes that resolves a RouteUri to the first route whose path matches
 * it.
 */
package com.dalveren.navigator.routing;

import java.util.ArrayList;

public class RouteGroup {

    private final String name;
    private ArrayList<Route> routes;

    public RouteGroup(String name) {
        this.name = name;
        routes = new ArrayList<>();

    }

    public RouteGroup addRoute(Route route) {
        routes.add(route);
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Routes are tried in the order they were added, so an earlier broad pattern shadows later
     * ones. Returns null when none match.
     */
    public Route findRoute(RouteUri uri) {

        for (Route route : routes) {
            if (route.getPath().matches(uri)) {
                return route;
            }
        }

        return null;
    }
}
