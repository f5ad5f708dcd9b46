/*
 * Opens a URL through an ACTION_VIEW intent, adds a query parameter only when the URL has no
 * non-empty value for that key, and logs web trace messages stamped with TrueTimeController's
 * time.
 */
package com.dalveren.bke.lib.web.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;

public class UrlUtils {
    public static void openInBrowser(Context context, String url){
        if(context == null || TextUtils.isEmpty(url)){
            return ;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Appends a query parameter to the url if it is absent, or returns the url directly.
     */
    public static String appendParamIfAbsent(String url, String headKey, String headValue) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        Uri uri = Uri.parse(url);
        // An empty value counts as absent, and appending does not replace the existing key, so
        // "a?k=" becomes "a?k=&k=v".
        if (uri != null && TextUtils.isEmpty(uri.getQueryParameter(headKey))) {
            Uri.Builder builder = uri.buildUpon().appendQueryParameter(headKey, headValue);
            return builder.build().toString();
        }

        return url;
    }

    public static void logWebTrack(String msg){
        // Each trace line carries TrueTimeController's millisecond time ahead of the message.
        String track = "WebTrack: " + TrueTimeController.getTrueTimeMillis() + " " + msg;
        AdapterCore.getLogHandler().info("WebTrack", track);
    }
}
