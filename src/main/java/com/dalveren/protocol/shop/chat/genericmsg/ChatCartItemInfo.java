/*
 * Immutable Wire protobuf message of four int64 fields, tags 1 to 4, each held as a Long that may
 * be null. Instances come from the public constructor or the nested Builder; equality compares all
 * four fields, and the hash is cached after first use.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.ProtoField;

public final class ChatCartItemInfo extends com.squareup.wire.Message {

    /**
     * Zero defaults for each field. The constructor does not substitute them, so an unset field
     * stays null.
     */
    public static final Long DEFAULT_ITEM_ID = 0L;
    public static final Long DEFAULT_MODEL_ID = 0L;
    public static final Long DEFAULT_GROUP_ID = 0L;
    public static final Long DEFAULT_QUANTITY = 0L;
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long item_id;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long model_id;

    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long group_id;

    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long quantity;

    /**
     * Stores the four values as given with no checks, so null and negative values are both kept.
     */
    public ChatCartItemInfo(Long item_id, Long model_id, Long group_id, Long quantity) {
        this.item_id = item_id;
        this.model_id = model_id;
        this.group_id = group_id;
        this.quantity = quantity;
    }

    private ChatCartItemInfo(Builder builder) {
        this(builder.item_id, builder.model_id, builder.group_id, builder.quantity);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatCartItemInfo)) return false;
        ChatCartItemInfo o = (ChatCartItemInfo) other;
        return equals(item_id, o.item_id)
                && equals(model_id, o.model_id)
                && equals(group_id, o.group_id)
                && equals(quantity, o.quantity);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; all four fields null give 0, so that message recomputes its
        // hash on every call.
        int result = hashCode;
        if (result == 0) {
            // Example: item_id 5 with the rest null gives 5, then 185, 6845 and finally 253265,
            // since each step multiplies by 37 and adds 0.
            result = item_id != null ? item_id.hashCode() : 0;
            result = result * 37 + (model_id != null ? model_id.hashCode() : 0);
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChatCartItemInfo> {

        public Long item_id;
        public Long model_id;
        public Long group_id;
        public Long quantity;

        public Builder() {
        }

        /**
         * Copies the four Longs; a null message leaves every field null after super(message) has
         * run.
         */
        public Builder(ChatCartItemInfo message) {
            super(message);
            if (message == null) return;
            this.item_id = message.item_id;
            this.model_id = message.model_id;
            this.group_id = message.group_id;
            this.quantity = message.quantity;
        }

        /**
         * Setters return this for chaining and accept null, which clears the field.
         */
        public Builder item_id(Long item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder model_id(Long model_id) {
            this.model_id = model_id;
            return this;
        }

        public Builder group_id(Long group_id) {
            this.group_id = group_id;
            return this;
        }

        public Builder quantity(Long quantity) {
            this.quantity = quantity;
            return this;
        }

        @Override
        public ChatCartItemInfo build() {
            // Copies the builder fields into final fields now, so later setter calls leave an
            // already built message unchanged.
            return new ChatCartItemInfo(this);
        }
    }
}
