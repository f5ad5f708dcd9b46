/*
 * Carries what PbClient needs to build one POST: the URL, the HTTP headers, and either a Wire
 * message for a proto body or file parts with optional form fields for a multipart body. Each
 * constructor fills one of these combinations; fields it does not take stay null, except parts,
 * which starts empty.
 */
package com.dalveren.net.http.pb;

import com.dalveren.net.base.interfaces.Payload;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PbRequest implements Payload {
    private String url;
    private Map<String, String> headers;
    private String path;
    private Message message;
    /**
     * Sent as plain multipart form fields, not HTTP headers, and only when the request goes out as
     * multipart.
     */
    private Map<String, String> extraHeaders;
    /**
     * Starts empty so PbClient can call size() on it for every request; getParts returns this same
     * list, so parts added to it later are sent too.
     */
    private List<FilePart> parts = new ArrayList<>();

    public PbRequest( String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public PbRequest( String url, Map<String, String> headers, Message message) {
        this.url = url;
        this.headers = headers;
        this.message = message;
    }

    public PbRequest( String url, String path, Map<String, String> headers, Message message) {
        this.url = url;
        this.headers = headers;
        this.path = path;
        this.message = message;
    }

    public PbRequest( String url, Map<String, String> headers, FilePart part) {
        this.url = url;
        this.headers = headers;
        parts.add(part);
    }

    public PbRequest( String url, Map<String, String> headers, List<FilePart> parts) {
        this.url = url;
        this.headers = headers;
        // addAll copies the caller's elements, so later changes to the caller's list do not reach
        // this request.
        this.parts.addAll(parts);
    }

    public PbRequest( String url, Map<String, String> headers, Map<String, String> extraHeaders, FilePart part) {
        this.url = url;
        this.headers = headers;
        parts.add(part);
        this.extraHeaders = extraHeaders;
    }

    public PbRequest( String url, Map<String, String> headers, Map<String, String> extraHeaders, List<FilePart> parts) {
        this.url = url;
        this.headers = headers;
        this.parts.addAll(parts);
        this.extraHeaders = extraHeaders;
    }

    public String getUrl() {
        return url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<FilePart> getParts() {
        return parts;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Message getMessage() {
        return message;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public String getPath() {
        return path;
    }
}
