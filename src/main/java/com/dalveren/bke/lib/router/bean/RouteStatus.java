/*
 * Outcome states of a route attempt; only SUCCEED counts as successful.
 */
package com.dalveren.bke.lib.router.bean;

public enum RouteStatus {

    PROCESSING, SUCCEED, INTERCEPTED, NOT_FOUND, FAILED, HAS_INTERCEPTOR;

    public boolean isSuccessful() {
        return this == SUCCEED;
    }
}
