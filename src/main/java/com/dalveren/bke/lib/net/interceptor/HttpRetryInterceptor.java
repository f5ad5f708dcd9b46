/*
 * Retries unsuccessful responses through a replaceable ResponseProcessor and tracks socket
 * failures. The single shared instance holds the retry count, interval, strategy and disaster
 * callback, so setters affect every client using it. The count and interval are clamped on each
 * call before being handed to the strategy. Any exception, including one raised during a retry, is
 * logged. Socket exceptions are recorded, may trigger the disaster callback, and are then
 * rethrown.
 */
package com.dalveren.bke.lib.net.interceptor;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.interfaces.ResponseProcessor;

import java.io.IOException;
import java.net.SocketException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求自动重试
 *
 */
public class HttpRetryInterceptor implements Interceptor{

    private static final String TAG = "HttpRetryInterceptor";

    public static final String HEADER_RETRY = "shopee-banking-retry";

    private static final int MAX_RETRY_COUNT_LIMIT = 5;
    private static final long MAX_RETRY_INTERVAL = 5 * 1000;
    // 重试次数
    private int maxRetryCount = 2;
    // 重试间隔（毫秒）
    private long retryInterval = 1000;
    //重试策略
    private ResponseProcessor retryStrategy = new DefaultRetryStrategy();
    private DisasterCallback disasterCallback;

    //////////////////////////////////////获取实例///////////////////////////////////////////
    public static HttpRetryInterceptor getInstance() {
        return HttpRetryInterceptor.RetryInterceptorHolder.getInstance();
    }

    private HttpRetryInterceptor() {
    }

    public static class RetryInterceptorHolder {
        private static final HttpRetryInterceptor INSTANCE = new HttpRetryInterceptor();

        private RetryInterceptorHolder() {
        }

        public static HttpRetryInterceptor getInstance() {
            return INSTANCE;
        }

    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        //尝试最大值，如果大于5，取5为最大值
        int maxRetry = maxRetryCount > MAX_RETRY_COUNT_LIMIT ? MAX_RETRY_COUNT_LIMIT : maxRetryCount;
        // Clamps the interval to 5000 ms. For example, 7000 becomes 5000, and a count of 8 becomes
        // 5.
        long interval = retryInterval > MAX_RETRY_INTERVAL ? MAX_RETRY_INTERVAL : retryInterval;
        try {
            // The first attempt happens here, and the strategy only decides about further
            // attempts.
            final Response response = chain.proceed(chain.request());
            return retryStrategy.process(chain,response,maxRetry,interval);
        } catch (Exception e) {
            AdapterCore.getLogHandler().errorThrowable(TAG,"There are some problem in network",e);
            //灾备
            if ((e instanceof SocketException)) {
                SocketErrorMonitor.recordSocketException();
                // The callback fires only when one is set and SocketErrorMonitor reports the
                // threshold reached.
                if (disasterCallback != null && SocketErrorMonitor.isDisasterThreshold(1)) {
                    disasterCallback.onDisaster();
                }
            }
            // Rethrowing keeps the failure visible to the caller after monitoring.
            throw e;
        }
    }

    public void setDisasterCallback(DisasterCallback mDisasterCallback) {
        this.disasterCallback = mDisasterCallback;
    }

    public interface DisasterCallback {
        void onDisaster();
    }

    public void setMaxRetryCount(int mMaxRetryCount) {
        this.maxRetryCount = mMaxRetryCount;
    }

    public void setRetryInterval(int mRetryInterval) {
        this.retryInterval = mRetryInterval;
    }

    public void setRetryStrategy(ResponseProcessor mRetryStrategy) {
        this.retryStrategy = mRetryStrategy;
    }

    public static class DefaultRetryStrategy implements ResponseProcessor{

        @Override
        public Response process(Chain chain,Response response,int maxRetry,long interval) throws IOException {
            Request oldRequest = chain.request();
            // Retries while the status is outside 2xx. With maxRetry 2, at most three requests are
            // sent, each retry waiting interval ms first.
            while (maxRetry > 0 && !response.isSuccessful()) {
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    AdapterCore.getLogHandler().warnThrowable(TAG,"retry interceptor InterruptedException",e);
                    // Restores the interrupt flag and returns the last failed response unclosed
                    // for the caller to handle.
                    Thread.currentThread().interrupt();
                    return response;
                }
                maxRetry--;
                // The previous response is closed before proceeding again so its connection is
                // released.
                response.close();
                response = chain.proceed(oldRequest);
            }
            return response;
        }
    }
}
