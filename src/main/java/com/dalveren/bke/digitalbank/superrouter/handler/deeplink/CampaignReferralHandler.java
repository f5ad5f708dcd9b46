/*
 * Handles campaign/referral deeplinks when the referral flag in the config from getHighConfig is
 * on. handle checks that flag, validates the model and stores the referral code in the static
 * InstallReferrerUtil.referralResult. It then branches on the login state read from IUserManager.
 * With a token or user id, it registers a login callback on the navigate handler; on success that
 * callback sends the campaign parameters to the React Native MiddleModule. With neither, it opens
 * the registration route.
 */
package com.dalveren.bke.digitalbank.superrouter.handler.deeplink;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableNativeMap;
import com.dalveren.bke.biz.base.rn.module.JSModule;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.superrouter.api.RouterEventReporter;
import com.dalveren.bke.lib.superrouter.api.RouterHandler;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.callback.LoginCallback;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.InstallReferrerUtil;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class CampaignReferralHandler implements RouterHandler {
    private static final String TAG = "b";

    private static final String CAMPAIGN_MODULE = "campaign";
    private static final String REFERRAL_PATTERN = "referral";

    private static final String REFERRAL_CODE_KEY = "referralCode";
    private static final String PARAMS_KEY = "params";

    /**
     * Static so the anonymous LoginCallback below can log under the same tag.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Returns false unless the config from getHighConfig is a BankingConfigResp; only then does
     * the referralCodeConfig flag decide.
     */
    private boolean isReferralEnabled() {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        boolean isEnable = false;
        if (baseConfigResp instanceof BankingConfigResp) {
            BankingConfigResp bankingConfigResp = (BankingConfigResp) baseConfigResp;
            isEnable = bankingConfigResp.referralCodeConfig.getReferralCodeEnable();
        }
        return isEnable;
    }

    @Override
    public boolean canHandle(SuperRouterModel model) {
        String module = model.module;
        String pattern = model.pattern;
        if (module.equals(CAMPAIGN_MODULE) && pattern.equals(File.separator + REFERRAL_PATTERN)) {
            AdapterCore.getLogHandler().logWarn(TAG, "matched by CampaignReferralHandler");
            return true;
        }
        return false;
    }

    @Override
    public void handle(SuperRouterModel model) {
        AdapterCore.getLogHandler().logWarn(TAG, "handled deeplink by CampaignReferralHandler");
        // The flag is checked before the model is validated, so a disabled feature returns without
        // touching the model.
        if (!isReferralEnabled()) {
            AdapterCore.getLogHandler().logInfo(TAG, "dynamic config not enable referral code");
            return;
        }
        if (!RouterUtils.checkRouterModel(model)) {
            AdapterCore.getLogHandler().logTrace(TAG, "CampaignReferralHandler router is invalid");
            return;
        }
        Map<String, String> camapignReferralconfig = model.identifier.config;

        // The activity resolved here is used only by the registration branch and may be null.
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null) {
            Context context = model.context.get();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        // Shared static state, written before the login branch and null when the deeplink has no
        // referralCode key; the registration log below reads it back.
        InstallReferrerUtil.referralResult = camapignReferralconfig.get(REFERRAL_CODE_KEY);

        ServiceRegistry serviceRegistry = ServiceRegistry.getInstance();
        IUserInfo info = serviceRegistry.get(IUserManager.class).getUserInfo();
        String token = serviceRegistry.get(IUserManager.class).getToken();

        // Either a non-empty token or a non-empty user id takes the callback branch; only when
        // both are empty does the user go to registration.
        if (!TextUtils.isEmpty(token) || !TextUtils.isEmpty(info.getUserId())) {
            AdapterCore.getLogHandler().logInfo(TAG, "if not login, login first. will call middle module to jump to campaign page~~");
            RouterEventReporter nav = SuperRouterManager.getInstance().getNavigateHandler();
            // When no navigate handler is set, nothing further happens in this branch.
            if (nav != null) {
                nav.setLoginCallback(new LoginCallback() {
                    @Override
                    public void loginSuccess() {
                        // The callback adds entries to the same config map taken from the model,
                        // so the JSON holds the deeplink parameters plus type and sub_type. For
                        // example, referralCode=X becomes a JSON object with referralCode "X",
                        // type "campaign" and sub_type "referral", in no fixed key order, sent as
                        // the single string "params".
                        camapignReferralconfig.put("type", CAMPAIGN_MODULE);
                        camapignReferralconfig.put("sub_type", REFERRAL_PATTERN);
                        JSONObject jsonObject = new JSONObject(camapignReferralconfig);
                        WritableNativeMap data = new WritableNativeMap();
                        data.putString(PARAMS_KEY, jsonObject.toString());
                        JSModule.callFunction("MiddleModule", "jump", data);
                    }

                    @Override
                    public void onCancel() {
                        AdapterCore.getLogHandler().logTrace(getTag(), "login failed, can not go to campaign page");
                    }
                });
            }
        } else {
            AdapterCore.getLogHandler().logFormatted(TAG, "go to PhoneNumActivity with referral code %s", InstallReferrerUtil.referralResult);
            AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/register");
        }
    }
}
