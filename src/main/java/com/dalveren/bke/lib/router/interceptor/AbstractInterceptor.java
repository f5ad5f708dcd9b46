/*
 * Base for interceptors that holds an optional public callback, set by the one-argument
 * constructor or assigned directly.
 */
package com.dalveren.bke.lib.router.interceptor;

public abstract class AbstractInterceptor implements Interceptor {

    public Interceptor.InterceptorCallback interceptorCallback;

    public AbstractInterceptor() {
    }

    public AbstractInterceptor(InterceptorCallback callback) {
        interceptorCallback = callback;
    }
}
