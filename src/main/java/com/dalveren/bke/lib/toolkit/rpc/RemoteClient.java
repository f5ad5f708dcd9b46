/*
 * Client end of a Messenger-based call channel to a bound service. connect binds to the service
 * class and moves state from disconnected to binding. onServiceConnected stores the service
 * Messenger, marks the client connected and flushes the messages send queued in the meantime. Each
 * dispatched message gets a fresh integer id as Message.what and carries replyMessenger; the
 * service echoes that id so handleReply can find the callback registered under it. disconnect or a
 * lost connection drops the client back to disconnected, where send only logs.
 */
package com.dalveren.bke.lib.toolkit.rpc;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RemoteClient<T extends RemoteService> {

    private static final String TAG = "e";

    private ClientConnection connection = new ClientConnection();

    /**
     * Callbacks keyed by outgoing message id. An entry is removed only when an
     * AbstractRemoteCallback's consumeResult returns true; plain callbacks stay registered under
     * their id.
     */
    private HashMap<Integer, RemoteCallback> callbacks = new HashMap<>();

    /**
     * Incremented before use, so the first id is 1.
     */
    private AtomicInteger nextMessageId = new AtomicInteger();

    /**
     * Sent as replyTo on each outgoing message so the service can answer this client.
     */
    private Messenger replyMessenger;

    private Messenger serviceMessenger;

    private Context context;

    /**
     * Holds one of the STATE_ constants; it starts at 0, which is STATE_DISCONNECTED.
     */
    private int state;



    private static final int STATE_DISCONNECTED = 0;

    private static final int STATE_BINDING = 1;

    private static final int STATE_CONNECTED = 2;


    /**
     * Messages sent while binding. The list is created lazily and replayed in order once the
     * service connects.
     */
    private List<RemoteMessage> pendingMessages;


    @SuppressLint("HandlerLeak")
    public RemoteClient() {
        // A Handler built without a Looper uses the constructing thread's Looper, so the client
        // must be created on a thread that has one. Replies are handled on that thread.
        replyMessenger = new Messenger(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleReply(msg);
            }
        });
    }


    private void handleReply(Message msg) {
        if (msg != null) {
            // Setting the class loader lets getParcelable rebuild the RemoteMessage from the
            // bundle.
            msg.getData().setClassLoader(getClass().getClassLoader());
        }
        try {
            RemoteMessage message = msg.getData().getParcelable(RpcKeys.MESSAGE_DATA_KEY);
            RemoteCallback callback = callbacks.get(msg.what);
            // Multi-reply callbacks see every reply for their id, even a null message, and decide
            // when to be dropped. Plain callbacks are called only with a non-null message.
            if (callback instanceof AbstractRemoteCallback) {
                if (((AbstractRemoteCallback) callback).consumeResult(message)) {
                    callbacks.remove(msg.what);
                }
            } else {
                if (message != null && callback != null) {
                    callback.onResult(message);
                }
            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler().info(TAG, "remoteCallbacks error");
        }
    }

    /**
     * Null arguments return without binding and leave state unchanged. The context is kept for
     * disconnect.
     */
    public void connect(Context context, Class<T> serverClass) {
        if (context == null || serverClass == null) {
            return;
        }
        this.context = context;
        try {
            Intent intent = new Intent(context, serverClass);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            state = STATE_BINDING;
        } catch (Throwable e) {
            AdapterCore.getLogHandler().error(TAG, "error: ", e);
            // If binding throws, one more attempt is posted to the main thread after 50 ms. That
            // retry only logs its own failure and does not retry again.
            bindDelayed(context, serverClass);
        }
    }

    private void bindToService(Context context, Class serverClass) {
        try {
            Intent intent = new Intent(context, serverClass);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            state = STATE_BINDING;
        } catch (Throwable e) {
            AdapterCore.getLogHandler().error(TAG, "error: ", e);
        }
    }

    private void bindDelayed(@NonNull final Context context, @NonNull final Class<T> serverClass) {
        AppThreads.postMainDelayed(() -> bindToService(context, serverClass), 50L);
    }

    /**
     * Synchronized with sendPendingMessages so a send and the flush never work on the pending list
     * at the same time.
     */
    public synchronized void send(RemoteMessage message) {
        if (state == STATE_BINDING) {//还未连上服务
            queueMessage(message);
        } else if (state == STATE_DISCONNECTED) {//无效状态
            AdapterCore.getLogHandler().info(TAG, "call when NOT_CONNECTED,plesae connect first");
        } else {
            dispatchMessage(message);
        }
    }

    private void queueMessage(RemoteMessage message) {
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<>();
        }
        pendingMessages.add(message);
    }

    public boolean isDisconnected() {
        return state == STATE_DISCONNECTED;
    }

    /**
     * Unbind errors are logged. State ends disconnected either way, so later sends are dropped
     * until connect runs again.
     */
    public void disconnect() {
        try {
            context.unbindService(connection);
        } catch (Throwable e) {
            AdapterCore.getLogHandler().error(TAG, "error: ", e);
        }
        serviceMessenger = null;
        state = STATE_DISCONNECTED;
    }

    public class ClientConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // State becomes connected before the queued messages are flushed, so sends after
                // this point dispatch directly instead of joining the queue.
                serviceMessenger = new Messenger(service);
                state = STATE_CONNECTED;
                sendPendingMessages();
                AdapterCore.getLogHandler().info(TAG, "onServiceConnected");
            } catch (Throwable r) {
                AdapterCore.getLogHandler().fatal(TAG, "onServiceConnected fail", r);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a lost connection, send only logs until connect is called again.
            serviceMessenger = null;
            state = STATE_DISCONNECTED;
            AdapterCore.getLogHandler().info(TAG, "onServiceDisconnected finishBroadcast");
        }
    }

    /**
     * Replays queued messages in the order they were sent, then clears the list so none go out
     * twice.
     */
    private synchronized void sendPendingMessages() {
        if (pendingMessages != null) {
            for (RemoteMessage message : pendingMessages) {
                dispatchMessage(message);
            }
            pendingMessages.clear();
        }
    }

    /**
     * Each message gets a new id here, even when replayed from the queue. Exceptions while
     * building or sending are logged, not thrown.
     */
    private void dispatchMessage(RemoteMessage message) {
        try {
            Message msg = Message.obtain();
            msg.what = nextMessageId.incrementAndGet();
            msg.replyTo = replyMessenger;
            // Only the hasCallback flag crosses into the parcel; the callback object stays in this
            // map under the id.
            msg.getData().putParcelable(RpcKeys.MESSAGE_DATA_KEY, message);
            if (message.hasCallback) {
                callbacks.put(msg.what, message.callback);
            }
            // With no service Messenger held, the message is not sent.
            if (serviceMessenger != null) {
                serviceMessenger.send(msg);
            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler().warn(TAG, "doCall error", e);
        }
    }

}
