package com.dalveren.router;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Invocation handler for router proxies. Every interface call on the proxy is forwarded to
 * Router.handleProxyCall; Object's own methods answer for the proxy itself.
 */
public final class RouterInvocationHandler implements InvocationHandler {
    public final Router router;

    public RouterInvocationHandler(Router router) {
        this.router = router;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return "equals".equals(method.getName()) ? proxy == args[0]
                    : "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : toString();
        }
        return router.handleProxyCall(proxy, method, args);
    }
}
