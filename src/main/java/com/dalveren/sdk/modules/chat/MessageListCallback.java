package com.dalveren.sdk.modules.chat;

import androidx.annotation.Nullable;

import com.squareup.wire.Message;

import java.util.Map;

/**
 * Callback interface for receiving loaded message data.
 */
public interface MessageListCallback<T extends Message> {
    /**
     * Called with the loaded message data.
     *
     * @param messages A map from message ID to message object; may be {@code null}.
     */
    void onLoaded(@Nullable  Map<Long, T> messages);
}
