/*
 * Receives the outcome of an enqueued call, either a response or an exception.
 */
package com.dalveren.shpssdk.network.core.call;

import com.dalveren.shpssdk.network.core.HttpResponse;

public interface ResultCallback {

    void onResponse(HttpResponse response);

    void onFailure(Exception e);
}
