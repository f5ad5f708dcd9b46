/*
 * Overrides connect, read and write timeouts for one request from a header. The value is treated
 * as seconds when below 1000 and as milliseconds otherwise. For example, "30" becomes 30000 ms and
 * "1500" stays 1500 ms.
 */
package com.dalveren.bke.lib.net.interceptor;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp拦截器动态配置请求超时时间
 *
 */
public class HttpTimeoutInterceptor implements Interceptor {

    private static final String TAG = "HttpTimeoutInterceptor";

    public static final String HEADER_TIMEOUT = "tinteger";

    public static HttpTimeoutInterceptor getInstance() {
        return HttpTimeoutInterceptor.TimeoutInterceptorHolder.getInstance();
    }

    public static class TimeoutInterceptorHolder {
        private static final HttpTimeoutInterceptor INSTANCE = new HttpTimeoutInterceptor();

        private TimeoutInterceptorHolder() {
        }

        public static HttpTimeoutInterceptor getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 拦截器核心方法，根据Header里包含的超时时间设置Chain对象的超时时间
     *
     * @param chain Chain对象
     * @return Response
     * @throws IOException
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String strTimeout = request.header(HEADER_TIMEOUT);
        int timeout;
        if (!TextUtils.isEmpty(strTimeout)) {
            // An unparsable value leaves 0, so the request proceeds unchanged with its header
            // still present.
            int iTimeout = 0;
            try {
                iTimeout = Integer.parseInt(strTimeout); //小于1000时按秒计，否则按毫秒计
            } catch (NumberFormatException e) {
                AdapterCore.getLogHandler().errorThrowable(TAG, "intercept parseInt NumberFormatException:", e);
            }
            // The current chain timeouts are read only for logging.
            int cTime = chain.connectTimeoutMillis();
            int rTime = chain.readTimeoutMillis();
            int wTime = chain.writeTimeoutMillis();
            AdapterCore.getLogHandler().info(TAG, "connectTimeout=" + cTime
                    + " readTimeout=" + rTime + " writeTimeout=" + wTime);
            // Zero or negative values are ignored, like a missing header.
            if (0 < iTimeout) {
                if (iTimeout < 1000) {
                    iTimeout = iTimeout * 1000;
                }
                AdapterCore.getLogHandler().info(TAG, "iTimeout=" + iTimeout);
                timeout = iTimeout;
                Request.Builder builder = request.newBuilder();
                // The header is removed only on this override path, so the server never sees it
                // when a timeout is applied.
                builder.removeHeader(HEADER_TIMEOUT);
                // All three timeouts get the same value for this call only. Other requests keep
                // the client defaults.
                return chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
                        .withReadTimeout(timeout, TimeUnit.MILLISECONDS)
                        .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
                        .proceed(builder.build());
            }
        }
        return chain.proceed(request);
    }
}
