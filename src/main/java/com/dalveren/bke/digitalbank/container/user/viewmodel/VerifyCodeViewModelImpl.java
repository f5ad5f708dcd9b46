/*
 * Supplies the scene-specific behaviour for an OTP verification page, keyed on the scene string
 * carried by LoginBaseModel. For a scene it gives the request URL and its matching tag, and a
 * header map holding the code from SmsRetrieverManager. It decides whether a follow-up flow is
 * required and fills VerifyCodeViewModel's title, description, colour and progress fields in
 * onFlowResult. It sends verify_otp tracking events for failure, success, cancel and timeout. The
 * remaining contract methods pass this instance to BaseViewModelUtils, VerifyCodeUtils or
 * LifecycleDispatcher. The class keeps no state of its own beyond the TAG constant, so everything
 * it reads comes from the model passed in.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.base.net.param.req.BaseParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelUtils;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeContract;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeUtils;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.digitalbank.container.user.util.ContactUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.sms.SmsRetrieverManager;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import java.util.HashMap;

import ph.seabank.seabank.R;

/**
 * 验证码接口。
 */
public class VerifyCodeViewModelImpl implements VerifyCodeContract {

    /**
     * Log tag for the SLog call in onFlowResult.
     */
    public static final String TAG = "VerifyCodeViewModelImpl";

    /**
     * Records a failed OTP verification under verify_otp. Only codes 4020003 and 4020004 add a
     * reason (OTP_EXPIRE and OTP_INVALID). Any other code, including null, sends just the
     * scenario, and msg is not read.
     */
    @Override
    public void onVerifyCodeMessage(LoginBaseModel data, String code, String msg) {
        HashMap<String, String> paramHashMap = new HashMap<>();
        if ("4020003".equals(code)) {
            paramHashMap.put("reason", "OTP_EXPIRE");
        } else if ("4020004".equals(code)) {
            paramHashMap.put("reason", "OTP_INVALID");
        }
        paramHashMap.put("scenario", data.getScene());
        AdapterCore.getTrackingHandler().trackEvent("verify_otp",
                "",
                "",
                "action_otp_verification_failed",
                paramHashMap
        );
    }

    /**
     * Login and the three registration scenes reuse UserApiUrls, and the other listed scenes build
     * fixed paths through UrlBuilder. Unlisted scenes return null, and a null scene throws
     * NullPointerException at the switch. getVerifyCodeTag returns the same value for every scene,
     * so the two switches must change together.
     */
    @Override
    public String getVerifyCodeKey(LoginBaseModel data) {
        String url = null;
        switch (data.getScene()) {
            case "LOGIN":
                url = UserApiUrls.getInstance().loginUrl();
                break;
            case "REGISTRATION":
            case "SHOPEE_LINKAGE_REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION":
                url = UserApiUrls.getInstance().registerUrl();
                break;
            case "FORGOT_PASSWORD_PRE_LOGIN":
                url = UrlBuilder.build("/uapi/v2/forget/pre/login/pwd");
                break;
            case "FORGOT_SECURE_PIN_PRE_LOGIN":
                url =  UrlBuilder.build("/uapi/v2/forget/pre/login/pin");
                break;
            case "FORGOT_PASSWORD_POST_LOGIN":
                url = UrlBuilder.build("/uapi/v2/forget/post/login/pwd");
                break;
            case "ONE_TIME_PASSWORD":
                url = UrlBuilder.build("/uapi/v2/one/time/pwd");
                break;
            case "ONE_TIME_PIN":
                url = UrlBuilder.build("/uapi/v2/one/time/pin");
                break;
            case "UPDATE_LOGIN_PASSWORD":
                url = UrlBuilder.build("/uapi/v2/update/pwd");
                break;
            default:

        }

        return url;
    }

    /**
     * Creates a new single-entry map each call, reading the SMS retriever code at that moment. The
     * data argument is not used.
     */
    @Override
    public HashMap<String, String> buildVerifyCodeHeaders(LoginBaseModel data) {
        HashMap<String, String> npcRequestHeaderHashMap = new HashMap<>();
        npcRequestHeaderHashMap.put("shopee-banking-hash", SmsRetrieverManager.getInstance().getCode());
        return npcRequestHeaderHashMap;
    }

