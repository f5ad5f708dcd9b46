/*
 * Contract for supplying the complete list of navigation routes.
 */
package com.dalveren.base.route

import com.dalveren.navigator.routing.Route

interface RouteProvider {
    /**
     * @return All routes.
     */
    fun getRoutes(): List<Route>
}
