package com.dalveren.shpssdk.network.core.connection;

import com.dalveren.shpssdk.network.HttpClient;
import com.dalveren.shpssdk.network.core.HttpResponse;
import com.dalveren.shpssdk.network.core.call.ResultCallback;
import com.dalveren.shpssdk.network.request.HttpRequest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

/**
 * One request over a URLConnection: open, set up, write the body, then read the response.
 * Subclasses supply the connection-specific steps.
 */
public abstract class BaseConnection {

    protected final HttpClient client;
    protected final HttpRequest requestConfig;
    protected DataOutputStream outputStream;
    protected InputStream inputStream;

    protected BaseConnection(HttpClient client, HttpRequest request) {
        this.client = client;
        this.requestConfig = request;
    }

    /**
     * Sends the request and returns the response; its stream stays open for the caller.
     */
    public HttpResponse execute() throws IOException {
        send();
        return readResponse();
    }

    /**
     * Sends the request and hands the response, or the failure, to the callback; streams are
     * closed afterwards.
     */
    public void executeAsync(ResultCallback callback) {
        try {
            send();
            if (callback != null) {
                readResponseAsync(callback);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
        } finally {
            notifyRequestSent();
            onRelease();
        }
    }

    private void send() throws IOException {
        URL url = new URL(requestConfig.getUrl());
        URLConnection connection = client.getProxy() != null
                ? url.openConnection(client.getProxy()) : url.openConnection();
        setUpConnection(connection, requestConfig.getMethod().name());
        onBeforeConnect();
        if (requestConfig.getRequestBody() != null) {
            prepareRequestBody();
        }
        onBeforeSend();
        HttpURLConnection http = (HttpURLConnection) connection;
        inputStream = http.getResponseCode() >= 400 ? http.getErrorStream() : http.getInputStream();
    }

    /**
     * The Content-Type header value for a body type.
     */
    protected String formatHeaderValue(String contentType) {
        return contentType;
    }

    public abstract void setUpConnection(URLConnection connection, String method) throws ProtocolException;

    public abstract void onBeforeConnect();

    public abstract void prepareRequestBody() throws IOException;

    public abstract void writeRequestBody() throws IOException;

    public abstract void onBeforeSend();

    public abstract HttpResponse readResponse() throws IOException;

    public abstract void readResponseAsync(ResultCallback callback) throws IOException;

    public abstract void notifyRequestSent();

    public abstract void onRelease();

    public abstract void disconnect();
}
