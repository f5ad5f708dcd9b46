/*
 * Fetches the app's version info at launch. On a successful, non-null response it stores the
 * response as JSON under the current version name. It then passes the data to
 * VersionUpdateHelper.checkVersion with the current activity, but only if version checks are
 * allowed, a MainActivity exists in AppManager, and the current activity is present and not
 * finishing. Errors go to the base observer's handling first and are then logged.
 */
package com.dalveren.bke.digitalbank.task;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.dalveren.bke.digitalbank.container.user.base.net.UserRequests;
import com.dalveren.bke.digitalbank.container.user.base.net.param.resp.AppVersionResp;
import com.dalveren.bke.digitalbank.container.user.helper.VersionUpdateHelper;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.pert.task.LaunchTask;

public class InitVersionControlTask extends LaunchTask {

    public static final String TASK_NAME = "InitVersionControl";
    private static final String TAG = InitVersionControlTask.class.getSimpleName();

    public InitVersionControlTask() {
        super(TASK_NAME, true);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The request is subscribed here and not awaited, so run returns at once and the observer
     * methods are called later, when the response arrives.
     */
    private void fetchAppVersionInfo() {
        UserRequests.getAppVersion().subscribe(new BaseRespV2Observer<AppVersionResp>() {
            @Override
            public boolean intercept(String code, String message, @Nullable ConfigProvider iBizDataProvider) {
                // This observer returns false for every code, so it claims none of them here.
                return false;
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                SLog.verbose(TAG, "getAppVersionInfo error:" + code + "   " + message);
            }

            @Override
            public void onSuccess(AppVersionResp data) {
                SLog.verbose(TAG, "getAppVersionInfo success:" + data);
                if (data != null) {
                    // 保存版本信息
                    ProviderHelper.setAppInfo(AppProxy.getInstance().getVersionName(), GsonUtils.toJson(data));
                    // 获取当前Activity
                    Activity mainActivity = AppManager.getInstance().findActivity(MainActivity.class);
                    Activity activity = AppManager.getInstance().getCurrentActivity();
                    // checkVersion receives the current activity, which need not be MainActivity;
                    // MainActivity only has to be found in AppManager.
                    if (VersionUpdateHelper.isAllowCheckVersion() && mainActivity != null && activity != null && !activity.isFinishing()) {
                        SLog.verbose(TAG, "checkVersion:" + data);
                        VersionUpdateHelper.checkVersion(data, activity);
                    }

                }
            }
        });
    }

    @Override
    public void run(String workerName) {
        fetchAppVersionInfo();
    }
}
