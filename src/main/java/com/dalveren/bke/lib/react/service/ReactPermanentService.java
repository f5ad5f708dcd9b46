/*
 * Runs a Messenger-based IPC endpoint whose incoming client messages are handled on a dedicated
 * HandlerThread. The most recent client's replyTo messenger is remembered. EventBus
 * IpcTransmitSignal events are then forwarded to that client from the main thread, and the service
 * acknowledges message code 1 after posting a ScanEvent. EventBus registration begins in the
 * constructor and ends in onDestroy.
 */
package com.dalveren.bke.lib.react.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.dalveren.bke.biz.base.event.IpcTransmitSignal;
import com.dalveren.bke.biz.base.event.ScanEvent;
import com.dalveren.bke.lib.log.SLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReactPermanentService extends Service {
    private final String TAG = ReactPermanentService.class.getSimpleName();

    private Handler serverHandler;
    private HandlerThread thread;
    private Messenger serviceMessenger;
    /**
     * Null until a client message with replyTo arrives. It is written on react_thread and read on
     * the main thread by the EventBus subscriber.
     */
    private Messenger clientMessenger;

    /**
     * Registering here, before onCreate, means the subscriber can receive events before the
     * handler thread exists.
     */
    public ReactPermanentService() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMessageToMainProcess(IpcTransmitSignal ipcTransmitSignal) {
        SLog.verbose(TAG, "get EventBus event " + ipcTransmitSignal);
        // Signals posted before any client has sent a replyTo are dropped, not queued.
        if (clientMessenger != null) {
            try {
                SLog.verbose(TAG, "try send msg");
                // Copies the signal's what code and bundle into a new pooled message.
                Message msg = Message.obtain(null, ipcTransmitSignal.getWhat());
                msg.setData(ipcTransmitSignal.getBundle());
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                SLog.warn(TAG, "RemoteException： " + e);
            }
        }
    }

    /**
     * Runs on react_thread after handleMessage has already captured replyTo. Codes other than 1
     * and 2053 fall through the switch and do nothing.
     */
    private void handleClentMsg(Message msgFromClient) {
        Bundle msgCustomBundle = msgFromClient.getData();
        String clientTagString = msgCustomBundle.getString("content_key");
        SLog.verbose(TAG, "handleMessage get clent response:" + clientTagString + " \\n msgFromClient" + msgFromClient.toString());
        // The copy starts from the client's fields; for code 1 its what and data are then replaced
        // before sending.
        Message msgToClient = Message.obtain(msgFromClient);
        switch (msgFromClient.what) {
            // 登录成功
            case 1:
                SLog.verbose(TAG, "handleMessage get clent message - COMMAND_WHAT_LOGIN_SUCCESS");
                EventBus.getDefault().post(new ScanEvent());
                msgToClient.what = 2054;
                Bundle data = new Bundle();
                data.putString("response_key", "Service successfully received");
                msgToClient.setData(data);
                // A non-null replyTo means handleMessage has just set clientMessenger, so the send
                // below has a target.
                if (msgFromClient.replyTo != null) {
                    try {
                        // Sends through the client messenger captured from this message's
                        // replyTo.
                        clientMessenger.send(msgToClient);
                    } catch (RemoteException e) {
                        SLog.warn(TAG, "RemoteException： " + e);
                    }
                }
                break;
            case 2053:
                //测试代码，不需要关注
                SLog.verbose(TAG, "handleMessage get clent message - MESS_FROM_CLIENT「for test」");
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        SLog.verbose(TAG, "onBind");
        // onCreate runs before onBind, so serviceMessenger is already built here.
        return serviceMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SLog.verbose(TAG, "onCreate");
        // Client messages are queued on this thread's looper, so they are handled one at a time,
        // off the main thread.
        thread = new HandlerThread("react_thread");
        thread.start();
        //客户端消息在react_thread线程中处理
        serverHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msgFromClient) {
                super.handleMessage(msgFromClient);

                // Every message that carries replyTo sets clientMessenger, so the latest client
                // replaces any earlier one.
                if (msgFromClient.replyTo != null) {
                    Messenger clentMessenger = msgFromClient.replyTo;
                    clientMessenger = new Messenger(clentMessenger.getBinder());
                }

                handleClentMsg(msgFromClient);
            }
        };

        // Wraps the handler so that clients which bind get a Messenger delivering to react_thread.
        serviceMessenger = new Messenger(serverHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the looper, so queued client messages that were not yet handled are discarded.
        thread.quit();
    }
}
