/*
 * Service end of the call channel. A Messenger over ServiceHandler is handed to binding clients,
 * and each incoming Message is unpacked into a RemoteMessage. The target class is instantiated
 * once and cached by name, then the method is found from the arguments' runtime types and invoked
 * reflectively. Return values are discarded, so results reach the client only through a callback
 * argument, which replies on the client's replyTo Messenger with the original message id.
 */
package com.dalveren.bke.lib.toolkit.rpc;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;

public class RemoteService extends Service {

    private final static String TAG = RemoteService.class.getSimpleName();

    /**
     * One instance per implementation class name, reused for every later call, so state in a
     * target object persists between calls. It is touched only from handleMessage, so only on the
     * handler's thread.
     */
    private HashMap<String, CallInfo> mCallCache = new HashMap<>();

    private Messenger mMessenger = new Messenger(new ServiceHandler());

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients wrap this binder in a Messenger to send requests to ServiceHandler.
        return mMessenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("HandlerLeak")
    public class ServiceHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Lets getParcelable rebuild the RemoteMessage from the bundle.
            msg.getData().setClassLoader(getClass().getClassLoader());
            try {
                RemoteMessage message = msg.getData().getParcelable(RpcKeys.MESSAGE_DATA_KEY);
                // Messages lacking a RemoteMessage, extras or a class name are dropped without any
                // reply.
                if (!assertData(message)) {
                    return;
                }
                // msg.what is the client's id. It is passed on so callback replies reach the
                // matching client callback.
                doCall(message, msg.replyTo, msg.what);
                AdapterCore.getLogHandler().info(TAG, "receive the message" + msg);
            } catch (Throwable e) {
                AdapterCore.getLogHandler().error(TAG, "error: ", e);
            }
        }
    }

    private boolean assertData(RemoteMessage msg) {
        if (msg == null || msg.extras == null || msg.className == null) {
            AdapterCore.getLogHandler().info(TAG, "assert error");
            return false;
        }
        return true;
    }

    /**
     * Sends a result back under the original id. With no replyTo Messenger the result is dropped,
     * and send failures are only logged.
     */
    private void callbackToClient(Messenger messenger, RemoteMessage callbackMsg, int message_what) {
        if (messenger != null) {
            try {
                Message msg = Message.obtain();
                msg.what = message_what;
                msg.getData().putParcelable(RpcKeys.MESSAGE_DATA_KEY, callbackMsg);
                messenger.send(msg);
            } catch (Throwable e) {
                AdapterCore.getLogHandler().info(TAG, "callbackToClient error");
            }
        }
    }

    /**
     * Argument i is read from key PARAM_KEY_PREFIX + i, so paramCount 2 reads the keys ending in 0
     * and 1. A missing key gives null.
     */
    private void doCall(
        RemoteMessage rMessage,
        Messenger messenger,
        final int message_what
    ) {
        Object[] args = null;
        if (rMessage.paramCount > 0) {
            args = new Object[rMessage.paramCount];
            for (int i = 0; i < rMessage.paramCount; i++) {
                String key = RpcKeys.PARAM_KEY_PREFIX + i;
                Object param = rMessage.extras.get(key);
                // The callback marker string is swapped for a live RemoteCallback. The target may
                // call it any number of times, and each call becomes one reply with the same id.
                if (RpcKeys.CALLBACK_PARAM_KEY.equals(param)) {
                    final RemoteCallback callbackWrap = new RemoteCallback() {
                        @Override
                        public void onResult(RemoteMessage result) {
                            RemoteService.this.callbackToClient(messenger, result, message_what);
                        }
                    };
                    args[i] = callbackWrap;
                } else {
                    args[i] = param;
                }
            }
        }
        CallInfo callInfo = getCall(rMessage.className);
        if (callInfo != null) {
            try {
                Method method = null;
                // With no arguments, only an exact public no-argument method is looked up.
                if (args == null || args.length == 0) {
                    method = callInfo.targetClass.getMethod(rMessage.methodName);
                } else {
                    // Parameter types come from runtime classes: callbacks count as
                    // RemoteCallback, and a null argument leaves a null type, which findMethod
                    // matches against any non-primitive parameter.
                    Class<?>[] types = new Class[args.length];
                    for (int i = 0; i < args.length; i++) {
                        if (args[i] instanceof RemoteCallback) {
                            types[i] = RemoteCallback.class;
                        } else if (args[i] != null) {
                            types[i] = args[i].getClass();
                        }
                    }
                    method = findMethod(callInfo.targetClass, rMessage.methodName, types);
                }
                if (method != null) {
                    // The return value is ignored. An exception from the lookup or the target is
                    // logged, and this step sends nothing back.
                    method.invoke(callInfo.target, args);
                }
            } catch (Throwable e) {
                AdapterCore.getLogHandler().warn(TAG, "do call error", e);
            }
        }
    }


    /**
     * On a cache miss, the class is loaded by name and an instance made with its no-argument
     * constructor. On failure null is returned and nothing is cached, so the next call tries
     * again.
     */
    private CallInfo getCall(String className) {
        CallInfo call = mCallCache.get(className);
        if (call != null) {
            return call;
        }
        try {
            Class clazz = Class.forName(className);
            Object instance = clazz.newInstance();
            call = new CallInfo(clazz, instance);
            mCallCache.put(className, call);
            return call;
        } catch (Throwable e) {
            AdapterCore.getLogHandler().warn(TAG, "get callWarp error", e);
            return null;
        }
    }

    /**
     * Tries an exact public match first. It then scans public methods with the same name and
     * argument count, since bundle values arrive boxed (Integer) while the method may declare a
     * primitive (int).
     */
    private static Method findMethod(Class<?> clazz, String name, Class<?>[] types) throws NoSuchMethodException {
        try {
            return clazz.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            for (Method m : clazz.getMethods()) {
                Class<?>[] params = m.getParameterTypes();
                if (!m.getName().equals(name) || params.length != types.length) {
                    continue;
                }
                boolean match = true;
                for (int i = 0; i < params.length && match; i++) {
                    // Boxes a primitive parameter type by reading element 0 of a one-element array
                    // of it. For int.class this yields an Integer, so Integer.class is compared.
                    Class<?> p = params[i].isPrimitive()
                        ? Array.get(Array.newInstance(params[i], 1), 0).getClass() : params[i];
                    // A null argument fits only a reference parameter; otherwise the argument's
                    // class must be assignable to the parameter type.
                    match = types[i] == null ? !params[i].isPrimitive() : p.isAssignableFrom(types[i]);
                }
                // The first fitting method in getMethods order wins. That order is not defined, so
                // two overloads that both fit may resolve either way.
                if (match) {
                    return m;
                }
            }
            // When no method fits, the original exact-lookup failure is rethrown.
            throw e;
        }
    }

    /**
     * Pairs a loaded class with the single instance that calls run on.
     */
    public final class CallInfo {
        public Class targetClass;
        public Object target;

        public CallInfo(Class targetClass, Object target) {
            this.targetClass = targetClass;
            this.target = target;
        }
    }
}
