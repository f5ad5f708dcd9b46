/*
 * Creates a BoxBlurRender whose blur radius, and optionally a transform matrix, change over time
 * according to the action's animations. Each animation's begin and end are added to the renderer's
 * start time and multiplied by 1000 to form a window that is compared with timeInMS. Inside a
 * window, progress runs from 0 to 1 and interpolates the animation's begin and end parameters. For
 * example, with start 2, begin 0 and end 1, the window is 2000–3000, and timeInMS 2500 gives
 * progress 0.5.
 */
package com.dalveren.sz.mediasdk.template.render;

import com.dalveren.sz.math.Interpolator;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.BoxBlurRender;
import com.dalveren.videorecorder.videoengine.render.ShaderRender;

import java.util.List;

public class BlurRenderer extends BaseEffectRenderer {
    /**
     * The window start is captured from the arguments when the provider is created, unlike the
     * radius provider, which reads getStartTime() on every call.
     */
    private ValueProvider createTransformAnimation(final long _startTime, final long _endTime, final ActionEntity action) {
        return new ValueProvider<SSZMatrix4>(_startTime, _endTime) {
            @Override
            public SSZMatrix4 computeValue(SSZMatrix4 result, long timeInMS) {
                List<AnimationEntity> animationEntityList = action.getAnimationList();

                for (AnimationEntity animationEntity : animationEntityList) {
                    long startTime = (animationEntity.getBegin() + _startTime) * 1000L;
                    long endTime = (animationEntity.getEnd() + _startTime) * 1000L;
                    if (timeInMS < startTime || timeInMS > endTime) {
                        continue;
                    }
                    // The matrix is reset for each animation that covers the time, so the last
                    // covering animation in the list decides the result. When none covers the
                    // time, the incoming matrix is returned as it came.
                    result.idt();
                    float progress = (timeInMS - startTime) * 1.0f / (endTime - startTime);
                    Interpolator interpolator = Interpolator.DEFAULT;
                    // param2 and param3 are fractions of the output size; they stay 0 until
                    // onPrepare supplies width and height.
                    float value2 = interpolator.interpolate(animationEntity.getBeginParamEntity().getParam2(), animationEntity.getEndParamEntity().getParam2(), progress) * width;
                    float value3 = interpolator.interpolate(animationEntity.getBeginParamEntity().getParam3(), animationEntity.getEndParamEntity().getParam3(), progress) * height;
                    // The added 1 makes a param4 of 0 mean no scaling. For example, a param4 of
                    // 0.5 gives a uniform scale of 1.5 on x and y.
                    float value4 = interpolator.interpolate(animationEntity.getBeginParamEntity().getParam4(), animationEntity.getEndParamEntity().getParam4(), progress) + 1f;
                    float value5 = interpolator.interpolate(animationEntity.getBeginParamEntity().getParam5(), animationEntity.getEndParamEntity().getParam5(), progress);
                    result.translate(value2, value3, 0f);
                    result.scale(value4, value4, 1f);
                    result.rotate(SSZVector3.Z, value5);
                }

                return result;
            }

            // Filled by onPrepare and read by computeValue. A field may be declared after the
            // method that uses it.
            public int width;
            public int height;

            @Override
            public void onPrepare(int srcWidth, int srcHeight, int width, int height, int extra) {
                this.width = width;
                this.height = height;
                super.onPrepare(srcWidth, srcHeight, width, height, extra);
            }
        };
    }

    @Override public ShaderRender createRender() {
        final ActionEntity action = getAction();
        // Returns the interpolated param1 times 2.5 for the last animation whose window covers the
        // time. For example, a param1 going from 0 to 4 at progress 0.5 gives 2, and the output is
        // 5. When no window covers the time, the incoming value is returned as it came.
        ValueProvider radiusProvider = new ValueProvider<Float>(getStartTime(), getEndTime()) {

            @Override public Float computeValue(Float value, long timeInMS) {
                List<AnimationEntity> animationEntityList = action.getAnimationList();
                for (AnimationEntity animationEntity : animationEntityList) {
                    // getStartTime() is read on every call. A later findRenderer call on the
                    // shared registry instance therefore moves these windows.
                    long startTime = (animationEntity.getBegin() + getStartTime()) * 1000;
                    long endTime = (animationEntity.getEnd() + getStartTime()) * 1000;
                    if (timeInMS < startTime || timeInMS > endTime) {
                        continue;
                    }
                    float progress = (timeInMS - startTime) * 1.0f / (endTime - startTime);
                    Interpolator interpolator = Interpolator.DEFAULT;
                    float v = interpolator.interpolate(animationEntity.getBeginParamEntity().getParam1(), animationEntity.getEndParamEntity().getParam1(), progress);

                    float output = v * 2.5f;
                    value = output;
                }

                return value;
            }
        };

        // getTransformType is called on the action, so a non-null action must be set before
        // createRender. The transform is built only for the type "transform"; otherwise null is
        // passed.
        ValueProvider transformProvider = "transform".equals(action.getTransformType()) ? createTransformAnimation(getStartTime(), getEndTime(), action) : null;
        return new BoxBlurRender(getStartTime(), getEndTime(), isReverse(),
                1 / 270f, 1 / 480f, 0f, radiusProvider, transformProvider, 0);
    }

    /**
     * RendererRegistry matches this against the action's name.
     */
    @Override public String getName() {
        return "blur";
    }
}
