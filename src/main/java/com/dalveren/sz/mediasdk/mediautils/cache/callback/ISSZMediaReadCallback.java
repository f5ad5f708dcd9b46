package com.dalveren.sz.mediasdk.mediautils.cache.callback;

/**
 * Result of reading a cached object; null when there is none.
 */
public interface ISSZMediaReadCallback {
    void onReadResult(Object result);
}
