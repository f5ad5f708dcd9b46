/*
 * Key-based store for network results, with an optional per-entry expiry time and a way to clear
 * every entry.
 */
package com.dalveren.sz.mediasdk.network;

/**
 * 网络缓存
 */
public interface ResultCache {

    SSZNetWorkResult get(String key);


    void put(String key, SSZNetWorkResult result);

    void putWithTimeout(String key, SSZNetWorkResult result, int expireTime);


    void clear();
}
