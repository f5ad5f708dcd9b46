/*
 * Turns calls on a proxy into one-way RemoteMessages. Object methods are answered locally. Every
 * other call packs its arguments into the message bundle by index, sends it through the shared
 * RemoteClient and returns at once with a zero-like value, so only a RemoteCallback argument can
 * bring a result back. The implementation class name travels in each message so the service knows
 * what to instantiate.
 */
package com.dalveren.bke.lib.toolkit.rpc;

import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class RpcInvocationHandler<T, S extends T> implements InvocationHandler {

    private final RemoteClient client;

    /**
     * Only the name is kept; the service side loads the class by this name.
     */
    private final String implClassName;

    public RpcInvocationHandler(RemoteClient client, Class<S> implClass) {
        this.client = client;
        this.implClassName = implClass.getName();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // hashCode and equals use proxy identity, and toString gives the class name plus the
        // identity hash in hex. None of these reach the service.
        if (method.getDeclaringClass() == Object.class) {
            String name = method.getName();
            if ("hashCode".equals(name)) {
                return System.identityHashCode(proxy);
            } else if ("equals".equals(name)) {
                return proxy == args[0];
            }
            return implClassName + "@" + Integer.toHexString(System.identityHashCode(proxy));
        }
        // The call is sent without waiting, so the method returns before the target has run.
        sendCall(method, args);
        return defaultValue(method.getReturnType());
    }

    /**
     * int gives 0, boolean false, and void or any reference type null. The value is boxed on
     * return, so methods returning a primitive do not fail on unboxing.
     */
    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return 0d;
    }

    private void sendCall(Method method, Object[] args) {
        RemoteMessage message = new RemoteMessage();
        message.className = implClassName;
        message.methodName = method.getName();
        // paramCount tells the service how many indexed keys to read.
        message.paramCount = args == null ? 0 : args.length;
        if (args != null) {
            packArgs(args, message);
        }
        client.send(message);
    }

    /**
     * The order of checks matters. String comes before CharSequence, and a non-empty ArrayList
     * whose first element is Parcelable goes as a parcelable list ahead of the Serializable check,
     * since ArrayList is itself Serializable. Empty or other lists go as Serializable.
     */
    private void packArgs(Object[] args, RemoteMessage message) {
        for (int i = 0; i < args.length; i++) {
            Object param = args[i];
            String key = RpcKeys.PARAM_KEY_PREFIX + i;
            // A null argument is stored as a null String under its key, and the service reads it
            // back as null.
            if (param == null || param instanceof String) {
                message.extras.putString(key, (String) param);
            } else if ((param instanceof Integer)) {
                message.extras.putInt(key, (int) param);
            } else if ((param instanceof Long)) {
                message.extras.putLong(key, (long) param);
            } else if ((param instanceof Double)) {
                message.extras.putDouble(key, (double) param);
            } else if ((param instanceof Boolean)) {
                message.extras.putBoolean(key, (boolean) param);
            } else if ((param instanceof Byte)) {
                message.extras.putByte(key, (byte) param);
            } else if ((param instanceof Short)) {
                message.extras.putShort(key, (short) param);
            } else if ((param instanceof Character)) {
                message.extras.putChar(key, (char) param);
            } else if ((param instanceof Float)) {
                message.extras.putFloat(key, (float) param);
            } else if ((param instanceof CharSequence)) {
                message.extras.putCharSequence(key, (CharSequence) param);
            } else if (param instanceof ArrayList && !((ArrayList) param).isEmpty()
                    && ((ArrayList) param).get(0) instanceof Parcelable) {
                message.extras.putParcelableArrayList(key, (ArrayList) param);
            } else if ((param instanceof Serializable)) {
                message.extras.putSerializable(key, (Serializable) param);
            } else if ((param instanceof Parcelable)) {
                message.extras.putParcelable(key, (Parcelable) param);
            } else if ((param instanceof SparseArray)) {
                // Only support SparseArray<Parcelable>
                SparseArray sa = (SparseArray) param;
                // An empty SparseArray writes nothing, so the service finds no value under that
                // key and passes null. A non-empty one must hold Parcelable values, judged by the
                // first value.
                if (sa.size() > 0) {
                    if (sa.valueAt(0) instanceof Parcelable) {
                        message.extras.putSparseParcelableArray(key, sa);
                    } else {
                        throwUnsupportedType();
                    }
                }
            } else if (param instanceof RemoteCallback) {
                // One callback is kept per message, so with several callback arguments the last
                // one wins. Each still gets the marker string under its own key.
                message.callback = (RemoteCallback) param;
                message.hasCallback = true;
                message.extras.putString(key, RpcKeys.CALLBACK_PARAM_KEY);
            } else {
                // Throws out of the proxied call; arguments packed so far are dropped because the
                // message is never sent.
                throwUnsupportedType();
            }
        }
    }

    private void throwUnsupportedType() {
        throw new IllegalArgumentException("EasyRpc can support Types of Object that Bundle can support");
    }
}
