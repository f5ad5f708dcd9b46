package com.dalveren.sz.sztrackingkit.entity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

/**
 * Protobuf tracking event: a header and the event's own encoded payload.
 */
public final class Event extends Message<Event, Event.Builder> {

    public static final ProtoAdapter<Event> ADAPTER = ProtoAdapter.newMessageAdapter(Event.class);

    @WireField(tag = 1, adapter = "com.dalveren.sz.sztrackingkit.entity.Header#ADAPTER")
    public final Header header;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    public final ByteString body;

    public Event(Header header, ByteString body) {
        this(header, body, ByteString.EMPTY);
    }

    public Event(Header header, ByteString body, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.body = body;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.body = body;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable form of the event.
     */
    public static final class Builder extends Message.Builder<Event, Builder> {
        public Header header;
        public ByteString body;

        public Builder header(Header header) {
            this.header = header;
            return this;
        }

        public Builder body(ByteString body) {
            this.body = body;
            return this;
        }

        @Override
        public Event build() {
            return new Event(header, body, buildUnknownFields());
        }
    }
}
