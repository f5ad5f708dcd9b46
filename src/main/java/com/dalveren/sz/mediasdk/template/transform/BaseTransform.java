/*
 * Base for the time-driven transforms that TransformManager looks up by type string; subclasses
 * supply applyTransform and getType and share getProgress.
 */
package com.dalveren.sz.mediasdk.template.transform;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.Vector4;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;

public abstract class BaseTransform {

    public int horizontalScale  = 1;
    public int verticalScale    = 1;

    /**
     * Zero or negative values are ignored, though the public field can still be assigned directly.
     */
    public void setVerticalScale(int verticalScale) {
        if (verticalScale > 0) {
            this.verticalScale = verticalScale;
        }
    }

    public void setHorizontalScale(int horizontalScale) {
        if (horizontalScale > 0) {
            this.horizontalScale = horizontalScale;
        }
    }

    public float getProgress(long beginTime, long endTime, long currentTime) {
        // Fraction of the window elapsed: begin 1000, end 3000 and current 1500 give 0.25. When
        // begin, end and current are all equal, the float division gives NaN.
        float progress = (currentTime - beginTime) / ((float) (endTime-beginTime));
        return progress;
    }

    public abstract Vector4 applyTransform(Vector4 baseVertex, SSZMatrix4 matrix4, AnimationEntity animationEntity,
                                           long beginTime, long endTime, long currentTime);

    public abstract String getType();
}
