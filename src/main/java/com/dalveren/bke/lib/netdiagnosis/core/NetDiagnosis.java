/*
 * Gives one process-wide entry point to the diagnosis module. init stores the application context
 * and configuration, opens the diagnosis database and sets logging from the debug flag. After
 * that, callers can upload recent records or delete old ones. Both calls go through
 * DiagnosisDbManager. Before init, the query returns null and that null is passed to the reporter,
 * while deletion does nothing.
 */
package com.dalveren.bke.lib.netdiagnosis.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.netdiagnosis.core.cache.DiagnosisDbManager;
import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;
import com.dalveren.bke.lib.netdiagnosis.core.upload.DiagnosisReporter;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;

import java.util.List;
import java.util.Map;

public class NetDiagnosis {

    public static final String TAG = "NetDiagnosis";

    private Context appContext;
    private CoreConfigInfo configInfo;

    private NetDiagnosis() {

    }

    public static NetDiagnosis getInstance() {
        return NetDiagnosisHolder.getInstance();
    }

    public void setConfigInfo(CoreConfigInfo coreConfigInfo) {
        this.configInfo = coreConfigInfo;
    }

    public void uploadInnerDays(int innerDay) {
        // Collects records modified in the last innerDay days, grouped by modification time, and
        // passes them to the reporter with the flag false.
        Map<Long, List<DiagnosisPo>> map = DiagnosisDbManager.getInstance().queryRecentGrouped(innerDay);
        DiagnosisReporter.uploadGrouped(false, map);
    }

    public void deleteOuterDays(int outerDay) {
        DiagnosisDbManager.getInstance().deleteOlderThan(outerDay);
    }

    public CoreConfigInfo getConfigInfo() {
        return configInfo;
    }

    public Context getContext() {
        return appContext;
    }

    public NetDiagnosis init(Context context, @NonNull CoreConfigInfo configInfo) {
        // Keeps the application context and not the caller's, so an activity passed in is not held
        // by this long-lived singleton.
        this.appContext = context.getApplicationContext();
        setConfigInfo(configInfo);
        DiagnosisDbManager.getInstance().init(context);
        NetLog.setDebugEnabled(configInfo.isDebug());
        return this;
    }

    /**
     * The instance is built once by the class loader when the holder is first used, which gives
     * lazy creation without explicit locking.
     */
    public static class NetDiagnosisHolder {
        private final static NetDiagnosis INSTANCE = new NetDiagnosis();

        private NetDiagnosisHolder() {
        }

        public static NetDiagnosis getInstance() {
            return INSTANCE;
        }
    }
}