    /**
     * Mirrors getVerifyCodeKey case for case, so the tag equals the request URL. Unlisted scenes
     * give null.
     */
    @Override
    public String getVerifyCodeTag(LoginBaseModel data) {
        String tag = null;
        switch (data.getScene()) {
            case "LOGIN":
                tag = UserApiUrls.getInstance().loginUrl();
                break;
            case "REGISTRATION":
            case "SHOPEE_LINKAGE_REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION":
                tag = UserApiUrls.getInstance().registerUrl();
                break;
            case "FORGOT_PASSWORD_PRE_LOGIN":
                tag = UrlBuilder.build("/uapi/v2/forget/pre/login/pwd");
                break;
            case "FORGOT_PASSWORD_POST_LOGIN":
                tag = UrlBuilder.build("/uapi/v2/forget/post/login/pwd");
                break;
            case "FORGOT_SECURE_PIN_PRE_LOGIN":
                tag = UrlBuilder.build("/uapi/v2/forget/pre/login/pin");
                break;
            case "ONE_TIME_PASSWORD":
                tag = UrlBuilder.build("/uapi/v2/one/time/pwd");
                break;
            case "ONE_TIME_PIN":
                tag = UrlBuilder.build("/uapi/v2/one/time/pin");
                break;
            case "UPDATE_LOGIN_PASSWORD":
                tag = UrlBuilder.build("/uapi/v2/update/pwd");
                break;
            default:

        }

        return tag;
    }

    /**
     * Tracks a back_btn click on the OTP page with the scenario as its only parameter.
     */
    @Override
    public void onVerifyCodeCancel(LoginBaseModel data) {
        HashMap<String, String> paramHashMap = new HashMap<>();
        paramHashMap.put("scenario", data.getScene());
        AdapterCore.getTrackingHandler().trackEvent("verify_otp",
                "",
                "back_btn",
                "click",
                paramHashMap
        );
    }

    /**
     * Sends a view action for verify_otp with only the scenario attached.
     */
    @Override
    public void onVerifyCodeTimeout(LoginBaseModel data) {
        HashMap<String, String> paramHashMap = new HashMap<>();
        paramHashMap.put("scenario", data.getScene());
        AdapterCore.getTrackingHandler().trackEvent("verify_otp",
                "",
                "",
                "view",
                paramHashMap
        );
    }

    /**
     * Yields the same single-entry map as buildVerifyCodeHeaders, again reading the current SMS
     * retriever code.
     */
    @Override
    public HashMap<String, String> buildVerifyCodeParams(LoginBaseModel data) {
        HashMap<String, String> npcRequestHeaderHashMap = new HashMap<>();
        npcRequestHeaderHashMap.put("shopee-banking-hash", SmsRetrieverManager.getInstance().getCode());
        return npcRequestHeaderHashMap;
    }

    /**
     * True for any scene outside the eight listed, for example FORGOT_PASSWORD_POST_LOGIN or
     * UPDATE_LOGIN_PASSWORD. It is also true for a null scene, because each equals call on null
     * returns false.
     */
    @Override
    public boolean isFlowRequired(LoginBaseModel data) {
        String scene = data.getScene();
        return !"LOGIN".equals(scene)
                && !"FORGOT_PASSWORD_PRE_LOGIN".equals(scene)
                && !"REGISTRATION".equals(scene)
                && !"SHOPEE_LINKAGE_REGISTRATION".equals(scene)
                && !"SHOPEEPAY_SEABANK_REGISTRATION".equals(scene)
                && !"ONE_TIME_PASSWORD".equals(scene)
                && !"FORGOT_SECURE_PIN_PRE_LOGIN".equals(scene)
                && !"ONE_TIME_PIN".equals(scene);
    }

