/*
 * Headless activity that takes notification intents, hands each one to the push manager and closes
 * itself at once. A fresh launch (onCreate) and a relaunch of an existing instance (onNewIntent)
 * both go through handleIntent and then finish, so the activity never stays on screen. Each
 * lifecycle callback wraps its super call in begin and end calls to the lifecycle manager.
 */
package com.dalveren.bke.lib.push.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.push.core.constants.PushActions;
import com.dalveren.bke.lib.push.core.manager.PushManager;

public class NotificationActivity extends Activity {
    private static final String TAG = "NotificationActivity";

    /**
     * Every intent goes to handleNotificationIntent first. Only an intent whose action equals
     * MAIN_ACTIVITY_ACTION also passes its extras to handleNotification. A null or empty action
     * stops after the first hand-off.
     */
    private void handleIntent(Intent intent) {
        AdapterCore.getLogHandler().info(TAG, "handleIntent");
        PushManager.getInstance().handleNotificationIntent(intent);
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case PushActions.MAIN_ACTIVITY_ACTION:
                AdapterCore.getLogHandler().info(TAG, "handleNotification");
                PushManager.getInstance().handleNotification(intent.getExtras());
                return;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        handleIntent(intent);
        // The activity finishes before createEnd, so the end marker is still recorded for an
        // activity that is already finishing.
        finish();
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        finish();
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
