package com.dalveren.net.tcp.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

/**
 * Protobuf header of a TCP request: its request id (field 1).
 */
public final class PacketHeaderProto extends Message<PacketHeaderProto, PacketHeaderProto.Builder> {

    public static final ProtoAdapter<PacketHeaderProto> ADAPTER =
            ProtoAdapter.newMessageAdapter(PacketHeaderProto.class);

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer id;

    public PacketHeaderProto(Integer id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable form of the header.
     */
    public static final class Builder extends Message.Builder<PacketHeaderProto, Builder> {

        public Integer id;

        public Builder() {
        }

        @Override
        public PacketHeaderProto build() {
            return new PacketHeaderProto(id, buildUnknownFields());
        }
    }
}
