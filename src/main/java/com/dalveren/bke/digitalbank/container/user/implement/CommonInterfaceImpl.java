/*
 * Implements the user module's common interface. It routes Shopee deep-link extras in the
 * launching intent to the matching helper. It builds navigation bundles from verify responses and
 * hands steps to UserStateMachine. The remaining URL, scene and nextStep overloads delegate to
 * CommonInterfaceHelper, passing this as the interface so the shared default logic applies.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.rn.helper.CommonInterfaceHelper;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeAccountLinkageHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeSceneLinkHelper;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.digitalbank.container.user.UserStateMachine;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;

public class CommonInterfaceImpl implements ICommonInterface {
    private static final String LOG_TAG = "UserCommonImpl";

    @Override
    public boolean handleShopeeLink(Activity context) {
        // While an advised or forced app update is pending, links are not handled at all, and
        // false tells the caller nothing was consumed.
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogHandler().debug(LOG_TAG, "Can not handleShopeeLink by:" + this);
            return false;
        }
        if (context == null || context.getIntent() == null || context.getIntent().getExtras() == null) {
            return false;
        }
        Bundle bundle = context.getIntent().getExtras();
        // Both "type" and "sub_type" must be present; otherwise the intent is not a link this
        // method routes.
        if (!bundle.containsKey("type") || !bundle.containsKey("sub_type")) {
            return false;
        }
        // Only type "link", "bind" or "sdk" combined with sub_type "shopee" is recognised; any
        // other pair falls through to false. Each matched branch first calls
        // ProviderHelper.getFirstOpenSet() and ignores its result.
        if ("link".equals(bundle.getString("type")) &&
                "shopee".equals(bundle.getString("sub_type"))) {
            ProviderHelper.getFirstOpenSet();
            // The link and bind helpers need a BaseActivity. If the context is some other
            // Activity, no helper runs but the method still returns true.
            if (context instanceof BaseActivity) {
                ShopeeConnectHelper.handleShopeeLink((BaseActivity) context, bundle);
            }
        } else if ("bind".equals(bundle.getString("type")) &&
                "shopee".equals(bundle.getString("sub_type"))) {
            ProviderHelper.getFirstOpenSet();
            if (context instanceof BaseActivity) {
                ShopeeAccountLinkageHelper.handleLinkage((BaseActivity) context, bundle);
            }
        } else if ("sdk".equals(bundle.getString("type")) &&
                "shopee".equals(bundle.getString("sub_type"))) {
            ProviderHelper.getFirstOpenSet();
            // The sdk branch needs only the bundle, so it runs for any Activity type.
            ShopeeSceneLinkHelper.handleSceneLink(bundle);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void nextStep(Activity current, String step, Bundle data) {
        // The activity argument is not used; navigation goes only through UserStateMachine.
        UserStateMachine.navigateToStep(step, data);
    }

    @Override
    public void showOneTimeDialog(Activity context, Bundle params) {
        // A missing phone becomes "". A missing or wrongly typed "type" gives null or a
        // ClassCastException from the cast. The dialog is shown only when the context is a
        // SeabankActivity.
        String phoneNum = params.getString("phone","");
        OneTimeType type = (OneTimeType) params.getSerializable("type");
        if (context instanceof SeabankActivity) {
            OneTimeHelper.get().showOneTimeDialog((SeabankActivity)context, phoneNum, "", type);
        }
    }

    @Override
    public void nextStep(Activity context, LoginBaseModel model, VerifyResp botResp, String phone, String requestKey, String softTokenSeed) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("tranId", botResp.tranId);
        bundle.putString("scene", botResp.scene);
        bundle.putString("step", botResp.step);
        // The card number is saved from the response before navigating, so the next step can read
        // it.
        UserDataUtils.saveCardNumber(botResp);
        if (null != botResp.rdExtraInfo && !TextUtils.isEmpty(botResp.rdExtraInfo.email)) {
            bundle.putString("email", botResp.rdExtraInfo.email);
        }
        if (null != botResp.rdExtraInfo && botResp.rdExtraInfo.onboarded) {
            bundle.putBoolean("onboarded", true);
        }
        if (!TextUtils.isEmpty(requestKey)) {
            bundle.putString("requestKey", requestKey);
        }
        //sub info
        if (null != botResp.subInfo && !TextUtils.isEmpty(botResp.subInfo.birthday)) {
            bundle.putString("birthday", botResp.subInfo.birthday);
        }

        if (null != botResp.rdExtraInfo && botResp.rdExtraInfo.remainTimes > 0) {
            bundle.putInt("remainTimes", botResp.rdExtraInfo.remainTimes);
        }

        if (!TextUtils.isEmpty(softTokenSeed)) {
            bundle.putString("softTokenSeed", softTokenSeed);
        }
        // The loading indicator is hidden before navigating; for a non-BaseActivity context there
        // is nothing to hide.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        }
        // The response's step is used both as the navigation target and as the "step" value inside
        // the bundle.
        UserStateMachine.navigateToStep(botResp.step, bundle);
    }

    @Override
    public String getBiometricsBindUrl() {
        // The helper receives this, so its result may depend on the other methods of this
        // implementation.
        return CommonInterfaceHelper.getBiometricsOpenPath(this);
    }

    @Override
    public String getBiometricsUrl() {
        return CommonInterfaceHelper.getVerifyDevicePath(this);
    }

    @Override
    public String getContractUrl() {
        return CommonInterfaceHelper.getContractTemplatePath(this);
    }

    @Override
    public String getCurrentUserInfoUrl() {
        return CommonInterfaceHelper.getUserBriefPath(this);
    }

    @Override
    public boolean isPwdLoginParamWithMoreVerify(LoginBaseModel baseData) {
        return CommonInterfaceHelper.isLoginScene(this, baseData);
    }

    @Override
    public boolean isRegistrationScene(LoginBaseModel baseData) {
        return CommonInterfaceHelper.isRegistrationScene(this, baseData);
    }

    @Override
    public void nextStep(Activity context, LoginBaseModel model, VerifyResp botResp) {
        CommonInterfaceHelper.nextStep(this, context, model, botResp);
    }

    @Override
    public void nextStep(Activity context, LoginBaseModel model, VerifyResp botResp, String phone) {
        CommonInterfaceHelper.nextStepWithSuffix(this, context, model, botResp, phone);
    }

    @Override
    public void nextStep(Activity context, LoginBaseModel model, VerifyResp botResp, String phone, String requestKey) {
        CommonInterfaceHelper.nextStepWithRequestKey(this, context, model, botResp, phone, requestKey);
    }
}
