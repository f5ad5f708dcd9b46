/*
 * Immutable Wire protobuf message with a repeated uint64 id list (tag 1) and a uint64 type (tag
 * 2), built through its nested Builder or the public constructor. Equality compares both fields,
 * and the hash is computed once and cached in the inherited hashCode field.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatBundleMessage extends com.squareup.wire.Message {

    public static final List<Long> DEFAULT_MESSAGE_IDS = Collections.emptyList();
    public static final Long DEFAULT_TYPE = 0L;
    private static final long serialVersionUID = 0L;

    @ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.UINT64)
    public final List<Long> message_ids;

    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long type;

    public ChatBundleMessage(List<Long> message_ids, Long type) {
        this.message_ids = immutableCopyOf(message_ids);
        this.type = type;
    }

    private ChatBundleMessage(Builder builder) {
        this(builder.message_ids, builder.type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatBundleMessage)) return false;
        ChatBundleMessage o = (ChatBundleMessage) other;
        return equals(message_ids, o.message_ids)
                && equals(type, o.type);
    }

    @Override
    public int hashCode() {
        // Zero means the hash is not yet computed, so a message whose hash really is 0 recomputes
        // it on each call.
        int result = hashCode;
        if (result == 0) {
            // A null list contributes 1 rather than 0. Example: null ids and type 0L give 1 * 37 +
            // 0 = 37.
            result = message_ids != null ? message_ids.hashCode() : 1;
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChatBundleMessage> {

        public List<Long> message_ids;
        public Long type;

        public Builder() {
        }

        /**
         * A null message yields an empty builder, but super(message) still runs first.
         */
        public Builder(ChatBundleMessage message) {
            super(message);
            if (message == null) return;
            this.message_ids = ChatBundleMessage.copyOf(message.message_ids);
            this.type = message.type;
        }

        public Builder message_ids(List<Long> message_ids) {
            this.message_ids = checkForNulls(message_ids);
            return this;
        }

        public Builder type(Long type) {
            this.type = type;
            return this;
        }

        @Override
        public ChatBundleMessage build() {
            // Reads the builder's public fields at this moment, so a builder can be changed and
            // built again.
            return new ChatBundleMessage(this);
        }
    }
}
