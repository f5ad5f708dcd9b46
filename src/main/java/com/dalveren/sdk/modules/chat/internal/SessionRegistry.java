/*
 * Maps each Context to at most one ChatSession, keyed by the decimal string of the context's
 * hashCode, and forwards create, resume and destroy events to that session. Calls for a context
 * with no session do nothing, except destroySession, which still removes the key.
 */
package com.dalveren.sdk.modules.chat.internal;

import android.content.Context;

import java.util.HashMap;

public class SessionRegistry {
    private HashMap<String, ChatSession> sessions;

    public SessionRegistry() {
        this.sessions = new HashMap<>();
    }

    private String keyOf(Context context) {
        return String.valueOf(context.hashCode());
    }

    public void dispatchCreate(Context context) {
        ChatSession session = sessions.get(keyOf(context));
        if (session != null) {
            session.dispatchCreate();
        }
    }

    public ChatSession getSession(Context context) {
        return sessions.get(keyOf(context));
    }

    public void destroySession(Context context) {
        ChatSession session = sessions.get(keyOf(context));
        if (session != null) {
            session.dispatchDestroy();
        }
        sessions.remove(keyOf(context));
    }

    /**
     * Replaces any session already stored for this context without dispatching its destroy; the
     * key is built inline in the same way keyOf builds it.
     */
    public void createSession(Context context, ChatViewInfo viewInfo) {
        ChatSession session = new ChatSession(viewInfo);
        sessions.put(String.valueOf(context.hashCode()), session);
    }

    public void dispatchResume(Context context) {
        ChatSession session = sessions.get(keyOf(context));
        if (session != null) {
            session.dispatchResume();
        }
    }
}
