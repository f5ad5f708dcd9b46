package com.dalveren.apms.model;

import com.dalveren.shopeetracker.model.UserAction;

/**
 * An APM event (type 5) whose data is already serialized.
 */
public class ApmsUserAction extends UserAction {

    private final String data;

    public ApmsUserAction(long id, String data) {
        super(id);
        this.data = data;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public String getActionData() {
        return data;
    }
}
