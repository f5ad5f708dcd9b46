/*
 * Turns each call on a dynamic proxy into a RemoteMessage and hands it to an RpcClient, so the
 * call runs in the bound service. invoke answers Object methods itself. For any other method,
 * sendInvocation records the class name, method name and argument count, then putParams stores
 * each argument in the message Bundle under an index-numbered key. A ResultCallback argument stays
 * on the message and is replaced in the Bundle by a marker string. The proxy never waits for a
 * reply, so results reach the caller only through such callbacks.
 */
package com.dalveren.easyrpc;

import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ProxyInvocationHandler<T, S extends T> implements InvocationHandler {

    private static final String TAG = ProxyInvocationHandler.class.getSimpleName();
    /**
     * Sent as serviceName; the service loads and instantiates the class by this name.
     */
    private String className;
    private RpcClient client;

    public ProxyInvocationHandler(RpcClient client, Class<S> clazz) {
        this.client = client;
        this.className = clazz.getName();
    }

    @SuppressWarnings("unchecked")
    private void putParams(Object[] args, RemoteMessage message) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // Argument i goes under the prefix plus i, so the third argument is stored under
            // "remote_param_key2"; the service reads keys 0 to argCount-1 in the same way.
            String key = RemoteKeys.KEY_PARAM_PREFIX + i;
            // A null argument is stored as a null String, so the service gets null at that
            // position.
            if (arg == null || arg instanceof String) {
                message.extras.putString(key, (String) arg);
            } else if (arg instanceof Integer) {
                message.extras.putInt(key, (Integer) arg);
            } else if (arg instanceof Long) {
                message.extras.putLong(key, (Long) arg);
            } else if (arg instanceof Double) {
                message.extras.putDouble(key, (Double) arg);
            } else if (arg instanceof Boolean) {
                message.extras.putBoolean(key, (Boolean) arg);
            } else if (arg instanceof Byte) {
                message.extras.putByte(key, (Byte) arg);
            } else if (arg instanceof Short) {
                message.extras.putShort(key, (Short) arg);
            } else if (arg instanceof Character) {
                message.extras.putChar(key, (Character) arg);
            } else if (arg instanceof Float) {
                message.extras.putFloat(key, (Float) arg);
            } else if (arg instanceof CharSequence) {
                message.extras.putCharSequence(key, (CharSequence) arg);
            } else if (arg instanceof Serializable && !(arg instanceof ArrayList && !((ArrayList) arg).isEmpty()
                    && ((ArrayList) arg).get(0) instanceof Parcelable)) {
                // Takes every Serializable value except a non-empty ArrayList whose first element
                // is Parcelable, which falls through to be stored as a Parcelable list.
                message.extras.putSerializable(key, (Serializable) arg);
            } else if (arg instanceof Parcelable) {
                message.extras.putParcelable(key, (Parcelable) arg);
            } else if (arg instanceof ArrayList) {
                ArrayList list = (ArrayList) arg;
                if (!list.isEmpty()) {
                    Object object = list.get(0);
                    if (object instanceof Parcelable) {
                        message.extras.putParcelableArrayList(key, list);
                    } else if (object instanceof String) {
                        message.extras.putStringArrayList(key, list);
                    } else if (object instanceof Integer) {
                        message.extras.putIntegerArrayList(key, list);
                    } else if (object instanceof CharSequence) {
                        message.extras.putCharSequenceArrayList(key, list);
                    } else {
                        throwUnsupportedType();
                    }
                }
            } else if (arg instanceof Object[]) {
                Object[] objects = (Object[]) arg;
                if (objects.length > 0) {
                    Object first = objects[0];
                    if (first instanceof String) {
                        message.extras.putStringArray(key, (String[]) arg);
                    } else if (first instanceof Integer) {
                        message.extras.putIntArray(key, (int[]) arg);
                    } else if (first instanceof Long) {
                        message.extras.putLongArray(key, (long[]) arg);
                    } else if (first instanceof Double) {
                        message.extras.putDoubleArray(key, (double[]) arg);
                    } else if (first instanceof Boolean) {
                        message.extras.putBooleanArray(key, (boolean[]) arg);
                    } else if (first instanceof Byte) {
                        message.extras.putByteArray(key, (byte[]) arg);
                    } else if (first instanceof Short) {
                        message.extras.putShortArray(key, (short[]) arg);
                    } else if (first instanceof Character) {
                        message.extras.putCharArray(key, (char[]) arg);
                    } else if (first instanceof Float) {
                        message.extras.putCharSequenceArray(key, (CharSequence[]) arg);
                    } else if (first instanceof CharSequence) {
                        message.extras.putCharSequenceArray(key, (CharSequence[]) arg);
                    } else if (first instanceof Parcelable) {
                        message.extras.putParcelableArray(key, (Parcelable[]) arg);
                    } else {
                        throwUnsupportedType();
                    }
                }
            } else if (arg instanceof SparseArray) {
                SparseArray array = (SparseArray) arg;
                // Only a SparseArray whose first value is Parcelable is stored; an empty one
                // stores nothing, so the service sees null at that index.
                if (array.size() > 0) {
                    Object object = array.valueAt(0);
                    if (object instanceof Parcelable) {
                        message.extras.putSparseParcelableArray(key, array);
                    } else {
                        throwUnsupportedType();
                    }
                }
            } else if (arg instanceof ResultCallback) {
                // The callback object stays in this process, because RemoteMessage does not parcel
                // it and RpcClient registers it under the outgoing message id; only the
                // KEY_CALLBACK marker travels.
                ResultCallback callback = (ResultCallback) arg;
                message.callback = callback;
                message.hasCallback = true;
                message.extras.putString(key, RemoteKeys.KEY_CALLBACK);
            } else {
                // An unsupported type fails the whole call before anything is sent, because
                // client.send runs only after putParams returns.
                throwUnsupportedType();
            }
        }
    }

    private void sendInvocation(Method method, Object[] args) {
        RemoteMessage message = new RemoteMessage();
        message.serviceName = className;
        message.methodName = method.getName();
        // Proxy passes null args for a no-argument method; that becomes argCount 0, and the
        // service then looks the method up with no parameter types.
        message.argCount = (args == null) ? 0 : args.length;
        if (args != null) {
            putParams(args, message);
        }
        client.send(message);
    }

    private void throwUnsupportedType() {
        throw new IllegalArgumentException("EasyRpc can support Types of Object that Bundle can support");
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Object methods are answered locally: equals compares identity, hashCode uses the
        // identity hash, and anything else returns className@hash.
        if (method.getDeclaringClass() == Object.class) {
            if ("equals".equals(method.getName())) {
                return proxy == args[0];
            } else if ("hashCode".equals(method.getName())) {
                return System.identityHashCode(proxy);
            }
            return className + "@" + Integer.toHexString(System.identityHashCode(proxy));
        }
        sendInvocation(method, args);
        Class<?> type = method.getReturnType();
        // Gives primitive return types their zero value, so unboxing at the call site cannot
        // throw; an int method yields 0 and a boolean one false, while void and reference types
        // get null.
        return (type.isPrimitive() && type != void.class) ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
