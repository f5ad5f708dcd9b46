/*
 * Decides, after a failed network request, whether to start a background network diagnosis, and
 * then runs it. The two public entry points take either the exception or the error code of the
 * failed request. They check that the remote high config enables diagnosis, then match the failure
 * against a fixed set of socket and DNS exceptions, the code "-1009", or the config's
 * errorCodeList. startDiagnosis then gates on the shared running flag and on the last-finish
 * timestamp kept in the default MMKV store. A second chain is not launched while the flag is set,
 * and a new one starts only once more than a minute has passed since that timestamp.
 */
package com.dalveren.bke.digitalbank.diagnosis;

import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisListener;
import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;
import com.dalveren.bke.lib.netdiagnosis.core.task.TaskChain;
import com.dalveren.bke.lib.netdiagnosis.core.task.mtuscan.MtuScanTask;
import com.dalveren.bke.lib.netdiagnosis.core.task.net.NetTask;
import com.dalveren.bke.lib.netdiagnosis.core.task.nslookup.NsLookupTask;
import com.dalveren.bke.lib.netdiagnosis.core.task.ping.PingTask;
import com.dalveren.bke.lib.netdiagnosis.core.task.realtime.RealtimeTrafficTask;
import com.dalveren.bke.lib.netdiagnosis.core.task.traceroute.TraceRouteTask;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.List;

public class NetDiagnosisHelper {

    private static final String TAG = "NetDiagnosisHelper";
    private static final String KEY_DIAGNOSIS_TIME = "key_diagnosis_time";
    /**
     * 60 000 ms; a new run needs strictly more than this since the timestamp written when the last
     * chain reported its records.
     */
    private static final long DIAGNOSIS_INTERVAL_MS = 60 * 1000;
    /**
     * Volatile so the reset made from the chain's callback thread is seen by the next
     * startDiagnosis call; the public setRunning also writes it.
     */
    private static volatile boolean running = false;

    public static void diagnoseOnException(Exception exception) {
        AdapterCore.getLogHandler().logInfoFormat(TAG, "net request happen, to check if match net diagnosis %s", exception.getClass().getSimpleName());
        // Any failure while reading config or starting the chain is logged and swallowed here, so
        // a diagnosis problem does not reach the caller's own error handling.
        try {
            if(!isDiagnosisEnabled()) return;
            // Subclasses count too: a ConnectException is a SocketException, so it triggers
            // diagnosis without being listed in config.
            if (isNetworkException(exception) || matchesDiagnosisException(exception)) {
                startDiagnosis();
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "matchNetDiagnosis ", e);
        }
    }
    public static void diagnoseOnErrorCode(String errorCode) {
        AdapterCore.getLogHandler().logInfoFormat(TAG, "net request happen, to check if match net diagnosis errorcode %s", errorCode);
        try {
            if(!isDiagnosisEnabled()) return;
            // Codes are compared by exact string equality, so "1009" or " -1009" would not hit the
            // built-in check.
            if (isNoNetworkErrorCode(errorCode) || matchesDiagnosisErrorCode(errorCode)) {
                startDiagnosis();
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "matchNetDiagnosis ", e);
        }
    }

    private static boolean isDiagnosisEnabled() {
        // Without a high config or its diagnoseConfig section, diagnosis counts as disabled; a
        // high config of another type would throw ClassCastException, which the callers' try
        // blocks catch.
        if(ConfigManager.getInstance().getHighConfig() == null){
            return false;
        }
        BankingConfigResp.DiagnoseConfig diagnoseConfig =  ((BankingConfigResp)ConfigManager.getInstance().getHighConfig()).diagnoseConfig;
        if (diagnoseConfig == null) {
            return false;
        }
        return diagnoseConfig.enable;
    }

    /**
     * 距上次检测超过间隔时间才再次执行
     */
    private static boolean isDiagnosisDue() {
        long lastDiagnosisTime = StorageManager2.getInstance().getDefaultMMKV().getLong(KEY_DIAGNOSIS_TIME, 0);
        // A missing key reads as 0, so the first check is always due; if the last finish was at t,
        // then t+60000 gives false and t+60001 gives true.
        return System.currentTimeMillis() - lastDiagnosisTime > DIAGNOSIS_INTERVAL_MS;
    }

    private static boolean isNetworkException(Exception exception) {
        // SocketTimeoutException is listed separately because in java.net it does not extend
        // SocketException.
        return exception instanceof SocketException ||
                exception instanceof SocketTimeoutException ||
                exception instanceof UnknownHostException ||
                exception instanceof UnknownServiceException;
    }

