package com.dalveren.sdk.modules.app.tracker;

/**
 * EventTracker
 * 埋点接口
 */
public interface EventTracker {

    /**
     * 处理埋点事件
     * @param event 埋点事件对象
     */
    void track(Object event);

    /**
     * 发送埋点事件
     */
    void send(TrackerEvent event);
}
