/*
 * Interpolates the same four parameters as ActionTransform over the same inclusive time window and
 * builds the same translate, scale and rotate sequence. It then adds a final translate by the
 * negated offsets. The result is written into the passed vertex from the same matrix entries, so
 * the two transforms are interchangeable for callers and differ only in that last step.
 */
package com.dalveren.sz.mediasdk.template.transform;

import com.dalveren.sz.math.Interpolator;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.math.Vector4;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;

public class SwingTransform extends BaseTransform {

    static final String TYPE = "swing";

    private static final SSZVector3 AXIS = SSZVector3.Z;

    @Override
    public Vector4 applyTransform(Vector4 baseVertex, SSZMatrix4 matrix4, AnimationEntity animationEntity,
                                  long beginTime, long endTime, long currentTime) {
        // A time exactly at beginTime or endTime is still transformed; only times strictly outside
        // return the vertex unchanged.
        if (currentTime < beginTime || currentTime > endTime) {
            return baseVertex;
        }
        float progress = getProgress(beginTime, endTime, currentTime);
        float translateX = Interpolator.instance.interpolate(animationEntity.getBeginParamEntity().getParam1(),
                animationEntity.getEndParamEntity().getParam1(), progress);
        float translateY = Interpolator.instance.interpolate(animationEntity.getBeginParamEntity().getParam2(),
                animationEntity.getEndParamEntity().getParam2(), progress);
        // As in ActionTransform, param3 is added to 1, so an interpolated 0 keeps the original
        // size.
        float scale = 1 + Interpolator.instance.interpolate(animationEntity.getBeginParamEntity().getParam3(),
                animationEntity.getEndParamEntity().getParam3(), progress);
        float rotate = Interpolator.instance.interpolate(animationEntity.getBeginParamEntity().getParam4(),
                animationEntity.getEndParamEntity().getParam4(), progress);

        // swing around the translated point: translate, scale/rotate, translate back
        matrix4.idt();
        matrix4.translate(translateX, translateY, 0);
        matrix4.scale(scale, scale, 1);
        matrix4.rotate(AXIS, rotate);
        // Without this line the matrix would be exactly the one ActionTransform builds.
        matrix4.translate(-translateX, -translateY, 0);
        float[] values = matrix4.getValues();
        // The input vertex object is overwritten and returned, so a caller that keeps a reference
        // to it sees the new values.
        baseVertex.x = values[0];
        baseVertex.y = values[1];
        baseVertex.z = values[12];
        baseVertex.w = values[13];
        return baseVertex;
    }

    @Override
    public String getType() {
        return SwingTransform.TYPE;
    }
}
