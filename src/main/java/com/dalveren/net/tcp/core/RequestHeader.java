/*
 * Builds a protobuf packet header whose id comes from a freshly generated random RequestId, and
 * keeps both so the header can be sent and replies matched by the same id.
 */
package com.dalveren.net.tcp.core;

import com.dalveren.net.tcp.proto.PacketHeaderProto;

public class RequestHeader {

    private PacketHeaderProto header;
    private final RequestId requestId;

    private RequestHeader(RequestHeaderBuilder builder) {
        // Each header gets its own id, written into the proto builder before build() so
        // getHeader() and getRequestId() carry the same value.
        requestId = new RequestId.RequestIdBuilder().build();
        PacketHeaderProto.Builder headerBuilder = new PacketHeaderProto.Builder();
        headerBuilder.id = requestId.getValue();
        header = headerBuilder.build();
    }

    public PacketHeaderProto getHeader() {
        return header;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public static class RequestHeaderBuilder {
        public RequestHeaderBuilder() {

        }

        public RequestHeader build() {
            return new RequestHeader(this);
        }
    }
}
