/*
 * Static no-op hooks: they accept an update callback, plus a file name for the failure case, and
 * never invoke or read either.
 */
package com.dalveren.bke.lib.react.update;

public final class ReactUpdateCallbacks {

    // Intentionally does nothing.
    @SuppressWarnings("EmptyMethod")
    public static void notifyCallback(IReactUpdateCallback callback) {
    }

    // Intentionally does nothing.
    @SuppressWarnings("EmptyMethod")
    public static void notifyFailure(IReactUpdateCallback callback, String file) {
    }
}
