/*
 * Holds the settings of one POST call (URL, headers and one of several body shapes) for the
 * network layer to read through its getters. Each constructor fills only the fields for its own
 * shape: file parts, a typed body with its class, params, or fields plus params. The rest stay
 * null, so a reader must check which fields are set before using them.
 */
package com.dalveren.net.http.post;

import com.dalveren.net.base.interfaces.Payload;
import com.dalveren.net.http.pb.FilePart;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PostRequest<T> implements Payload {

    private Class<T> responseClass;
    private String url;
    private List<FilePart> parts;
    private Map<String, String> headers;
    private T responseBody;
    private Map<String, Object> params;
    private Map<String, Object> fields;

    public PostRequest(String url, Map<String, String> headers, FilePart part) {
        this.url = url;
        this.headers = headers;
        // Wraps the single part in an immutable one-element list, so the list getParts returns
        // cannot be added to for this shape.
        this.parts = Collections.singletonList(part);
    }

    public PostRequest(String url, Map<String, String> headers, List<FilePart> parts) {
        this.url = url;
        this.headers = headers;
        this.parts = parts;
    }

    /**
     * responseBody is stored together with its class, and both stay null in every other
     * constructor.
     */
    public PostRequest(String url, Map<String, String> headers, Class<T> responseClass, T responseBody) {
        this.url = url;
        this.headers = headers;
        this.responseClass = responseClass;
        this.responseBody = responseBody;
    }

    public PostRequest(
        String url,
        Map<String, String> headers,
        Map<String, Object> params
    ) {
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    public PostRequest(
        String url,
        Map<String, String> headers,
        Map<String, Object> fields,
        Map<String, Object> params
    ) {
        this.url = url;
        this.headers = headers;
        this.fields = fields;
        this.params = params;
    }

    public Class<T> getResponseClass() {
        return responseClass;
    }

    public String getUrl() {
        return url;
    }

    public List<FilePart> getParts() {
        return parts;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public T getResponseBody() {
        return responseBody;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> getFields() {
        return fields;
    }
}
