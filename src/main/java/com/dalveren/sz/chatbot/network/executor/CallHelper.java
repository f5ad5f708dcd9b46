/*
 * Runs a Retrofit call synchronously and folds every outcome into one NetworkData. A server code
 * of zero becomes a data result. An empty body, a non-2xx HTTP status, a nonzero server code or a
 * thrown exception each becomes a code-and-message error, logged with the request URL.
 */
package com.dalveren.sz.chatbot.network.executor;

import com.dalveren.bke.lib.livechatbase.LogProvider;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Response;

public class CallHelper {

    public static <T> NetworkData<T> execute(Call<NetworkData<T>> call) {
        try {
            Response<NetworkData<T>> response = call.execute();
            if (response.isSuccessful()) {
                NetworkData<T> body = response.body();

                // Server code 0 is the only success; data and msg are copied into a fresh
                // NetworkData through its data-and-message constructor.
                if (body != null && body.getCode() == 0) {
                    NetworkData<T> networkData = new NetworkData<>(body.getData(), body.getMsg());
                    return networkData;
                } else if (body == null) {
                    logRequestError("Http request error: No body.", call);
                    NetworkData<T> networkData = new NetworkData<>(response.code(),
                            "No body!");
                    return networkData;
                } else {
                    logRequestError(
                            "Http request error: " + body.getCode() + "," + body.getData(),
                            call);
                    NetworkData<T> networkData = new NetworkData<>(body.getCode(), body.getMsg());
                    return networkData;
                }
            } else {
                logRequestError("Http request error: Network error.", call);
                // Here the HTTP status itself becomes the code, e.g. a 503 reply yields code 503
                // with "Network error!".
                NetworkData<T> networkData = new NetworkData<>(response.code(), "Network error!");
                return networkData;
            }
        } catch (Throwable t) {
            logRequestError("Http request error: io exception", call);
            // -99 marks a thrown failure; a null call from createCall also lands here, since
            // call.execute() then throws.
            NetworkData<T> networkData = new NetworkData<>(-99,
                    t.getMessage());
            return networkData;
        }
    }

    private static <T> void logRequestError(String error, Call<T> call) {
        if (call != null && call.request() != null) {
            HttpUrl url = call.request().url();
            LogProvider.getLogger().info("LiveChat", error + " req = " + url);
        }
    }
}
