package com.dalveren.shpssdk.core.settings;

import android.text.TextUtils;

import com.dalveren.shpssdk.core.DeviceInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * The whitelist always starts with DEFAULT_KEYS, followed by the builder's extra keys in their
 * given order.
 */
public class SettingsSnapshot {
    public List<String> whitelist;
    public int maxEntries;
    public int retryCount;
    public int timeoutMillis;

    public SettingsSnapshot(Builder b) {
        whitelist = new LinkedList<>();
        whitelist.addAll(DeviceInfo.toList(SdkConstants.DEFAULT_KEYS));
        // A null or empty extra-key array leaves only the defaults. Empty strings and keys already
        // present are skipped, so each key appears once.
        if (Builder.getExtraKeys(b) != null && Builder.getExtraKeys(b).length > 0) {
            for (String s : Builder.getExtraKeys(b)) {
                if (!TextUtils.isEmpty(s) && !whitelist.contains(s)) {
                    whitelist.add(s);
                }
            }
        }
        maxEntries = Builder.getMaxEntries(b);
        retryCount = Builder.getRetryCount(b);
        timeoutMillis = Builder.getTimeoutMillis(b);
    }

    public static class Builder {
        private int maxEntries = SdkConstants.DEFAULT_MAX_ENTRIES;
        private int retryCount = SdkConstants.DEFAULT_RETRY_COUNT;
        private int timeoutMillis = SdkConstants.DEFAULT_TIMEOUT_MILLIS;
        private String[] extraKeys;

        public Builder setMaxEntries(int n) {
            // Values outside 1 to 599999 are ignored silently, and the previous value stays (10000
            // unless set).
            if (n > 0 && n < 600000) this.maxEntries = n;
            return this;
        }

        public Builder setRetryCount(int m) {
            // Zero is accepted. Anything below 0 or above 99 keeps the current count.
            if (m >= 0 && m < 100) this.retryCount = m;
            return this;
        }

        public Builder setTimeoutMillis(int t) {
            // Accepts 0 up to just under one hour (3600000 ms). Anything else is dropped.
            if (t >= 0 && t < 3600000) this.timeoutMillis = t;
            return this;
        }

        public SettingsSnapshot build() {
            return new SettingsSnapshot(this);
        }

        public Builder setExtraKeys(String[] k) {
            // The array is kept by reference, so changes made to it before build() are seen.
            this.extraKeys = k;
            return this;
        }

        public static int getTimeoutMillis(Builder builder) {
            return builder.timeoutMillis;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static int getMaxEntries(Builder builder) {
            return builder.maxEntries;
        }

        public static String[] getExtraKeys(Builder builder) {
            return builder.extraKeys;
        }
    }
}