    /**
     * Tracks action_otp_verification_success with the scenario as its only parameter.
     */
    @Override
    public void onVerifyCodeReset(LoginBaseModel data) {
        HashMap<String, String> paramHashMap = new HashMap<>();
        paramHashMap.put("scenario", data.getScene());
        AdapterCore.getTrackingHandler().trackEvent("verify_otp",
                "",
                "",
                "action_otp_verification_success",
                paramHashMap

        );
    }

    /**
     * Fills the page's display fields from the model and returns true on every path. It can
     * rewrite data's mode before reading it, so the later email checks see that change. The
     * viewModel argument must be a VerifyCodeViewModel or the cast throws ClassCastException.
     */
    @Override
    public boolean onFlowResult(ViewModel viewModel, LoginBaseModel data) {
        // With no phone in the model it falls back to the signed-in user's masked number from
        // IUserManager; otherwise it masks the model's own phone.
        String mPhone = TextUtils.isEmpty(data.getPhone()) ? ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo().getMaskPhoneNo() : ContactUtil.maskPhone(data.getPhone());
        SLog.verbose(TAG, "initContentView get content from bundle - tranid:" + data.getTranId() + " " + mPhone + " scene:" + data.getScene()
                + " step:" + data.getStep() + " mode:" + data.getMode() + " requestKey:" + data.getRequestKey());

        // At step BEO a non-empty email overrides the incoming mode and forces email mode.
        if ("BEO".equals(data.getStep())) {
            if (!TextUtils.isEmpty(data.getEmail())) {
                SLog.verbose(TAG, "指定邮箱验证, chang mode to EMAIL");
                data.setMode("3");
            }
        }

        Context context = AppProxy.getInstance().getContext();

        VerifyCodeViewModel mVerifyCodeViewModel = ((VerifyCodeViewModel) viewModel);
        // Reset to hidden here; only the forgot-password check at the end can make it visible
        // again.
        mVerifyCodeViewModel.viewEvents.progressEvent.setValue(View.INVISIBLE);
        mVerifyCodeViewModel.textColor.set(context.getResources().getColor(R.color.bke_black_opacity_26));
        mVerifyCodeViewModel.cannotReceiveText.set(context.getString(R.string.bke_bt_cannot_receive));

        // mode "3" is email verification
        boolean isModeEmail = "3".equals(data.getMode());

        if (isModeEmail) {
            mVerifyCodeViewModel.viewEvents.titleResIdEvent.setValue(R.string.bke_title_otp_email_desc);
        }

        String description = context.getString(R.string.bke_description_user_verificode);
        // In email mode pn is the masked email plus a full stop. Otherwise the block below
        // replaces it with the country code and phone, so pn is never null when the span is built.
        String pn = isModeEmail ? ContactUtil.maskEmail(data.getEmail()) + "." : null;

        if (!isModeEmail) {
            // An empty phone is only reported to APM, and pn is still built from it.
            if (TextUtils.isEmpty(mPhone)) {
                ApmManager.getInstance().logEvent("sms_mask_phone_empty");
            }
            pn = "+" + AdapterCore.getAppEnvHandler().getCyCode() + " " + mPhone + ".";
        }

        String subTitle = context.getString(R.string.bke_description_user_verificode_tips);
        // The email-specific tips replace the default only for the two forgot-password scenes in
        // email mode.
        if (("FORGOT_PASSWORD_PRE_LOGIN".equals(data.getScene())
                || "FORGOT_PASSWORD_POST_LOGIN".equals(data.getScene()))
                && isModeEmail) {
            subTitle = context.getString(R.string.bke_description_user_verificode_tips_email);
        }

        // The span runs from the space before pn to the end of pn. With a 20-character description
        // and pn "+12 ***1234." (12 characters), start is 20 and end is 33, so indices 20 to 32
        // (the space plus all of pn) take the primary colour.
        SpannableString spannableString = new SpannableString(description + " " + pn + " " + subTitle);
        int start = description.length();
        int end = start + pn.length() + 1;
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bke_type_primary)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mVerifyCodeViewModel.contentText.set(spannableString);

