/*
 * Holds the time window, reverse flag and action that RendererRegistry.findRenderer writes just
 * before a caller asks for a render. The defaults give an empty name, report no animation and
 * return a null render. Subclasses override these three methods.
 */
package com.dalveren.sz.mediasdk.template.render;

import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.videorecorder.videoengine.render.ShaderRender;

public class BaseEffectRenderer implements EffectRenderer {
    private boolean reverse;
    private long startTime;
    private long endTime;
    private ActionEntity action;

    public long getStartTime() {
        return startTime;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public ActionEntity getAction() {
        return this.action;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * RendererRegistry skips renderers whose name is empty, so a subclass must override this to be
     * found.
     */
    @Override public String getName() {
        return "";
    }

    @Override public boolean isAnimated() {
        return false;
    }

    /**
     * The default produces no render.
     */
    @Override public ShaderRender createRender() {
        return null;
    }
}