    private static boolean matchesDiagnosisException(Exception exception) {
        if(ConfigManager.getInstance().getHighConfig() == null){
            return false;
        }
        BankingConfigResp config =  (BankingConfigResp)ConfigManager.getInstance().getHighConfig();

        BankingConfigResp.DiagnoseConfig diagnoseConfig = config.diagnoseConfig;
        if (diagnoseConfig == null) {
            return false;
        }
        if(!diagnoseConfig.enable){
            return false;
        }
        if(diagnoseConfig.errorCodeList == null || diagnoseConfig.errorCodeList.isEmpty()) {
            return false;
        }
        AdapterCore.getLogHandler().logDebugFormat(TAG, "exception name is %s", exception.getClass().getSimpleName());
        // Only the simple class name is compared, so an entry such as SSLHandshakeException
        // matches that class from any package; the same list also holds the error codes checked
        // below.
        return config.diagnoseConfig.errorCodeList.contains(exception.getClass().getSimpleName());
    }
    public static boolean isNoNetworkErrorCode(String errorCode) {
        // Only the exact string "-1009" matches; a null code gives false because equals is called
        // on the literal.
        return "-1009".equals(errorCode);
    }

    private static boolean matchesDiagnosisErrorCode(String errorCode) {
        if(ConfigManager.getInstance().getHighConfig() == null){
            return false;
        }
        BankingConfigResp config =  (BankingConfigResp)ConfigManager.getInstance().getHighConfig();

        BankingConfigResp.DiagnoseConfig diagnoseConfig = config.diagnoseConfig;
        if (diagnoseConfig == null) {
            return false;
        }
        if(!diagnoseConfig.enable){
            return false;
        }
        if(diagnoseConfig.errorCodeList == null || diagnoseConfig.errorCodeList.isEmpty()) {
            return false;
        }
        return config.diagnoseConfig.errorCodeList.contains(errorCode);
    }

    /**
     * Synchronized so two failing requests cannot both pass the check and launch two chains before
     * running is set.
     */
    private synchronized static void startDiagnosis() {
        AdapterCore.getLogHandler().logDebug(TAG, "net request happen, to check if need net diagnosis");
        if (!running && isDiagnosisDue()) {
            AdapterCore.getLogHandler().logDebug(TAG, "net request happen, need net diagnosis");
            // Set while still holding the class lock and before the hand-off, so later callers see
            // the run as in progress at once.
            running = true;
            // Building and starting the chain happens on the CPU executor, so the thread that
            // reported the failure returns immediately.
            AppThreads.getCpuExecutor().execute(() -> {
                // Four of the seven tasks target the host from the app environment handler; one
                // ping uses a fixed public URL instead.
                TaskChain taskChain = TaskChain.startWith(NetTask.create())//基本网络环境检测
                        .appendTask(NsLookupTask.newBuilder(AdapterCore.getAppEnvHandler().getHost()).build())//dns解析检测
                        .appendTask(PingTask.newBuilder("http://www.google.com/").build())//ping检测
                        .append(
                                TaskChain.newNode(TraceRouteTask.builder(AdapterCore.getAppEnvHandler().getHost()).build()),//traceroute检测
                                TaskChain.newNode(RealtimeTrafficTask.createDefault())//网络请求检测
                        )
                        .merge(TaskChain.startWith(PingTask.newBuilder(AdapterCore.getAppEnvHandler().getHost()).build()) //业务域名ping检测
                                .append(TaskChain.newNode(MtuScanTask.builder(AdapterCore.getAppEnvHandler().getHost()).build()))); //Mtu检测
                taskChain.setCallback(new DiagnosisListener() {
                    @Override
                    public void onRecordSaved(DiagnosisPo data) {

                    }

                    @Override
                    public void onError(String taskKey) {

                    }

                    @Override
                    public void onRecordsLoaded(List<DiagnosisPo> data, String taskKey) {
                        AdapterCore.getLogHandler().logDebug(TAG, "net request happen, net diagnosis onAllFinished");
                        // Clearing the flag and then stamping the time lets the next matching
                        // failure after the one-minute window start a fresh chain.
                        setRunning(false);
                        StorageManager2.getInstance().getDefaultMMKV().putLong(KEY_DIAGNOSIS_TIME, System.currentTimeMillis());
                    }
                });
                taskChain.start();
            });
        }
    }

    /**
     * Returns its argument, not the previous value, since the parameter shadows the field.
     */
    public static boolean setRunning(boolean running) {
        NetDiagnosisHelper.running = running;
        return running;
    }
}
