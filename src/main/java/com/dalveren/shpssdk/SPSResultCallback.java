package com.dalveren.shpssdk;

import java.util.List;

/**
 * Receives the risk types found by one detection run.
 */
public interface SPSResultCallback {

    void result(List<SPSType> types);

    /**
     * Log lines of the run; ignored unless overridden.
     */
    default void spsLog(int priority, String msg) {
    }
}
