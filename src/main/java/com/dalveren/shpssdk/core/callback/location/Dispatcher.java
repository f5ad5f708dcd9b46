package com.dalveren.shpssdk.core.callback.location;

/**
 * Location check results.
 */
public final class Dispatcher {

    /**
     * Result of the mock-location check.
     */
    public enum MockCheckStatus {
        UNKNOWN,
        DISABLED,
        DETECTED
    }

    private Dispatcher() {
    }
}
