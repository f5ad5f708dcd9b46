/*
 * Runs calls sent by RpcClient. The bound Messenger delivers each Message to IncomingHandler,
 * which unparcels and checks the RemoteMessage before passing it to invokeTarget. invokeTarget
 * rebuilds the arguments from the Bundle, gets a cached instance of the named class, resolves the
 * method from the argument classes and invokes it by reflection. The return value is discarded; a
 * reply goes back only when the method calls a ResultCallback argument, which sends the result to
 * the caller's replyTo Messenger under the original message id.
 */
package com.dalveren.easyrpc;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.Nullable;

import com.dalveren.log.AppLog;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;

public class RpcService extends Service {

    private static final String TAG = RpcService.class.getSimpleName();
    /**
     * Created with the service, so its Handler uses the Looper of the main thread and incoming
     * calls run there one at a time.
     */
    private Messenger messenger = new Messenger(new IncomingHandler());
    /**
     * One instance per target class name, created on first use and reused for every later call.
     */
    private HashMap<String, CallWrapper> callWrappers = new HashMap<>();

    public class IncomingHandler extends Handler {
        private IncomingHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            msg.getData().setClassLoader(getClass().getClassLoader());
            try {
                RemoteMessage message = msg.getData().getParcelable(RemoteKeys.KEY_MESSAGE_DATA);
                if (!isValid(message)) {
                    return;
                }
                // msg.what is the client's id for this send; passing it down lets callback replies
                // carry it back.
                invokeTarget(message, msg.replyTo, msg.what);
                AppLog.i("recevice the message" + msg);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    private boolean isValid(RemoteMessage message) {
        if ((message == null) || (message.extras == null) || (message.serviceName == null)) {
            AppLog.i(TAG, "assert error");
            return false;
        }
        return true;
    }

    private void sendReply(Messenger receiver, RemoteMessage result, int id) {
        try {
            if (receiver != null) {
                Message msg = Message.obtain();
                // The client looks up its callback by this what value.
                msg.what = id;
                msg.getData().putParcelable(RemoteKeys.KEY_MESSAGE_DATA, result);
                receiver.send(msg);
            }
        } catch (Throwable throwable) {
            AppLog.i(TAG, "callbackToClient error");
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @SuppressWarnings("unchecked")
    private void invokeTarget(RemoteMessage message, final Messenger client, final int id) {
        final Object[] args;

        if (message.argCount > 0) {
            args = new Object[message.argCount];
            for (int i = 0; i < message.argCount; i++) {
                String keyArg = RemoteKeys.KEY_PARAM_PREFIX + i;
                Object arg = message.extras.get(keyArg);
                // Bundle.get returns null for a key that was never stored, so such an argument
                // arrives as null.
                if (RemoteKeys.KEY_CALLBACK.equals(arg)) {
                    // replaces the callback marker with a proxy that replies to the caller
                    args[i] = (ResultCallback) result -> sendCallback(client, id, result);
                } else {
                    args[i] = arg;
                }
            }
        } else {
            args = null;
        }
        CallWrapper callWrap = getCallWrapper(message.serviceName);
        if (callWrap == null) {
            return;
        }
        Method method;
        try {
            if ((args == null) || (args.length == 0)) {
                method = callWrap.clazz.getMethod(message.methodName);
            } else {
                Class[] classes = new Class[args.length];
                for (int i = 0; i < args.length; i++) {
                    // Callback proxies are lambdas, so they are matched against the ResultCallback
                    // interface; null arguments leave their class slot null.
                    if (args[i] instanceof ResultCallback) {
                        classes[i] = ResultCallback.class;
                    } else if (args[i] != null) {
                        classes[i] = args[i].getClass();
                    }
                }
                method = findMethod(callWrap.clazz, message.methodName, classes);
            }
            if (method != null) {
                // Any exception, including one thrown by the target method, is only logged and
                // nothing is sent back.
                method.invoke(callWrap.instance, args);
            }
        } catch (Throwable throwable) {
            AppLog.e(TAG, throwable, "do call error");
        }
    }

    /**
     * Tries an exact public lookup first. If that fails, it takes any public method with the same
     * name and arity whose parameters accept the argument classes, comparing primitive parameters
     * by their wrapper, so an Integer argument matches an int parameter. A null argument matches
     * only a reference parameter. When several overloads match, the first in getMethods order
     * wins, and that order is unspecified.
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
                    Class<?> p = params[i].isPrimitive()
                        ? Array.get(Array.newInstance(params[i], 1), 0).getClass() : params[i];
                    match = types[i] == null ? !params[i].isPrimitive() : p.isAssignableFrom(types[i]);
                }
                if (match) {
                    return m;
                }
            }
            throw e;
        }
    }

    private void sendCallback(Messenger client, int id, RemoteMessage result) {
        sendReply(client, result, id);
    }

    private CallWrapper getCallWrapper(String serviceName) {
        CallWrapper result;
        if ((result = callWrappers.get(serviceName)) != null) {
            return result;
        }
        try {
            Class clazz = Class.forName(serviceName);
            // The class needs an accessible no-argument constructor. On failure null is returned,
            // nothing is cached and the call is skipped, so the next call tries again.
            Object inst = clazz.newInstance();
            result = new CallWrapper(clazz, inst);
            callWrappers.put(serviceName, result);
        } catch (Throwable e) {
            result = null;
            AppLog.e(TAG, e, "get callWarp error");
        }
        return result;
    }

    public final class CallWrapper {
        public Class clazz;
        public Object instance;

        public CallWrapper(Class clazz, Object instance) {
            this.clazz = clazz;
            this.instance = instance;
        }
    }
}
