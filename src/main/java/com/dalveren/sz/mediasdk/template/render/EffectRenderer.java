/*
 * Contract for a named effect that reports whether it animates and builds its ShaderRender.
 */
package com.dalveren.sz.mediasdk.template.render;

import com.dalveren.videorecorder.videoengine.render.ShaderRender;

public interface EffectRenderer {

    String getName();

    boolean isAnimated();

    ShaderRender createRender();
}
