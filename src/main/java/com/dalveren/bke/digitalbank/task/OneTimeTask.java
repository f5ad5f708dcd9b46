/*
 * Requests the one-time tags for the signed-in user and caches a non-null response in
 * OneTimeHelper. The request is made only when the user service is registered and reports both
 * user info and a non-empty user id; otherwise an error is logged and nothing is sent. run returns
 * as soon as the request is subscribed, so the cache is filled later, on success.
 */
package com.dalveren.bke.digitalbank.task;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.base.net.UserRequests;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.pert.task.GraphTask;

public class OneTimeTask extends GraphTask {

    public static final String NAME = "InitOneTimeTask";
    private static final String TAG = OneTimeTask.class.getSimpleName();

    public OneTimeTask() {
        super(NAME, true);
    }

    @Override
    public void run(String taskName) {
        SLog.verbose(TAG, NAME);
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        if (userManager == null  || userManager.getUserInfo() == null || TextUtils.isEmpty(userManager.getUserId())) {
            SLog.error(TAG, "UserManager cannot get user info in initOneTimeTask!");
            return;
        }

        UserRequests.requestOneTimeTags(userManager.getUserId())
                .subscribe(new BaseRespV2Observer<VerifyResp>() {
                    @Override
                    public void onError(String code, String msg) {
                        // Failures are only logged; nothing is retried and this callback does not
                        // touch the cache.
                        SLog.error(getTag(), "getOneTimeTag onError:" + code + "   msg:" + msg);
                    }

                    @Override
                    public void onSuccess(VerifyResp baseInfoResp) {
                        SLog.verbose(getTag(), "getOneTimeTag onSuccess");
                        // A null body is skipped rather than cached, so the cache keeps whatever
                        // it held before.
                        if (baseInfoResp != null) {
                            OneTimeHelper.get().setOneTimeRespCache(baseInfoResp);
                        }
                    }

                    @Override
                    public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                        return false;
                    }
                });
    }

    public static String getTag() {
        return TAG;
    }
}
