/*
 * Keeps the page path and navigation start time for one React Native page and turns interactive
 * and LCP timestamps into costs reported through Apm's reactPage API. Every report needs a
 * non-empty pagePath, and both cost reports also need a non-zero navigationStart. Those props must
 * arrive before the interactive or lcpTime update, or that report is skipped with a log line.
 */
package com.dalveren.bke.lib.apm.rn;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.dalveren.apm.core.Apm;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class APMRNRenderView extends LinearLayout {
    private static final String TAG = APMRNRenderView.class.getSimpleName();
    private long navigationStart;
    private String pagePath;

    public APMRNRenderView(Context context) {
        super(context);
    }

    public long getNavigationStart() {
        return navigationStart;
    }

    public String getPagePath() {
        return pagePath;
    }

    /**
     * When interactive is true, reports the time elapsed since navigationStart as interactiveCost;
     * for example, navigationStart 1000 and now 1800 give 800.
     */
    public void setInteractive(boolean interactive) {
        AdapterCore.getLogHandler().logInfo(TAG, "---setInteractive--- " + interactive);
        if (TextUtils.isEmpty(pagePath)) {
            AdapterCore.getLogHandler().logInfo(TAG, "---setInteractive--- pagePath is empty, not report interactiveCost");
            return;
        }
        if (interactive) {
            // RnSwitch acts as a one-shot flag: the first interactive page while it is enabled
            // turns it off and reports the login-to-home end, so later pages don't repeat that
            // unless it is enabled again.
            RnSwitch rnSwitch = RnSwitch.INSTANCE;
            if (rnSwitch.isEnabled()) {
                rnSwitch.setEnabled(false);
                Apm.INSTANCE.reactPage().onLoginToHomePageInteractiveEnd(pagePath, System.currentTimeMillis());
                AdapterCore.getLogHandler().logInfo(TAG, "---setInteractive--- onLoginToHomePageInteractiveEnd, page path = " + pagePath);
            }
        }
        // This check comes after the RnSwitch step, so the login-to-home end is still reported
        // when no start time is set.
        if (navigationStart == 0) {
            AdapterCore.getLogHandler().logInfo(TAG, "---setInteractive--- navigationStart timestamp is invalid, not report interactiveCost");
            return;
        }
        if (interactive) {
            double interactiveCost = System.currentTimeMillis() - navigationStart;
            Apm.INSTANCE.reactPage().interactiveCost(pagePath, (long) interactiveCost);
            AdapterCore.getLogHandler().logInfo(TAG, "---setInteractive--- interactiveCost = " + interactiveCost);
        } else {
            AdapterCore.getLogHandler().logInfo(TAG, "---setInteractive--- interactive is false, not report interactiveCost");
        }
    }

    /**
     * lcpTime is an absolute timestamp, not an offset: the cost is lcpTime minus navigationStart,
     * for example 2500 - 1000 = 1500. A value of zero is taken as not measured.
     */
    public void setLcpTime(double lcpTime) {
        AdapterCore.getLogHandler().logInfo(TAG, "---setLcpOffset--- " + (long)lcpTime);
        if (lcpTime == 0.0) {
            AdapterCore.getLogHandler().logInfo(TAG, "---setLcpOffset--- lcpOffset is 0, not report lcpCost");
            return;
        }
        if (TextUtils.isEmpty(pagePath)) {
            AdapterCore.getLogHandler().logInfo(TAG, "---setLcpOffset--- pagePath is empty, not report lcpCost");
            return;
        }
        if (navigationStart == 0) {
            AdapterCore.getLogHandler().logInfo(TAG, "---setLcpOffset--- navigationStart timestamp is invalid, not report lcpCost");
            return;
        }
        long lcpCost = (long)lcpTime - navigationStart;
        Apm.INSTANCE.reactPage().lcpCost(pagePath, lcpCost);
        AdapterCore.getLogHandler().logInfo(TAG, "---setLcpOffset---  lcpCost = " + lcpCost);
    }

    /**
     * A zero here blocks both cost reports until a non-zero value arrives.
     */
    public void setNavigationStart(long NavigationStartTime) {
        this.navigationStart = NavigationStartTime;
        AdapterCore.getLogHandler().logInfo(TAG, "---setNavigationStart--- onLoginToHomePageInteractiveEnd, page path = " + pagePath + "NavigationStartTime = " + NavigationStartTime);
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    /**
     * Needs only pagePath; the JSON string is passed on unchanged.
     */
    public void reportExtraPerformanceData(String jsonString) {
        if (TextUtils.isEmpty(pagePath)) {
            AdapterCore.getLogHandler().logInfo(TAG,"reportExtraPerformanceData: page path can not be null, report rn performance extra data failed");
            return;
        }
        Apm.INSTANCE.reactPage().rnRenderData(pagePath, jsonString);
        AdapterCore.getLogHandler().logInfo(TAG,"reportExtraPerformanceData: " + jsonString);
    }
}
