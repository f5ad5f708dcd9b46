package com.dalveren.shpssdk.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Collections;
import java.util.List;

/**
 * The installed-package list, read once from the SDK context when first asked for.
 */
public final class AppInfoCache {

    private static volatile AppInfoCache instance;

    private final List<PackageInfo> packages;

    private AppInfoCache() {
        List<PackageInfo> list = Collections.emptyList();
        Context context = SdkController.getInstance().getContext();
        if (context != null) {
            try {
                list = context.getPackageManager().getInstalledPackages(0);
            } catch (Throwable t) {
                SdkLog.logWarnTrace(t);
            }
        }
        packages = list;
    }

    public static AppInfoCache getInstance() {
        if (instance == null) {
            synchronized (AppInfoCache.class) {
                if (instance == null) {
                    instance = new AppInfoCache();
                }
            }
        }
        return instance;
    }
}
