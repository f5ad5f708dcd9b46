/*
 * Forwards audio byte arrays to a PlayerCallback as event 2012. Each one is posted on a Handler,
 * with the bytes stored under "EVT_GET_MSG".
 */
package com.dalveren.sz.mediaplayer.player.listeners;

import android.os.Bundle;
import android.os.Handler;

import com.dalveren.sz.mediaplayer.contracts.AudioDataCallback;
import com.dalveren.sz.mediaplayer.contracts.PlayerCallback;

public class MessageListener implements AudioDataCallback {
    private final PlayerCallback callback;
    private final Handler handler;

    public MessageListener(Handler handler, PlayerCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public static PlayerCallback getCallback(MessageListener listener) {
        return listener.callback;
    }

    @Override
    public void onAudioData(byte[] data) {
        // Data that arrives while the handler or callback is null is dropped. Because callback is
        // final, this check made before posting still holds when the Runnable runs.
        if (handler != null && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("EVT_GET_MSG", data);
                    getCallback(MessageListener.this).onEvent(2012, bundle);

                }
            });
        }
    }
}
