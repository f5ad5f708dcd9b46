/*
 * Runs one HTTP request either on a worker thread through run, which hands the result to the
 * callback, or on the calling thread through getResponse. The constructor picks the connection
 * type once: HttpsConnection when the request URL starts with a fixed decoded prefix, otherwise
 * UrlConnectionRequest. Both types get the same client, request and progress listener.
 */
package com.dalveren.shpssdk.network.core.call;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.network.HttpClient;
import com.dalveren.shpssdk.network.core.HttpResponse;
import com.dalveren.shpssdk.network.core.connection.BaseConnection;
import com.dalveren.shpssdk.network.core.connection.HttpsConnection;
import com.dalveren.shpssdk.network.core.connection.UrlConnectionRequest;
import com.dalveren.shpssdk.network.request.HttpRequest;

import java.io.IOException;

public class ConnectionWorker implements Runnable {

    private final HttpRequest request;
    private final BaseConnection connection;
    private final ResultCallback callback;

    public ConnectionWorker(HttpClient client, HttpRequest request, ResultCallback callback, ProgressListener progressListener) {
        this.callback = callback;
        this.request = request;
        // The prefix is decoded on each construction, and the startsWith test is case-sensitive.
        if (request.getUrl().startsWith(
                StringDecoder.decode("1F03030706", "wwwwuuwwu"))) {
            this.connection = new HttpsConnection(client, request, progressListener);
        } else {
            this.connection = new UrlConnectionRequest(client, request, progressListener);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two workers are equal when their request URLs match ignoring case; any other object
        // falls back to identity comparison.
        if (obj != null && obj instanceof ConnectionWorker) {
            return request.getUrl().equalsIgnoreCase(((ConnectionWorker) obj).getRequest().getUrl());
        }
        return super.equals(obj);
    }

    @Override
    public void run() {
        // Results go to the callback given at construction, which is null when the worker was
        // built for a synchronous execute.
        connection.executeAsync(callback);
    }

    public HttpResponse getResponse() throws IOException {
        return connection.execute();
    }

    public HttpRequest getRequest() {
        return request;
    }

    public BaseConnection getConnection() {
        return connection;
    }
}
