package com.dalveren.shpssdk.core;

import android.content.Context;

/**
 * Looks up the device's risk token from the SDK's remote lookup service. That service is part of
 * the native core, which this build does not have, so the lookup answers with no token (null),
 * asynchronously on the SDK executor.
 */
public final class RemoteLookupClient {

    /**
     * Receives the looked-up token, or null.
     */
    public interface ResultCallback {
        void onResult(String token);
    }

    private RemoteLookupClient() {
    }

    public static void lookup(Context context, final ResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (!TaskScheduler.post(() -> callback.onResult(null))) {
            callback.onResult(null);
        }
    }
}
