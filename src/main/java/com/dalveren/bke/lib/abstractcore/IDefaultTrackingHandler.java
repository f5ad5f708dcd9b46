package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ReportSink;

/**
 * Default tracking handler until one is adapted: events are only logged.
 */
public class IDefaultTrackingHandler implements ReportSink {
    private static final String TAG = "IDefaultTrackingHandler";

    @Override
    public void report(String pageType, String pageSection, String targetType, String operation, Object otherParam) {
        AdapterCore.getLogHandler().logDebug(TAG, "report " + pageType + " " + pageSection + " " + targetType + " " + operation);
    }

    @Override
    public void reportSimple(String event) {
        AdapterCore.getLogHandler().logDebug(TAG, "report " + event);
    }
}
