package com.dalveren.sz.sztrackingkit.entity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

/**
 * Protobuf header of a tracking event: which event, and the user, device and app it comes from.
 */
public final class Header extends Message<Header, Header.Builder> {

    public static final ProtoAdapter<Header> ADAPTER = ProtoAdapter.newMessageAdapter(Header.class);

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer id;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer scene_id;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long uid;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String device_id;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String device_model;
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer os;
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String os_version;
    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String client_version;
    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String client_ip;
    @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer network;
    @WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String country;
    @WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ua;
    @WireField(tag = 13, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sdk_version;
    @WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long timestamp;
    @WireField(tag = 15, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long adjust_timestamp;
    @WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer sdk_type;
    @WireField(tag = 17, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ab_test;

    public Header(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        id = builder.id;
        scene_id = builder.scene_id;
        uid = builder.uid;
        device_id = builder.device_id;
        device_model = builder.device_model;
        os = builder.os;
        os_version = builder.os_version;
        client_version = builder.client_version;
        client_ip = builder.client_ip;
        network = builder.network;
        country = builder.country;
        ua = builder.ua;
        sdk_version = builder.sdk_version;
        timestamp = builder.timestamp;
        adjust_timestamp = builder.adjust_timestamp;
        sdk_type = builder.sdk_type;
        ab_test = builder.ab_test;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.scene_id = scene_id;
        builder.uid = uid;
        builder.device_id = device_id;
        builder.device_model = device_model;
        builder.os = os;
        builder.os_version = os_version;
        builder.client_version = client_version;
        builder.client_ip = client_ip;
        builder.network = network;
        builder.country = country;
        builder.ua = ua;
        builder.sdk_version = sdk_version;
        builder.timestamp = timestamp;
        builder.adjust_timestamp = adjust_timestamp;
        builder.sdk_type = sdk_type;
        builder.ab_test = ab_test;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable form of the header, with a setter per field.
     */
    public static final class Builder extends Message.Builder<Header, Builder> {
        public Integer id;
        public Integer scene_id;
        public Long uid;
        public String device_id;
        public String device_model;
        public Integer os;
        public String os_version;
        public String client_version;
        public String client_ip;
        public Integer network;
        public String country;
        public String ua;
        public String sdk_version;
        public Long timestamp;
        public Long adjust_timestamp;
        public Integer sdk_type;
        public String ab_test;

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder scene_id(Integer scene_id) {
            this.scene_id = scene_id;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder device_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder device_model(String device_model) {
            this.device_model = device_model;
            return this;
        }

        public Builder os(Integer os) {
            this.os = os;
            return this;
        }

        public Builder os_version(String os_version) {
            this.os_version = os_version;
            return this;
        }

        public Builder client_version(String client_version) {
            this.client_version = client_version;
            return this;
        }

        public Builder client_ip(String client_ip) {
            this.client_ip = client_ip;
            return this;
        }

        public Builder network(Integer network) {
            this.network = network;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder ua(String ua) {
            this.ua = ua;
            return this;
        }

        public Builder sdk_version(String sdk_version) {
            this.sdk_version = sdk_version;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder adjust_timestamp(Long adjust_timestamp) {
            this.adjust_timestamp = adjust_timestamp;
            return this;
        }

        public Builder sdk_type(Integer sdk_type) {
            this.sdk_type = sdk_type;
            return this;
        }

        public Builder ab_test(String ab_test) {
            this.ab_test = ab_test;
            return this;
        }

        @Override
        public Header build() {
            return new Header(this, buildUnknownFields());
        }
    }
}
