/*
 * Entry activity for notifications that rewrites Huawei push intents before the base
 * NotificationActivity handles them. It also brackets each lifecycle callback with
 * ActivityLifecycleManager begin and end calls.
 */
package com.dalveren.bke.digitalbank.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.push.core.activity.NotificationActivity;

public class HuaweiNotificationActivity extends NotificationActivity {
    private static final String LOG_TAG = "HuaweiNotificationActivity";
    private static final String PN_TARGET_PATH = "/pn_target";

    /**
     * Only an intent whose data path is exactly "/pn_target" is changed. Its data is cleared, its
     * action is replaced, and setIntent stores it so later getIntent() calls return the rewritten
     * intent. Any other intent is left as is.
     */
    private void handlePushIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            if (PN_TARGET_PATH.equals(intent.getData().getPath())) {
                SLog.verbose(LOG_TAG, "handle Huawei pn path");
                intent.setData(null);
                intent.setAction("SEABANK_MAIN_ACTIVITY");
                setIntent(intent);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        // The rewrite must happen before super.onCreate so the base class reads the altered intent
        // rather than the raw push data.
        handlePushIntent(getIntent());
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The same ordering applies here: the intent is rewritten before the superclass processes
        // it.
        handlePushIntent(intent);
        super.onNewIntent(intent);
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
