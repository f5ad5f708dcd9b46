/*
 * Startup graph task that runs three security steps in a fixed order: a native integrity check,
 * SPS SDK initialisation through SecurityHelper, and TEE detector setup. An integrity result of -1
 * throws and stops the task before the later steps. Detector callbacks send risk types to
 * SecurityHelper and numeric tags to APM events, and some tags also trigger a log upload.
 */
package com.dalveren.bke.digitalbank.task;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.security.SecurityHelper;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.jni.security.NativeSecurityBridge;
import com.dalveren.bke.lib.jni.tee.BkeDetector;
import com.dalveren.bke.lib.jni.tee.DetectCallback;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.pert.task.GraphTask;
import com.dalveren.sdk.spspdt.SPSType;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.util.List;

public class InitSecurityTask extends GraphTask {

    public static final String INIT_SECURITY_TASK = "InitSecurity";
    private static final String KEY_METHOD = "method";
    private static final String KEY_EXTEND_PARAM = "extendParam";
    /**
     * Tags whose decimal text starts with this prefix also trigger a tee_run_exception upload, for
     * example 10, 104 or 1003; negative values never match.
     */
    private static final String TEE_TAG_PREFIX = "10";

    public static final String TEE_EVENT_PREFIX = "tee_";
    public static final String INIT_TEE_DETECT_FAILED = "init_tee_detect_failed";
    public static final String TEE_RUN_EXCEPTION = "tee_run_exception";

    private static final String TAG = InitSecurityTask.class.getSimpleName();

    public InitSecurityTask() {
        super(INIT_SECURITY_TASK, true);
    }

    /**
     * Logs one APM event for each non-null, non-zero tag, and every event shares the same method
     * and extendParam bundle. For example, tag 1003 logs tee_1003 and, because its text starts
     * with "10", also uploads a tee_run_exception log; tag 205 only logs tee_205.
     */
    private void handleTeeTags(@NonNull List<Integer> bkeDetectTags, String method, String extendParam) {
        SLog.warn(TAG, "~~TEE Tags~~ bkeDetectTags:" + bkeDetectTags + ", method:" + method + ", extendParam:" + extendParam);
        Bundle data = new Bundle();
        data.putString(KEY_METHOD, method);
        data.putString(KEY_EXTEND_PARAM, extendParam);
        for (Integer r: bkeDetectTags) {
            if (r != null && r != 0) {
                ApmManager.getInstance().logEventWithData(TEE_EVENT_PREFIX + r, data);
                if (r.toString().startsWith(TEE_TAG_PREFIX)) {
                    String uploadContent = "{method:" + method + ", extendParam:" + extendParam + "}";
                    LiveLogManager.uploadWithExtend(TEE_RUN_EXCEPTION, uploadContent);
                }
            }
        }
    }

    private void initTee() {
        // The detector's last argument comes from UserConfig.isPhoneBindEnabled.
        boolean openDebug = UserConfig.isPhoneBindEnabled();
        Application application = AppProxy.getInstance().getApplication();
        boolean initStatus = BkeDetector.getInstance().initDetector(application, new DetectCallback() {
            @Override
            public void onDetect(List<SPSType> spsTypes, List<Integer> bkeDetectTags,
                                 String method, String extendParam) {
                // Risk types and tags are handled independently; a null or empty list skips only
                // its own handler.
                if (spsTypes != null && !spsTypes.isEmpty()) {
                    handleSpsTypes(spsTypes, method, extendParam);
                }
                if (bkeDetectTags != null && !bkeDetectTags.isEmpty()) {
                    handleTeeTags(bkeDetectTags, method, extendParam);
                }
            }
        }, openDebug);
        SLog.verbose(TAG, "initStatus = " + initStatus);
        // On a failed init a failure log is uploaded and setOpenDetect(false) is called. The task
        // itself carries on.
        if (!initStatus) {
            LiveLogManager.upload(INIT_TEE_DETECT_FAILED);
            BkeDetector.getInstance().setOpenDetect(false);
        }
    }

    private void checkRepack() {
        int result = NativeSecurityBridge.checkIntegrity(AppProxy.getInstance().getApplication(), AppProxy.getInstance().isExternal());
        // Any result other than -1 lets startup continue; the RuntimeException propagates out of
        // run.
        if (result == -1) {
            throw new RuntimeException("Forbidding to repack app, please reinstall again.");
        }
    }

    /**
     * Logs the list and forwards it whole to SecurityHelper.handleRiskTypes; method and
     * extendParam appear only in the log line.
     */
    private void handleSpsTypes(@NonNull List<SPSType> spsTypes, String method, String extendParam) {
        SLog.warn(TAG, "~~TEE Security~~ spsTypes:" + spsTypes + ", method:" + method + ", extendParam:" + extendParam);
        SecurityHelper.getInstance().handleRiskTypes(spsTypes);
    }

    @Override
    public void run(String processName) {
        SLog.verbose(TAG, "InitSecurityTask");
        // 检查是否二次打包等
        checkRepack();
        // spsdk数据采集
        SecurityHelper.getInstance().initSpsSdk();
        // 可信执行环境探测
        initTee();
    }
}
