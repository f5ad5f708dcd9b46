package com.dalveren.shpssdk;

import java.util.List;

/**
 * Receives the extended risk findings of one detection run.
 */
public interface SPSExtResultCallback {

    void result(List<SPSExtType> types);

    /**
     * Log lines of the run; ignored unless overridden.
     */
    default void spsLog(int priority, String msg) {
    }
}
