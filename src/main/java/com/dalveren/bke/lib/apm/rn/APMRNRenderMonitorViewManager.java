/*
 * Exposes APMRNRenderView to React Native under REACT_CLASS. The interactive, lcpTime,
 * navigationStart and pagePath props are forwarded to the view, which computes and reports page
 * timings. The single command, reportExtraPerformanceData, forwards a JSON string. The view itself
 * skips reports while pagePath or navigationStart is unset, so this manager passes values on
 * without checking them.
 */
package com.dalveren.bke.lib.apm.rn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = APMRNRenderMonitorViewManager.REACT_CLASS)
public class APMRNRenderMonitorViewManager extends ViewGroupManager<APMRNRenderView> {

    public static final String REACT_CLASS = "APMmdapRNRenderMonitorView";
    private static final String METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA = "reportExtraPerformanceData";
    private static final int METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA_INDEX = 0;
    private static final String TAG = "APMRNRenderMonitorViewManager";

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps the JavaScript command name to its integer id; receiveCommand switches on the same
        // constant, so the two must stay equal.
        Map<String, Integer> commandsMap = new HashMap<>();
        commandsMap.put(METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA, METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA_INDEX);
        return commandsMap;
    }

    @ReactProp(name = "interactive")
    public void setInteractive(APMRNRenderView view, boolean interactive) {
        view.setInteractive(interactive);
    }

    @ReactProp(name = "lcpTime")
    public void setLcpTime(APMRNRenderView view, double lcpTime) {
        view.setLcpTime(lcpTime);
    }

    @ReactProp(name = "navigationStart")
    public void setNavigationStart(APMRNRenderView view,  double navigationStartTime) {
        // JavaScript numbers arrive as double; the timestamp is truncated to a long, the type the
        // view compares with System.currentTimeMillis.
        AdapterCore.getLogHandler().logInfo(TAG, "---setNavigationStart--- " + (long)navigationStartTime);
        view.setNavigationStart((long)navigationStartTime);
    }

    @ReactProp(name = "pagePath")
    public void setPagePath(APMRNRenderView view, String pagePath) {
        AdapterCore.getLogHandler().logInfo(TAG, "---setPagePath--- " + pagePath);
        view.setPagePath(pagePath);
    }

    @NonNull
    @Override
    public APMRNRenderView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new APMRNRenderView(reactContext);
    }

    @Override
    public void receiveCommand(APMRNRenderView view, int commandId, ReadableArray args) {
        // The JSON payload is read from the first argument; any other id is only logged at debug
        // level.
        switch (commandId) {
            case METHOD_NAME_REPORT_EXTRA_PERFORMANCE_DATA_INDEX:
                view.reportExtraPerformanceData(args.getString(0));
                break;
            default:
                AdapterCore.getLogHandler().logDebug(TAG, "Unexpected value: " + commandId);
        }
    }

    @NonNull
    @Override
    public String getName() {
        // Same constant as the @ReactModule name, so the registered name and the module name
        // match.
        return REACT_CLASS;
    }
}
