/*
 * Chain contract: exposes the request model and continues routing through proceed.
 */
package com.dalveren.bke.lib.superrouter;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

public interface RouteChain {
    NavigationState proceed();
    SuperRouterModel getModel();
}
