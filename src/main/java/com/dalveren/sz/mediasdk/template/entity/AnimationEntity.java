/*
 * Holds one animation's time window, its transform type, and a begin and an end parameter set, and
 * interpolates any of eight parameters between those two sets. Each getPercent accessor passes the
 * matching begin and end parameter to getPercent, so both parameter entities must be set before
 * any accessor is called.
 */
package com.dalveren.sz.mediasdk.template.entity;

import java.io.Serializable;

public class AnimationEntity implements Serializable {
    private long begin;
    private long end;
    private String transformType;

    /**
     * Filled from param_begin and param_end elements by the XML handlers, and null until then.
     */
    private ParamEntity beginParamEntity;
    private ParamEntity endParamEntity;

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

    public String getTransformType() {
        return transformType;
    }

    public void setTransformType(String transformType) {
        this.transformType = transformType;
    }

    public ParamEntity getBeginParamEntity() {
        return beginParamEntity;
    }

    public void setBeginParamEntity(ParamEntity beginParamEntity) {
        this.beginParamEntity = beginParamEntity;
    }

    public ParamEntity getEndParamEntity() {
        return endParamEntity;
    }

    public void setEndParamEntity(ParamEntity endParamEntity) {
        this.endParamEntity = endParamEntity;
    }


    /**
     * The result moves toward startValue as percent rises: percent 0 gives endValue and 1 gives
     * startValue. For start 0, end 10 and percent 0.25, the result is 10 + (0 - 10) * 0.25 = 7.5.
     * Equal values return endValue directly, and percent is not clamped.
     */
    public float getPercent(float percent, float startValue, float endValue) {
        if (startValue == endValue) {
            return endValue;
        }
        return endValue + (startValue - endValue) * percent;
    }

    public float getPercentX(float percent) {
        return getPercent(percent, beginParamEntity.getParam1(), endParamEntity.getParam1());
    }

    public float getPercentY(float percent) {
        return getPercent(percent, beginParamEntity.getParam2(), endParamEntity.getParam2());
    }

    public float getPercentZ(float percent) {
        return getPercent(percent, beginParamEntity.getParam3(), endParamEntity.getParam3());
    }

    public float getPercentW(float percent) {
        return getPercent(percent, beginParamEntity.getParam4(), endParamEntity.getParam4());
    }

    public float getPercentP5(float percent) {
        return getPercent(percent, beginParamEntity.getParam5(), endParamEntity.getParam5());
    }

    public float getPercentP6(float percent) {
        return getPercent(percent, beginParamEntity.getParam6(), endParamEntity.getParam6());
    }

    public float getPercentP7(float percent) {
        return getPercent(percent, beginParamEntity.getParam7(), endParamEntity.getParam7());
    }

    public float getPercentP8(float percent) {
        return getPercent(percent, beginParamEntity.getParam8(), endParamEntity.getParam8());
    }
}
