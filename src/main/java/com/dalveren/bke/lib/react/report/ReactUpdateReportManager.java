/*
 * Reports React Native hot-update usage to two statistics endpoints from a process-wide singleton.
 * checkReactVersionReport and reportUserReactUsage run on a worker thread and keep their last-seen
 * values in the default MMKV store, so a report goes out only when those values change. Both
 * reporting paths send the decrypted sAppId. reportReactEvent builds the event body from the
 * caller's status and the releaseId last set through setReleaseId. Network results are only
 * logged.
 */
package com.dalveren.bke.lib.react.report;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.react.util.VersionUtil;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;
import com.dalveren.bke.lib.toolkit.util.UidUtil;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;
import com.tencent.mmkv.MMKV;

/**
 * React热更发布包升级情况数据上报
 *
 */
public class ReactUpdateReportManager {
    private static final String TAG = "ReactUpdateReportManager";

    private static final String URL_REPORT_USER_REACT_VERSION = "/app-infra/statistic/v1/report/user";
    private static final String URL_REPORT_USER_HOT_UPDATE_EVENT = "/app-infra/statistic/v1/report/hotUpdate";
    /**
     * Kept in memory only; it is null until setReleaseId is called, and every later event report
     * carries the latest value.
     */
    private String releaseId;

    /**
     * Decrypted once, when the class is first initialized, and shared by both request bodies.
     */
    private static String sAppId = KeyStoreUtils.getInstance().decryptString("1473896579");

    /**
     * Holder class: the JVM builds the singleton lazily and thread-safely the first time get()
     * reads this field.
     */
    public static class InnerReactUpdateManager {
        private static final ReactUpdateReportManager REACT_UPDATE_REPORT_MANAGER = new ReactUpdateReportManager();

        private InnerReactUpdateManager() {
        }
    }

    public static ReactUpdateReportManager get() {
        return ReactUpdateReportManager.InnerReactUpdateManager.REACT_UPDATE_REPORT_MANAGER;
    }

    private ReactUpdateReportManager() {

    }

