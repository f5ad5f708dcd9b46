/*
 * Contract for a single HTTP call: set a progress listener, then run it synchronously, enqueue it
 * with a callback, or cancel it.
 */
package com.dalveren.shpssdk.network.core.call;

import com.dalveren.shpssdk.network.core.HttpResponse;

import java.io.IOException;

public interface HttpCall {

    HttpCall setProgressListener(ProgressListener pl);

    HttpResponse execute() throws IOException;

    void cancel();

    void enqueue(ResultCallback rc);
}
