/*
 * Holds one chat screen's view info, its lifecycle listeners and per-message state objects keyed
 * by string id; each dispatch method calls every listener in the order it was added.
 * dispatchDestroy must be the last call on a session, because it drops the listener list and later
 * dispatch or addListener calls would then fail.
 */
package com.dalveren.sdk.modules.chat.internal;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatSession {
    public interface SessionListener {
        void onCreate();
        void onDestroy();
        void onResume();
    }
    private ChatViewInfo viewInfo;
    private List<SessionListener> listeners;
    private HashMap<String, Object> states;
    public ChatSession(ChatViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        this.listeners = new ArrayList<>();
        this.states =  new HashMap<>();
    }

    public void dispatchCreate() {
        for (SessionListener listener : listeners) {
            listener.onCreate();
        }
    }

    /**
     * Overwrites any earlier state stored for the same id.
     */
    public void putState(String id, Object state) {
        states.put(id, state);
    }

    public void addListener(SessionListener listener) {
        listeners.add(listener);
    }

    @Nullable
    public Object getState(String id) {
        return states.get(id);
    }

    public ChatViewInfo getViewInfo() {
        return viewInfo;
    }

    public void dispatchDestroy() {
        for (SessionListener listener : listeners) {
            listener.onDestroy();
        }
        listeners = null;
    }

    public void dispatchResume() {
        for (SessionListener listener : listeners) {
            listener.onResume();
        }
    }
}
