package com.dalveren.shpssdk.core.settings;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.CheckRunner;
import com.dalveren.shpssdk.PayloadInfo;
import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.CryptoUtils;
import com.dalveren.shpssdk.core.DeviceInfo;
import com.dalveren.shpssdk.core.EncryptedPrefs;
import com.dalveren.shpssdk.core.FileStore;
import com.dalveren.shpssdk.core.SPSSettings;
import com.dalveren.shpssdk.core.SdkController;
import com.dalveren.shpssdk.core.SdkLog;
import com.dalveren.shpssdk.core.ntp.Clock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide singleton. It holds two key/value maps parsed from stored strings and uses them to
 * answer numeric settings, each with a default.
 */
public final class SdkSettings {
    public static volatile SdkSettings instance;
    private final AtomicBoolean pendingFirstFlag = new AtomicBoolean(false);
    private final AtomicBoolean pendingSecondFlag = new AtomicBoolean(false);
    private final AtomicBoolean pendingThirdFlag = new AtomicBoolean(false);
    private final HashMap<String, String> primaryMap = new HashMap<>();
    private final HashMap<String, String> secondaryMap = new HashMap<>();
    private volatile long lastUpdateMillis;
    private volatile String cachedId;
    private volatile String cachedToken;

    /**
     * Runs once, on the first getInstance. Missing prefs give a zero timestamp and empty maps.
     */
    private SdkSettings() {
        lastUpdateMillis = EncryptedPrefs.getLong(
                StringDecoder.decode("0506062A1C190503", "vvuuwuwww"),
                0L
        );
        String userIdStr = EncryptedPrefs.getEncryptedString(
                StringDecoder.decode("1E1415101205", "uuvvuvwuv"),
                ""
        );
        parseMap(primaryMap, userIdStr);
        userIdStr = EncryptedPrefs.getEncryptedString(
                StringDecoder.decode("1D170614101205", "vvuwvuvuv"),
                ""
        );
        parseMap(secondaryMap, userIdStr);
    }

    private static final String LAST_UPDATE_KEY = StringDecoder.decode("060704281D1A0402", "uwwwvvvvw");
    private static final String EXPIRY_KEY = StringDecoder.decode("040506281D1A050403", "wuuwvvvvw");
    public static final String FIRST_FLAG_KEY = StringDecoder.decode("1C161B13151111120405", "wuwwvwvwv");
    public static final String SECOND_FLAG_KEY = StringDecoder.decode("1D07151A11161311130405", "vwvvuuuvv");
    private static final String COUNTRY_KEY = StringDecoder.decode("1C140416101004", "wuwuvwwvu");
    private static final String SESSION_TOKEN_KEY = StringDecoder.decode("1D141A11161312", "vwvuuuuww");
    private static final String USER_ID_KEY = StringDecoder.decode("1D1416131105", "vuuuvvvuu");
    public static final String THIRD_FLAG_KEY = StringDecoder.decode("1E161B1215131017051C071205130705", "uuwvvuwvu");
    public static final String CACHE_TTL_KEY = StringDecoder.decode("021E1A1247", "vwwwvvwvu");
    public static final String INTERVAL_KEY = StringDecoder.decode("021F1A1344", "vvwvvvwvw");
    public static final String SYNC_DELAY_KEY = StringDecoder.decode("011E181245", "uwuwvvvwv");
    public static final String ENABLED_KEY = StringDecoder.decode("0601581803", "uuuvwwvvw");
    public static final String EXTRA_KEYS_KEY = StringDecoder.decode("04035A1E06", "wwwvuuuwv");
    public static final String MAX_QUEUE_SIZE_KEY = StringDecoder.decode("05015A031A", "vuwwuwuvu");
    public static final String FLUSH_INTERVAL_KEY = StringDecoder.decode("0602580401", "uvuvuuwuw");
    public static final String MAX_BATCH_COUNT_KEY = StringDecoder.decode("041E", "wwuwvwwwu");
    public static final String BATCH_RETRY_KEY = StringDecoder.decode("0512", "vwwuwuwuw");
    public static final String BATCH_SIZE_KEY = StringDecoder.decode("0502", "vvvvuwuuv");
    public static final String KEY_PREFIX = StringDecoder.decode("040C5A011E1A10", "wvwuwwuuv");

