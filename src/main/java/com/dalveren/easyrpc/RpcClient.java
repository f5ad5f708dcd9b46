/*
 * Binds to an RpcService, forwards RemoteMessages to it over a Messenger and routes replies to
 * registered callbacks. connect starts the bind and sets the state to connecting. Messages sent
 * before onServiceConnected are queued and flushed there; messages sent while disconnected are
 * logged and dropped. Each outgoing Message gets a fresh id in what, and its callback, if any, is
 * stored under that id. The service echoes the id on every reply, and handleReply uses it to find
 * the callback.
 */
package com.dalveren.easyrpc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.NonNull;

import com.dalveren.log.AppLog;
import com.dalveren.task.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RpcClient<T extends RpcService> {

    private static final String TAG = "e";
    private RpcClient<T>.BinderConnection connection = new BinderConnection();
    private HashMap<Integer, ResultCallback> callbacks = new HashMap<>();
    private Context context;
    private List<RemoteMessage> pendingMessages;
    private Messenger serviceMessenger;
    private int state;
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private AtomicInteger messageIdGenerator = new AtomicInteger();
    /**
     * The no-argument Handler binds to the Looper of the thread constructing this client, so
     * replies run on that thread.
     */
    private Messenger replyMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleReply(msg);
        }
    });

    private void handleReply(Message msg) {
        if (msg != null) {
            // The loader must be set before reading so the RemoteMessage in the reply can be
            // unparceled.
            msg.getData().setClassLoader(getClass().getClassLoader());
        }
        try {
            RemoteMessage result = msg.getData().getParcelable(RemoteKeys.KEY_MESSAGE_DATA);
            ResultCallback callback = callbacks.get(msg.what);
            // A ResultHandler gets every reply for its id, even a null result, and returning true
            // unregisters it; a plain ResultCallback is called only for non-null results and stays
            // registered.
            if (callback instanceof ResultHandler) {
                boolean shouldCallEnd = ((ResultHandler) callback).handle(result);
                if (shouldCallEnd) {
                    callbacks.remove(msg.what);
                }
            } else if (result != null && callback != null) {
                callback.onResult(result);
            }
        } catch (Throwable throwable) {
            AppLog.i(TAG, "remoteCallbacks error");
        }
    }

    public void connect(Context context, Class<T> serviceClass) {
        if (context != null && serviceClass != null) {
            this.context = context;
            try {
                Intent intent = new Intent(context, serviceClass);
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                state = STATE_CONNECTING;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // When binding throws, a single retry is posted through TaskExecutor after 50 ms;
                // bindService does not schedule further retries.
                bindLater(context, serviceClass);
            }
        }
    }

    private void bindService(Context context, Class serviceClass) {
        try {
            Intent intent = new Intent(context, serviceClass);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            state = STATE_CONNECTING;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void send(RemoteMessage message) {
        if (state == STATE_CONNECTING) {
            enqueue(message);
        } else if (state == STATE_DISCONNECTED) {
            AppLog.i(TAG, "call when NOT_CONNECTED,plesae connect first");
        } else {
            doSend(message);
        }
    }

    private void enqueue(RemoteMessage message) {
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<>();
        }
        pendingMessages.add(message);
    }

    private void bindLater(@NonNull final Context context, @NonNull final Class<T> serviceClass) {

        TaskExecutor.postToMainDelayed(() -> bindService(context, serviceClass), 50);

    }

    private void sendQueued() {
        if (pendingMessages != null) {
            for (RemoteMessage message : pendingMessages) {
                doSend(message);
            }
            // Cleared after the loop, since removing inside a for-each would throw
            // ConcurrentModificationException.
            pendingMessages.clear();
        }
    }

    private void doSend(RemoteMessage message) {
        try {
            Message msg = Message.obtain();
            // incrementAndGet starts at 1 and gives each send a distinct id.
            msg.what = messageIdGenerator.incrementAndGet();
            msg.replyTo = replyMessenger;
            msg.getData().putParcelable(RemoteKeys.KEY_MESSAGE_DATA, message);
            if (message.hasCallback) {
                // Registered before sending so the callback exists by the time any reply for this
                // id is handled.
                callbacks.put(msg.what, message.callback);
            }
            if (serviceMessenger != null) {
                serviceMessenger.send(msg);
            }
        } catch (Throwable throwable) {
            AppLog.e(TAG, throwable, "doCall error");
        }
    }

    public boolean isDisconnected() {
        return state == STATE_DISCONNECTED;
    }

    public void disconnect() {
        try {
            // context is stored only by connect; if it is missing, the resulting exception is
            // caught here and the client still ends disconnected.
            context.unbindService(connection);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        serviceMessenger = null;
        state = STATE_DISCONNECTED;
    }

    public class BinderConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            try {
                serviceMessenger = new Messenger(binder);
                state = STATE_CONNECTED;
                sendQueued();
                AppLog.i(TAG, "onServiceConnected");
            } catch (Throwable throwable) {
                AppLog.w(TAG, throwable, "onServiceConnected fail");
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            serviceMessenger = null;
            // Later sends are logged and dropped until the connection is re-established.
            state = STATE_DISCONNECTED;
            AppLog.i(TAG, "onServiceDisconnected finishBroadcast");
        }
    }
}
