package com.dalveren.bke.digitalbank.container.base.web;

import android.content.Context;

import com.dalveren.bke.digitalbank.container.base.service.DigitalBankRpcService;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.web.WebConfig;
import com.dalveren.bke.lib.web.WebSdk;
import com.dalveren.bke.lib.web.cache.CacheConfig;
import com.dalveren.bke.lib.web.cache.strategy.DefaultCacheStrategy;
import com.dalveren.easyrpc.RpcService;

/**
 * The app's web SDK settings: web pages run in the main process, which preloads a WebView and
 * binds the app's RPC service; pages can be inspected outside release builds.
 */
public class SeabankWebSdkDelegate implements WebSdk.WebSdkDelegate, WebConfig {

    private final CacheConfig cacheConfig = new DefaultCacheStrategy();

    @Override
    public WebConfig getWebConfig() {
        return this;
    }

    @Override
    public Context getContext() {
        return AppProxy.getInstance().getContext();
    }

    @Override
    public String getProcessName() {
        return getContext().getPackageName();
    }

    @Override
    public boolean isEnablePreload() {
        return true;
    }

    @Override
    public boolean isDevMode() {
        return !AppProxy.getInstance().isRelease();
    }

    @Override
    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    @Override
    public Class<? extends RpcService> getRpcServiceClass() {
        return DigitalBankRpcService.class;
    }
}
