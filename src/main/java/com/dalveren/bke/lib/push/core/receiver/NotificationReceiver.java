/*
 * Receives broadcasts and forwards the extras of one specific action to the push manager's
 * notification handling, ignoring every other action.
 */
package com.dalveren.bke.lib.push.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.push.core.manager.PushManager;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        AdapterCore.getLogHandler().debug(TAG, "onReceive");
        String action = intent.getAction();
        // Returning on a null or empty action also stops the string switch below from throwing
        // NullPointerException on null.
        if(TextUtils.isEmpty(action)){
            return;
        }
        switch (action) {
            case "SEABANK_MAIN_ACTIVITY":
                AdapterCore.getLogHandler().debug(TAG, "handleNotification");
                // getExtras may be null when the intent carried no extras, and it is passed on
                // unchecked.
                PushManager.getInstance().handleNotification(intent.getExtras());
                break;
            default:
                break;
        }
    }

}
