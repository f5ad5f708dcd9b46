package com.dalveren.bke.lib.abstractcore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalveren.bke.lib.abstractcore.adapter.ActivityRouter;

/**
 * Default router handler until the app adapts its router: it knows no page, so nothing opens and
 * each attempt is logged.
 */
public class IDefaultRouterHandler implements ActivityRouter {
    private static final String TAG = "IDefaultRouterHandler";

    @Override
    public void openPage(Activity activity, String url) {
        openPageForResult(activity, url, -1, null);
    }

    @Override
    public void openPage(Context context, String url) {
        openPageForResult(context, url, -1, null);
    }

    @Override
    public void openPage(Activity activity, String url, Bundle bundle) {
        openPageForResult(activity, url, -1, bundle);
    }

    @Override
    public void openPage(Context context, String url, Bundle bundle) {
        openPageForResult(context, url, -1, bundle);
    }

    @Override
    public void openPageForResult(Activity activity, String url, int requestCode, Bundle bundle) {
        openPageForResult((Context) activity, url, requestCode, bundle);
    }

    @Override
    public void openPageForResult(Context context, String url, int requestCode, Bundle bundle) {
        AdapterCore.getLogHandler().logWarn(TAG, "no router adapted, can not open " + url);
    }

    @Override
    public void preloadPage(Activity activity) {
    }

    @Override
    public Object createPage(Bundle extras) {
        return null;
    }

    @Override
    public boolean canOpen(String url) {
        return false;
    }
}
