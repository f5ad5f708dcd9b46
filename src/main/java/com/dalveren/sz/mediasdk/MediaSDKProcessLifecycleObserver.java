/*
 * Passes whole-app foreground and background changes on to registered listeners. A lazily created
 * singleton owns a listener list that exists only after init, which also subscribes it to
 * ProcessLifecycleOwner. Each process-level resume or pause is then passed to every listener in
 * the order they were added. Until init runs, addListener and removeListener do nothing.
 */
package com.dalveren.sz.mediasdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class MediaSDKProcessLifecycleObserver implements LifecycleObserver {

    /**
     * The field is volatile so the double-checked locking in getInstance never hands another
     * thread a half-built object.
     */
    private static volatile MediaSDKProcessLifecycleObserver INSTANCE = null;

    private List<AppStateListener> listeners;

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onBackground() {
        if (listeners != null && listeners.size() != 0) {
            // Listeners must not call addListener or removeListener from inside this callback,
            // because the ArrayList is iterated directly and its iterator fails fast when the list
            // changes.
            for (AppStateListener item : listeners) {
                item.onBackground();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onForeground() {
        if (listeners != null && listeners.size() != 0) {
            for (AppStateListener item : listeners) {
                item.onForeground();
            }
        }
    }

    public interface AppStateListener {

        void onForeground();

        void onBackground();
    }

    public static MediaSDKProcessLifecycleObserver getInstance() {
        if (INSTANCE == null) {
            synchronized (MediaSDKProcessLifecycleObserver.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MediaSDKProcessLifecycleObserver();
                }
            }
        }
        return INSTANCE;
    }

    public void removeListener(AppStateListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Calling init again replaces the list and drops every listener registered so far.
     */
    public void init() {
        listeners = new ArrayList<>();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void addListener(AppStateListener listener) {
        // The contains check makes adding the same listener twice a no-op, so each listener is
        // notified once per event.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
