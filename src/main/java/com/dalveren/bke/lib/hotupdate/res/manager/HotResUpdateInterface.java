/*
 * Configuration read by HotResUpdateManager: resource file name, download URL, Context,
 * OkHttpClient and key prefix; it also declares an app name and a language code.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import okhttp3.OkHttpClient;

public interface HotResUpdateInterface {
    String getResName();

    String getUrl();

    Context getContext();

    OkHttpClient getHttpClient();

    String getAppName();

    String getLanguageCode();

    @SuppressLint("NewApi")
    String getKeyPrefix();

}
