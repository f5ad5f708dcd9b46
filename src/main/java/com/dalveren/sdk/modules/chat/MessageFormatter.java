package com.dalveren.sdk.modules.chat;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;

/**
 * An interface for formatting protocol buffer messages into text.
 *
 * @param <T> The type of {@link Message} to be formatted.
 */
public interface MessageFormatter<T extends Message> {
    /**
     * Formats the given message into a string.
     *
     * @param message          The message instance to be formatted.
     * @param senderIsMe       Whether the message was sent by the current user.
     * @param userInfoHolder   A holder of user information for the formatting.
     * @return A string representation of the message.
     */
    String format(@NonNull T message, boolean senderIsMe, @NonNull UserInfoHolder userInfoHolder);
}
