/*
 * Forwards reports to two sinks: detailed reports pass their five values unchanged to the tracking
 * SDK's custom post, while simple reports log the event name through the ApmManager singleton.
 */
package com.dalveren.bke.digitalbank.implement;

import com.dalveren.bke.lib.abstractcore.adapter.ReportSink;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;

public class TrackingAdapter implements ReportSink {
    @Override
    public void report(String pageType, String pageSection, String targetType, String operation, Object otherParam) {
        ShopeeTrackingSDK.postCustom(pageType, pageSection, targetType, operation, otherParam);
    }

    @Override
    public void reportSimple(String event) {
        ApmManager.getInstance().logEvent(event);
    }
}
