/*
 * Offers static register and unregister methods that take a RouteCallback.
 */
package com.dalveren.bke.lib.superrouter.callback;

public final class CallbackRegistry {
    public static void register(RouteCallback callback) {
    }

    public static void unregister(RouteCallback callback) {
    }
}
