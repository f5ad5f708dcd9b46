package com.dalveren.bke.lib.net.interceptor;

/**
 * The shared instance of the HTTP error report interceptor, for clients built outside NetManager.
 */
public class HttpResponseInterceptor extends HttpErrorReportInterceptor {

    private static final HttpResponseInterceptor INSTANCE = new HttpResponseInterceptor();

    public static HttpResponseInterceptor getInstance() {
        return INSTANCE;
    }
}
