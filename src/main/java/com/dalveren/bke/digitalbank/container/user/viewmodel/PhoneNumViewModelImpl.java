/*
 * Implements the phone-number step's contract for registration and password flows: it opens
 * bundled contract pages in the in-app web view, checks a referral code with the server, routes to
 * a React page for the invitation input, picks the endpoint and extra headers for each scene, and
 * reports contract download results to tracking. Referral checking is asynchronous: validatePhone
 * posts the request and hands the reply to ReferralVerifyObserver, which calls back into the
 * private loading, focus and string helpers through the static accessors. The flow and validity
 * methods forward to BaseViewModelUtils or PhoneNumUtils, passing this instance. The class keeps
 * no instance state, and the scene string from LoginBaseModel chooses most branches.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.base.router.RnRouteInterceptor;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReq;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.rn.helper.ShopeeAccountLinkageHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelUtils;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumContract;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumUtils;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.digitalbank.container.user.net.api.UserRequestParam;
import com.dalveren.bke.digitalbank.container.user.ui.PhoneNumActivityImpl;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.router.core.ChainRouter;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.bke.lib.web.manager.WebManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ph.seabank.seabank.R;

public class PhoneNumViewModelImpl implements PhoneNumContract {
    private final static  String TAG = "PhoneNumViewModelImpl";
    private final static int  ICON_RES_ID = R.drawable.bke_ic_variants;
    private final static String CONTRACT_HTML_PATH = "html/contract.html";
    private final static  String TEMPLATE_HTML_PATH = "bke_template/template.html";
    /**
     * Opens the local page 0009.html from the contract directory in the in-app web view, with the
     * timestamp flag set on its URL.
     */
    @Override
    public void onPhoneOpen(Activity activity) {
        WebParam webParam = WebParam.create()
                .setUrl("file://" + PhoneNumViewModel.CONTRACT_DIR + "0009.html")
                .setRequestCode(888);
        // The replace call removes every '.' character, so a title such as "Privacy Notice." is
        // shown as "Privacy Notice".
        String title = activity.getResources().getString(R.string.bke_title_privacy_notice_page).replace(".","");
        webParam.setTitle(title);
        webParam.setAddTimestampToUrl(true);
        WebManager.getInstance().openWeb2(activity,webParam);
    }

    /**
     * Starts the referral check and returns true at once, before the server answers. The outcome
     * is handled later by ReferralVerifyObserver: hiding the loading indicator, showing toasts and
     * resending the code.
     */
    @Override
    public boolean validatePhone(String number, ObservableField<String> referralField, Activity activity, PhoneNumViewModel viewModel) {

       UserRequestParam params = new UserRequestParam();
       // The referral code is read once here, so a later edit does not change this request. The
       // observer still holds the field so it can clear it or compare it.
       params.referralCode = referralField.get();
       params.phone = number;
       BaseRequestParam.RdVerifyInfo verifyInfo = new BaseRequestParam.RdVerifyInfo();
       verifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();

       params.rdVerifyInfo = verifyInfo;
       String url = UserApiUrls.getInstance().referralRegisterCheckUrl();
       ApiGenerator.post(url,params)
               .subscribe(new ReferralVerifyObserver(this,activity,referralField,viewModel,number));

        return true;
    }
    /**
     * Works like onPhoneOpen but opens 0001.html, titled with the bke_btn_sa_tos string, which is
     * used without stripping periods.
     */
    @Override
    public void onPhoneClose( Activity activity) {
        WebParam webParam = WebParam.create()
                .setUrl("file://" + PhoneNumViewModel.CONTRACT_DIR + "0001.html")
                .setRequestCode(888);
        String title = activity.getResources().getString(R.string.bke_btn_sa_tos);
        webParam.setTitle(title);
        webParam.setAddTimestampToUrl(true);
        WebManager.getInstance().openWeb2(activity,webParam);
    }

    /**
     * Hands the phone, the environment's country code and the request key to the
     * PRE-LAUNCH-INVITATION-INPUT React page as one JSON string in the params extra.
     */
    @Override
    public void onPhoneSubmit(Activity activity,String phone, LoginBaseModel baseModel) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone",phone);
            jsonObject.put("cyCode", AdapterCore.getAppEnvHandler().getCyCode());
            // Appending "" turns the key into text, so a null key is sent as the string "null".
            jsonObject.put("requestKey",baseModel.getRequestKey()+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SLog.verbose(TAG,"params is "+jsonObject.toString());
        ChainRouter.getInstance().build(ReactSDKEnvironment.get().getReactInterface()
                .getWholePagePath("PRE-LAUNCH-INVITATION-INPUT"))
                .withExtra("params", jsonObject.toString()).withInterceptor(new RnRouteInterceptor(), 1)
                .start(activity);
    }

    /**
     * Maps the scene to the endpoint for the request-key call. The three registration scenes share
     * registerUrl, each forgot-password scene gets its own fixed /uapi/v2 path, and the update and
     * one-time password scenes share /uapi/v2/update/pwd. Any other scene returns null, and a null
     * scene throws NullPointerException because a Java switch on a String dereferences it.
     */
    @Override
    public String getPhoneRequestKey(LoginBaseModel loginBaseModelData) {
        String scene = loginBaseModelData.getScene();
        String url = null;
        switch (scene) {
            case "REGISTRATION":
            case "SHOPEE_LINKAGE_REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION":
                url = UserApiUrls.getInstance().registerUrl();
                break;
            case "FORGOT_PASSWORD_PRE_LOGIN":
                url =  UrlBuilder.build("/uapi/v2/forget/pre/login/pwd");
                break;
            case "FORGOT_PASSWORD_POST_LOGIN":
                url =  UrlBuilder.build("/uapi/v2/forget/post/login/pwd");
                break;
            case "UPDATE_LOGIN_PASSWORD":
            case "ONE_TIME_PASSWORD":
                url =  UrlBuilder.build("/uapi/v2/update/pwd");
                break;
        }
        return url;
    }

    /**
     * Opens 0002.html the same way as the other contract pages, titled with bke_btn_sa_pp with
     * every period removed.
     */
    @Override
    public void onPhoneRetry(Activity activity) {

        WebParam webParam = WebParam.create()
                .setUrl("file://" + PhoneNumViewModel.CONTRACT_DIR + "0002.html")
                .setRequestCode(888);
        String title = activity.getResources().getString(R.string.bke_btn_sa_pp).replace(".","");
        webParam.setTitle(title);
        webParam.setAddTimestampToUrl(true);
        WebManager.getInstance().openWeb2(activity,webParam);
    }

    /**
     * Reports only two fetch results. Passing null as the third keeps the privacy notice fields
     * out of the tracking event.
     */
    @Override
    public void forwardContract(PhoneNumViewModel.FetchState fetchState1,
                                          PhoneNumViewModel.FetchState fetchState2,
                                          PhoneNumViewModel viewModel) {
        showPhoneContract(fetchState1,fetchState2,null,viewModel);
    }

    /**
     * Returns the asset bke_template/template.html as a string, read through FileUtils2 with the
     * activity as context.
     */
    @Override
    public String getPhoneLabel(Activity activity) {
        return FileUtils2.getStringByAssetFile(activity, TEMPLATE_HTML_PATH);
    }

    /**
     * Only the update-password and one-time-password scenes get headers: a new map holding the
     * current user token under the authorization header key. Every other scene returns null rather
     * than an empty map, and a null scene throws NullPointerException.
     */
    @Override
    public HashMap<String, String> buildPhoneParams( LoginBaseModel loginBaseModel) {
        HashMap<String, String> extraHeaders = null;
        String scene = loginBaseModel.getScene();
        switch (scene) {
            case "UPDATE_LOGIN_PASSWORD":
            case "ONE_TIME_PASSWORD":
                extraHeaders = new HashMap<>();
                // The token is fetched from the registered IUserManager service each time this
                // method runs.
                extraHeaders.put("shopee-banking-authorization", ServiceRegistry.getInstance().get(IUserManager.class).getToken());
                break;
        }
        return extraHeaders;
    }

    /**
     * Posts one view event to the tracking SDK describing how the contract downloads went on the
     * mobile number page.
     */
    @Override
    public void showPhoneContract(PhoneNumViewModel.FetchState fetchState1, PhoneNumViewModel.FetchState fetchState2, PhoneNumViewModel.FetchState fetchState3, PhoneNumViewModel viewModel) {
        Map<String, Object> customParam = new HashMap<>();
        // page_type is set only for registration scenes: SIGN_UP for plain registration and
        // CONFIRM for the two linkage scenes. Any other scene sends no page_type.
        if ("REGISTRATION".equals(viewModel.getData().getScene())) {
            customParam.put("page_type", "SIGN_UP");
        } else if ("SHOPEE_LINKAGE_REGISTRATION".equals(viewModel.getData().getScene()) ||
                "SHOPEEPAY_SEABANK_REGISTRATION".equals(viewModel.getData().getScene())) {
            customParam.put("page_type", "CONFIRM");
        }

        customParam.put("tos_download_status", fetchState1.succeeded);

        // Each duration is end minus start as a decimal string, so startTime 1000 and endTime 1250
        // give "250".
        String tosTime = Long.toString(fetchState1.endTime - fetchState1.startTime);
        customParam.put("pp_download_status", fetchState2.succeeded);
        String pPTime = Long.toString(fetchState2.endTime - fetchState2.startTime);
        // The privacy notice status and time are added only when a third fetch state is given;
        // forwardContract always passes null here.
        if(fetchState3!=null){
            customParam.put("privacy_notice_download_status", fetchState3.succeeded);
            String privacyTime = Long.toString(fetchState3.endTime - fetchState3.startTime);
            customParam.put("privacy_notice_download_time", privacyTime);
        }

        // is_prefilled reports the view model's busy flag.
        customParam.put("is_prefilled", viewModel.busy);
        customParam.put("tos_download_time", tosTime);
        customParam.put("pp_download_time", pPTime);

        ShopeeTrackingSDK.postCustom("signup_personal_mobile_number", "", "", "view", customParam);
    }

    /**
     * Builds an auth request carrying the linked account's profile only when the scene is the one
     * tested below and the linkage helper holds bundle data. Otherwise it returns null and the
     * builder is left unused.
     */
    @Override
    public UserAuthReq buildPhoneRequest(UserAuthReqBuilder userParamBuilder, LoginBaseModel loginBaseModelData, String phoneNum) {

        UserAuthReq userAuthReq = null;
        if ("SHOPEEPAY_SEABANK_REGISTRATION".equals(loginBaseModelData.getScene())
                && ShopeeAccountLinkageHelper.getBundleData() != null) {
            Bundle bundle = ShopeeAccountLinkageHelper.getBundleData();
            // Missing bundle keys become empty strings, so every profile field is set even when
            // the bundle lacks it.
            userParamBuilder.setShopeeUid(bundle.getString("uid", ""))
                    .setShopeeUserName(bundle.getString("name", ""))
                    .setShopeePhone(bundle.getString("phone", ""))
                    .setShopeeEmail(bundle.getString("email", ""))
                    .setShopeeAvatar(bundle.getString("avatar", ""));
            // The status arrives as text. If it does not parse as an int, for example an empty
            // string when the key is absent, the error is logged, the status stays unset and the
            // request is still built.
            String status = bundle.getString("status", "");
            try {
                int intStatus = Integer.parseInt(status);
                userParamBuilder.setShopeeStatus(intStatus);
            } catch (Exception e) {
                AdapterCore.getLogHandler().logErrorArgs(TAG, "status %s is error", status);
            }
            userAuthReq = userParamBuilder.build(UserAuthReq.class);
        }
        return userAuthReq;
    }

    @Override
    public boolean isPhoneReady() {
        return true;
    }

    /**
     * Delegates to PhoneNumUtils, passing this instance along with the model and the extras.
     */
    @Override
    public boolean isPhoneSubmitValid(LoginBaseModel loginBaseModel, Bundle extras) {
        return PhoneNumUtils.isPhoneEnabled(this, loginBaseModel, extras);
    }

    @Override
    public String source() {
        return BaseViewModelUtils.getPlatformName(this);
    }

    /**
     * The flow methods pair with helpers by code, not by name: isFlowRequired returns
     * BaseViewModelUtils.isFlowComplete, isFlowCancelled returns isFlowEnabled, onFlowStart
     * returns handleFlowResult and onFlowResult returns isFlowActive.
     */
    @Override
    public boolean isFlowRequired(LoginBaseModel loginBaseModel) {
        return BaseViewModelUtils.isFlowComplete(this, loginBaseModel);
    }

    @Override
    public boolean isFlowCancelled(LoginBaseModel loginBaseModel) {
        return BaseViewModelUtils.isFlowEnabled(this, loginBaseModel);
    }

    @Override
    public boolean onFlowStart(Activity activity, ViewModel viewModel, String requestKey, String code, String scene) {
        return BaseViewModelUtils.handleFlowResult(this, activity, viewModel, requestKey, code, scene);
    }

    @Override
    public boolean onFlowResult(ViewModel viewModel, LoginBaseModel loginBaseModel) {
        return BaseViewModelUtils.isFlowActive(this, viewModel, loginBaseModel);
    }

    @Override
    public String buildFlowKey(String requestKey, String code, String scene) {
        return BaseViewModelUtils.buildFlowKey(this, requestKey, code, scene);
    }

    @Override
    public Object getExtra(String key) {
        return BaseViewModelUtils.getContextValue(this, key);
    }

    // Accessors used by the referral verification callbacks.
    public static void hideLoadingOf(PhoneNumViewModelImpl impl, Activity activity) {
        impl.hideLoadingIfNeeded(activity);
    }

    public static boolean isDefaultReferralCodeOf(PhoneNumViewModelImpl impl, String code) {
        return impl.isDefaultReferralCode(code);
    }

    public static String getStringOf(PhoneNumViewModelImpl impl, int resId) {
        return impl.getStringById(resId);
    }

    public static void showLoadingOf(PhoneNumViewModelImpl impl, Activity activity) {
        impl.showLoadingIfNeeded(activity);
    }

    public static void focusReferralInputOf(PhoneNumViewModelImpl impl, Activity activity) {
        impl.focusReferralInput(activity);
    }

    /**
     * The loading helpers act only on a BaseActivity; any other activity type is skipped without
     * effect.
     */
    private void showLoadingIfNeeded(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    private void hideLoadingIfNeeded(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    /**
     * Does nothing when the activity has no referral_input_edit view or when that view is not an
     * EditText.
     */
    private void focusReferralInput(Activity activity){
            View view = activity.findViewById(R.id.referral_input_edit);
            if (view instanceof EditText){
                EditText edit = (EditText) view;
                edit.setFocusable(true);
                // Simulate a tap so the input takes focus, then move the cursor to the end.
                activity.getWindow().getDecorView().postDelayed(() -> {
                    // The posted lambda runs on the UI thread 200 ms later. Both events use the
                    // current uptime as down time and event time, and the point (10, 10) in the
                    // field's own coordinates.
                    edit.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
                    edit.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));

                    edit.setSelection(edit.getText().length());
                }, 200);
            }

    }

    /**
     * Returns true only for a non-empty code equal to the static
     * PhoneNumActivityImpl.referralCode. A null or empty code is never treated as the default.
     */
    private boolean isDefaultReferralCode(String code) {
        return !TextUtils.isEmpty(code) && code.equals(PhoneNumActivityImpl.referralCode);
    }

    /**
     * Reads from the application's resources, so the result does not depend on the activity passed
     * to the callbacks.
     */
    private String getStringById(int resId) {
        return AppProxy.getInstance().getApplication().getResources().getString(resId);
    }
}