    /**
     * Without a context or package name, getPackageKey returns "", so the key becomes the fixed
     * prefix alone.
     */
    private static String buildStorageKey() {
        return StringDecoder.decode("44", "vwwuuvwuw") + getPackageKey();
    }

    /**
     * The map is cleared first, so the new string fully replaces old entries. Only pairs with
     * exactly two non-empty parts are kept, and a bad pair is skipped without stopping the rest.
     */
    private synchronized void parseMap(HashMap<String, String> m, String envelopes) {
        m.clear();
        if (TextUtils.isEmpty(envelopes)) {
            return;
        }
        try {
            String[] z = envelopes.split(StringDecoder.decode("50", "vvvwwvuvw"));
            if (z.length > 0) {
                for (int i = 0; i < z.length; i++) {
                    try {
                        String[] k = z[i].split(StringDecoder.decode("4B", "vwwuvwuvw"));
                        if (k.length == 2 && !TextUtils.isEmpty(k[0]) && !TextUtils.isEmpty(k[1])) {
                            m.put(k[0], k[1]);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the SHA-256 text of the lowercased package name. It returns "" when there is no
     * context or name, or when anything throws, and callers treat "" as unavailable.
     */
    private static String getPackageKey() {
        try {
            Context context = SdkController.getInstance().getContext();
            if (context == null) {
                return "";
            }
            String name = context.getPackageName();
            if (TextUtils.isEmpty(name)) {
                return "";
            }
            return CryptoUtils.sha256Text(name.toLowerCase());
        } catch (Throwable t) {
            SdkLog.logWarnTrace(t);
            t.printStackTrace();
        }
        return "";
    }

    /**
     * With create false, a missing file gives null. With true, an empty file is created. Any
     * exception also gives null.
     */
    private static File resolveNamedFile(boolean create, File parent) {
        try {
            String key = getPackageKey();
            if (TextUtils.isEmpty(key)) return null;
            File target = new File(parent, "" + key);
            if (!target.exists()) {
                if (create) {
                    target.createNewFile();
                } else {
                    return null;
                }
            }
            return target;
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * The fallback's runtime type picks the parser. For example, "abc" with an Integer fallback
     * throws while parsing and returns the fallback. Any other fallback type, such as String, gets
     * the raw text.
     */
    private static <T> T getTypedValue(Map<String, String> map, String key, T fallback) {
        try {
            if (map != null && map.containsKey(key)) {
                String obj = map.get(key);
                if (obj == null) {
                    return fallback;
                }
                Object result = obj;
                if (fallback instanceof Long) {
                    result = Long.valueOf(obj);
                } else if (fallback instanceof Integer) {
                    result = Integer.valueOf(obj);
                } else if (fallback instanceof Float) {
                    result = Float.valueOf(obj);
                } else if (fallback instanceof Double) {
                    result = Double.valueOf(obj);
                }
                @SuppressWarnings("unchecked")
                T cast = (T) result;
                return cast;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return fallback;
    }

    /**
     * Does nothing without a context or text. It stops silently if the directory cannot be
     * created.
     */
    private static void persistToFile(String text) {
        if (SdkController.getInstance().getContext() == null || TextUtils.isEmpty(text)) {
            return;
        }
        File appStorage = DeviceInfo.getAppStorageDir();
        if (appStorage == null) {
            return;
        }
        File base = new File(appStorage, StringDecoder.decode("1417151C0007", "vvvwuwuvv"));
        try {
            if (!base.exists() && !base.mkdirs()) {
                return;
            }
        } catch (Throwable t) {
            return;
        }
        File out = resolveNamedFile(true, base);
        if (out != null) {
            FileStore.writeText(base, out.getName(), text);
        }
    }

    /**
     * Double-checked locking. It depends on instance being volatile.
     */
    public static SdkSettings getInstance() {
        if (instance == null) {
            synchronized (SdkSettings.class) {
                if (instance == null) {
                    instance = new SdkSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "" at the first missing piece: the context, the storage dir, the directory, or the
     * file.
     */
    private static String readPersistedValue() {
        Context context = SdkController.getInstance().getContext();
        if (context == null) {
            return "";
        }
        File storage = DeviceInfo.getAppStorageDir();
        if (storage == null) {
            return "";
        }
        File pull = new File(storage, StringDecoder.decode("1516161D0006", "wwuvuvwwu"));
        if (!pull.exists()) {
            return "";
        }
        File src = resolveNamedFile(false, pull);
        return src != null ? FileStore.readText(pull, src.getName()) : "";
    }

    public void putPreference(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            EncryptedPrefs.putString(key, value == null ? "" : value);
        }
    }

    public String getToken() {
        return cachedToken;
    }

    /**
     * The stored value is in seconds. The default is 7200 s, which becomes 7200000 ms (two hours).
     */
    public synchronized long getIntervalMillis() {
        return getTypedValue(primaryMap, INTERVAL_KEY, SdkConstants.SESSION_TTL_SECONDS) * 1000L;
    }

    public synchronized void setLastUpdateMillis(long syncTs) {
        lastUpdateMillis = syncTs;
        EncryptedPrefs.putLong(LAST_UPDATE_KEY, syncTs);
    }

    /**
     * Reading does not erase the value. Only the three known flag keys are marked for clearing by
     * flushPendingFlags.
     */
    public String consumeFlag(String flag) {
        if (!TextUtils.isEmpty(flag)) {
            String alpha = EncryptedPrefs.getEncryptedString(flag, "");
            if (!TextUtils.isEmpty(alpha)) {
                if (TextUtils.equals(flag, SECOND_FLAG_KEY)) {
                    pendingSecondFlag.getAndSet(true);
                } else if (TextUtils.equals(flag, FIRST_FLAG_KEY)) {
                    pendingFirstFlag.getAndSet(true);
                } else if (TextUtils.equals(flag, THIRD_FLAG_KEY)) {
                    pendingThirdFlag.getAndSet(true);
                }
                return alpha;
            }
        }
        return "";
    }

    /**
     * Clearing writes "" rather than removing the key. The pending markers are never reset here,
     * so each later call writes "" again.
     */
    public void flushPendingFlags() {
        if (pendingFirstFlag.get()) {
            SdkSettings.getInstance().putPreference(FIRST_FLAG_KEY, null);
        }
        if (pendingSecondFlag.get()) {
            SdkSettings.getInstance().putPreference(SECOND_FLAG_KEY, null);
        }
        if (pendingThirdFlag.get()) {
            SdkSettings.getInstance().putPreference(THIRD_FLAG_KEY, null);
        }
    }

    public synchronized int getBatchSize() {
        return getTypedValue(secondaryMap, BATCH_SIZE_KEY, SdkConstants.MAX_BATCH_SIZE);//200
    }

    public synchronized int getRetryLimit() {
        // A negative stored value falls back to 3. Zero is kept.
        int n = getTypedValue(primaryMap, RETRY_LIMIT_KEY, SdkConstants.DEFAULT_RETRY_COUNT);
        return n >= 0 ? n : SdkConstants.DEFAULT_RETRY_COUNT;
    }

    public static final String RETRY_LIMIT_KEY = StringDecoder.decode("05025A0516", "vvwwuwuuv");

    /**
     * Lookup order is the encrypted pref under the package-keyed name, then the file copy. Stat
     * codes record the source: 0 for prefs, 1 for the file, 2 for a failed pref read.
     */
    public String getDeviceId() {
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        String mixed = "";
        lookup:
        {
            try {
                mixed = EncryptedPrefs.getDecryptedString(buildStorageKey(), "");
            } catch (Throwable t) {
                try {
                    SdkLog.logErrorTrace(t);
                    SPSSettings.recordStat(16, 2, true);
                    // On a failed pref read it returns "" without caching, so the next call tries
                    // again.
                    return "";
                } catch (Throwable ignored) {
                    // This is reached only if logging itself throws. It then falls through and
                    // caches the empty string.
                    break lookup;
                }
            }
            try {
                if (TextUtils.isEmpty(mixed)) {
                    mixed = readPersistedValue();
                    if (!TextUtils.isEmpty(mixed)) {
                        SPSSettings.recordStat(16, 1, true);
                    }
                } else {
                    SPSSettings.recordStat(16, 0, true);
                }
            } catch (Throwable ignored) {
            }
        }
        // An empty result is also stored, but the isEmpty check above means later calls look it up
        // again.
        cachedId = mixed;
        return cachedId;
    }

    /**
     * A zero or negative timestamp is replaced with the current time.
     */
    public synchronized void setExpiryMillis(long ts) {
        if (ts <= 0) {
            ts = Clock.now();
        }
        EncryptedPrefs.putLong(EXPIRY_KEY, ts);
    }

    public synchronized boolean isSessionExpired() {
        long expiry = EncryptedPrefs.getLong(EXPIRY_KEY, 0L);
        // If no expiry was ever stored, the session counts as expired.
        if (expiry <= 0L) return true;
        // A grace period is added past expiry. The default is 5 s, which becomes 5000 ms.
        long grace = getTypedValue(primaryMap, SYNC_DELAY_KEY, SdkConstants.DEFAULT_POLL_INTERVAL_SECONDS) * 1000L;
        return Clock.now() > expiry + grace;
    }

    public synchronized void setCountry(String s) {
        EncryptedPrefs.putString(COUNTRY_KEY, s);
        parseMap(secondaryMap, s);
    }

    public synchronized boolean needsRefresh() {
        // Before the first setLastUpdateMillis no refresh is requested. After that the default TTL
        // is 300 s.
        if (lastUpdateMillis <= 0L) return false;
        long ttl = getTypedValue(primaryMap, CACHE_TTL_KEY, SdkConstants.CACHE_TTL_SECONDS) * 1000L;
        return Clock.now() > lastUpdateMillis + ttl;
    }

    public String getSessionToken() {
        return EncryptedPrefs.getEncryptedString(SESSION_TOKEN_KEY, "");
    }

    public long getSyncDelayMillis() {
        int limit = SdkSettings.getInstance().getMaxBatchCount();
        int retries = SdkSettings.getInstance().getBatchRetryLimit();
        int max_limit = SdkSettings.getInstance().getBatchSize();
        // With defaults this is 10 * 5 * 200 * 2 = 20000 ms. The result is never below 10000.
        long something = Math.round(limit * retries * max_limit * 2);
        return Math.max(something, 10000L);
    }

    public synchronized boolean isEnabled() {
        // Enabled only when the stored value equals 1. A missing or unparseable value also counts
        // as enabled.
        return SdkConstants.DEFAULT_ENABLED_FLAG == getTypedValue(primaryMap, ENABLED_KEY, SdkConstants.DEFAULT_ENABLED_FLAG);
    }

    public String getCountry() {
        return EncryptedPrefs.getEncryptedString(COUNTRY_KEY, "");
    }

    public synchronized int getFlushIntervalMillis() {
        int flush_interval = getTypedValue(primaryMap, FLUSH_INTERVAL_KEY, SdkConstants.DEFAULT_TIMEOUT_MILLIS);
        // A zero or negative value falls back to 60000.
        return flush_interval > 0 ? flush_interval : SdkConstants.DEFAULT_TIMEOUT_MILLIS;
    }

    public synchronized int getMaxBatchCount() {
        return getTypedValue(secondaryMap, MAX_BATCH_COUNT_KEY, SdkConstants.MIN_BATCH_COUNT);
    }

    public void setSessionToken(String s) {
        if (!TextUtils.isEmpty(s)) {
            EncryptedPrefs.putString(SESSION_TOKEN_KEY, s);
        }
    }

    /**
     * A non-empty v always becomes the token. Only when isPersistent is false is it also taken as
     * the device id, written to prefs and the file, and logged. An empty v changes nothing.
     */
    public synchronized void updateDeviceId(boolean isPersistent, String v) {
        if (!TextUtils.isEmpty(v)) {
            cachedToken = v;
            if (!isPersistent) {
                cachedId = v;

                SPSSettings.recordStat(16, 0, false);
                SPSSettings.recordStat(16, 1, false);

                String msg;
                CheckRunner.encode(4095, v);
                EncryptedPrefs.putEncryptedString(buildStorageKey(), v);
                persistToFile(v);
                Context context = SdkController.getInstance().getContext();
                if (context != null) {
                    String fit = DeviceInfo.getFirstInstallTime(context);
                    if (!TextUtils.isEmpty(fit)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(v);
                        sb.append(StringDecoder.decode("51", "wvvwuuwuv"));
                        sb.append(fit);
                        PayloadInfo payload = CheckRunner.encode(58, sb.toString());
                        // The log line carries the pageSize of the encoded id plus first-install
                        // time. The other branches log fixed texts for a missing install time or a
                        // missing context.
                        msg = StringDecoder.decode("404F4A", "uwwuuwuvw") + payload.pageSize;
                    } else {
                        msg = StringDecoder.decode("404D48121005263F373007074C561C1B0402141919221F1810571F06551B031A1955180455101806020C", "uuuvvuuwv");
                    }
                } else {
                    msg = StringDecoder.decode("404F48111105243E373005074F5716181802100F01551E06571803191B", "uwuuwuwvv");
                }
                SdkLog.logError(msg);
            }
        }
    }

    public boolean shouldFlush() {
        // Same rule as needsRefresh, but measured against getIntervalMillis, which is two hours by
        // default.
        if (lastUpdateMillis <= 0L) return false;
        return Clock.now() > lastUpdateMillis + getIntervalMillis();
    }

    public synchronized int getMaxQueueSize() {
        int max_queue_size = getTypedValue(primaryMap, MAX_QUEUE_SIZE_KEY, SdkConstants.DEFAULT_MAX_ENTRIES);
        return max_queue_size > 0 ? max_queue_size : SdkConstants.DEFAULT_MAX_ENTRIES;
    }

    public synchronized void setUserId(String s) {
        EncryptedPrefs.putString(USER_ID_KEY, s);
        // Re-parsing here makes the in-memory map match the stored string at once.
        parseMap(primaryMap, s);
    }

    public String getDeviceIdOrFallback() {
        String id = getToken();
        // The token is preferred when it is non-empty and at most 400 characters. Otherwise the
        // stored device id is used.
        if (!TextUtils.isEmpty(id) && id.length() <= 400) {
            return id;
        }
        return getDeviceId();
    }

    public synchronized String[] getExtraKeys() {
        String keys = getTypedValue(primaryMap, EXTRA_KEYS_KEY, "");
        // Returns null when the key is missing or empty.
        if (TextUtils.isEmpty(keys)) return null;
        try {
            return keys.split(StringDecoder.decode("5B", "wvuwwwuvu"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    public synchronized int getBatchRetryLimit() {
        // Defaults to 5 when the key is absent or not numeric.
        return getTypedValue(secondaryMap, BATCH_RETRY_KEY, SdkConstants.MAX_RETRY_ATTEMPTS);
    }
}
