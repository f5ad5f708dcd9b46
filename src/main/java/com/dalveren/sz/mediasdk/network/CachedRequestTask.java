/*
 * Replays a cached result for a NetworkRequest and then, when its flag is set, starts the real
 * network call. executeWithCache submits it to the shared OkHttp client's executor, so run starts
 * off the main thread.
 */
package com.dalveren.sz.mediasdk.network;

import okhttp3.Request;

public class CachedRequestTask implements Runnable {
    private final NetworkRequest networkRequest;
    private final ResponseCallback callback;
    private final boolean fetchNetworkAfterCache;
    private final Request request;
    private final boolean storeResult;

    public CachedRequestTask(NetworkRequest networkRequest, ResponseCallback callback, boolean fetchNetworkAfterCache, Request request, boolean storeResult) {
        this.networkRequest = networkRequest;
        this.callback = callback;
        this.fetchNetworkAfterCache = fetchNetworkAfterCache;
        this.request = request;
        this.storeResult = storeResult;
    }

    @Override
    public void run() {
        NetworkRequest.finishLoading(this.networkRequest);
        // Reads the same key that callNetwork stores under, so the request needs a non-null
        // ResultCache. A miss yields null, and then no cached success is sent.
        final SSZNetWorkResult result = NetworkRequest.getResultCache(this.networkRequest).get(NetworkRequest.getCacheKey(this.networkRequest));
        // With runOnMain, the cached delivery and the network call share one main-thread post, so
        // the cached success is dispatched before the network call is enqueued.
        if (NetworkRequest.isRunOnMain(this.networkRequest)) {
            NetworkRequest.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (result != null) {
                        CachedRequestTask.this.networkRequest.notifySuccess(CachedRequestTask.this.callback, result, "from_cache");
                    }

                    if (CachedRequestTask.this.fetchNetworkAfterCache) {
                        CachedRequestTask.this.networkRequest.callNetwork(CachedRequestTask.this.request, CachedRequestTask.this.callback, CachedRequestTask.this.storeResult);
                    }

                }
            });
        } else {
            if (result != null) {
                this.networkRequest.notifySuccess(this.callback, result, "from_cache");
            }

            // callNetwork itself enqueues asynchronously through OkHttp, so posting here only
            // moves the thread where the call is started.
            if (this.fetchNetworkAfterCache) {
                NetworkRequest.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        CachedRequestTask.this.networkRequest.callNetwork(CachedRequestTask.this.request, CachedRequestTask.this.callback, CachedRequestTask.this.storeResult);
                    }
                });
            }
        }

    }
}
