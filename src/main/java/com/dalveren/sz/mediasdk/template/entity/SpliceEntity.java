package com.dalveren.sz.mediasdk.template.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The splice of an input group: the actions that join its inputs.
 */
public class SpliceEntity implements Serializable {
    private List<ActionEntity> actionList = new ArrayList<>();

    public List<ActionEntity> getActionList() {
        return actionList;
    }

    public void addActionEntity(ActionEntity entity) {
        actionList.add(entity);
    }
}
