package com.dalveren;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Entry of the SDK layer: holds the application Context and the configuration set at start.
 */
public final class ShopeeSdk {

    private static volatile Context appContext;
    private static volatile ShopeeConfig config;

    private ShopeeSdk() {
    }

    /**
     * The three flags (crash report, tracking, debug) are taken as the app passes them; no
     * part of the SDK layer in this app reads them.
     */
    public static void initWithConfig(Application application, boolean reportCrash, boolean tracking,
                                      boolean debug, ShopeeConfig shopeeConfig) {
        appContext = application.getApplicationContext();
        config = shopeeConfig;
    }

    /**
     * Null before initWithConfig.
     */
    @Nullable
    public static ShopeeConfig getConfig() {
        return config;
    }

    /**
     * Null before initWithConfig.
     */
    @Nullable
    public static Context getAppContext() {
        return appContext;
    }
}
