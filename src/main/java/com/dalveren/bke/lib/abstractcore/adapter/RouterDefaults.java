package com.dalveren.bke.lib.abstractcore.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Default bodies of the ActivityRouter methods: the openPage forms open the page with no request
 * code (-1) through the router's own openPageForResult.
 */
public final class RouterDefaults {

    private RouterDefaults() {
    }

    public static void openPage(ActivityRouter router, Activity activity, String url) {
        router.openPage(activity, url, null);
    }

    public static void openPage(ActivityRouter router, Context context, String url) {
        router.openPage(context, url, null);
    }

    public static void openPage(ActivityRouter router, Activity activity, String url, Bundle bundle) {
        router.openPageForResult(activity, url, -1, bundle);
    }

    public static void openPage(ActivityRouter router, Context context, String url, Bundle bundle) {
        router.openPageForResult(context, url, -1, bundle);
    }

    public static void preloadPage(ActivityRouter router, Activity activity) {
    }

    public static Object createPage(ActivityRouter router, Bundle extras) {
        return null;
    }
}
