/*
 * Reports every completed response to the net process handler after it returns, including
 * successful ones. URLs ending with an ignored path are skipped, and the response itself is passed
 * on unchanged.
 */
package com.dalveren.bke.lib.net.interceptor;

import java.io.IOException;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 自动上报http接口错误信息
 */
public class HttpErrorReportInterceptor implements Interceptor {

    private static final String TAG = "HttpErrorReportInterceptor";

    //下列返回报文将不在错误信息上报列表
    private static final String[] IGNORED_PATHS = new String[]{"/id/tr", "/longpolling/pull"};

    /**
     * Matches the end of the full URL string, so a query string after an ignored path prevents a
     * match.
     */
    private boolean isIgnoredUrl(String url) {
        for (String i : IGNORED_PATHS) {
            if (url.endsWith(i)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        okhttp3.Response response = chain.proceed(request);
        String url = request.url().toString();
        if (isIgnoredUrl(url)) {
            return response;
        }
        int modeCode = response.code();
        try {
            // peekBody leaves the body unread for the caller.
            ResponseBody responseBodyCopy = response.peekBody(Integer.MAX_VALUE);
            //调用错误上报接口
            String traceId = request.header("shopee-banking-traceId");
            String response_str = responseBodyCopy.string();
            AdapterCore.getNetProcessHandler().reportHttpError(url,modeCode,traceId,response_str);
        } catch (Exception e) {
            // Reporting failures are logged and swallowed, so the response is still returned.
            AdapterCore.getLogHandler().warnThrowable(TAG,"intercept is throw: ",e);
        }
        return response;
    }
}
