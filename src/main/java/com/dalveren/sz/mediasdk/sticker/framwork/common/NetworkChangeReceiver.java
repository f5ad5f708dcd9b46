/*
 * Broadcast receiver for connectivity-change broadcasts. It asks NetworkUtils whether the network
 * is connected and passes true or false to the listener. register and unregister take the Context
 * to attach to and detach from, and a broadcast that arrives while no listener is set is dropped.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dalveren.sz.mediasdk.sticker.framwork.common.utils.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public NetworkChangeListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast reports the state at that moment with no comparison to the last one, so
        // the same value can be delivered twice in a row.
        if (NetworkUtils.isNetworkConnected(context)) {
            if (listener != null) {
                listener.onNetworkChanged(true);
            }
        } else {
            if (listener != null) {
                listener.onNetworkChanged(false);
            }
        }
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    public interface NetworkChangeListener {
        // true network connected; false network disconnected
        void onNetworkChanged(boolean isConnected);
    }
}
