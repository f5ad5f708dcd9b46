/*
 * Host-supplied web SDK settings: process name, preload and dev-mode flags, cache settings and RPC
 * service class.
 */
package com.dalveren.bke.lib.web;

import com.dalveren.bke.lib.web.cache.CacheConfig;
import com.dalveren.easyrpc.RpcService;

public interface WebConfig {
    String getProcessName();

    boolean isEnablePreload();

    boolean isDevMode();

    CacheConfig getCacheConfig();

    Class<? extends RpcService> getRpcServiceClass();

}
