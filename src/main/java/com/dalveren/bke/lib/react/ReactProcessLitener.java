/*
 * Listener for the React process client connection that only logs: the response_key carried in
 * each message's data bundle, and bind and disconnect events.
 */
package com.dalveren.bke.lib.react;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Message;

import com.dalveren.bke.lib.log.SLog;

public class ReactProcessLitener implements ReactHelper.ReactClientListener {
    private static final String TAG = "ReactProcessLitener";
    
    @Override
    public void handleMessage(Message msgFromServer) {
        
        Bundle bundle = msgFromServer.getData();
        // Stays "" when the message carries no data bundle.
        String key = "";
        if (bundle != null) {
            key = bundle.getString("response_key");
        }
        SLog.verbose(TAG, "Monitored get service response:" + key + " Message：" + msgFromServer.toString());
    }
    
    @Override
    public void onConnecte(ComponentName name) {
        SLog.verbose(TAG, "Monitored bind succcess!");
    }
    
    @Override
    public void onDisconnected(ComponentName name) {
        SLog.verbose(TAG, "Monitored bind Disconnected!");
    }
}
