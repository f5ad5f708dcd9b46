/*
 * Chooses a Gaussian blur render for an action. If the action has animations, it returns an
 * AnimatedGaussRenderer whose x and y radii come from providers; otherwise it returns a
 * FallbackGaussRenderer. The mode is parsed from the action's fill rule by BaseXmlHandler.parseInt
 * and defaults to 1. Each provider takes the last animation whose window, (begin or end + start) ×
 * 1000, covers the time. It interpolates that animation's param1 and scales it by this renderer's
 * radius for that axis.
 */
package com.dalveren.sz.mediasdk.template.render;

import android.text.TextUtils;

import com.dalveren.sz.math.Interpolator;
import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;
import com.dalveren.sz.mediasdk.template.handler.BaseXmlHandler;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.ShaderRender;

import java.util.List;

public class GaussRenderer extends BaseEffectRenderer {
    /**
     * 高斯模糊半径
     */
    private float radiusX = 1 / 270f;
    private float radiusY = 1 / 480f;


    /**
     * Static accessors that take the instance. The anonymous providers call them through
     * GaussRenderer.this.
     */
    public static float getRadiusY(GaussRenderer gaussRenderer) {
        return gaussRenderer.radiusY;
    }

    public static float getRadiusX(GaussRenderer gaussRenderer) {
        return gaussRenderer.radiusX;
    }

    @Override public ShaderRender createRender() {
        final ActionEntity action = getAction();
        // Stays 1 when there is no action or its fill rule is empty.
        int mode = 1;
        if (action != null && !TextUtils.isEmpty(action.getFillRule())) {
            mode = BaseXmlHandler.parseInt(action.getFillRule());
        }

        // For example, a param1 going from 0 to 2 at progress 0.25 gives 0.5, and times radiusY of
        // 1/480 the output is 1/960.
        ValueProvider radiusYProvider = new ValueProvider<Float>(getStartTime(), getEndTime()) {

            @Override public Float computeValue(Float value, long timeInMS) {
                // A null action, or no covering window, returns the incoming value unchanged. The
                // animation list is iterated without a null check.
                if (action != null) {
                    List<AnimationEntity> animationEntityList = action.getAnimationList();
                    for (AnimationEntity animationEntity : animationEntityList) {
                        long startTime = (animationEntity.getBegin() + getStartTime()) * 1000;
                        long endTime = (animationEntity.getEnd() + getStartTime()) * 1000;
                        if (timeInMS < startTime || timeInMS > endTime) {
                            continue;
                        }
                        float progress = (timeInMS - startTime) * 1.0f / (endTime - startTime);
                        Interpolator interpolator = Interpolator.DEFAULT;
                        float v = interpolator.interpolate(animationEntity.getBeginParamEntity().getParam1(), animationEntity.getEndParamEntity().getParam1(), progress);

                        // In the same example, the x provider gives 0.5 × 1/270 = 1/540.
                        float output = v * getRadiusY(GaussRenderer.this);
                        value = output;
                    }
                }

                return value;
            }
        };

        ValueProvider radiusXProvider = new ValueProvider<Float>(getStartTime(), getEndTime()) {

            @Override public Float computeValue(Float value, long timeInMS) {
                if (action != null) {
                    List<AnimationEntity> animationEntityList = action.getAnimationList();
                    for (AnimationEntity animationEntity : animationEntityList) {
                        long startTime = (animationEntity.getBegin() + getStartTime()) * 1000;
                        long endTime = (animationEntity.getEnd() + getStartTime()) * 1000;
                        if (timeInMS < startTime || timeInMS > endTime) {
                            continue;
                        }
                        float progress = (timeInMS - startTime) * 1.0f / (endTime - startTime);
                        Interpolator interpolator = Interpolator.DEFAULT;
                        float v = interpolator.interpolate(animationEntity.getBeginParamEntity().getParam1(), animationEntity.getEndParamEntity().getParam1(), progress);

                        float output = v * getRadiusX(GaussRenderer.this);
                        value = output;
                    }
                }

                return value;
            }
        };


        // Both providers are always built, but they are handed over only on this branch, where the
        // animation list is known to be non-null and non-empty. The fallback receives only the
        // window, reverse flag and mode.
        if (action != null && action.getAnimationList() != null && action.getAnimationList().size() > 0) {
            return new AnimatedGaussRenderer(getStartTime(), getEndTime(), isReverse(), radiusX, radiusY, mode, radiusXProvider, radiusYProvider);
        } else {
            return new FallbackGaussRenderer(getStartTime(), getEndTime(), isReverse(), mode);
        }
    }

    @Override public String getName() {
        // Action names must equal this exact string for RendererRegistry to pick this renderer.
        return "guass";
    }

    /**
     * Reports true even when createRender takes the fallback branch.
     */
    @Override public boolean isAnimated() {
        return true;
    }
}
