/*
 * Holds requests to hosts TwoWayAuthManager marks as auth domains until CertHelper finishes init,
 * polling every 5 ms for up to TIMEOUT_MS. On timeout it only warns and still sends the request;
 * other hosts pass straight through.
 */
package com.dalveren.bke.digitalbank.net;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.keymanagers.TwoWayAuthManager;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TwoWayAuthInterceptor implements Interceptor{

    private static final String TAG = "TwoWayAuthInterceptor";

    /**
     * Longest wait, in milliseconds, for CertHelper init.
     */
    private static final long TIMEOUT_MS = 30000;

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        try {
            String host = request.url().host();
            if(TwoWayAuthManager.getDefault().isAuthDomain(host)){
                //wait for cert has already init
                long start = System.currentTimeMillis();
                while (!CertHelper.isInitialized() && System.currentTimeMillis() - start <= TIMEOUT_MS) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException ignore) {
                        // Restores the interrupt flag and ends the call with
                        // InterruptedIOException, which the catch below rethrows rather than
                        // logging.
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException("interrupted while waiting for cert init");
                    }
                }
                if (!CertHelper.isInitialized()) {
                    AdapterCore.getLogHandler().warn(TAG, "cer has not init success after wait for 30s");
                }
            }
        }catch (InterruptedIOException e){
            throw e;
        }catch (Exception e){
            AdapterCore.getLogHandler().error(TAG, "something error", e);
        }
        return chain.proceed(request);
    }
}
