package com.dalveren.bke.lib.push.google.model;

import com.dalveren.bke.lib.push.core.model.RemoteMessage;

/**
 * Turns a Firebase message into the platform-independent {@link RemoteMessage}.
 */
public final class RemoteMessageConverter {

    private RemoteMessageConverter() {
    }

    public static RemoteMessage convert(com.google.firebase.messaging.RemoteMessage message) {
        com.google.firebase.messaging.RemoteMessage.Notification source = message.getNotification();
        RemoteMessage.Notification notification = source == null ? null : new RemoteMessage.Notification(
                source.getTitle(), source.getBody(), source.getImageUrl(), source.getIcon());
        return new RemoteMessage(message.getData(), notification);
    }
}
