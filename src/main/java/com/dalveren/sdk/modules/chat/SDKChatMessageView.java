package com.dalveren.sdk.modules.chat;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sdk.modules.chat.internal.ChatSession;
import com.dalveren.sdk.modules.chat.internal.ChatViewInfo;
import com.squareup.wire.Message;

import java.lang.ref.WeakReference;

/**
 * Base class for all message views in the chat module.
 *
 * <p>On creation the view registers itself as a listener of the chat session that belongs
 * to its context. {@link #bind(MessageInfo)} stores the message and calls
 * {@link #onBind(MessageInfo, Message, Object)} with the message payload and its saved state.
 * {@link #getState()} and {@link #setState(Object)} keep per-message state in the session,
 * keyed by the message's server id; both do nothing until a message has been bound.
 *
 * @param <T> the payload type this view handles
 */
public abstract class SDKChatMessageView<T extends Message> extends LinearLayout implements ChatSession.SessionListener {
    @Nullable
    private MessageInfo messageInfo;
    /**
     * Held weakly, so this view alone does not keep the session reachable; once it is collected,
     * get() returns null and the state methods do nothing.
     */
    @NonNull
    private WeakReference<ChatSession> sessionRef = new WeakReference<>(null);

    /**
     * The view registers only here, with the session that exists for this context at construction;
     * a view built before that session was created never becomes a listener.
     */
    public SDKChatMessageView(Context context) {
        super(context);
        ChatSession session = ChatManager.getInstance().getSessionRegistry().getSession(getContext());
        if (session != null) {
            session.addListener(this);
            sessionRef = new WeakReference<>(session);
        }

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {

    }

    @Nullable
    public ChatViewInfo getSessionData() {
        ChatSession session = sessionRef.get();
        if (session != null) {
            return session.getViewInfo();
        }
        return null;
    }

    @Nullable
    public Object getState() {
        ChatSession session = sessionRef.get();
        if (session != null && messageInfo != null) {
            // The state key is the server id as decimal text, so id 42 uses "42"; messages with
            // equal server ids share one state.
            return session.getState(String.valueOf(messageInfo.getServerId()));
        }
        return null;
    }

    public void setState(Object state) {
        ChatSession session = sessionRef.get();
        if (session != null && messageInfo != null) {
             session.putState(String.valueOf(messageInfo.getServerId()), state);
        }
    }

    public abstract void onBind(@NonNull MessageInfo messageInfo, T payload, @Nullable Object state);

    public void reset() {
    }

    public void bind(@NonNull MessageInfo messageInfo) {
        // Assigned before getState() so that the lookup uses the new message's id rather than the
        // one bound before.
        this.messageInfo = messageInfo;
        // The cast is unchecked; a payload of the wrong type fails with ClassCastException when
        // onBind is entered, not here.
        @SuppressWarnings("unchecked")
        T msg = (T) messageInfo.getPayload();
        onBind(messageInfo, msg, getState());
    }
}
