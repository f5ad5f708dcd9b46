package com.dalveren.sdk.modules.chat;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.squareup.wire.Message;

import java.io.IOException;

/**
 * An interface for handling messages of a specific type.
 * Implementations of this interface are responsible for deserializing, formatting,
 * and creating views for a single type of protocol buffer message.
 *
 * @param <T> The type of {@link Message} this handler is responsible for.
 */
public interface MessageHandler<T extends Message> {
    /**
     * Returns the identifier for the message type this handler manages.
     *
     * @return The message type identifier.
     */
    @NonNull
    int getType();

    /**
     * Parses the given byte array into a specific message instance.
     *
     * @param bytes The byte array containing the raw message data.
     * @return The parsed message instance.
     * @throws IOException If the bytes cannot be parsed into the expected message format.
     */
    T parseFrom(byte[] bytes) throws IOException;

    /**
     * Retrieves the style information associated with this handler.
     *
     * @return The {@link MessageStyle} for this message type.
     */
    MessageStyle getStyle();

    /**
     * Parses the message instance from a {@link JsonObject}.
     *
     * @param jsonObject The {@link JsonObject} containing the message's data.
     * @return The parsed message instance.
     * @throws JsonParseException If the message format in the {@link JsonObject} is invalid.
     */
    T fromJson(JsonObject jsonObject) throws JsonParseException;

    /**
     * Creates a view ({@link SDKChatMessageView}) to display messages of this type.
     *
     * @param context The context in which the view will be created.
     * @return A {@link SDKChatMessageView} to render the message data.
     */
    SDKChatMessageView<T> createView(@NonNull Context context);

    /**
     * Converts the message instance into a text for preview.
     *
     * @param message      The message instance to be converted.
     * @param senderIsMe Whether the message was sent by the current user.
     * @return A string representation of the message for preview.
     */
    String toPreviewText(@NonNull T message, boolean senderIsMe);
    /**
     * Builds a compact view for the same message type. Like createView, it must return a view
     * whose payload type matches this handler, because bind casts the payload unchecked. Each
     * view's constructor adds it as a listener of the session found for the given context, so pass
     * the context that session was created with.
     */
    SDKChatMessageView<T> createCompactView(@NonNull Context context);
}
