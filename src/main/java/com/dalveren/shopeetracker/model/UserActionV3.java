/*
 * Holds a v3 tracking action as a ready JSON string, given directly or made by serializing a
 * TrackingEventV3 with Gson, leaving out null fields. Its type code 2 is the one UserAction.from
 * maps back to this class.
 */
package com.dalveren.shopeetracker.model;

import com.dalveren.shopeetracker.utils.GsonUtils;

import org.jetbrains.annotations.NotNull;

public class UserActionV3 extends UserAction {

    private String action;

    /**
     * Backs create(TrackingEventV3); the id is 0, as in create(String).
     */
    private UserActionV3(TrackingEventV3 trackingEvent) {
        super(0);
        this.action = GsonUtils.toJson(trackingEvent, false);
    }

    public UserActionV3(final long id, @NotNull final String action) {
        super(id);
        this.action = action;
    }

    public UserActionV3(final long id, final TrackingEventV3 trackingEvent) {
        super(id);
        this.action = GsonUtils.toJson(trackingEvent, false);
    }

    @NotNull
    public static UserActionV3 create(@NotNull String action) {
        return new UserActionV3(0, action);
    }

    @NotNull
    public static UserActionV3 create(@NotNull TrackingEventV3 trackingEvent) {
        return new UserActionV3(trackingEvent);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getActionData() {
        return action;
    }

    /**
     * Replaces the payload; a null or empty value makes log and syncLog skip this action.
     */
    public void setAction(String action) {
        this.action = action;
    }
}
