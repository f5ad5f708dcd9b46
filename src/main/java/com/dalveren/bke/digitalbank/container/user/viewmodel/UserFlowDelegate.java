/*
 * Implements the facial-verification contract. It routes each facial step to its page through the
 * router adapter, checks the ID entered on the user-info page, adds authorization headers and
 * resolves each scene to its request URL. Readiness and progress checks, error interception and
 * the shared flow callbacks are forwarded to FacialVerifyUtils, BaseViewModelUtils and
 * LifecycleDispatcher with this delegate as the source.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.helper.IdTypeValidator;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelUtils;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.bke.biz.user.viewmodel.FacialVerifyContract;
import com.dalveren.bke.biz.user.viewmodel.FacialVerifyUtils;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import java.util.HashMap;

/**
 * 人臉識別流程：頁面跳轉、請求頭以及各場景（登入、注冊、忘記密碼、修改密碼等）的接口地址
 */
public class UserFlowDelegate implements FacialVerifyContract {

    @Override
    public boolean isFacialReady() {
        return FacialVerifyUtils.isFacialStepEnabled(this);
    }

    @Override
    public boolean isFacialInProgress() {
        return FacialVerifyUtils.isFacialSubmitEnabled(this);
    }

    @Override
    public boolean isUploadAuroraZipSuccess() {
        // Only a BankingConfigResp carries the upload flag, so any other config type, or null,
        // gives false.
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (highConfig instanceof BankingConfigResp) {
            return ((BankingConfigResp) highConfig).logConfig.uploadAuroraZipSuccess;
        }
        return false;
    }

    @Override
    public void onFacialStart(Activity activity, Bundle params) {
        // Start, capture and failure forward the caller's params bundle to the target page.
        AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/facialpage", params);
    }

    @Override
    public void onFacialCapture(Activity activity, Bundle params) {
        AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/facial_user_info", params);
    }

    @Override
    public void onFacialSuccess(Activity activity, Bundle params) {
        // The success page is opened through navigateTo, which receives no params, so the bundle
        // is not passed on.
        AdapterCore.getRouterAdapterHandler().navigateTo(activity, "/user/facial_call");

    }

    @Override
    public void onFacialFailed(Activity activity, Bundle params) {
        AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/facial_verification", params);
    }

    @Override
    public boolean validateFacialInfo(FacialUserInfoViewModel viewModel) {
        // Both fields must hold non-null values, because trim is called on them directly.
        String nik = viewModel.nik.get().trim();
        String name = viewModel.name.get().trim();

        // Blank input, such as a name of only spaces, fails here before the ID validator is
        // reached.
        if (TextUtils.isEmpty(nik) || TextUtils.isEmpty(name)) {
            return false;
        }
        // The result depends on the selected ID type index and the trimmed ID number.
        return IdTypeValidator.getInstance()
                .isValid(viewModel.getIdTypeIndex(), nik);
    }

    @Override
    public HashMap<String, String> buildFacialParams(LoginBaseModel baseModel) {
        // The token is read for every scene, but only the two scenes below get the authorization
        // header; for example "ONE_TIME_PIN" returns an empty map.
        HashMap<String, String> extra = new HashMap<>();
        String token = ServiceRegistry.getInstance().get(IUserManager.class).getToken();
        String scene = baseModel.getScene();
        switch (scene) {
            case "UPDATE_LOGIN_PASSWORD":
            case "ONE_TIME_PASSWORD":
                extra.put("shopee-banking-authorization", token);
                break;
        }
        return extra;
    }

    @Override
    public boolean checkFacialResult(Activity activity, String errorCode, String errorMsg) {
        return FacialVerifyUtils.shouldInterceptError(this, activity, errorCode, errorMsg);
    }

    @Override
    public String getFacialRequestTag(LoginBaseModel payload) {
        // Scenes that break out of the switch share the UrlBuilder call at the end. Registration
        // and login scenes return UserApiUrls values directly, and unknown scenes return null.
        String baseTag = null;
        switch (payload.getScene()) {
            case "ONE_TIME_PASSWORD":
                baseTag = "/uapi/v2/one/time/pwd";
                break;
            case "ONE_TIME_PIN":
                baseTag = "/uapi/v2/one/time/pin";
                break;
            case "REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION":
            case "SHOPEE_LINKAGE_REGISTRATION":
                return UserApiUrls.getInstance().registerUrl();
            case "LOGIN":
                return UserApiUrls.getInstance().loginUrl();
            case "FORGOT_PASSWORD_POST_LOGIN":
                baseTag = "/uapi/v2/forget/post/login/pwd";
                break;
            case "FORGOT_SECURE_PIN_PRE_LOGIN":
                baseTag = "/uapi/v2/forget/pre/login/pin";
                break;
            case "FORGOT_PASSWORD_PRE_LOGIN":
                baseTag = "/uapi/v2/forget/pre/login/pwd";
                break;
            case "UPDATE_LOGIN_PASSWORD":
                baseTag = "/uapi/v2/update/pwd";
                break;
            case "HELPCENTER_FACIALVERIFICATION":
                // A non-empty token selects "/uapi/v3/login/facial/verification"; a null or empty
                // token selects "/uapi/v3/facial/verification".
                String token = ServiceRegistry.getInstance().get(IUserManager.class).getToken();
                if (!TextUtils.isEmpty(token)) {
                    baseTag = "/uapi/v3/login/facial/verification";
                }else {
                    baseTag = "/uapi/v3/facial/verification";
                }
                break;
            default:
                return null;
        }
        // baseTag is non-null here, because every case that breaks assigns it.
        return UrlBuilder.build(baseTag);
    }

    @Override
    public String source() {
        return BaseViewModelUtils.getPlatformName(this);
    }

    @Override
    public boolean onFlowStart(Activity activity, ViewModel model, String flowName,
                               String errorCode, String errorMsg) {
        // Flow results are decided by BaseViewModelUtils with this delegate as the source.
        return BaseViewModelUtils.handleFlowResult(this, activity, model, flowName, errorCode, errorMsg);
    }

    @Override
    public boolean onFlowResult(ViewModel model, LoginBaseModel baseModelData) {
        return BaseViewModelUtils.isFlowActive(this, model, baseModelData);
    }

    @Override
    public boolean shouldIntercept(ViewModel model) {
        return LifecycleDispatcher.shouldIntercept(this, model);
    }

    @Override
    public Object getExtra(String key) {
        return BaseViewModelUtils.getContextValue(this, key);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        // Lifecycle callbacks pass the context and bundle straight through to LifecycleDispatcher
        // with this delegate.
        LifecycleDispatcher.onCreate(this, context, bundle);
    }

    @Override
    public void onStart(Context context, Bundle bundle) {
        LifecycleDispatcher.onStart(this, context, bundle);
    }

    @Override
    public void onResume(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchResume(this, context, bundle);
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.onDestroy(this);
    }

    @Override
    public boolean isFlowRequired(LoginBaseModel baseModel) {
        // Flow-state checks are delegated to BaseViewModelUtils with the model passed unchanged.
        return BaseViewModelUtils.isFlowComplete(this, baseModel);
    }

    @Override
    public String buildFlowKey(String first, String second, String third) {
        return BaseViewModelUtils.buildFlowKey(this, first, second, third);
    }

    @Override
    public boolean isFlowCancelled(LoginBaseModel baseModel) {
        return BaseViewModelUtils.isFlowEnabled(this, baseModel);
    }

}
