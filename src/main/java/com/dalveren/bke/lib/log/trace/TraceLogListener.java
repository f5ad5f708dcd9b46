/*
 * Writes a verbose log line under tag TraceId for each scene begin, scene end and triggered
 * action. It also asks XLogHelper to refresh its header on each scene change.
 */
package com.dalveren.bke.lib.log.trace;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.shopeexlog.config.XLogHelper;

public class TraceLogListener implements TraceSceneListener {

    private static final String TAG = "TraceId";

    /**
     * Runs after the manager cleared its scene; globalTraceId is the ending scene's id.
     */
    @Override
    public void onSceneEnd(String scene, String globalTraceId) {
        SLog.verboseFormat(TAG, "endScene, scene:[%s]", scene);
        XLogHelper.refreshHeader();
    }

    @Override
    public void onSceneBegin(String scene, String globalTraceId) {
        // The header is refreshed before the begin line is logged, whereas onSceneEnd logs first
        // and refreshes afterwards.
        XLogHelper.refreshHeader();
        SLog.verboseFormat(TAG, "beginScene, scene:[%s]", scene);
    }

    @Override
    public void onActionTriggered(String scene, String action, String globalTraceId, String localTraceId) {
        SLog.verboseFormat(TAG, "trigger action:[%s], local traceId:[%s]", action, localTraceId);
    }

}
