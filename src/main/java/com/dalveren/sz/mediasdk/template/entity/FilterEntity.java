package com.dalveren.sz.mediasdk.template.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A filter over a time range with the actions it applies.
 */
public class FilterEntity implements Serializable {
    private long begin;
    private long duration;
    private int index;
    private List<ActionEntity> actionList = new ArrayList<>();

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<ActionEntity> getActionList() {
        return actionList;
    }

    public void addActionEntity(ActionEntity entity) {
        actionList.add(entity);
    }
}
