/*
 * Bundles a token callback with a request id and a bounded count for one request. The callback is
 * held only weakly, so getCallback returns null once the callback is no longer strongly held
 * elsewhere. Each instance gets a fresh random UUID as its id, for example 500 becoming 1000 and
 * 20000 becoming 10000 for the count.
 */
package com.dalveren.shpssdk.event;

import com.dalveren.shpssdk.SPSRiskTokenCallback;
import com.dalveren.shpssdk.core.SPSSettings;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class TokenRequester {
    private WeakReference<SPSRiskTokenCallback> callbackRef;
    private SPSSettings.Mode state = SPSSettings.Mode.DEFAULT;
    private String requestId;
    private int maxCount;

    public TokenRequester(SPSRiskTokenCallback callback, int maxCount) {
        // Clamped to the range 1000..10000
        this.maxCount = maxCount >= 1000 ? Math.min(maxCount, 10000) : 1000;
        this.callbackRef = new WeakReference<>(callback);
        this.requestId = UUID.randomUUID().toString();
    }

    public String getRequestId() {
        return this.requestId;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public SPSRiskTokenCallback getCallback() {
        return this.callbackRef.get();
    }
}
