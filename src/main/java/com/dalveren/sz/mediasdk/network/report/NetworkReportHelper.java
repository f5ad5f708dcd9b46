/*
 * Records timing and outcome data for one HTTP request in an SSZNetworkReportEntity. start must
 * run first: it creates a fresh entity, stores the URL without its query, the method and the
 * parameters, and notes the start time. markSuccess, or one of the error reporters, then sets the
 * elapsed duration and the HTTP, business and client error codes. Without start the entity is
 * null; the later methods then throw inside their try blocks, and the catch-all logs it instead of
 * passing it on.
 */
package com.dalveren.sz.mediasdk.network.report;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dalveren.sz.log.SzLog;

import java.net.HttpURLConnection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import okhttp3.Request;

public class NetworkReportHelper {
    /**
     * Codes A, B and F all equal -1, so the number alone does not say which case happened.
     */
    public static final int ERROR_CODE_A = -1; // 请求异常
    public static final int ERROR_CODE_B = -1; // 响应异常
    public static final int ERROR_CODE_C = -2; // 逻辑错误,例如解密失败,数据错误
    public static final int ERROR_CODE_D = -3; // 网络不良（无网络、网络断开或当前网络不可用）
    public static final int ERROR_CODE_E = -999; // 未知错误（出现捕获的合理错误）
    public static final int ERROR_CODE_F = -1; // 请求成功业务响应异常（解密成功，业务状态码非0）

    /**
     * Replaced on every start call, so one helper instance tracks one request at a time.
     */
    private SSZNetworkReportEntity entity;
    private long startTime;

    private String extractQuery(String url) {
        if (url == null || url.length() == 0) {
            return "";
        }
        int questionIx = url.indexOf("?");

        if (questionIx < 0) {
            return "";
        }
        if (questionIx < url.length()) {
            return url.substring(questionIx);
        }
        return "";
    }

    private String stripQuery(String url) {
        if (url == null || url.length() == 0) {
            return url;
        }
        int questionIx = url.indexOf("?");
        if (questionIx < 0) {
            return url;
        }
        if (questionIx <= url.length()) {
            return url.substring(0, questionIx);
        }
        return url;
    }

    public void markSuccess() {
        try {
            // Milliseconds on the monotonic clock since start, cast to int; wall-clock changes do
            // not affect it.
            entity.setDuration((int) (SystemClock.elapsedRealtime() - startTime));
            entity.setHttp_code(String.valueOf(HttpURLConnection.HTTP_OK));
            entity.setBusiness_code(String.valueOf(0));
            entity.setClient_err_code(String.valueOf(0));
        } catch (Throwable e) {
            SzLog.logError(e, "report error");
        }
    }

    public void start(@Nonnull Request request, @Nullable String params) {
        entity = new SSZNetworkReportEntity();
        entity.setUrl(stripQuery(request.url().toString()));
        entity.setHttp_method(request.method());
        // A POST records the caller's body string only when it is non-null. Any other method
        // records the URL query taken by extractQuery, so params is ignored.
        if ("POST".equalsIgnoreCase(request.method())) {
            if (params != null) {
                entity.setParams(params);
            }
        } else {
            entity.setParams(extractQuery(request.url().toString()));
        }
        // Taken last, so the duration covers the request from the moment start returns.
        startTime = SystemClock.elapsedRealtime();
    }

    public void reportError( int httpCode,
                             int businessCode,
                             int paramsErrCode,
                             String error) {
        // Passes an empty data string, which the isEmpty check below skips, so extra_data is not
        // set.
        reportErrorWithResponse(httpCode, businessCode, paramsErrCode, error, "");
    }

    public void reportErrorWithResponse(int httpCode,
                                        int businessCode,
                                        int paramsErrCode,
                                        String error,
                                        String data) {
        try {
            entity.setDuration((int) (SystemClock.elapsedRealtime() - startTime));
            // A non-positive code, such as -1 for a request that never got a response, leaves
            // http_code as it was.
            if (httpCode > 0) {
                entity.setHttp_code(String.valueOf(httpCode));
            }
            entity.setBusiness_code(String.valueOf(businessCode));
            // Empty or null messages and data are skipped rather than written as blank fields.
            if (!TextUtils.isEmpty(error)) {
                entity.setErr_msg(error);
            }
            if (!TextUtils.isEmpty(data)) {
                entity.setExtra_data(data);
            }
            entity.setClient_err_code(String.valueOf(paramsErrCode));
        } catch (Throwable e) {
            SzLog.logError(e, "report error");
        }
    }
}
