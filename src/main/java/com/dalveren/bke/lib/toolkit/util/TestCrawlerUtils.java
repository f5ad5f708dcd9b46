/*
 * Reports whether the androidx test crawler package is installed, checking only in debug builds.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.List;

public class TestCrawlerUtils {
    public static final String CRAWLER_PACKAGE = "androidx.test.tools.crawler";

    public static boolean isTestCrawlerInstalled() {
        // Outside debug builds the result is always false and the package manager is never
        // queried.
        if (AppProxy.getInstance().isDebug()) {
            PackageManager pm = AppProxy.getInstance().getContext().getPackageManager();
            List<ApplicationInfo> appList = pm.getInstalledApplications(0);
            for (ApplicationInfo info : appList) {
                if (info.packageName.equals(CRAWLER_PACKAGE)) {
                    return true;
                }
            }
        }
        return false;
    }
}
