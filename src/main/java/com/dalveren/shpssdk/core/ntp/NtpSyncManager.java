/*
 * Keeps one active NtpClient whose offset adjusts the device clock, and re-syncs when settings
 * arrive or onConnectivityChanged is called. Each trigger first clears the active client, then, if
 * sync is enabled, settings exist, the whitelist is non-empty and no sync is running, it posts
 * runSync to TaskScheduler. runSync tries every whitelisted server in order for retryCount + 1
 * rounds, pausing timeoutMillis between rounds, and installs the first client whose query
 * succeeds. The syncing flag keeps runs from overlapping.
 */
package com.dalveren.shpssdk.core.ntp;

import com.dalveren.shpssdk.core.TaskScheduler;
import com.dalveren.shpssdk.core.settings.SettingsSnapshot;

import java.util.concurrent.atomic.AtomicBoolean;

public class NtpSyncManager {
    private static volatile NtpSyncManager instance;
    /**
     * Null until a query succeeds; static getters then add its offset.
     */
    private static volatile NtpClient client = null;

    /**
     * Set by Clock before settings are supplied.
     */
    private static boolean enabled = true;

    private final AtomicBoolean syncing = new AtomicBoolean(false);

    private static final int MAX_DELAY_MILLIS = 750;

    private SettingsSnapshot settings;

    private static final float MAX_ROOT_DELAY_SECONDS = 100f;
    private static final float MAX_ROOT_DISPERSION_SECONDS = 100f;

    public static NtpSyncManager getInstance() {
        if (instance == null) {
            synchronized (NtpSyncManager.class) {
                if (instance == null) {
                    instance = new NtpSyncManager();
                }
            }
        }
        return instance;
    }

    public static long currentTimeMillis() {
        if (client == null || !enabled) {
            return System.currentTimeMillis();
        } else {
            return System.currentTimeMillis() + client.getOffsetMillis();
        }
    }

    public static String currentTimeString() {
        if (client == null || !enabled) {
            // Unlike currentTimeMillis, this returns an empty string rather than the device time
            // when unsynced.
            return "";
        } else {
            return "" + (System.currentTimeMillis() + client.getOffsetMillis());
        }
    }

    private void scheduleSync() {
        // Cleared before the checks, so even an early return leaves time unadjusted until the next
        // successful sync.
        client = null;
        if (!enabled) {
            return;
        }

        if (settings == null) {
            return;
        }

        if (settings.whitelist.isEmpty()) {
            return;
        }

        // Only one caller wins; a trigger during a running sync returns here.
        if (!syncing.compareAndSet(false, true)) {
            return;
        }

        TaskScheduler.post(this::runSync);
    }

    private void runSync() {
        // Example: retryCount 2 gives 3 rounds, at most 3 queries per server and 2 pauses.
        int total = settings.retryCount + 1;
        int attempt = 0;

        outer:
        while (attempt < total) {
            for (String server : settings.whitelist) {
                try {
                    // A fresh client per attempt, so a failed query never leaves state in the
                    // active one.
                    NtpClient tempClient = new NtpClient();
                    tempClient.queryServer(server, MAX_ROOT_DELAY_SECONDS, MAX_ROOT_DISPERSION_SECONDS, MAX_DELAY_MILLIS, settings.maxEntries);
                    client = tempClient;
                    // The first success ends all rounds at once.
                    break outer;
                } catch (Throwable ignored) {
                    // No operations
                }
            }

            attempt++;
            // No pause after the last round.
            if (attempt != total) {
                int sleepTime = settings.timeoutMillis;
                if (sleepTime > 0) {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (Throwable ignored) {
                        // No operations
                    }
                }
            }
        }

        // Released after success or after all rounds fail, allowing the next trigger to start a
        // sync.
        syncing.set(false);
    }

    public static void setEnabled(boolean enabled) {
        NtpSyncManager.enabled = enabled;
    }

    public void onConnectivityChanged() {
        scheduleSync();
    }

    public void setSettings(SettingsSnapshot settings) {
        this.settings = settings;
        scheduleSync();
    }
}
