/*
 * Generic over the message type M. Receives pushed messages and token changes, each tagged with
 * the PushType that delivered it.
 */
package com.dalveren.bke.lib.push.core.interfaces;

import com.dalveren.bke.lib.push.core.constants.PushType;

public interface INotificationService<M> {

    /**
     * 收到服务器下发的通知栏消息
     */
    void onMessageReceived(M message, PushType pushType);


    /**
     * token变更会进入这个回调
     */
    void onNewToken(String token, PushType pushType);

}
