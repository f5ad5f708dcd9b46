/*
 * Runs when login yields a token. It reloads the stored user info into IUserManager and sets the
 * user id taken from the token along with the token itself. It then tags the APM session and the
 * statistics common info with that id, where each is enabled.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.text.TextUtils;

import com.dalveren.apm.base.api.params.AppSessionParams;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.biz.user.UserCallback;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.tracker.ApmConfigManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;
import com.dalveren.bke.lib.apm.statistics.data.ReportBody;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.UidUtil;
import com.dalveren.sz.loguploader.LiveLogManager;

public class LoginHelperImpl implements UserCallback {
    private static final String LOG_TAG = "LoginHelperImpl";

    @Override
    public void onResult(String token) {
        IUserManager iUserManager = ServiceRegistry.getInstance().get(IUserManager.class);
        // User info is reloaded from storage before the id and token are set, so the later debug
        // log shows the combined state.
        iUserManager.setUserInfo(iUserManager.getUserInfoFromStorage());
        String uid = UidUtil.getUidFromToken(token);
        // An empty uid only uploads a live log marker; login still continues and the empty value
        // is stored as the user id.
        if (TextUtils.isEmpty(uid)) {
            LiveLogManager.upload("get_uid_empty");
        }
        iUserManager.setUserId(uid);
        iUserManager.setToken(token);
        AdapterCore.getLogHandler()
                .debug(LOG_TAG, "「after provider」user is " + iUserManager.getUserInfo());
        updateApmUserId(uid);
    }

    private void updateApmUserId(String uerId) {
        try {
            // Each tracker is updated only when it is enabled and its params object is non-null.
            if (ApmConfigManager.getInstance().isMonitorEnabled()) {
                AppSessionParams params = Apm.INSTANCE.params();
                if (params != null) {
                    params.setUserId(uerId);
                }
            }
            if (ApmConfigManager.getInstance().isEventTrackerEnabled()) {
                ReportBody.CommonInfo common = StatisticsCenter.getInstance().getCommonInfo();
                if (common != null) {
                    common.setUserId(uerId);
                }
            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler()
                    .errorThrowable(LOG_TAG, "updateApmUserId error", e);
        }
    }
}
