/*
 * Factory helpers for the call channel. createClient binds a new RemoteClient to a service class.
 * createProxy wraps a client in a dynamic proxy of an interface, turning method calls into
 * messages that name an implementation class.
 */
package com.dalveren.bke.lib.toolkit.rpc;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.lang.reflect.Proxy;

public class RemoteManager {

    private static final String TAG = "RemoteManager";

    /**
     * Here implClass is the service class to bind. Null arguments give null instead of a client.
     */
    public static <S> RemoteClient createClient(Context context, Class<S> implClass) {
        if (context == null || implClass == null) {
            return null;
        }
        RemoteClient remoteClient = new RemoteClient();
        remoteClient.connect(context, implClass);
        return remoteClient;
    }

    @SuppressWarnings("unchecked")
    public static <T, S extends T> T createProxy(Context context, RemoteClient client, Class<T> apiClass, Class<S> implClass) {
        if (client == null || apiClass == null || implClass == null || context == null) {
            throw new IllegalArgumentException("arguments cannot be null!");
        }
        try {
            T remote = (T) Proxy.newProxyInstance(
                context.getClassLoader(),
                new Class[]{apiClass},
                new RpcInvocationHandler<>(client, implClass));
            return remote;
        } catch (Throwable e) {
            AdapterCore.getLogHandler().error(TAG, "error: ", e);
            return null;
        }
    }
}
