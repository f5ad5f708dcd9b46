package com.dalveren.sdk.modules.chat.internal;

import com.dalveren.sdk.modules.chat.MessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A registry for managing {@link MessageHandler} instances.
 * This class maintains a map of message types to their corresponding handlers.
 */
public class MessageHandlerRegistry {
    /** A map storing message handlers, keyed by their message type. */
    private HashMap<Integer, HandlerEntry> handlers;

    /**
     * Constructs a new {@code MessageHandlerRegistry} instance,
     * initializing an empty map for storing handlers.
     */
    public MessageHandlerRegistry() {
        this.handlers = new HashMap<>();
    }

    /**
     * Retrieves the handler entry for a given message type.
     *
     * @param messageType The type of the message for which to find the handler.
     * @return The {@link HandlerEntry} registered for the specified message type,
     * or {@code null} if no handler is found.
     */
    @Nullable
    public HandlerEntry getHandler(int messageType) {
        // The int is boxed for the lookup; a type with no registration returns null.
        return handlers.get(messageType);
    }

    public List<HandlerEntry> getEntries() {
        // Returns a new list, so changing it leaves the registry untouched; order follows the
        // HashMap and is not registration order.
        return new ArrayList<>(handlers.values());
    }

    /**
     * Registers a new {@link MessageHandler}. The handler's message type is used as the key
     * for registration. If a handler for the same message type already exists, it will be
     * overwritten by the new one.
     *
     * @param handler The {@link MessageHandler} to be registered.
     */
    public void register(MessageHandler handler) {
        // Keyed by the handler's type, so registering a second handler of that type replaces the
        // first; the last call wins.
        handlers.put(handler.getType(), new HandlerEntry(handler.getType(), handler));
    }

    public static class HandlerEntry {
        private final int type;
        private final MessageHandler handler;

        public HandlerEntry(int type, MessageHandler handler) {
            this.type = type;
            this.handler = handler;
        }
        /**
         * Asks the handler on every call, while getType returns the value captured at
         * registration; the two differ only if the handler's type changes.
         */
        public int getHandlerType() {
            return handler.getType();
        }
        public int getType() {
            return type;
        }

        public MessageHandler getHandler() {
            return handler;
        }
    }
}
