package com.dalveren.base.route

import com.dalveren.navigator.routing.Route

/**
 * Kept separate from the regular route list returned by RouteProvider.
 */
interface FallbackRouteProvider {
    /**
     * Returns the list of fallback routes
     */
    fun getFallbackRoutes(): List<Route>
}
