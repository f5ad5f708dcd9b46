package com.dalveren.sz.sztrackingkit.net;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.ByteString;

/**
 * POSTs an encoded event batch as application/x-protobuf to the tracking endpoint.
 */
public class TrackingUploader {

    private static final MediaType PROTOBUF = MediaType.parse("application/x-protobuf");

    private final String url;
    private final OkHttpClient httpClient;

    /**
     * Told whether the server accepted the batch (a 2xx response).
     */
    public interface ReportCallback {
        void onSuccess();

        void onFailure();
    }

    public TrackingUploader(String url, OkHttpClient httpClient) {
        this.url = url;
        this.httpClient = httpClient;
    }

    public void upload(ByteString body, ReportCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(PROTOBUF, body))
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                response.close();
                if (response.isSuccessful()) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        });
    }
}
