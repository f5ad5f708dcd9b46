/*
 * Keeps one process-wide map from host names to resolved IP addresses, persisted in EncryptedPrefs
 * along with a single time stamp for the last save. The instance loads that map when the class
 * initializes. resolveHost starts a background ResolveTask through ApiClient when a URL's host is
 * missing or stale. The task's callback stores the address via putHost and releases the host from
 * the pending set via clearPendingHost. hasHost and getHostIp only read the map and never start a
 * lookup.
 */
package com.dalveren.shpssdk.network.core;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdk.network.ApiClient;
import com.dalveren.shpssdk.network.HttpClient;
import com.dalveren.shpssdk.core.EncryptedPrefs;
import com.dalveren.shpssdk.core.ntp.Clock;
import com.dalveren.shpssdk.core.settings.SdkSettings;
import com.dalveren.shpssdk.codec.StringDecoder;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DnsCache {

    public interface HostCallback {

        void onFailure(String host);

        void onSuccess(String host, String address);
    }

    /**
     * Does a blocking InetAddress lookup and reports through the callback, which may be null; a
     * null or empty host and any thrown error both end in onFailure, so the caller's pending mark
     * is released on every path.
     */
    public static class ResolveTask implements Runnable {

        public String host;
        public HostCallback callback;

        public ResolveTask(String host, HostCallback callback) {
            this.host = host;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(host)) {
                if (callback != null) {
                    callback.onFailure(host);
                }
                return;
            }

            try {
                String address = InetAddress.getByName(host).getHostAddress();
                if (callback != null) {
                    callback.onSuccess(host, address);
                }
            } catch (Throwable ex) {
                if (callback != null) {
                    callback.onFailure(host);
                }
            }
        }
    }

    private static final DnsCache INSTANCE = new DnsCache();

    private DnsCache() {
        try {
            // The keys are decoded inline because PREF_TIME_KEY and PREF_HOSTS_KEY are declared
            // after INSTANCE and are still null while this constructor runs; a negative stored
            // time is treated as never updated.
            lastUpdate = EncryptedPrefs.getLong(StringDecoder.decode("24252529313824293636363E332A223E3B30", "wuvvuvwvu"), 0L);
            if (lastUpdate < 0) {
                lastUpdate = 0;
            }

            String record = EncryptedPrefs.getEncryptedString(StringDecoder.decode("26252429333B25283534363F33", "uuwvwuvwv"), "");
            if (TextUtils.isEmpty(record)) {
                return;
            }

            // The record has the shape saveHost writes: slots joined by one separator, each a host
            // and an address joined by a second one.
            String[] slots = record.split(StringDecoder.decode("4E", "uwvwuwwvu"));
            if (slots.length <= 0) {
                return;
            }

            for (String slot : slots) {
                String[] kvs = slot.split(StringDecoder.decode("2A09", "vuuuvwuvv"));
                // Slots that don't split into exactly two non-empty parts are skipped, so one
                // damaged slot doesn't discard the rest.
                if (kvs.length != 2 || TextUtils.isEmpty(kvs[0]) || TextUtils.isEmpty(kvs[1])) {
                    continue;
                }
                hostIps.put(kvs[0], kvs[1]);
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    private synchronized void clearPendingEntry(String host) {
        if (!TextUtils.isEmpty(host) && pending.containsKey(host)) {
            pending.remove(host);
        }
    }

    /**
     * Runs on the resolver's thread; the stamp covers the whole map, not one host, and the full
     * map is rewritten on every save.
     */
    private synchronized void saveHost(String host, String address) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(address)) {
            return;
        }

        hostIps.put(host, address);
        lastUpdate = Clock.now();

        EncryptedPrefs.putLong(PREF_TIME_KEY, lastUpdate);

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : hostIps.entrySet()) {
            String h = entry.getKey();
            String a = entry.getValue();
            if (TextUtils.isEmpty(h) || TextUtils.isEmpty(a)) {
                continue;
            }

            if (builder.length() > 0) {
                builder.append(StringDecoder.decode("4D", "vwwvuuwuv"));
            }
            builder.append(h).append(StringDecoder.decode("0A", "vvvvwvuww")).append(a);
        }

        EncryptedPrefs.putString(PREF_HOSTS_KEY, builder.toString());
    }

    private final ConcurrentHashMap<String, String> pending = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> hostIps = new ConcurrentHashMap<>();
    private static final String PREF_TIME_KEY = StringDecoder.decode("26262429333925283434353F3328233F3A32", "uvwvwwvww");
    private static final String PREF_HOSTS_KEY = StringDecoder.decode("2527252A333B25283637343E30", "vwvuwuvwu");
    private long lastUpdate = 0;

    public static DnsCache getInstance() {
        return INSTANCE;
    }

    public static String extractHost(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }

        String host = "";
        try {
            // Lowercasing makes hosts differing only in case share one cache key; getHost returns
            // null for a URL without a host, which the callers' isEmpty checks treat as empty.
            host = Uri.parse(baseUrl.toLowerCase()).getHost();
        } catch (Throwable e) {
            // ignore error
        }

        return host;
    }

    public boolean hasHost(String host) {
        return !TextUtils.isEmpty(host) && hostIps.containsKey(host) && !TextUtils.isEmpty(hostIps.get(host));
    }

    public String getHostIp(String host) {
        if (hasHost(host)) {
            return hostIps.get(host);
        } else {
            return "";
        }
    }

    public synchronized void resolveHost(String baseUrl) {
        String host = DnsCache.extractHost(baseUrl);
        if (TextUtils.isEmpty(host)) {
            return;
        }

        // A known host is skipped only while the shared stamp is younger than the interval: with
        // 60000 ms configured and a save 1000 ms ago it returns, but a never-resolved host is
        // looked up whatever the stamp.
        if (hasHost(host) && lastUpdate > 0 &&
                System.currentTimeMillis() - lastUpdate < SdkSettings.getInstance().getIntervalMillis()) {
            return;
        }

        if (pending.containsKey(host)) {
            return;
        }

        if (!HttpClient.isNetworkAvailable()) {
            return;
        }
        // Marked before queuing so repeat calls stop at the pending check; both callback paths
        // clear it, so a failed host can be retried later.
        pending.put(host, "");
        ApiClient.getInstance().runInBackground(new ResolveTask(host, new HostCallback() {
            @Override
            public void onFailure(String host) {
                clearPendingHost(DnsCache.this, host);
            }

            @Override
            public void onSuccess(String host, String address) {
                putHost(DnsCache.this, host, address);
                clearPendingHost(DnsCache.this, host);
            }
        }));
    }

    public static void clearPendingHost(DnsCache cache, String host) {
        cache.clearPendingEntry(host);
    }

    public static void putHost(DnsCache cache, String host, String address) {
        cache.saveHost(host, address);
    }
}
