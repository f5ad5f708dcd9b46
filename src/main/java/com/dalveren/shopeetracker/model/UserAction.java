/*
 * Base for queued tracking actions, each with an id, a type code and a string payload. from()
 * rebuilds the matching subclass from a stored id, type and data triple. log and syncLog hand the
 * action to EventLogger only when the payload is non-empty and ShopeeTracker is initialized.
 */
package com.dalveren.shopeetracker.model;

import android.text.TextUtils;

import com.dalveren.apms.model.ApmsUserAction;
import com.dalveren.datapoint.model.DataPointUserAction;
import com.dalveren.monitor.network.model.PerformanceLog;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.eventhandler.EventLogger;

public abstract class UserAction {

    private long id;

    public UserAction(final long id) {
        this.id = id;
    }

    /**
     * Type codes map as 2 to UserActionV3, 3 to PerformanceLog, 4 to DataPointUserAction and 5 to
     * ApmsUserAction; any other code, including 0, gives RNUserAction, so from(7, 2, s) returns a
     * UserActionV3 with id 7 and payload s.
     */
    public static UserAction from(final long id, final int type, final String data) {
        final UserAction action;
        switch (type) {
            case 2:
                action = new UserActionV3(id, data);
                break;
            case 4:
                action = new DataPointUserAction(id, data);
                break;
            case 3:
                action = new PerformanceLog(id, data);
                break;
            case 5:
                action = new ApmsUserAction(id, data);
                break;
            default:
                action = new RNUserAction(id, data);
                break;
        }

        return action;
    }

    public abstract int getType();

    public long getId() {
        return id;
    }

    public void log() {
        // TextUtils.isEmpty treats null and "" alike, so an action without a payload is dropped
        // without logging.
        if (TextUtils.isEmpty(getActionData())) {
            return;
        }

        if (!ShopeeTracker.isInitialized()) {
            return;
        }

        EventLogger.INSTANCE.logAction(this);
    }

    /**
     * Same two guards as log(); the only difference is the call to EventLogger's syncLogAction
     * instead of logAction.
     */
    public void syncLog() {
        if (TextUtils.isEmpty(getActionData())) {
            return;
        }

        if (!ShopeeTracker.isInitialized()) {
            return;
        }

        EventLogger.INSTANCE.syncLogAction(this);
    }

    public abstract String getActionData();
}
