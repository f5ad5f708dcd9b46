/*
 * Base for listeners that deliver numeric player events to a PlayerCallback by posting them on a
 * Handler. The callback is read when each posted Runnable runs, not when it is posted. So
 * setCallback or clearCallback also affects events that are already queued.
 */
package com.dalveren.sz.mediaplayer.player.listeners;

import android.os.Bundle;
import android.os.Handler;

import com.dalveren.sz.mediaplayer.contracts.PlayerCallback;

public abstract class HandlerEventListener {
    private final Handler handler;
    private PlayerCallback callback;

    public HandlerEventListener(Handler handler, PlayerCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public static PlayerCallback getCallback(HandlerEventListener listener) {
        return listener.callback;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void dispatchEvent(final int event, final Bundle bundle) {
        // With no handler, the event is silently dropped.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getCallback(HandlerEventListener.this) != null) {
                        getCallback(HandlerEventListener.this).onEvent(event, bundle);
                    }
                }
            });
        }
    }

    public void clearCallback() {
        this.callback = null;
    }
}
