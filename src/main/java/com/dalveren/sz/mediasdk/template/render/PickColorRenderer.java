/*
 * Builds an AverageColorRenderer over the window and reverse flag set by the registry. It is
 * selected by the action name "pickColor" and always reports itself as animated.
 */
package com.dalveren.sz.mediasdk.template.render;

import com.dalveren.videorecorder.videoengine.render.AverageColorRenderer;
import com.dalveren.videorecorder.videoengine.render.ShaderRender;

public class PickColorRenderer extends BaseEffectRenderer {

    @Override public ShaderRender createRender() {
        return new AverageColorRenderer(getStartTime(), getEndTime(), isReverse(), true);
    }

    @Override public String getName() {
        return "pickColor";
    }

    @Override public boolean isAnimated() {
        return true;
    }
}
