package com.dalveren.szconfigurationcenter.network;

/**
 * Receives the config center's response body, or an error.
 */
public interface CommonNetworkCallback {

    /**
     * @param content response body
     * @param isFull  true when it comes from the network (and is to be cached)
     */
    void onResponse(String content, boolean isFull);

    void onError(int code, String message);
}
