package com.dalveren.sz.mediasdk.mediautils.cache.callback;

/**
 * Result of checking a cached resource folder against its md5.
 */
public interface ISSZMediaCheckerCallback {
    void onCheckedSuccess(String resourcePath);

    void onCheckedFailed();
}
