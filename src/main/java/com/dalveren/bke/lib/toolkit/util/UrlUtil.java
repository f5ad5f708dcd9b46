/*
 * Returns the host part of a URL string, or an empty string for empty input or any parse error,
 * such as a missing scheme.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.net.URL;

public class UrlUtil {

    public static String getHost(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            return new URL(url).getHost();
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("URLUtil", "url getHost error, url is " + url, e);
            return "";
        }
    }
}
