package com.dalveren.shopeetracker.model;

/**
 * A stored action of a legacy type, rebuilt by UserAction.from with its data unchanged.
 */
public class RNUserAction extends UserAction {

    private final String data;

    public RNUserAction(long id, String data) {
        super(id);
        this.data = data;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getActionData() {
        return data;
    }
}
