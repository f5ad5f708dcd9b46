/*
 * Binds a callback id to an emitter so a result can be sent back under that id; deliver sends
 * nothing when the id is null or empty.
 */
package com.dalveren.web.sdk.bridge.internal;

import android.text.TextUtils;

public class BridgePromise<T> {

    private final String callbackId;
    private final EventEmitter emitter;

    public BridgePromise(String callbackId, EventEmitter eventEmitter) {
        this.callbackId = callbackId;
        this.emitter = eventEmitter;
    }

    public void deliver(T data) {
        if (!TextUtils.isEmpty(callbackId)) {
            emitter.emit(callbackId, data);
        }
    }
}
