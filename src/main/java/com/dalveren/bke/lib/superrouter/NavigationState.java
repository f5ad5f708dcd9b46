/*
 * Pairs a route model with a navigated flag that starts false; the flag can be set but never
 * cleared.
 */
package com.dalveren.bke.lib.superrouter;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

public class NavigationState {
    private final SuperRouterModel model;
    private boolean navigated;

    public NavigationState(SuperRouterModel model) {
        this.model = model;
    }

    public SuperRouterModel getModel() {
        return model;
    }

    public boolean isNavigated() {
        return navigated;
    }

    /**
     * Returns the same instance so marking can be chained into a return.
     */
    public NavigationState markNavigated() {
        this.navigated = true;
        return this;
    }
}
