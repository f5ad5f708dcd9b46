package com.dalveren.shpssdk.network.core.http;

/**
 * HTTP request methods of the SDK's client.
 */
public final class HttpMethod {

    /**
     * The method names as sent on the request line.
     */
    public enum Type {
        GET,
        POST
    }

    private HttpMethod() {
    }
}
