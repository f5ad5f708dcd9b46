/*
 * Keeps a device data string from SPSSDK and the fingerprint (dfp) the server derives from it, and
 * acts on the SDK's risk findings. On first use, the singleton starts its own worker thread, reads
 * interval limits from config, and restores both values from MMKV. If the restored data is valid,
 * it then asks the server for a fingerprint. Callers read the value through
 * queryDeviceFingerPrint, which falls back to the device data and starts background work: SPSSDK
 * fetches with delayed retries, then a report call whose riskToken becomes the new fingerprint.
 * Risk findings post EventBus codes and, unless the app reports debug mode, end the process.
 */
package com.dalveren.bke.digitalbank.security;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.dalveren.bke.biz.base.event.EventCode;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.security.net.DataReportClient;
import com.dalveren.bke.digitalbank.security.net.resp.DataReportResp;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.sdk.spspdt.SPSCallbackAdapter;
import com.dalveren.sdk.spspdt.SPSResultCallback;
import com.dalveren.sdk.spspdt.SPSSDK;
import com.dalveren.sdk.spspdt.SPSType;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import ph.seabank.seabank.R;

public class SecurityHelper {

    private static final String logTag = "SecurityHelper";

    private static final String keyDeviceData = "key_device_data";

    private static final String keyDeviceFingerPrint = "key_device_finger_print";

    /**
     * 空dfp 超时时间 单位毫秒
     */
    public static final int emptyDfpTimeoutMillis = 6 * 1000;

    /**
     * matches() must cover the whole string, so only a value of exactly 64 characters, each '0' or
     * '1', matches; isValidDeviceData treats such a value as invalid.
     */
    private static final String deviceDataPattern = "[01]{64}";

    /**
     * dfp 轮询频率 30s 单位毫秒
     */
    private static final int defaultPollPeriodMillis = 1000 * 30;

    /**
     * 获取DeviceData频率 最小1s 默认1.5s 最大3s 单位毫秒
     */
    private static final int defaultGetDeviceDataIntervalMillis = 1500;

    /**
     * Starts at the default and is replaced only by a config value inside the 1000..3000 range
     * checked in loadConfigIntervals.
     */
    private int getDeviceDataIntervalMillis = defaultGetDeviceDataIntervalMillis;

    /**
     * Zero means no empty-dfp query has been seen yet; checkEmptyDfp sets it on the first one and
     * measures the timeout from there.
     */
    private volatile long emptyDfpSinceMillis = 0;

    /**
     * Latch set once the empty-dfp event has been posted, so checkEmptyDfp posts it at most once
     * per instance.
     */
    private volatile boolean emptyDfpTriggered = false;

    /**
     * Read by initSpsSdk when building the SDK, so it only matters if loadConfigIntervals has
     * already run, which the constructor guarantees.
     */
    private int pollPeriodMillis = defaultPollPeriodMillis;

    private String deviceData;

    private String deviceFingerPrint;

    /**
     * getDeviceData剩余重试次数
     */
    private volatile int remainingRetryCount = 2;

    /**
     * Guards against overlapping non-forced report requests; compareAndSet claims it and
     * onError/onSuccess release it.
     */
    private final AtomicBoolean requestInFlight = new AtomicBoolean(false);

    /**
     * Started in the constructor before anything posts to handler, because handler needs this
     * thread's looper.
     */
    private final ThreadUtil.NamedHandlerThread workerThread = new ThreadUtil.NamedHandlerThread("security");

    /**
     * Bound to the worker thread's looper, so delayed retries and failure callbacks run off the
     * caller's thread.
     */
    private ThreadUtil.UiHandler handler;

    /**
     * Holder idiom: the instance is created when this class is first initialised, which the JVM
     * does once, on the first getInstance call.
     */
    public static class InstanceHolder {
        private static final SecurityHelper instance = new SecurityHelper();

        private InstanceHolder() {
        }

        public static SecurityHelper getInstance() {
            return instance;
        }
    }

