/*
 * Narrows EventListener to JSON payloads: the final onEvent passes only JsonEvent data, possibly
 * null, to onData and ignores other events.
 */
package com.dalveren.sdk.event;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public abstract class JsonEventListener implements EventListener {
    @Override
    public final void onEvent(Event event) {
        if (event instanceof JsonEvent) {
            onData(((JsonEvent) event).getData());
        }
    }

    public abstract void onData(@Nullable JsonObject json);
}
