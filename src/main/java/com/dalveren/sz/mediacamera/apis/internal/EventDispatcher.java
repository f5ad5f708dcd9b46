/*
 * Delivers integer events, with an optional Bundle, to one listener by posting them to the given
 * Handler, so the listener runs on that handler's thread; with a null handler nothing is posted.
 */
package com.dalveren.sz.mediacamera.apis.internal;

import android.os.Bundle;
import android.os.Handler;

import com.dalveren.sz.mediacamera.contracts.BundleListener;

public abstract class EventDispatcher {

    private BundleListener listener;
    private Handler handler;

    public EventDispatcher(Handler handler) {
        this.handler = handler;
    }

    public void dispatchEvent(final int eventId, final Bundle bundle) {
        if (this.handler != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the runnable runs, not when it is posted, so
                    // setting or clearing it in between decides whether queued events arrive.
                    if (EventDispatcher.this.listener != null) {
                        EventDispatcher.this.listener.onBundleEvent(eventId, bundle);
                    }
                }
            });
        }
    }

    public void setListener(BundleListener listener) {
        this.listener = listener;
    }
}
