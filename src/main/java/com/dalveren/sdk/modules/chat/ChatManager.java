package com.dalveren.sdk.modules.chat;

import androidx.annotation.NonNull;

import com.dalveren.sdk.modules.chat.internal.ChatStore;
import com.dalveren.sdk.modules.chat.internal.MessageHandlerRegistry;
import com.dalveren.sdk.modules.chat.internal.SessionRegistry;

/**
 * Singleton manager for chat-related components.
 * This class holds the message handlers, the chat listener,
 * the data store and the chat sessions.
 */
public class ChatManager {
    /** Registry of message handlers, keyed by message type. */
    private MessageHandlerRegistry handlerRegistry;

    /** Listener for chat message events. */
    private ChatMessageListener listener;

    /** Key-value store for chat data. */
    private ChatStore store;

    /**
     * Holds one chat session per Context; created in the constructor and never replaced, so it is
     * never null.
     */
    private SessionRegistry sessionRegistry;

    private static ChatManager instance;

    /**
     * Private constructor to prevent direct instantiation of the singleton.
     * Creates the session registry and the handler registry.
     */
    private ChatManager() {
        // Both registries exist from the first getInstance call onward; the store and the listener
        // stay null until their setters are called.
        this.sessionRegistry = new SessionRegistry();
        this.handlerRegistry = new MessageHandlerRegistry();
    }

    /**
     * Returns the singleton instance of {@code ChatManager}.
     * Implements a thread-safe lazy initialization pattern.
     *
     * @return The singleton {@code ChatManager} instance.
     */
    public static synchronized ChatManager getInstance() {
        // The method is synchronized, so the null check and the creation run as one step and
        // concurrent first calls get the same instance.
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * Registers a message handler for its message type in the registry.
     *
     * @param handler The {@link MessageHandler} to be registered.
     */
    public void registerHandler(@NonNull MessageHandler handler) {
        // A handler whose type is already registered replaces the earlier one; the type is read at
        // this call, so a later change in getType does not move the entry.
        handlerRegistry.register(handler);
    }

    /**
     * Sets the chat message listener.
     *
     * @param listener The {@link  ChatMessageListener} to register.
     */
    public void setListener(ChatMessageListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the chat store.
     *
     * @param store The {@link ChatStore} implementation.
     */
    public void setStore(ChatStore store) {
        this.store = store;
    }

    /**
     * Retrieves the registered chat message listener.
     *
     * @return The current {@link ChatMessageListener}, or {@code null} if none is set.
     */
    public ChatMessageListener getListener() {
        return listener;
    }

    /**
     * Retrieves the message handler registry.
     *
     * @return The {@link MessageHandlerRegistry} instance.
     */
    public MessageHandlerRegistry getHandlerRegistry() {
        return handlerRegistry;
    }

    /**
     * Retrieves the registered chat store.
     *
     * @return The current {@link ChatStore} implementation.
     */
    public ChatStore getStore() {
        // Null until setStore has been called; this class sets no default.
        return store;
    }

    public SessionRegistry getSessionRegistry() {
        return sessionRegistry;
    }
}
