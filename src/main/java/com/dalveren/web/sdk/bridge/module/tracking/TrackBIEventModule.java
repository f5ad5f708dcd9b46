/*
 * Abstract base for the "trackBIEvent" bridge call. It takes a TrackBIEventRequest and declares
 * Void as its response type, so no reply payload is expected, and the tracking itself is left to
 * subclasses.
 */
package com.dalveren.web.sdk.bridge.module.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.tracking.TrackBIEventRequest;

public abstract class TrackBIEventModule extends BridgeModule<TrackBIEventRequest, Void> {
    public TrackBIEventModule(Context context) {
        super(context, TrackBIEventRequest.class, Void.class);
    }

    @Override
    public @NonNull
    String getModuleName() {
        return "trackBIEvent";
    }
}
