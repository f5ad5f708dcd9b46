package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

/**
 * Full request URLs from the paths of the app's API, on the API host of the current environment.
 */
public class UrlBuilder {

    private UrlBuilder() {
    }

    /**
     * The API host URL joined with the path by exactly one "/".
     */
    public static String build(String path) {
        String base = AdapterCore.getAppEnvHandler().getBaseUrl();
        if (TextUtils.isEmpty(path)) {
            return base;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return path.startsWith("/") ? base + path : base + "/" + path;
    }

    /**
     * An absolute URL (with a scheme) as given, a relative one built on the API host.
     */
    public static String normalize(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return build(url);
    }
}
