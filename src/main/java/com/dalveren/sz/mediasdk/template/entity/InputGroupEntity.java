package com.dalveren.sz.mediasdk.template.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of inputs with the splice or transition that joins them.
 */
public class InputGroupEntity implements Serializable {
    private int order;
    private long duration;
    private SpliceEntity spliceEntity;
    private TransitionEntity transitionEntity;
    private List<InputEntity> inputEntityList = new ArrayList<>();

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

    public SpliceEntity getSpliceEntity() {
        return spliceEntity;
    }

    public void setSpliceEntity(SpliceEntity spliceEntity) {
        this.spliceEntity = spliceEntity;
    }

    public TransitionEntity getTransitionEntity() {
        return transitionEntity;
    }

    public void setTransitionEntity(TransitionEntity transitionEntity) {
        this.transitionEntity = transitionEntity;
    }

    public List<InputEntity> getInputEntityList() {
        return inputEntityList;
    }

    public void addInputEntity(InputEntity entity) {
        inputEntityList.add(entity);
    }
}
