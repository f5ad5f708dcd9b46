package com.dalveren.sz.mediasdk.template.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The transition of an input group: its duration, repeat count and actions.
 */
public class TransitionEntity implements Serializable {
    private int order;
    private long duration;
    private int repeat;
    private long timestamp;
    private List<ActionEntity> actionList = new ArrayList<>();

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public List<ActionEntity> getActionList() {
        return actionList;
    }

    public void addActionEntity(ActionEntity entity) {
        actionList.add(entity);
    }
}
