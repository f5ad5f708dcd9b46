/*
 * Adds shared parameters to every request through a single shared instance. Query parameters come
 * from HttpCommonParams, then HttpDynamicParams. Each map's headers are filled in where the
 * request lacks them. The action name is resolved from the request, the common headers or the
 * dynamic headers, in that order, and it drives creation of a new trace id.
 */
package com.dalveren.bke.lib.net.interceptor;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.HttpCommonParams;
import com.dalveren.bke.lib.net.HttpDynamicParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公参拦截
 *
 */
public class HttpRequestInterceptor implements Interceptor {

    private static final String TAG = "HttpRequestInterceptor";

    public static HttpRequestInterceptor getInstance() {
        return RequestInterceptorHolder.getInstance();
    }

    private HttpRequestInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // addQueryParameter appends, so a key already in the URL or in both maps appears more than
        // once.
        HttpUrl.Builder commonParamsUrlBuilder = request.url().newBuilder();
        if (HttpCommonParams.getInstance().getParams() != null) {
            for (Map.Entry<String, String> item : HttpCommonParams.getInstance().getParams().entrySet()) {
                commonParamsUrlBuilder.addQueryParameter(item.getKey(), item.getValue());
            }
        }
        //遍历params map,动态参数注入
        if (HttpDynamicParams.getInstance().getParams() != null) {
            for (Map.Entry<String, String> item : HttpDynamicParams.getInstance().getParams().entrySet()) {
                if (item != null) {
                    commonParamsUrlBuilder.addQueryParameter(item.getKey(), item.getValue());
                }
            }
        }

        Headers headers = request.headers();
        String method = headers.get("shopee-banking-action");
        String traceId = headers.get("shopee-banking-traceId");

        Request.Builder requestBuilder = chain.request()
                .newBuilder();
        Map<String, String> commonHeaders = HttpCommonParams.getInstance().getHeaders();
        if (commonHeaders != null) {
            for (Map.Entry<String, String> item : commonHeaders.entrySet()){
                String key = item.getKey();
                // Presence is checked against the original request headers, not the builder, so a
                // request value always wins over map values.
                String value = headers.get(key);
                if (TextUtils.isEmpty(value)) {
                    requestBuilder.header(key, item.getValue());
                }
            }
            if (TextUtils.isEmpty(method)) {
                // The action falls back to the common headers only when the request has none.
                method = commonHeaders.get("shopee-banking-action");
            }
        }

        Map<String, String> dynamicHeaders = HttpDynamicParams.getInstance().getHeaders();
        if (dynamicHeaders != null) {
            for (Map.Entry<String, String> item : dynamicHeaders.entrySet()) {
                String key = item.getKey();
                String value = headers.get(key);
                if (TextUtils.isEmpty(value)) {
                    // Because presence is checked on the original headers, a key missing from the
                    // request but present in both maps ends up with the dynamic value, since
                    // header() replaces the common one.
                    requestBuilder.header(key, item.getValue());
                }
            }
            if (TextUtils.isEmpty(method)) {
                method = dynamicHeaders.get("shopee-banking-action");
            }
        }

        // A new trace id replaces the existing one whenever an action was found, or when no trace
        // id exists. An existing trace id survives only when no action is known.
        if (!TextUtils.isEmpty(method) || TextUtils.isEmpty(traceId)) {
            String newTraceId = AdapterCore.getTraceIdHandler().createTraceId(method);
            requestBuilder.header("shopee-banking-traceId",newTraceId);
        }

        Request newRequest = requestBuilder
                .url(commonParamsUrlBuilder.build())
                .build();

        return chain.proceed(newRequest);
    }

    public static class RequestInterceptorHolder {
        private static final HttpRequestInterceptor INSTANCE = new HttpRequestInterceptor();

        private RequestInterceptorHolder() {
        }

        public static HttpRequestInterceptor getInstance() {
            return INSTANCE;
        }
    }
}
