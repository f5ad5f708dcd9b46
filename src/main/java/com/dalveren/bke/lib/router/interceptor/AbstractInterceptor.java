package com.dalveren.bke.lib.router.interceptor;

public abstract class AbstractInterceptor implements Interceptor2 {

    /**
     * Null when built with the no-arg constructor, so subclasses must check it before calling it.
     */
    public Interceptor2.InterceptorCallback interceptorCallback;

    public AbstractInterceptor() {
    }

    public AbstractInterceptor(InterceptorCallback callback) {
        interceptorCallback = callback;
    }
}
