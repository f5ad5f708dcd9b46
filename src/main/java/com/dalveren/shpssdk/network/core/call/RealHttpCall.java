/*
 * Carries out a call through a single ConnectionWorker created lazily and shared by execute,
 * enqueue and cancel. Whichever of execute or enqueue runs first fixes the worker, so a later
 * enqueue reuses the original callback. A progress listener set after that point is likewise not
 * picked up. enqueue passes the worker as a Runnable to the executor returned by the client's
 * getCookieJar.
 */
package com.dalveren.shpssdk.network.core.call;

import com.dalveren.shpssdk.network.HttpClient;
import com.dalveren.shpssdk.network.core.HttpResponse;
import com.dalveren.shpssdk.network.request.HttpRequest;

import java.io.IOException;

public class RealHttpCall implements HttpCall {

    private final HttpClient client;
    private final HttpRequest request;
    private ConnectionWorker worker;

    private ProgressListener progressListener;

    public RealHttpCall(HttpClient client, HttpRequest req) {
        this.client = client;
        this.request = req;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public HttpCall setProgressListener(ProgressListener pl) {
        this.progressListener = pl;
        return this;
    }

    @Override
    public HttpResponse execute() throws IOException {
        if (worker == null) {
            // A worker built here has a null callback, and the response is read on the calling
            // thread.
            worker = new ConnectionWorker(client, request, null, progressListener);
        }
        return worker.getResponse();
    }

    @Override
    public void cancel() {
        // Cancelling before execute or enqueue has created a worker does nothing. Otherwise it
        // disconnects the worker's underlying connection.
        if (worker == null) {
            return;
        }
        worker.getConnection().disconnect();
    }

    @Override
    public void enqueue(ResultCallback rc) {
        if (worker == null) {
            worker = new ConnectionWorker(client, request, rc, progressListener);
        }
        // The same worker instance is submitted again on each enqueue.
        client.getCookieJar().execute(worker);
    }
}
