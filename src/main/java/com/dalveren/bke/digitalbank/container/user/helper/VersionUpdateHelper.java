/*
 * Decides from version info whether the installed app needs a forced or a suggested update, and
 * otherwise requests permissions after a short delay. checkVersion compares the installed version
 * name with the current and upcoming minimum versions and shows the matching dialog.
 * onMainActivityIntent reloads cached version info for intents marked as coming from
 * "mainactivity" and passes it through handleVersionInfo, which also turns on allowCheckVersion.
 * addUpdateInterceptor puts one UpdateInterceptor on the global router. The static flags
 * allowCheckVersion and interceptorAdded hold the shared state.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.router.UpdateInterceptor;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.digitalbank.container.user.base.net.param.resp.AppVersionResp;
import com.dalveren.bke.digitalbank.util.ChannelChecker;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.router.interceptor.Interceptor;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.DateTimeUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.bke.lib.toolkit.util.VersionUtils;

public class VersionUpdateHelper {

    private static final String TAG = "h";

    /**
     * False until handleVersionInfo or a caller of setAllowCheckVersion turns it on;
     * isAllowCheckVersion exposes it.
     */
    private static boolean allowCheckVersion = false;

    /**
     * Set to true once a matching interceptor is found, and never set back to false here.
     */
    public static boolean interceptorAdded = false;


    public static void setAllowCheckVersion(boolean allow) {
        SLog.verbose(TAG, "--setAllowCheckVersion--");
        VersionUpdateHelper.allowCheckVersion = allow;
    }

    /**
     * Matching is by canonical class name, so only a plain UpdateInterceptor counts as already
     * added, and synchronized keeps two callers from both adding one.
     */
    public synchronized static void addUpdateInterceptor() {
        //判断是否已经对全局的路由添加过拦截
        for (Interceptor interceptor : Router.getGlobalInterceptors()) {
            if (interceptor != null && UpdateInterceptor.class.getCanonicalName().equals(interceptor.getClass().getCanonicalName())) {
                interceptorAdded = true;
                break;
            }
        }
        if (interceptorAdded) {
            SLog.verbose(TAG, "skip add UpdateInterceptor");
        } else {
            SLog.verbose(TAG, "add UpdateInterceptor here");
            Router.addInterceptor(new UpdateInterceptor());
        }
    }

    private static void handleVersionInfo(Activity activity, AppVersionResp info) {
        setAllowCheckVersion(true);
        // 需要更新APP的引导Dialog不处理权限
        if (!checkVersion(info, activity)) {
            showMainAfterDelay(activity);
        }
    }

    public static void onMainActivityIntent(Activity activity, Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // The "from" extra defaults to an empty string, so intents without it are ignored. The
            // cached info is keyed by the installed version name, and a parse failure returns
            // without requesting permissions.
            if ("mainactivity".equals(intent.getExtras().getString("from", ""))) {
                //如果是MainActivity发送的请求，需要根据是否更新的状态，再次展示更新dialog
                String info = ProviderHelper.getAppInfo(AppProxy.getInstance().getVersionName());
                if (!TextUtils.isEmpty(info)) {
                    AppVersionResp appVersionInfo;
                    try {
                        appVersionInfo = GsonUtils.fromJson(info, AppVersionResp.class);
                    } catch (Exception e) {
                        SLog.error(TAG, "ERROR! getAppVersionInfo string cannot be converted to AppVersionResp " + e);
                        return;
                    }
                    if (appVersionInfo != null) {
                        //有缓存的版本信息，则判断更新状态，重新展示更新dialog
                        handleVersionInfo(activity, appVersionInfo);
                    } else {
                        showMainAfterDelay(activity);
                    }
                } else {
                    showMainAfterDelay(activity);
                }

            }
        }
    }

    // 检查版本号并更新，true代表执行了更新操作
    public synchronized static boolean checkVersion(AppVersionResp info, Activity activity) {
        if (info == null || activity == null) {
            return false;
        }

        // Both comparisons use the installed version name. Only a result of -1 is acted on, and 0
        // or 1 falls through to return false.
        int compareCMin = VersionUtils.compareVersions(AppProxy.getInstance().getVersionName(), info.currentMinVersion);
        int compareUMin = VersionUtils.compareVersions(AppProxy.getInstance().getVersionName(), info.upcomingMinVersion);
        SLog.verbose(TAG, "checkVersion cMin is " + compareCMin + ", uMin is " + compareUMin);
        // The current-minimum check comes first, so when both comparisons give -1 the forced
        // dialog wins and the upcoming branch never runs.
        if (compareCMin == -1) {
            // 触发强更
            DialogUtils.showForcedUpdate(info.upcomingEffectiveDate, 1, activity, ChannelChecker.isAllowedChannel());
            return true;
        }
        if (compareUMin == -1) {
            // The current time comes from TrueTimeController, formatted to the minute, and is
            // compared with upcomingEffectiveDate in the same "yyyy-MM-dd HH:mm" pattern. A result
            // of 1 takes the forced-update branch.
            String currentDate = DateTimeUtils.formatMinute(TrueTimeController.getTrueTimeMillis());
            if (DateTimeUtils.compareDates(currentDate, info.upcomingEffectiveDate, "yyyy-MM-dd HH:mm") == 1) {
                //未来执行时间小于当前时间，直接强更
                DialogUtils.showForcedUpdate(info.upcomingEffectiveDate, 1, activity, ChannelChecker.isAllowedChannel());
            } else if (!AppProxy.getInstance().isForcedUpdate() && !AppProxy.getInstance().isAdviceUpdate()) {
                SLog.verbose(TAG, "addGlobalInterceptor UpdateInterceptor");
                Router.addInterceptor(new UpdateInterceptor());
                // 触发网络弱提示更新
                DialogUtils.showForcedNetUpdate(info.upcomingEffectiveDate, activity, ChannelChecker.isAllowedChannel());
            } else {
                SLog.verbose(TAG, "forcedUpdate=" + AppProxy.getInstance().isForcedUpdate() + " adviceUpdate= " + AppProxy.getInstance().isAdviceUpdate());
            }
            return true;
        }
        return false;
    }

    private static void showMainAfterDelay(final Activity activity) {
        // Waits 500 ms on the main handler before asking for the required permissions.
        ThreadUtil.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.requestRequiredPermissions(activity);
            }
        }, 500);
    }

    public static boolean isAllowCheckVersion() {
        return allowCheckVersion;
    }
}