        // Progress is shown only for the two forgot-password scenes when mode is "4" and the model
        // reports the user as onboarded.
        if (("FORGOT_PASSWORD_PRE_LOGIN".equals(data.getScene())|| "FORGOT_PASSWORD_POST_LOGIN".equals(data.getScene())) && "4".equals(data.getMode())&&data.isOnBoarded()){
            mVerifyCodeViewModel.viewEvents.progressEvent.setValue(View.VISIBLE);
        }

        return true;
    }

    /**
     * The source name comes from BaseViewModelUtils for this instance.
     */
    @Override
    public String source() {
        return BaseViewModelUtils.getPlatformName(this);
    }

    /**
     * Result handling is delegated to VerifyCodeUtils with this instance passed along.
     */
    @Override
    public boolean handleVerifyCodeResult(Activity activity, VerifyCodeViewModel viewModel, VerifyResp response, LoginBaseModel data) {
        return VerifyCodeUtils.onVerifyCodeResult(this, activity, viewModel, response, data);
    }

    @Override
    public BaseParamBuilder buildVerifyCodeRequestBody(LoginBaseModel data) {
        return null;
    }

    /**
     * The intercept decision is left to LifecycleDispatcher for this instance and view model.
     */
    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    /**
     * Extras are looked up through BaseViewModelUtils keyed on this instance.
     */
    @Override
    public Object getExtra(String key) {
        return BaseViewModelUtils.getContextValue(this, key);
    }

    /**
     * Flow start forwards all arguments unchanged to BaseViewModelUtils.handleFlowResult.
     */
    @Override
    public boolean onFlowStart(Activity activity, ViewModel viewModel, String url, String data, String result) {
        return BaseViewModelUtils.handleFlowResult(this, activity, viewModel, url, data, result);
    }

    /**
     * The builder is transformed by VerifyCodeUtils.buildVerifyCodeRequest, and its result is
     * returned as is.
     */
    @Override
    public BaseParamBuilder transformVerifyCodeRequest(BaseParamBuilder builder, LoginBaseModel data) {
        return VerifyCodeUtils.buildVerifyCodeRequest(this, builder, data);
    }

    /**
     * Lifecycle callbacks hand this instance and their arguments to LifecycleDispatcher.
     */
    @Override
    public void onCreate(Context context, Bundle extras) {
        LifecycleDispatcher.dispatchCreate(this, context, extras);
    }

    @Override
    public void onStart(Context context, Bundle extras) {
        LifecycleDispatcher.dispatchResume(this, context, extras);
    }

    @Override
    public BaseParamBuilder createVerifyCodeRequest(LoginBaseModel data) {
        return null;
    }

    @Override
    public void onResume(Context context, Bundle extras) {
        LifecycleDispatcher.dispatchStart(this, context, extras);
    }

    /**
     * Errors go to VerifyCodeUtils.onVerifyCodeError, whose boolean is returned unchanged.
     */
    @Override
    public boolean handleVerifyCodeError(Activity activity, VerifyCodeViewModel viewModel, LoginBaseModel data, String code, String msg) {
        return VerifyCodeUtils.onVerifyCodeError(this, activity, viewModel, data, code, msg);
    }

    /**
     * Verification is enabled for every scene.
     */
    @Override
    public boolean isVerifyCodeEnabled(LoginBaseModel data) {
        return true;
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }

    /**
     * The flow key is built by BaseViewModelUtils from url, data and result.
     */
    @Override
    public String buildFlowKey(String url, String data, String result) {
        return BaseViewModelUtils.buildFlowKey(this, url, data, result);
    }

    /**
     * The builder is resolved through VerifyCodeUtils, and its return value replaces the input.
     */
    @Override
    public BaseParamBuilder adjustVerifyCodeRequest(BaseParamBuilder builder, LoginBaseModel data) {
        return VerifyCodeUtils.resolveVerifyCodeRequest(this, builder, data);
    }

    /**
     * Never reports a cancelled flow, whatever the model holds.
     */
    @Override
    public boolean isFlowCancelled(LoginBaseModel data) {
        return false;
    }
}
