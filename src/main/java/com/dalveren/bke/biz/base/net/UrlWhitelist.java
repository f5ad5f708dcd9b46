/*
 * Process-wide set of hosts, created lazily through a holder class. add, contains and remove each
 * first reduce the URL with UrlUtil.getHost. An empty result is ignored, or reported as not
 * contained.
 */
package com.dalveren.bke.biz.base.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.toolkit.util.UrlUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Entries are keyed by what UrlUtil.getHost returns, not the full URL, so URLs with the same key
 * share one entry.
 */
public class UrlWhitelist {

    /**
     * The holder class is loaded, and INSTANCE built, only on the first getInstance call. Class
     * initialization runs once, so only one instance exists.
     */
    private static class SingletonHolder {
        private static final UrlWhitelist INSTANCE = new UrlWhitelist();

        private SingletonHolder() {

        }

        public static UrlWhitelist getInstance() {
            return INSTANCE;
        }
    }

    public static UrlWhitelist getInstance() {
        return UrlWhitelist.SingletonHolder.getInstance();
    }

    /**
     * Plain HashSet without locking, so callers on several threads need their own synchronization.
     */
    private final Set<String> urls = new HashSet<>();

    public void addUrl(@NonNull String url) {
        final String key = UrlUtil.getHost(url);
        if (!TextUtils.isEmpty(key)) {
            urls.add(key);
        }
    }

    public boolean containsUrl(@Nullable String url) {
        final String key = UrlUtil.getHost(url);
        // A URL with an empty or null host is never reported as contained, since addUrl skipped
        // such URLs too.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return urls.contains(key);
    }

    public void removeUrl(@NonNull String url) {
        final String key = UrlUtil.getHost(url);
        if (!TextUtils.isEmpty(key)) {
            urls.remove(key);
        }
    }

    private UrlWhitelist() {

    }
}
