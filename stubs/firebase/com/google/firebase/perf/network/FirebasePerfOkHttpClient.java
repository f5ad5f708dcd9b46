// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.network.FirebasePerfOkHttpClient):
// Firebase is not served. Runs the call unchanged.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Pass-through for instrumented OkHttp calls.
 */
public class FirebasePerfOkHttpClient {

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