    /**
     * Runs on a worker thread and returns at once. It reports RN_UPDATE_VERSION_USED_SUCCESS only
     * if the stored app version equals the current one, a React version was stored earlier, and
     * VersionUtil.versionCompare accepts the stored and current React versions. On a first run
     * both stored values are empty, so nothing is reported and both values are only saved.
     */
    public void checkReactVersionReport() {
        AppThreads.runOnWorkerThread(() -> {
            MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
            //当前app版本
            String appVersion = AppProxy.getInstance().getVersionName();
            //当前最新的react版本
            String reactVersion = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);

            String savedAppVersionKey = ReactUpdateConstants.KEY_CUR_APP_VERSION;
            String savedReactVersionKey = ReactUpdateConstants.KEY_CUR_REACT_VERSION;
            //读取已经保存的app版本
            String savedAppVersion = mmkv.getString(savedAppVersionKey, "");
            //读取已经保存的react版本
            String savedReactVersion = mmkv.getString(savedReactVersionKey, "");

            //1.判断是否是已有版本使用情况, 这代表本地已经有使用新的react版本
            if (savedAppVersion.equals(appVersion) && !TextUtils.isEmpty(savedReactVersion)) {
                // The saved values are read before they are overwritten below; writing first would
                // make this compare the current version with itself.
                if (VersionUtil.versionCompare(savedReactVersion, reactVersion)) {
                    //上报本地已经使用新的rn版本
                    reportReactEvent(ReactUpdateConstants.RN_UPDATE_VERSION_USED_SUCCESS);
                }
            }

            //2.记录用户已经使用react最新版本
            if (!savedReactVersion.equals(reactVersion)) {
                // Writes only on change, so the next launch compares against the version seen on
                // this launch.
                mmkv.putString(savedReactVersionKey, reactVersion);
            }
            // After an app upgrade the stored app version differs, so that launch skips the report
            // and only records the new version.
            if (!savedAppVersion.equals(appVersion)) {
                mmkv.putString(savedAppVersionKey, appVersion);
            }
        });
    }

    /**
     * Sends the event with an empty error message.
     */
    public void reportReactEvent(int status) {
        this.reportReactEvent(status, "");
    }

    /**
     * Fills the body from the arguments, the singleton's appId and releaseId, and the user id from
     * AdapterCore, then posts it.
     */
    public void reportReactEvent(final int status, final String errorMsg) {
        AdapterCore.getLogHandler().info(TAG, "reportReactEvent: " + status + " " + errorMsg);

        ReportReactUpdateParam updateParam = new ReportReactUpdateParam();
        updateParam.appId = sAppId;
        updateParam.errorMsg = errorMsg;
        updateParam.status = status;
        updateParam.encryptUid = AdapterCore.getUserHandler().getUserId();
        updateParam.releaseId = releaseId;

        AdapterCore.getLogHandler().info(TAG, "releaseId: " + releaseId + ", encryptUid " + updateParam.encryptUid);

        // The request runs once with no retry, and both callbacks only log the result.
        ApiGenerator.post(UrlBuilder.build(URL_REPORT_USER_HOT_UPDATE_EVENT), updateParam)
                .subscribe(new BaseRespV2Observer<Object>() {
                    @Override
                    public void onError(String code, String msg) {
                        AdapterCore.getLogHandler().warn(TAG, "reportReactEvent onError");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        AdapterCore.getLogHandler().info(TAG, "reportReactEvent onSuccess");
                    }
                });
    }

    /**
     * Only affects reports built after this call; reports already posted keep the old value.
     */
    public void setReleaseId(String releaseId){
        this.releaseId = releaseId;
    }

    //上报用户使用的react版本
    public void reportUserReactUsage(String token, final String configVersion) {
        // The token is used only to derive the uid and is not sent in the request body, which
        // carries only configVersion and appId.
        AppThreads.runOnWorkerThread(() -> {
            AdapterCore.getLogHandler().info(TAG, "check if reportUserReactUsage");
            MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();

            String uid = UidUtil.getUidFromToken(token);

            String savedUserReactConfigKey = ReactUpdateConstants.KEY_USER_REACT_CONFIG;
            //读取最新的react版本
            String reactVersion = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
            // With no uid or no React version, nothing is stored or sent, so a later call can
            // still report.
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(reactVersion)) {
                AdapterCore.getLogHandler().warn(TAG, "uid or rnVersion is empty " + uid + ", " + reactVersion);
                return;
            }

            // Key of the form uid_version; for example, uid 42 and version 1.2.3 give "42_1.2.3",
            // and repeating the call with the same pair sends nothing.
            String userReactConfig = UidUtil.getUidFromToken(token) + "_"
                    + ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);

            AdapterCore.getLogHandler().info(TAG, "userReactConfig: " + userReactConfig);
            //只有用户和version两个信息有变化就需要上报下
            boolean needUpdate = false;
            String savedUserReactConfig = mmkv.getString(savedUserReactConfigKey, "");
            if (!userReactConfig.equals(savedUserReactConfig)) {
                //记录当前用户和版本
                needUpdate = true;
                // The pair is saved before the request is made, so a failed request is not retried
                // for the same user and version.
                mmkv.putString(savedUserReactConfigKey, userReactConfig);
            }

            if (needUpdate) {
                AdapterCore.getLogHandler().info(TAG, "reportUserReactUsage");
                ReportUserInfoParam param = new ReportUserInfoParam();
                param.configVersion = configVersion;
                param.appId = sAppId;
                ApiGenerator.post(UrlBuilder.build(URL_REPORT_USER_REACT_VERSION), param)
                        .subscribe(new BaseRespV2Observer<Object>() {
                            @Override
                            public void onError(String code, String msg) {
                                AdapterCore.getLogHandler().warn(TAG, "reportUserReactUsage onError");
                            }

                            @Override
                            public void onSuccess(Object o) {
                                AdapterCore.getLogHandler().info(TAG, "reportUserReactUsage onSuccess");
                            }
                        });
            }
        });
    }
}
