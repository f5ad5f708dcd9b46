/*
 * Creates a bound RpcClient and dynamic proxies that send their calls through it. createClient
 * returns null for null inputs; createProxy throws on null inputs but returns null if building the
 * proxy fails.
 */
package com.dalveren.easyrpc;

import android.content.Context;

import java.lang.reflect.Proxy;

public class RpcFactory {

    public static <S> RpcClient createClient(Context context, Class<S> clazz) {
        if ((context != null) && (clazz != null)) {
            RpcClient client = new RpcClient();
            client.connect(context, clazz);
            return client;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T, S extends T> T createProxy(Context context, RpcClient client,
                                                 Class<T> proxyInterface,
                                                 Class<S> proxyTarget) {
        T result = null;
        if ((client != null) && (proxyInterface != null) && (proxyTarget != null) && (context != null)) {
            // The proxy implements only proxyInterface, while proxyTarget's class name goes into
            // every message and the service creates that class by name.
            try {
                //wrap the proxy invoker
                result = (T) Proxy.newProxyInstance(
                        context.getClassLoader(),
                        new Class[] { proxyInterface },
                        new ProxyInvocationHandler(client, proxyTarget)
                );
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("arguments cannot be null!");
        }
        return result;
    }
}
