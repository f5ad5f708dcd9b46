package com.dalveren.bke.lib.log.trace;

/**
 * Scene状态监听器
 */
public interface TraceSceneListener {

    /**
     * TraceIdManager passes the ending scene's trace id, kept before it clears its state.
     */
    void onSceneEnd(String scene, String globalTraceId);

    void onSceneBegin(String scene, String globalTraceId);

    void onActionTriggered(String scene, String action, String globalTraceId, String localTraceId);

}
