package com.dalveren.router;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Invocation handler for router proxies. Every call on the proxy is forwarded to
 * Router.handleProxyCall.
 */
public final class RouterInvocationHandler implements InvocationHandler {
    public final Router router;

    public RouterInvocationHandler(Router router) {
        this.router = router;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        router.handleProxyCall(proxy, method, args);
        return null;
    }
}
