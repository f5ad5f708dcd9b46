/*
 * A process-wide registry that keys sets of RouteGroups by route type. It resolves a RouteUri by
 * asking each group of the URI's type in turn.
 */
package com.dalveren.navigator.routing;

import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

public class RouteRegistry {

    private static RouteRegistry instance;

    private SparseArray<Set<RouteGroup>> routesByType;

    private RouteRegistry() {
        routesByType = new SparseArray<>();
    }

    /**
     * Unlike getInstance, this never creates the registry and returns null until getInstance has
     * been called.
     */
    public static RouteRegistry peekInstance() {
        return instance;
    }

    public static synchronized RouteRegistry getInstance() {
        if (instance == null) {
            instance = new RouteRegistry();
        }

        return instance;
    }

    /**
     * Groups are kept in a HashSet, and RouteGroup does not override equals, so registering the
     * same group object twice for one type stores it once.
     */
    public void register(int type, RouteGroup routeGroup) {
        Set<RouteGroup> rt = routesByType.get(type);
        if (rt == null) {
            rt = new HashSet<>();
        }

        rt.add(routeGroup);

        routesByType.put(type, rt);
    }

    public Route findRoute(RouteUri routeUri) {

        int type = routeUri.getType();
        Set<RouteGroup> routeGroups = routesByType.get(type);

        if (routeGroups != null) {

            // HashSet iteration order is not defined, so when groups of one type both match, which
            // route wins is not fixed. Returns null when the type has no groups.
            for (RouteGroup routeGroup : routeGroups) {
                Route r = routeGroup.findRoute(routeUri);

                if (r != null) {
                    return r;
                }
            }
        }

        return null;
    }
}
