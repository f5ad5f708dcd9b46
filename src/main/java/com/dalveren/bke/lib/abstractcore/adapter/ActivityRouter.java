package com.dalveren.bke.lib.abstractcore.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Router handler: opens the app's pages by path.
 */
public interface ActivityRouter {
    void openPage(Activity activity, String url);

    void openPage(Context context, String url);

    void openPage(Activity activity, String url, Bundle bundle);

    void openPage(Context context, String url, Bundle bundle);

    void openPageForResult(Activity activity, String url, int requestCode, Bundle bundle);

    void openPageForResult(Context context, String url, int requestCode, Bundle bundle);

    void preloadPage(Activity activity);

    Object createPage(Bundle extras);

    boolean canOpen(String url);

    // The call forms used across the app: (context, url) and (context, url, bundle) open the
    // page, (context, url, requestCode, bundle) opens it for a result.

    default void navigate(Context context, String url) {
        openPage(context, url);
    }

    default void open(Context context, String url) {
        openPage(context, url);
    }

    default void route(Context context, String url) {
        openPage(context, url);
    }

    default void navigateFromContext(Context context, String url) {
        openPage(context, url);
    }

    default void navigateTo(Context context, String url) {
        openPage(context, url);
    }

    default void navigate(Context context, String url, Bundle bundle) {
        openPage(context, url, bundle);
    }

    default void navigateWithBundle(Context context, String url, Bundle bundle) {
        openPage(context, url, bundle);
    }

    default void open(Context context, String url, Bundle bundle) {
        openPage(context, url, bundle);
    }

    default void routeFromActivity(Context context, String url, Bundle bundle) {
        openPage(context, url, bundle);
    }

    default void navigateWithParams(Context context, String url, Bundle bundle) {
        openPage(context, url, bundle);
    }

    default void navigateWithContext(Context context, String url, Bundle bundle) {
        openPage(context, url, bundle);
    }

    default void openRoute(Context context, String url, Bundle bundle) {
        openPage(context, url, bundle);
    }

    default void routeWithData(Context context, String url, Bundle bundle) {
        openPage(context, url, bundle);
    }

    default void navigateWithExtras(Context context, String url, Bundle bundle) {
        openPage(context, url, bundle);
    }

    default void navigateFromActivity(Context context, String url, Bundle bundle) {
        openPage(context, url, bundle);
    }

    default void navigate(Context context, String url, int requestCode, Bundle bundle) {
        openPageForResult(context, url, requestCode, bundle);
    }

    default void navigateForResult(Context context, String url, int requestCode, Bundle bundle) {
        openPageForResult(context, url, requestCode, bundle);
    }

    default boolean isPathExist(String url) {
        return canOpen(url);
    }

    /**
     * An activity that routes pages has started: as preloadPage.
     */
    default void attachActivity(Activity activity) {
        preloadPage(activity);
    }

    default void registerActivity(Activity activity) {
        preloadPage(activity);
    }

    default void inject(Activity activity) {
        preloadPage(activity);
    }
}
