/*
 * Adds an owned GraphicsContext to a BaseRender and releases it after the superclass release,
 * clearing the field so later calls skip it.
 */
package com.dalveren.videorecorder.videoengine.render;

import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.videorecorder.render.BaseRender;

public abstract class TextureRenderBase extends BaseRender {

    public GraphicsContext texture;

    @Override
    public void release() {
        super.release();
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }
}
