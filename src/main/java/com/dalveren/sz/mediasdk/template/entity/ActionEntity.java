package com.dalveren.sz.mediasdk.template.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One action of a template element: its time range, shader and transform, and its animations.
 */
public class ActionEntity implements Serializable {
    private int order;
    private long begin;
    private long end;
    private String name;
    private int repeat;
    private String attenment;
    private String fShader;
    private String nodeType;
    private String transformType;
    private String fillRule;
    private List<AnimationEntity> animationList = new ArrayList<>();

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getAttenment() {
        return attenment;
    }

    public void setAttenment(String attenment) {
        this.attenment = attenment;
    }

    public String getfShader() {
        return fShader;
    }

    public void setfShader(String fShader) {
        this.fShader = fShader;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getTransformType() {
        return transformType;
    }

    public void setTransformType(String transformType) {
        this.transformType = transformType;
    }

    public String getFillRule() {
        return fillRule;
    }

    public void setFillRule(String fillRule) {
        this.fillRule = fillRule;
    }

    public List<AnimationEntity> getAnimationList() {
        return animationList;
    }

    public void addAnimationEntity(AnimationEntity entity) {
        animationList.add(entity);
    }
}