    public static SecurityHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * init spssdk
     */
    public void initSpsSdk() {

        // The builder receives pollPeriodMillis as loaded at construction time; later config
        // changes have no effect on an already built SDK.
        new SPSSDK.Builder(AppProxy.getInstance().getApplication())
            .poll(true)
            .pollPeriodMillis(pollPeriodMillis)
            .appId(3001)
            .callback(new SPSCallbackAdapter() {
                @Override
                public void isReady(boolean ready) {
                    SLog.debug(logTag, "SPSSDK isReady: " + ready);
                    if (!ready) {
                        reportSpsSdkInitFailed();
                    }
                }

                @Override
                public void pollResult(SPSType spsType) {
                    // Each listed risk type is reported and then ends the app via exitApp; any
                    // other type is ignored.
                    switch (spsType) {
                        case ROOT:
                        case EMULATOR:
                        case DEBUG:
                        case HOOK:
                        case INSTALL_RISK_APP:
                            SLog.error(logTag, "riskResult:" + spsType);
                            reportRiskType(spsType);
                            exitApp();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void spsLog(int priority, String msg) {
                    super.spsLog(priority, msg);
                    String tag = SPSSDK.class.getSimpleName();
                    // Maps android.util.Log priorities onto SLog levels; an unknown priority is
                    // logged as a warning.
                    switch (priority) {
                        case Log.VERBOSE:
                            SLog.verbose(tag, msg);
                            break;
                        case Log.DEBUG:
                            SLog.debug(tag, msg);
                            break;
                        case Log.INFO:
                            SLog.info(tag, msg);
                            break;
                        case Log.WARN:
                            SLog.warn(tag, msg);
                            break;
                        case Log.ERROR:
                            SLog.error(tag, msg);
                            break;
                        default:
                            SLog.warn(tag, msg);
                            break;
                    }
                }

                @Override
                public void onGetDeviceFingerprintFail(final int errorCode, String errorMsg) {
                    SLog.debug(logTag, "onGetDeviceFingerprintFail:" + errorCode + "   " + errorMsg);
                    // Runs a new fetch on the worker thread with allowParallelRequest set, so its
                    // report call skips the in-flight guard.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            fetchDeviceDataFromSPSSDK(false, true);
                        }
                    });
                }

                @Override
                public void onGetDeviceFingerprintSuccess(String deviceFingerprint) {
                    super.onGetDeviceFingerprintSuccess(deviceFingerprint);
                }
            })
            .build();
    }

    /**
     * Steps run in order: thread first (handler must exist), then config, then restored values,
     * then a server refresh that needs the restored deviceData.
     */
    public SecurityHelper() {
        initWorkerThread();
        loadConfigIntervals();
        deviceFingerPrint = getDfpByMMKV();
        deviceData = getDeviceDataByMMKV();
        refreshWithDeviceData();
    }

    private void initWorkerThread() {
        workerThread.start();
        handler = new ThreadUtil.UiHandler(workerThread.getLooper());
    }

    private void refreshWithDeviceData() {
        SLog.debug(logTag, "refreshWithDeviceData() deviceData:" + deviceData);
        if (isValidDeviceData(deviceData)) {
            refreshDeviceFingerPrint();
        }
    }

    /**
     * Out-of-range config values are ignored and the defaults kept; e.g. an interval of 500 leaves
     * 1500 ms, and a poll period of 400000 (above 300000) leaves 30000 ms.
     */
    private void loadConfigIntervals() {
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        // Any other config type, or a null config, leaves both defaults in place.
        if (highConfig instanceof BankingConfigResp) {
            BankingConfigResp.SecurityConfig securityConfig = ((BankingConfigResp) highConfig).securityConfig;
            int getDeviceDataInterval = securityConfig.securityGetDeviceDataInterval;
            int pollPeriodInterval = securityConfig.securityPollPeriodMills;
            SLog.debug(logTag, "highConfigResp.banking_security_config.securityGetDeviceDataInterval:" + getDeviceDataInterval);
            SLog.debug(logTag, "highConfigResp.banking_security_config.securityPollPeriodMills:" + pollPeriodInterval);
            if (getDeviceDataInterval >= 1000 && getDeviceDataInterval <= 1000 * 3) {
                getDeviceDataIntervalMillis = getDeviceDataInterval;
            }
            if (pollPeriodInterval >= 1000 && pollPeriodInterval <= 1000 * 60 * 5) {
                pollPeriodMillis = pollPeriodInterval;
            }
        }
    }

    /**
     * Plain read: no live log upload and no forced SPSSDK fetch.
     */
    public String getDeviceFingerPrint() {
        return queryDeviceFingerPrint(false, false);
    }

    /**
     * 查询dfp，返回当前dfp；如果dfp是空的，则返回当前deviceData
     * 同时也会在背后请求新的dfp 或 deviceData
     *
     * @param needActiveReport 是否开启主动上报
     * @param forceGetDeviceData 是否强制获取deviceData
     */
    public String queryDeviceFingerPrint(boolean needActiveReport, boolean forceGetDeviceData) {
        // Runs on every query, so repeated reads while the fingerprint is empty are what
        // eventually trigger the empty-dfp event.
        checkEmptyDfp();
        if (needActiveReport) {
            reportEmptyDfpError();
        }
        if (TextUtils.isEmpty(deviceFingerPrint)) {
            boolean isValidDeviceData = isValidDeviceData(deviceData);
            SLog.debug(logTag, "return deviceData for deviceFingerPrint is null, isValidDeviceData:" + isValidDeviceData);
            if (isValidDeviceData) {
                //只有当deviceData有效时才去获取dfp
                refreshDeviceFingerPrint();
            } else {
                String currentStatus = SPSSDK.getInstance().getStatus();
                SLog.warn(logTag, "deviceData is null, SPSSDK status is " + currentStatus);
                // When the SDK status string ends in this suffix, only the init-failure event is
                // posted and no fetch is attempted, even if forceGetDeviceData is set.
                if (currentStatus.endsWith("010")) {
                    reportSpsSdkInitFailed();
                } else if (forceGetDeviceData) {
                    // Runs the SPSSDK fetch synchronously on the calling thread; only its retries
                    // go to the worker thread.
                    fetchDeviceData(true);
                }
            }
            // May return null, an empty string or an invalid 64-character value, since
            // setDeviceData keeps invalid values in memory.
            return deviceData;
        }
        return deviceFingerPrint;
    }

    /**
     * dfp为空时设置dfp
     *
     * @param deviceFingerPrint dfp
     */
    public void setDeviceFingerPrintIfAbsent(String deviceFingerPrint) {
        // Only fills an empty fingerprint; an existing one is kept even if the given value
        // differs, and an empty argument is dropped by setDeviceFingerPrint.
        if (TextUtils.isEmpty(this.deviceFingerPrint)) {
            SLog.debug(logTag, "old deviceFingerPrint is null, set new deviceFingerPrint:" + deviceFingerPrint);
            setDeviceFingerPrint(deviceFingerPrint);
        }
    }

    private void refreshDeviceFingerPrint() {
        requestDeviceFingerPrint(false);
    }

    private void requestDeviceFingerPrint(final boolean force) {
        // With force the guard is neither claimed nor released, so a forced request can run
        // alongside a normal one without clearing its flag.
        if (!force && !requestInFlight.compareAndSet(false, true)) {
            SLog.debug(logTag, "refreshDeviceFingerPrint -- return for is in request");
            return;
        }
        SLog.debug(logTag, "refreshDeviceFingerPrint");
        // Sends whatever deviceData holds now; the server's riskToken in the reply becomes the
        // fingerprint.
        DataReportClient.reportSpsData(getDeviceData())
                .subscribe(new BaseRespV2Observer<DataReportResp>() {

                    @Override
                    public boolean intercept(String errorCode, String errorMsg, @Nullable ConfigProvider bizData) {
                        // Returning false leaves error handling to onError.
                        return false;
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (!force) {
                            requestInFlight.set(false);
                        }
                        SLog.warn(logTag, "getDfp onError:" + errorCode + "   msg:" + errorMsg);
                    }

                    @Override
                    public void onSuccess(@NotNull DataReportResp dfpResp) {
                        if (!force) {
                            requestInFlight.set(false);
                        }
                        String newDfp = dfpResp.riskToken;
                        // An empty riskToken keeps the old fingerprint, so a failed refresh never
                        // clears a known value.
                        if (!TextUtils.isEmpty(newDfp)) {
                            SLog.debug(logTag, "newDfp:" + newDfp);
                            setDeviceFingerPrint(newDfp);
                        } else {
                            SLog.warn(logTag, "getDfp empty!");
                        }

                    }
                });
    }

    /**
     * Ignores empty and unchanged values; any other value replaces the field and is written to
     * MMKV.
     */
    private void setDeviceFingerPrint(String newDeviceFingerPrint) {
        if (TextUtils.isEmpty(newDeviceFingerPrint)) {
            return;
        }
        if (newDeviceFingerPrint.equals(deviceFingerPrint)) {
            return;
        }
        SLog.debug(logTag, "old deviceFingerPrint:" + deviceFingerPrint + ", new deviceFingerPrint:" + newDeviceFingerPrint);
        deviceFingerPrint = newDeviceFingerPrint;
        saveDeviceFingerPrintToStorage(newDeviceFingerPrint);
    }

    private void fetchDeviceData(boolean forceGetDeviceData) {
        fetchDeviceDataFromSPSSDK(forceGetDeviceData, false);
    }

    /**
     * deviceData is valid when it is not empty and is not a string
     * of exactly 64 '0'/'1' characters
     */
    private boolean isValidDeviceData(String deviceData) {
        // Example: null, "" and sixty-four '0'/'1' characters are all invalid; any other non-empty
        // string is valid.
        return !TextUtils.isEmpty(deviceData) && !deviceData.matches(deviceDataPattern);
    }


    /**
     * synchronized so the retry counter and deviceData update as one step for calls from the
     * worker thread and from query callers.
     */
    private synchronized void fetchDeviceDataFromSPSSDK(boolean forceGetDeviceData, boolean allowParallelRequest) {

        //强制获取
        boolean forceGet = (remainingRetryCount <= 0 || forceGetDeviceData);
        // Passes the current fingerprint and the force flag to the SDK; the result may be empty or
        // invalid.
        String newDeviceData = SPSSDK.getInstance().getSHPSECData(AppProxy.getInstance().getContext(), deviceFingerPrint, forceGet);
        SLog.debug(logTag, "fetchDeviceDataFromSPSSDK() deviceData is: "+ newDeviceData + " ,force get is "+forceGet);
        boolean isOldDataValid = isValidDeviceData(deviceData);
        boolean isNewDataValid = isValidDeviceData(newDeviceData);
        SLog.debug(logTag,"isOldDeviceDataValid:"+isOldDataValid+", isNewDeviceDataValid:"+isNewDataValid+", mHasRetryGetDeviceDataRemainingCount:"+remainingRetryCount);

        // Trace from the starting value of 2 with invalid results each time: call one fetches
        // unforced, leaves 1 and schedules a retry; call two fetches unforced, leaves 0 and
        // schedules another; call three fetches forced (count 0), reports invalid data, leaves -1
        // and stops.
        remainingRetryCount--;

        if (forceGet && !isNewDataValid) {
            //触发强制获取 但是新拿到的值无效，说明SPSSDK获取异常了
            reportInvalidDeviceDataOnForce();
        }

        // Keeps a valid old value from being overwritten by an invalid new one; setDeviceData
        // still ignores an empty new value.
        if (!isOldDataValid || isNewDataValid) {
            //如果老的值无效 无论新值是否有效 都重新设置
            //如果老的值有效，新值也有效 重新设置
            //如果老的值有效，新值无效，不重新设置
            setDeviceData(newDeviceData);
        }

        if (isNewDataValid) {
            // allowParallelRequest becomes the force flag, so only fetches started from the
            // fingerprint-failure callback bypass the in-flight guard.
            requestDeviceFingerPrint(allowParallelRequest);
        } else if(remainingRetryCount >= 0) {
            //重试剩余次数>=0 保证重试到0时 最后再获取一次deviceData
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchDeviceData(false);
                }
            }, getDeviceDataIntervalMillis);
        }
    }

    /**
     * Example: the first empty query at t=0 records the time; a query at 4000 ms does nothing; one
     * at 6500 ms exceeds 6000 ms, sets the latch and posts code 3.
     */
    private synchronized void checkEmptyDfp() {
        // A non-empty fingerprint returns early without resetting the start time, so a later empty
        // spell is measured from the first one.
        if (!TextUtils.isEmpty(deviceFingerPrint)) {
            return;
        }
        SLog.verboseThrowable(logTag, "get dfp but empty, stack is :", new Exception().fillInStackTrace());
        if (emptyDfpTriggered) {
            //已经被触发过 则不再继续触发
            return;
        }
        if (emptyDfpSinceMillis == 0) {
            //第一次进入
            emptyDfpSinceMillis = System.currentTimeMillis();
        } else {
            //非第一次进入
            if (System.currentTimeMillis() - emptyDfpSinceMillis > emptyDfpTimeoutMillis) {
                emptyDfpTriggered = true;
                //超过一定时间，发送空dfp场景事件
                SLog.verboseThrowable(logTag, "real triggeredScene:SCENE_EMPTY_DFP, stack is :", new Exception().fillInStackTrace());
                EventBus.getDefault().post(new EventCode(3));
            }
        }
    }

    /**
     * 未登录、dfp为空且deviceData无效时 主动上报
     */
    private void reportEmptyDfpError() {

        // Assumes the user manager is registered; the upload needs no login token, an empty
        // fingerprint and invalid device data, all at once.
        String token = ServiceRegistry.getInstance().get(IUserManager.class).getToken();
        //token有值
        boolean tokenHasValue = !TextUtils.isEmpty(token);
        //空dfp
        boolean emptyDfp = TextUtils.isEmpty(deviceFingerPrint);
        //空或无效的deviceData
        boolean emptyAndInvalidDeviceData = !isValidDeviceData(deviceData);

        boolean emptyDfpErrorEnable = (!tokenHasValue) && emptyDfp && emptyAndInvalidDeviceData;
        if (emptyDfpErrorEnable) {
            LiveLogManager.upload("security_dfp_error");
        }
    }

    /**
     * 强制获取的deviceData无效时 主动上报
     */
    private void reportInvalidDeviceDataOnForce() {
        SLog.debug(logTag, "report get invalid DeviceData when force get");
        EventBus.getDefault().post(new EventCode(10));
    }

    private void reportSpsSdkInitFailed() {
        SLog.debug(logTag, "report sps sdk int failed");
        EventBus.getDefault().post(new EventCode(11));
    }


    /**
     * Reads the field directly, so the report carries the in-memory value, which may differ from
     * what is persisted.
     */
    private String getDeviceData() {
        return deviceData;
    }

    private void setDeviceData(String newDeviceData) {
        if (TextUtils.isEmpty(newDeviceData)) {
            //是空，是否需要清空旧值？
            SLog.warn(logTag, "setDeviceData() deviceData is empty");
            return;
        }
        // Equal values skip both the log and the storage write.
        if (TextUtils.equals(deviceData, newDeviceData)) {
            //相同 没有更新
            return;
        }
        SLog.debug(logTag, "old deviceData:" + deviceData + ", new deviceData:" + newDeviceData);
        // The in-memory value is replaced even when invalid, but only valid values are persisted,
        // so storage keeps the last valid data.
        deviceData = newDeviceData;
        if (isValidDeviceData(newDeviceData)) {
            saveDeviceDataToStorage(newDeviceData);
        }
    }

    /**
     * Returns "" if no default MMKV exists; otherwise whatever decodeString yields for the key.
     */
    private String getDeviceDataByMMKV() {
        String res = "";
        MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
        if (mmkv != null) {
            res = mmkv.decodeString(keyDeviceData);
        }
        SLog.debug(logTag, "getDeviceDataByMMKV:" + res);
        return res;
    }

    private String getDfpByMMKV() {
        String res = "";
        MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
        if (mmkv != null) {
            res = mmkv.decodeString(keyDeviceFingerPrint);
        }
        SLog.debug(logTag, "getDfpByMMKV:" + res);
        return res;
    }

    private void saveDeviceDataToStorage(String deviceData) {
        MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
        if (mmkv != null) {
            mmkv.encode(keyDeviceData, deviceData);
        } else {
            SLog.error(logTag, "mmkv is null");
        }
    }

    private void saveDeviceFingerPrintToStorage(String deviceFingerPrint) {
        MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
        if (mmkv != null) {
            mmkv.encode(keyDeviceFingerPrint, deviceFingerPrint);
        } else {
            SLog.error(logTag, "mmkv is null");
        }
    }

    /**
     * Writes null under both keys; the in-memory fields are untouched, so this process keeps
     * returning the current values.
     */
    public void clearStoredDeviceInfo() {
        saveDeviceDataToStorage(null);
        saveDeviceFingerPrintToStorage(null);
    }


    /**
     * When the app reports debug mode, nothing happens; otherwise, after 1000 ms, activities are
     * finished, scheduled jobs cancelled, downloads paused and their service stopped, then the
     * process is killed.
     */
    public void exitApp() {
        if (!AppProxy.getInstance().isDebug()) {
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    //退出app
                    AppManager.getInstance().finishAllActivities();
                    Context context = AppProxy.getInstance().getContext();
                    if (context != null) {
                        JobScheduler scheduler = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE));
                        scheduler.cancelAll();
                        com.liulishuo.filedownloader.FileDownloader.getImpl().pauseAll();
                        context.stopService(new Intent(context, FileDownloadService.SharedMainProcessService.class));
                    }
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                }
            }, 1000);
        }
    }

    /**
     * @return risk types reported by SPSSDK
     */
    @Deprecated
    public List<SPSType> getRiskList() {
        // Returns the SDK's list as is.
        return com.dalveren.sdk.spspdt.SPSSDK.getInstance().getRisk();
    }

    /**
     * @param context  context
     * @param callback risk result callback
     */
    public void getRiskAsync(Context context, SPSResultCallback callback) {
        SLog.debug(logTag, "call getRiskAsync:" + context + ", " + callback);
        // The result arrives through the callback; this class does not act on it.
        SPSSDK.getInstance().getRiskAsync(context, callback);
    }

    public void reportRiskType(SPSType spsType) {
        // Posts only when the app does not report debug mode. DEBUG and any unlisted type share the
        // default code.
        if (!AppProxy.getInstance().isDebug()) {
            int sceneType;
            switch (spsType) {
                case ROOT:
                    sceneType = 5;
                    break;
                case EMULATOR:
                    sceneType = 6;
                    break;
                case HOOK:
                    sceneType = 8;
                    break;
                case INSTALL_RISK_APP:
                    sceneType = 13;
                    break;
                default:
                    sceneType = 7;
                    break;
            }
            // Only the mapped code is posted; the caller decides whether to also call exitApp.
            EventBus.getDefault().post(new EventCode(sceneType));
        }
    }

    /**
     * 处理类型存在不支持的类型场景
     * EMULATOR 模拟器
     * ROOT   root
     * INSTALL_RISK_APP mask 应用
     *
     * @param spsTypeList 存在多种时 按模拟器，ROOT，mask应用的顺序提示
     * @return 是否处理
     */
    public boolean handleRiskTypes(List<SPSType> spsTypeList) {
        // In debug mode, returns false without a toast, report or exit, so the caller handles the
        // list itself.
        if (AppProxy.getInstance().isDebug()) {
            return false;
        } else {
            if (spsTypeList != null && !spsTypeList.isEmpty()) {
                Context context = AppProxy.getInstance().getContext();
                // Checks run in fixed order and the first match returns, e.g. a list holding ROOT
                // and EMULATOR shows only the emulator toast.
                if (spsTypeList.contains(SPSType.EMULATOR)) {
                    // 模拟器提示
                    ThreadUtils.runOnUiThread(() -> ToastUtils.showToastData(new ToastData(context.getString(R.string.bke_toast_not_support_emulator), "failure")));
                    reportRiskType(SPSType.EMULATOR);
                    exitApp();
                    return true;
                }

                if (spsTypeList.contains(SPSType.ROOT)) {
                    // ROOT 设备提示
                    ThreadUtils.runOnUiThread(() -> ToastUtils.showToastData(new ToastData(context.getString(R.string.bke_toast_not_support_root_device), "failure")));
                    reportRiskType(SPSType.ROOT);
                    exitApp();
                    return true;
                }

                if (spsTypeList.contains(SPSType.INSTALL_RISK_APP)) {
                    // Mask 应用提示
                    ThreadUtils.runOnUiThread(() -> ToastUtils.showToastData(new ToastData(context.getString(R.string.bke_toast_not_support_magisk_app), "failure")));
                    reportRiskType(SPSType.INSTALL_RISK_APP);
                    exitApp();
                    return true;
                }
            }
            // Also reached for a null or empty list, or one holding only other types such as HOOK
            // or DEBUG.
            return false;
        }
    }
}
