/*
 * Declares a factory that builds a NavigationState from a given RouteChain.
 */
package com.dalveren.bke.lib.superrouter.api;

import com.dalveren.bke.lib.superrouter.NavigationState;
import com.dalveren.bke.lib.superrouter.RouteChain;

public interface RouterFactory {

    NavigationState createRouter(RouteChain routeChain);
}
