/*
 * Contract for handling an intent that routes to a target activity.
 */
package com.dalveren.bke.lib.push.core.interfaces;

import android.content.Intent;

public interface IHandleNotificationIntent {
    /**
     * 处理跳转到指定Activity的intent
     */
    void handlePnIntent(Intent intent);
}
