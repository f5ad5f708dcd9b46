/*
 * Wraps a random int used to tag requests; instances come only from the builder or newRequestId(),
 * and equality and hashing depend solely on that int so ids can serve as map keys.
 */
package com.dalveren.net.tcp.core;

import java.util.UUID;

public class RequestId {

    private int value;

    private RequestId(RequestIdBuilder builder) {
        value = RequestIdBuilder.generateValue(builder);
    }

    public static RequestId newRequestId() {
        return new RequestIdBuilder().build();
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "RequestId { " + "value= " + this.value + " }";
    }

    public String asString() {
        return String.valueOf(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof RequestId) {
            return ((RequestId)obj).getValue() == this.value;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Returning value itself keeps hashCode consistent with equals, which compares only value.
        return value;
    }

    public static class RequestIdBuilder {

        public static int generateValue(RequestIdBuilder builder) {
            return builder.computeRandomValue();
        }

        private int computeRandomValue() {
            UUID uuid = UUID.randomUUID();
            // XORs the UUID's high 64 bits with the low 16 bits of its low half, and the int cast
            // keeps only the lowest 32 bits of that result, so two ids can collide.
            return (int)(uuid.getMostSignificantBits() ^ (uuid.getLeastSignificantBits() & 0xffff));
        }

        public RequestIdBuilder() {

        }

        public RequestId build() {
            return new RequestId(this);
        }
    }
}
