package com.dalveren.sdk.modules.chat;

import com.squareup.wire.Message;

/**
 * An interface for receiving events related to chat messages.
 */
public interface ChatMessageListener {
    /**
     * Called when a new chat message is received.
     *
     * @param message The received {@link MessageInfo} object.
     */
    void onMessageReceived(MessageInfo message);

    /**
     * Called when an error occurs during chat message processing.
     *
     * @param code    An integer representing the error code.
     * @param message A string describing the error.
     */
    void onMessageError(int code, String message);

    /**
     * Called when an existing chat message is updated.
     *
     * @param localId The local identifier of the updated message.
     * @param statusType The new status type of the message.
     * @param message The updated {@link Message} object.
     */
    void onMessageUpdated(int localId, int statusType, Message message);
}
