package com.dalveren.shpssdk.network.request;

import com.dalveren.shpssdk.network.core.body.RequestBody;
import com.dalveren.shpssdk.network.core.http.HttpMethod;

/**
 * What a connection needs to send one request.
 */
public interface HttpRequest {

    /**
     * The full URL, query parameters included.
     */
    String getUrl();

    HttpMethod.Type getMethod();

    /**
     * Connect and read timeout in milliseconds.
     */
    int getTimeout();

    /**
     * The charset of the request and of the response text.
     */
    String getUserAgent();

    String getContentType();

    RequestBody getRequestBody();

    boolean isHostnameVerifyEnabled();
}
