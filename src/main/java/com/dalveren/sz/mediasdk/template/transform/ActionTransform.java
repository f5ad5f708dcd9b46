/*
 * Computes a translate, scale and rotate matrix for an animation at a given time and packs four of
 * its entries into a Vector4. Each parameter is interpolated between the begin and end ParamEntity
 * of the AnimationEntity. param1 and param2 give X and Y offsets, param3 gives a scale added to 1,
 * and param4 gives an angle about the Z axis. The stored beginTime, endTime and actionEntity are
 * plain holders, because applyTransform uses only its arguments.
 */
package com.dalveren.sz.mediasdk.template.transform;

import com.dalveren.sz.math.Interpolator;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.math.Vector4;
import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;

public class ActionTransform extends BaseTransform {
    static final String TYPE = "transform";

    private long beginTime;
    private long endTime;

    private static final SSZVector3 AXIS = SSZVector3.Z;

    private ActionEntity actionEntity;

    public ActionEntity getActionEntity() {
        return actionEntity;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    @Override
    public Vector4 applyTransform(Vector4 baseVertex, SSZMatrix4 matrix4, AnimationEntity animationEntity,
                                  long beginTime, long endTime, long currentTime) {

        // The bounds are inclusive, so progress stays between 0 and 1. Outside the window the
        // vertex comes back untouched rather than reset.
        if (currentTime < beginTime || currentTime > endTime) {
            return baseVertex;
        }
        float progress = getProgress(beginTime, endTime, currentTime);

        float translateX = Interpolator.instance.interpolate(animationEntity.getBeginParamEntity().getParam1(),
                animationEntity.getEndParamEntity().getParam1(), progress);
        float translateY = Interpolator.instance.interpolate(animationEntity.getBeginParamEntity().getParam2(),
                animationEntity.getEndParamEntity().getParam2(), progress);
        // param3 is an offset from 1, so an interpolated 0.5 gives scale 1.5 and 0 leaves the size
        // unchanged.
        float scale = 1 + Interpolator.instance.interpolate(animationEntity.getBeginParamEntity().getParam3(),
                animationEntity.getEndParamEntity().getParam3(), progress);
        float rotate = Interpolator.instance.interpolate(animationEntity.getBeginParamEntity().getParam4(),
                animationEntity.getEndParamEntity().getParam4(), progress);

        // The matrix is reset first because the caller passes it in and may reuse it between
        // calls.
        matrix4.idt();
        matrix4.translate(translateX, translateY, 0);
        matrix4.scale(scale, scale, 1);
        matrix4.rotate(AXIS, rotate);
        float[] values = matrix4.getValues();
        // Entries 0, 1, 12 and 13 of the value array go into x, y, z and w of the passed vertex,
        // which is changed in place and returned.
        baseVertex.x = values[0];
        baseVertex.y = values[1];
        baseVertex.z = values[12];
        baseVertex.w = values[13];
        return baseVertex;
    }

    public void setActionEntity(ActionEntity actionEntity) {
        this.actionEntity = actionEntity;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
