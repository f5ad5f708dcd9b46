package com.dalveren.shpssdk;

/**
 * Receives a risk token.
 */
public interface SPSRiskTokenCallback {

    void onResult(String token);
}
