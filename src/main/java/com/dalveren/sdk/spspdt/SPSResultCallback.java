package com.dalveren.sdk.spspdt;

import java.util.List;

/**
 * Receives the risk types found by one detection run.
 */
public interface SPSResultCallback {

    void result(List<SPSType> types);
}
