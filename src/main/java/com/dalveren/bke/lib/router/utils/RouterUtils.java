package com.dalveren.bke.lib.router.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RouterUtils {

    private static final String TAG = "RouterUtils";

    public static String getSchemeAndHost(Uri origin) {
        return origin == null ? null: joinSchemeHost(origin.getScheme(), origin.getHost());
    }

    @NonNull
    public static String joinSchemeHost(String scheme, String host) {
        StringBuilder builder = new StringBuilder();
        builder.append(nullToEmpty(normalizeCase(scheme)));
        builder.append("://");
        builder.append(nullToEmpty(normalizeCase(host)));
        return builder.toString();
    }

    public static String normalizeCase(String input) {
        // Locale.ROOT keeps lowercasing independent of the device language, so the same scheme or
        // host always yields the same key; null and empty input are returned unchanged.
        return TextUtils.isEmpty(input) ? input : input.toLowerCase(Locale.ROOT);
    }

    public static Bundle uriToBundle(Uri uri) {
        if (uri == null) {
            return null;
        }
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        Bundle retBundle = new Bundle();
        // Only the first value of a repeated key is kept, e.g. "?a=1&a=2" puts a="1".
        for(String key : queryParameterNames) {
            List<String> list = uri.getQueryParameters(key);
            if(!list.isEmpty()) {
                retBundle.putString(key, list.get(0));
            } else {
                // A key with no values is still stored, as an empty string, and logged as an
                // error.
                retBundle.putString(key, "");
                AdapterCore.getLogHandler().logError(TAG, "wrapBundleWithUri error:" + key);
            }
        }
        return retBundle;
    }

    public static String nullToEmpty(@Nullable String string) {
        return (string == null) ? "" : string;
    }
}
