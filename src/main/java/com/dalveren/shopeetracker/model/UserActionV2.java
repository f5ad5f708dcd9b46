package com.dalveren.shopeetracker.model;

import com.dalveren.shopeetracker.bimodel.TrackingEvent;
import com.dalveren.shopeetracker.utils.GsonUtils;

/**
 * Legacy (v2) action. Type 1 has no upload strategy, so EventLogger drops it.
 */
public class UserActionV2 extends UserAction {

    private final String action;

    private UserActionV2(String action) {
        super(0);
        this.action = action;
    }

    public static UserActionV2 create(TrackingEvent event) {
        return new UserActionV2(GsonUtils.toJson(event, false));
    }

    public static UserActionV2 create(String action) {
        return new UserActionV2(action);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getActionData() {
        return action;
    }
}
