package com.dalveren.sz.sztrackingkit.entity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * Protobuf body of one upload request: the events of a batch.
 */
public final class EventBatch extends Message<EventBatch, EventBatch.Builder> {

    public static final ProtoAdapter<EventBatch> ADAPTER = ProtoAdapter.newMessageAdapter(EventBatch.class);

    @WireField(tag = 1, adapter = "com.dalveren.sz.sztrackingkit.entity.Event#ADAPTER",
            label = WireField.Label.REPEATED)
    public final List<Event> events;

    public EventBatch(List<Event> events, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.events = events;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.events = new ArrayList<>(events);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable form of the batch.
     */
    public static final class Builder extends Message.Builder<EventBatch, Builder> {
        public List<Event> events = new ArrayList<>();

        public Builder events(List<Event> events) {
            this.events = events;
            return this;
        }

        @Override
        public EventBatch build() {
            return new EventBatch(events, buildUnknownFields());
        }
    }
}
