/*
 * Supplies the facial verification flow with settings and actions from this app. Timeouts and
 * flags come from UserConfig and the banking high config. A version check posts an EventBus event
 * when its callback runs. Activity lookup and permission requests use the FacialVerifyHelper
 * defaults, with this passed in.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.app.Activity;

import com.dalveren.bke.biz.base.event.TypedEvent;
import com.dalveren.bke.biz.user.rn.helper.CommonBizHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.FacialVerifyHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.container.user.config.VersionChecker;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import org.greenrobot.eventbus.EventBus;

public class FacialVerifyImpl implements IFacailVerify {
    private static final String LOG_TAG = "FacailVerifyImpl";

    @Override
    public void checkConfig() {
        // The callback posts a TypedEvent carrying 10 on the default EventBus; any subscriber for
        // that type receives it.
        VersionChecker.checkVersionUpdate(() -> {
            EventBus.getDefault().post(new TypedEvent<>(10));
        });
    }

    @Override
    public long getAuroraConnectTimeoutMillis() {
        // The three Aurora timeout getters each return a UserConfig value unchanged, with no unit
        // conversion.
        return UserConfig.getRetryInterval();
    }

    @Override
    public long getAuroraReadTimeoutMillis() {
        return UserConfig.getCodeExpireSeconds();
    }

    @Override
    public long getAuroraWriteTimeoutMillis() {
        return UserConfig.getResendInterval();
    }

    @Override
    public boolean isUpdateFacialModel() {
        // The flag for updating the facial model comes from UserConfig.isVerifyEnabled().
        return UserConfig.isVerifyEnabled();
    }

    @Override
    public boolean isUploadAuroraZipSuccess() {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (baseConfigResp instanceof BankingConfigResp) {
            // Any high config that is not a BankingConfigResp, including null, gives false.
            return ((BankingConfigResp) baseConfigResp).logConfig.uploadAuroraZipSuccess;
        }
        return false;
    }

    @Override
    public void loggedForgotPassword(Activity currentActivity) {
        // The work is posted to the main thread because it opens UI, so this method may be called
        // from any thread. The activity argument is captured and checked only when the posted task
        // runs.
        AppThreads.runOnMainThread(() -> {
            if (currentActivity instanceof BaseActivity) {
                CommonBizHelper.forgotPasswordPostLogin((BaseActivity) currentActivity, "app");
            } else {
                AdapterCore.getLogHandler().verbose(LOG_TAG, "current activity is not SeabankActivity: " + currentActivity);
            }
        });
    }

    @Override
    public int facialType() {
        return 2;
    }

    @Override
    public Activity getCurrentActivity() {
        // Both defaults receive this, so they can call back into this implementation.
        return FacialVerifyHelper.getDefaultCurrentActivity(this);
    }

    @Override
    public boolean requestPermissions(Activity currentActivity, String[] necessaryPermissions, DBFacialVerifyHelper checkPermissionListener) {
        return FacialVerifyHelper.defaultRequestPermissions(this, currentActivity, necessaryPermissions, checkPermissionListener);
    }
}
