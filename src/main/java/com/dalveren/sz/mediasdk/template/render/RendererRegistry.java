/*
 * A lazily created singleton that holds one shared instance of each effect renderer. findRenderer
 * returns the first renderer whose name equals the action's name, after writing the window,
 * reverse flag and action into it. Because the same instance is handed out each time, every lookup
 * overwrites the settings left by the previous lookup of that name.
 */
package com.dalveren.sz.mediasdk.template.render;

import android.text.TextUtils;

import com.dalveren.sz.mediasdk.template.entity.ActionEntity;

import java.util.ArrayList;
import java.util.List;

public class RendererRegistry {

    private volatile static RendererRegistry instance;

    private List<BaseEffectRenderer> renderers;

    private RendererRegistry() {
        renderers = new ArrayList<>();
        renderers.add(new GaussRenderer());
        renderers.add(new PickColorRenderer());
        renderers.add(new BlurRenderer());
    }

    /**
     * Double-checked locking on a volatile field. The local copy means the fast path reads the
     * field only once, and the second check inside the lock stops two threads from each creating
     * an instance.
     */
    public static RendererRegistry getInstance() {
        RendererRegistry localInstance = instance;
        if (localInstance == null) {
            synchronized (RendererRegistry.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new RendererRegistry();
                }
            }
        }
        return localInstance;
    }

    public BaseEffectRenderer findRenderer(ActionEntity action, long startTime, long endTime, boolean reverse) {
        for (BaseEffectRenderer effectRenderer : renderers) {
            // The action must be non-null because getName is called on it. Renderers with an empty
            // name are skipped, and null is returned when no name matches.
            if (!TextUtils.isEmpty(effectRenderer.getName()) && effectRenderer.getName().equals(action.getName())) {
                effectRenderer.setStartTime(startTime);
                effectRenderer.setEndTime(endTime);
                effectRenderer.setReverse(reverse);
                effectRenderer.setAction(action);
                return effectRenderer;
            }
        }
        return null;
    }
}
