/*
 * Firebase messaging service that converts incoming remote messages into the app's message model
 * and hands them, tagged as Google, to the push manager. It forwards refreshed tokens the same
 * way. Messages with an empty data map never reach the push manager.
 */
package com.dalveren.bke.lib.push.google.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalveren.apm.core.log.firebase.FirebaseMessagingDeliver;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.manager.PushManager;
import com.dalveren.bke.lib.push.google.model.RemoteMessageConverter;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class FirebaseNotificationService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseNotificationService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AdapterCore.getLogHandler().info(TAG,"onMessageReceived");

        // Any exception from logging, conversion or the push manager is caught and logged, so one
        // bad message does not crash the service.
        try{
            if (remoteMessage.getData().size() > 0) {
                AdapterCore.getLogHandler().info(TAG, "Message data payload: " + GsonUtils.toJson(remoteMessage.getData()));
                AdapterCore.getLogHandler().info(TAG,"getNotification:" + GsonUtils.toJson(remoteMessage.getNotification()));
                PushManager.getInstance().onMessageReceived(RemoteMessageConverter.convert(remoteMessage), PushType.Google);
            }
        }catch (Exception e){
            AdapterCore.getLogHandler().error(TAG, "call onMessageReceived Exception:", e);
        }finally {
            // Because this runs in finally, the data map reaches the deliver hook for every
            // message, whether it was empty, failed or handled.
            FirebaseMessagingDeliver.INSTANCE.pushConfigManager(remoteMessage.getData());
        }
    }

    @Override
    public void onNewToken(String token) {
        AdapterCore.getLogHandler().info(TAG,"onNewToken");
        // Firebase calls this when a token is issued or refreshed.
        PushManager.getInstance().onNewToken(token, PushType.Google);
    }

}
