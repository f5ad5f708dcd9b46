/*
 * Opens a web page from an Activity by building an implicit Intent for the in-app web screen and
 * passing the WebParam along as an extra. Both open methods follow the same path: fall back to the
 * current Activity when none is given, validate the parameter, then start the activity, with or
 * without a result depending on the request code. A single shared instance is created lazily under
 * a lock.
 */
package com.dalveren.bke.lib.web.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.web.R;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.bke.lib.web.util.UrlUtils;

/**
 * web管理类
 */
public class WebManager {
    public static final int ERROR_CODE_801 = 801;
    public static final int ERROR_CODE_802 = 802;

    public static final String EXTRA_WEB_PARAM = "EXTRA_WEB_PARMA";
    public static final int ERROR_PAGE_LAYOUT = R.layout.bke_layout_error_page;
    public static final int NO_CONNECTION_LAYOUT = R.layout.bke_layout_no_connection;

    private WebManager() {
        //prevent test construction
    }

    public static WebManager getInstance() {
        return Singleton.getInstance();
    }

    /**
     * A param passes only with a non-empty URL and the system-browser flag off; a null param
     * yields false rather than an exception.
     */
    public boolean isValid(WebParam param) {
        return param != null
                && !TextUtils.isEmpty(param.getUrl()) //web url is available
                && !param.isOpenInSystemBrowser();  //open in webActivity
    }


    public void openWeb2(Activity activity, WebParam webParam) {
        AdapterCore.getLogHandler().logInfo(TAG, "openWeb2(" + webParam + ")");
        // A null activity is replaced by the one AppManager reports as current; if that is also
        // null, the next check throws.
        if (activity == null) {
            activity = AppManager.getInstance().getCurrentActivity();
        }
        if (activity == null || !isValid(webParam)) {
            throw new IllegalArgumentException("activity or webParam is not available");
        }
        if (webParam.isOpenInSystemBrowser()) {
            UrlUtils.openInBrowser(activity, webParam.getUrl());
        } else {
            Intent intent = new Intent();
            // The fixed data URI makes the Intent implicit; setPackage below limits resolution to
            // activities inside this app's own package.
            intent.setData(Uri.parse("n://webview/default"));
            intent.putExtra(EXTRA_WEB_PARAM, webParam);
            intent.setPackage(activity.getPackageName());
            // A request code of 0 means no result is wanted; any other value, e.g. 5, goes to
            // startActivityForResult so onActivityResult later receives 5.
            if (webParam.getRequestCode() != 0) {
                activity.startActivityForResult(intent, webParam.getRequestCode());
            } else {
                activity.startActivity(intent);
            }
        }
    }


    public void openWebWithBundle(Activity activity, WebParam webParam, Bundle bundle) {
        AdapterCore.getLogHandler().logInfo(TAG, "openWebWithBundle(" + webParam + ")");
        if (activity == null) {
            activity = AppManager.getInstance().getCurrentActivity();
        }
        if (activity == null || !isValid(webParam)) {
            throw new IllegalArgumentException("activity or webParam is not available");
        }
        if (webParam.isOpenInSystemBrowser()) {
            UrlUtils.openInBrowser(activity, webParam.getUrl());
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse("n://webview/default"));
            intent.putExtra(EXTRA_WEB_PARAM, webParam);
            // Bundle extras are merged after the param, so a bundle entry under the
            // EXTRA_WEB_PARAM key would replace the WebParam.
            intent.putExtras(bundle);
            intent.setPackage(activity.getPackageName());
            if (webParam.getRequestCode() != 0) {
                activity.startActivityForResult(intent, webParam.getRequestCode());
            } else {
                activity.startActivity(intent);
            }
        }
    }


    public static final String TAG = "WebManager";

    private static class Singleton {
        private static volatile WebManager instance;

        private Singleton() {
            //prevent test construction
        }

        public static WebManager getInstance() {
            if (Singleton.instance == null) {
                // Double-checked locking: the volatile field makes the first unlocked null check
                // safe, and the second check stops two threads that both saw null from creating
                // two instances.
                synchronized (WebManager.class) {
                    if (Singleton.instance == null) {
                        Singleton.instance = new WebManager();
                    }
                }
            }
            return instance;
        }
    }
}
