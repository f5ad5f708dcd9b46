package com.dalveren.shpssdk.network.request;

import com.dalveren.shpssdk.network.core.body.RequestBody;
import com.dalveren.shpssdk.network.core.http.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * An immutable request: URL, method, query parameters and body.
 */
public class Request implements HttpRequest {

    private static final String CHARSET = "UTF-8";
    private static final int DEFAULT_TIMEOUT_MILLIS = 15000;

    private final String url;
    private final HttpMethod.Type method;
    private final RequestParams params;
    private final RequestBody body;

    private Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.params = builder.params == null ? null : builder.params.build();
        this.body = builder.body;
    }

    /**
     * The URL with the text parameters appended as an encoded query string.
     */
    @Override
    public String getUrl() {
        if (params == null || params.getFields().isEmpty() || url == null) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<RequestParams.Key, String> entry : params.getFields().entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(encode(entry.getKey().getName())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public HttpMethod.Type getMethod() {
        return method;
    }

    @Override
    public int getTimeout() {
        return DEFAULT_TIMEOUT_MILLIS;
    }

    @Override
    public String getUserAgent() {
        return CHARSET;
    }

    @Override
    public String getContentType() {
        return RequestBody.CONTENT_TYPE;
    }

    @Override
    public RequestBody getRequestBody() {
        return body;
    }

    @Override
    public boolean isHostnameVerifyEnabled() {
        return true;
    }

    /**
     * Builds a request; the method defaults to GET.
     */
    public static final class Builder {
        private String url;
        private HttpMethod.Type method = HttpMethod.Type.GET;
        private RequestParams.Builder params;
        private RequestBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(HttpMethod.Type method) {
            this.method = method;
            return this;
        }

        public Builder params(RequestParams.Builder params) {
            this.params = params;
            return this;
        }

        public Builder body(RequestBody body) {
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
