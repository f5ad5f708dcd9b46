package com.dalveren.bke.lib.push.core.constants;

/**
 * Action strings checked by NotificationActivity.handleIntent.
 */
public interface PushActions {
    // please add action from there
    String MAIN_ACTIVITY_ACTION = "SEABANK_MAIN_ACTIVITY";
}
