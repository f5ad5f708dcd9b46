/*
 * Retries an unsuccessful response by re-sending the request with RETRY_HEADER set to "true",
 * sleeping interval milliseconds before each attempt, and returns the last response.
 */
package com.dalveren.bke.digitalbank.net;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.interfaces.ResponseProcessor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements ResponseProcessor {


    public static  final    String RETRY_HEADER ="shopee-banking-retryreq";

    @Override
    public Response process(Interceptor.Chain chain, Response response, int retryCount, long interval) throws IOException {
        Request newRequest = chain.request().newBuilder()
                .header(RETRY_HEADER,"true")
                .build();
        // Stops at the first 2xx response or after retryCount more calls; retryCount 2 allows at
        // most two retries.
        while (retryCount > 0 && !response.isSuccessful()) {
            try {
                // An interrupt ends the retries and the last response is returned.
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                AdapterCore.getLogHandler().info("HttpRetryInterceptor","retry interceptor InterruptedException" + e);
                Thread.currentThread().interrupt();
                break;
            }
            // The previous response is closed before replacing it so its connection is released.
            response.close();
            response = chain.proceed(newRequest);
            retryCount--;
        }
        return response;
    }
}
