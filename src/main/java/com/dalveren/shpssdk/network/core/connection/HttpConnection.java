package com.dalveren.shpssdk.network.core.connection;

import com.dalveren.shpssdk.network.HttpClient;
import com.dalveren.shpssdk.network.core.HttpResponse;
import com.dalveren.shpssdk.network.core.call.ResultCallback;
import com.dalveren.shpssdk.network.request.HttpRequest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.net.URLConnection;

/**
 * A BaseConnection whose steps go by the names HttpsConnection implements.
 */
public abstract class HttpConnection extends BaseConnection {

    protected final HttpRequest request;
    protected DataOutputStream output;

    protected HttpConnection(HttpClient client, HttpRequest request) {
        super(client, request);
        this.request = request;
    }

    protected String buildContentType(String contentType) {
        return formatHeaderValue(contentType);
    }

    public abstract void configure(URLConnection connection, String method) throws ProtocolException;

    public abstract void writeRequest() throws IOException;

    public abstract void onOpen();

    public abstract void onFinish();

    public abstract HttpResponse getResponse() throws IOException;

    public abstract void readResponse(ResultCallback callback) throws IOException;

    public abstract void closeStream();

    @Override
    public void setUpConnection(URLConnection connection, String method) throws ProtocolException {
        configure(connection, method);
    }

    @Override
    public void prepareRequestBody() throws IOException {
        writeRequest();
    }

    @Override
    public void onBeforeSend() {
        onOpen();
    }

    @Override
    public HttpResponse readResponse() throws IOException {
        return getResponse();
    }

    @Override
    public void readResponseAsync(ResultCallback callback) throws IOException {
        readResponse(callback);
    }

    @Override
    public void notifyRequestSent() {
        closeStream();
    }

    @Override
    public void onRelease() {
        onFinish();
    }
}
