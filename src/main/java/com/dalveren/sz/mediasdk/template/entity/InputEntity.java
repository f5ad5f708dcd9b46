package com.dalveren.sz.mediasdk.template.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One input slot of an input group and the actions applied to it.
 */
public class InputEntity implements Serializable {
    private int index;
    private int assetOrder;
    private List<ActionEntity> actionList = new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getAssetOrder() {
        return assetOrder;
    }

    public void setAssetOrder(int assetOrder) {
        this.assetOrder = assetOrder;
    }

    public List<ActionEntity> getActionList() {
        return actionList;
    }

    public void addActionEntity(ActionEntity entity) {
        actionList.add(entity);
    }
}
