package com.dalveren.shopeetracker.utils;

/**
 * Receives exceptions caught inside the tracker.
 */
public interface ExceptionHandler {
    void onException(Throwable throwable);
}
