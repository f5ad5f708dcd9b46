/*
 * Initializes network time sync once per process and gives the rest of the SDK an adjusted clock.
 * On first getInstance it copies SdkSettings values into a SettingsSnapshot and passes it to
 * NtpSyncManager, which starts a sync at once. It then registers a broadcast receiver so that
 * either of two intent actions triggers a new sync. now() and currentTimeString() only delegate to
 * NtpSyncManager's static methods, so they work without an instance and fall back to the device
 * clock until a sync succeeds.
 */
package com.dalveren.shpssdk.core.ntp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkController;
import com.dalveren.shpssdk.core.settings.SdkSettings;
import com.dalveren.shpssdk.core.settings.SettingsSnapshot;

public final class Clock {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile Clock instance;

    private BroadcastReceiver receiver = null;

    private Clock() {
        initialize();
    }

    private void initialize() {
        try {
            SdkSettings settings = SdkSettings.getInstance();

            // Must come before setSettings, because setSettings schedules a sync at once and that
            // sync checks this flag.
            NtpSyncManager.setEnabled(settings.isEnabled());

            SettingsSnapshot.Builder builder = new SettingsSnapshot.Builder();
            builder.setExtraKeys(settings.getExtraKeys());
            builder.setMaxEntries(settings.getMaxQueueSize());
            builder.setRetryCount(settings.getRetryLimit());
            // NtpSyncManager reads maxEntries as the socket timeout for each query and
            // timeoutMillis as the pause between retry rounds.
            builder.setTimeoutMillis(settings.getFlushIntervalMillis());

            NtpSyncManager manager = NtpSyncManager.getInstance();
            // This starts the first sync even when no context is available below.
            manager.setSettings(builder.build());

            Context context = SdkController.getInstance().getContext();
            // Without a context no receiver is registered, so only the sync scheduled above runs.
            if (context == null) {
                return;
            }

            // Unregisters an earlier receiver before replacing it, so two receivers never stay
            // registered at once.
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A null intent or an empty action is ignored rather than compared.
                    if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                        return;
                    }
                    String action = intent.getAction();
                    if (action.equals(StringDecoder.decode("16191305191C12591C19031219025B1714011E181959223C3B322A243223",
                            "wwwwvuvwu"))
                            || action.equals(StringDecoder.decode("171B1104191C13581F18011018025B1615021F1A1B58223C3A332C393B3029353D3638313331",
                            "vuuvvuwvv"))) {
                        NtpSyncManager.getInstance().onConnectivityChanged();
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decode("161B12071A1E135B1C1901131B01591616011E1A185B213E3A302A243022",
                    "wuvuuwwuu"));
            intentFilter.addAction(StringDecoder.decode("16191104181F13581E1903101803581615031E181B58233F3A332D38393029343E3638303233",
                    "wwuvwvwvw"));

            context.registerReceiver(receiver, intentFilter);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static Clock getInstance() {
        if (instance == null) {
            synchronized (Clock.class) {
                if (instance == null) {
                    instance = new Clock();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the device clock plus the offset from the last successful sync, or the plain device
     * clock if there is none or sync is disabled.
     */
    public static long now() {
        return NtpSyncManager.currentTimeMillis();
    }

    public static String currentTimeString() {
        return NtpSyncManager.currentTimeString();
    }
}
