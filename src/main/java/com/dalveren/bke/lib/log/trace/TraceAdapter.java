/*
 * Exposes the TraceIdManager singleton through SceneTracker, with each method forwarding to one
 * manager call. The exception is setAction, which hands this adapter and the page to EventTracker.
 * The pairings follow the code, not the names: onAction begins a scene, getScene and getAction
 * create local trace ids, and setTopPage parses a JSON trace request.
 */
package com.dalveren.bke.lib.log.trace;

import com.dalveren.bke.lib.abstractcore.adapter.EventTracker;
import com.dalveren.bke.lib.abstractcore.adapter.SceneTracker;

/**
 * TraceId适配器
 */
public class TraceAdapter implements SceneTracker {

    @Override
    public void init() {
        // Scene and action callbacks fire only after this runs, since register installs the
        // manager's listener.
        TraceIdManager.getInstance().register();
    }

    @Override
    public String getSceneName() {
        return TraceIdManager.getInstance().getCurrentTraceId();
    }

    @Override
    public Object beginScene(String beginScene, String endScene, String action) {
        return TraceIdManager.getInstance().traceAll(beginScene, endScene, action);
    }

    @Override
    public void endScene(String scene) {
        TraceIdManager.getInstance().endScene(scene);
    }

    @Override
    public void setTopPage(String params) {
        TraceIdManager.getInstance().log(params);
    }

    @Override
    public String getAction(String action) {
        return TraceIdManager.getInstance().getOrGenerateTraceId(action);
    }

    @Override
    public void onAction(String scene) {
        TraceIdManager.getInstance().beginScene(scene);
    }

    @Override
    public String getScene(String action) {
        return TraceIdManager.getInstance().newLocalTraceId(action);
    }

    @Override
    public void setAction(String topPage) {
        EventTracker.onTopPageChanged(this, topPage);
    }

}
