/*
 * Runs a phone-number step. It checks the number, optionally verifies a referral code, requests a
 * verification code, and sends server errors to toasts, to single-shot events or to the
 * PhoneNumContract flow from ServiceRegistry. It also fetches two or three contract texts, fills
 * each into an HTML template and writes it under CONTRACT_DIR, counting completions so the flow's
 * contract display runs after the last fetch. The request chain is requestVerifyCode, then
 * verifyReferralCode, then either ReferralObserver followed by a delayed ResendTask, or
 * resendVerifyCode directly. The loaded flags and the FetchState fields are shared between the
 * fetch callbacks and the click handlers.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.req.ReferralRequestBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.ReferralRequestParam;
import com.dalveren.bke.biz.user.base.net.param.resp.ContentResp;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.util.DfpChecker;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;

import java.lang.ref.WeakReference;
import java.io.File;
import java.util.HashMap;

/**
 * Implements ConfigProvider so that auth-center lookups can ask this view model for the scene, the
 * attached activity and the action name through getConfig.
 */
public class PhoneNumViewModel extends SofttokenViewModel<BaseModel> implements ConfigProvider {

    private WeakReference<Activity> activityRef;

    private static final String TAG = PhoneNumViewModel.class.getSimpleName();
    public boolean busy;
    public static final String TOS_CODE = "0001";
    public static final String PP_CODE = "0002";
    public static final String PRIVACY_NOTICE_CODE = "0009";
    private PhoneNumContract userFlow;
    /**
     * Counts finished contract fetches of every outcome. It is only set in the constructor and
     * incremented in onContractFetched, so the threshold there is reached at most once per
     * instance.
     */
    private Integer completedCount;
    private FetchState tosState;
    private FetchState ppState;
    /**
     * Stays null unless loadAllContracts decides to fetch the privacy notice; this null check is
     * what sets the completion threshold at 2 or 3.
     */
    private FetchState privacyNoticeState;
    /**
     * An empty value makes verifyReferralCode skip the referral check and request the code
     * directly; ReferralObserver empties it on some rejections.
     */
    public ObservableField<String> referralCode;
    public Events events;
    /**
     * Each of the three flags is set only after the filled HTML for its contract was written, and
     * they gate the matching click handler.
     */
    private boolean tosLoaded;
    private boolean privacyNoticeLoaded;
    private boolean privacyPolicyLoaded;
    private static final String TEMPLATE_PATH = "bke_template/template.html";
    /**
     * Both placeholders are replaced literally with String.replace, so every occurrence in the
     * template is substituted.
     */
    private static final String TITLE_PLACEHOLDER = "{{ @title }}";
    private static final String CONTENT_PLACEHOLDER = "{{ @content }}";
    /**
     * Resolves to the app's internal files directory followed by "/contract/"; contract files are
     * written and deleted here by name.
     */
    public static final String CONTRACT_DIR;

    public String getLoginPasswordScene() {
        return "LOGIN_PASSWORD_VERIFY";
    }

    static {
        // Evaluated when the class initializes, so AppProxy must already hold the application at
        // that point.
        CONTRACT_DIR =
            AppProxy.getInstance().getApplication().getFilesDir() + "/contract/";
    }

    /**
     * privacyNoticeState is left unassigned here, so it stays null until loadAllContracts creates
     * it.
     */
    public PhoneNumViewModel() {
        this.busy = false;
        this.userFlow = ServiceRegistry.getInstance().get(PhoneNumContract.class);
        this.completedCount = 0;
        this.tosState = new FetchState();
        this.ppState = new FetchState();
        this.referralCode = new ObservableField<>("");
        this.events = new Events();
        this.tosLoaded = false;
        this.privacyNoticeLoaded = false;
        this.privacyPolicyLoaded = false;
    }

    /**
     * Feeds the extras to initData. If the flow reports the phone submit as valid, the scene is
     * kept as given; otherwise an empty scene defaults to "REGISTRATION".
     */
    public void restoreState(Bundle extras) {
        initData(extras);
        if (userFlow.isPhoneSubmitValid(data, extras)) {
            return;
        }

        if (TextUtils.isEmpty(data.getScene())) {
            data.setScene("REGISTRATION");
        }
    }

    /**
     * Requests a verification code for the given phone number
     *
     * @param activity current activity
     * @param phoneNo  The user's phone number
     */
    public void resendVerifyCode(Activity activity, String phoneNo) {
        // The normalized number, not the raw input, is what gets sent and later handed to nextStep
        // or onPhoneSubmit.
        final String phone = userManager.dillPhoneNumWithRule(phoneNo);
        String key = userFlow.getPhoneRequestKey(data);
        // With no request key, nothing is sent and only a dismiss is posted.
        if (TextUtils.isEmpty(key)) {
            AdapterCore.getLogHandler().logFormat(TAG, "the scene is %s, and the url is null", data.getScene());
            postDismiss();
            return;
        }

        // If postPhoneReferral returns null, the call is logged and nothing is subscribed.
        final HashMap<String, String> params = userFlow.buildPhoneParams(data);
        SuperSingle<VerifyResp> verifyRespSuperSingle = CommonUserBiz.postPhoneReferral(phone,referralCode.get(), key, params, data)  ;
        if (verifyRespSuperSingle == null) {
            AdapterCore.getLogHandler().warn("UserBize", "resendVerifycode scene:" + data.getScene() + " return null");
            return;
        }

        verifyRespSuperSingle.subscribe(
                new BaseRespV2Observer<VerifyResp>(this) {
                    @Override
                    public void onSuccess(VerifyResp baseInfoResp) {
                        AdapterCore.getLogHandler().info(TAG, "registerStart Success tranId:" + baseInfoResp.tranId
                                + " step:" + baseInfoResp.step + " scene:" + baseInfoResp.scene
                                + " rdExtraInfo:" + baseInfoResp.rdExtraInfo);
                        // The device fingerprint from the response is stored before moving to the
                        // next step.
                        AdapterCore.getSecurityAdapterHandler().saveDeviceFingerprint(baseInfoResp.rdExtraInfo.deviceFingerprint);
                        // The request key passed on defaults to the one in data and is replaced
                        // only by a non-empty subInfo.requestKey from the response.
                        String defKey = data.getRequestKey();
                        if (baseInfoResp.subInfo != null && !TextUtils.isEmpty(baseInfoResp.subInfo.requestKey)) {
                            defKey = baseInfoResp.subInfo.requestKey;
                        }
                        commonInterface.nextStep(activity, data, baseInfoResp, phone, defKey);
                        postFinish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        AdapterCore.getLogHandler().warn(TAG, "ForgotPwdFail errorCode=" + errorCode + " errorMsg=" + errorMessage);
                        postDismiss();

                        // The code "3000003" is not routed as an error. It hands the phone to
                        // onPhoneSubmit and finishes the screen; every other code goes through
                        // handleRegisterError.
                        if ("3000003".equals(errorCode)) {
                            userFlow.onPhoneSubmit(activity, phone, data);
                            postFinish();
                        } else {
                            handleRegisterError(activity, errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSpecialError(String errorCode, String errorMessage) {
                        // Defers to the base observer's special-error handling and only clears the
                        // loading state here.
                        super.onSpecialError(errorCode, errorMessage);
                        postDismiss();
                    }
                });
    }

    /**
     * Requests to log in with the user's current phone number
     */
    public void goToLogin() {
        // Forwards the current scene, uid and phone along with a fixed "from" value to the login
        // route, then finishes this screen.
        Bundle bundle = new Bundle();
        bundle.putString("scene", data.getScene());
        bundle.putString("uid", data.getUid());
        bundle.putString("phone", data.getPhone());
        bundle.putString("from", "shopeeconnect");
        AdapterCore.getRouterAdapterHandler().navigateWithExtras(getApplication(), "/user/login", bundle);
        postFinish();
    }

    @Override
    public @Nullable
    Object getConfig(String type) {
        // Returns null for a null or empty type and for any unknown key. For example,
        // "action-authCenter" yields "LOGIN_PASSWORD_VERIFY" and "activity-authCenter" yields the
        // weakly held activity.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        switch (type) {
            case "scene-authCenter":
                return getScene();
            case "activity-authCenter":
                return getActivity();
            case "action-authCenter":
                return getLoginPasswordScene();
            default:
                return null;
        }
    }

    public String getScene() {
        return data.getScene();
    }

    /**
     * The screen hands itself over so the auth center can reach it; only a weak reference is kept.
     */
    public void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Returns null before attachActivity is called or once the activity has been collected.
     */
    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public void handleRegisterError(final Activity activity, final String code, final String msg) {

        // Turns the error code, the current scene and the action name into a routing result. The
        // flow's onFlowStart gets the first chance at it, and a true return stops all local
        // handling.
        String result = AuthCenterErrorFlowHandler.resolveErrorMessage(code, getScene(), getLoginPasswordScene());
        AdapterCore.getLogHandler().info(TAG, "code:" + code + "   msg:" + msg + "   result:" + result);
        if (userFlow.onFlowStart(activity, this, result, code, msg)) {
            return;
        }
        Bundle bundle;
        // SA and DA post a bundle of code and message to their single-shot event for the screen to
        // consume. TP shows a failure toast and finishes the screen. UI and any unknown result
        // only show the toast.
        switch (result) {
            case "SA":
                bundle = new Bundle();
                bundle.putString("code", code);
                bundle.putString("msg", msg);
                events.saErrorEvent.setValue(bundle);
                break;
            case "DA":
                bundle = new Bundle();
                bundle.putString("code", code);
                bundle.putString("msg", msg);
                events.daErrorEvent.setValue(bundle);
                break;
            case "TP":
                ToastUtils.showToastData(new ToastData(msg, "failure"));
                postFinish();
                break;
            case "UI":
            default:
                ToastUtils.showToastData(new ToastData(msg, "failure"));
                break;
        }
    }

    public void goToRegister() {
        AdapterCore.getRouterAdapterHandler().navigate(getApplication(), "/user/register");
        postFinish();
    }

    /**
     * Loads the contracts from the server
     *
     * @param context current activity
     */
    public void loadAllContracts(Activity context) {
        // The terms and the policy are always fetched. The notice state must exist before its
        // fetch starts, because findState and the threshold in onContractFetched both read it.
        loadContractTemplate(context, TOS_CODE);
        loadContractTemplate(context, PP_CODE);
        if (userFlow.isPhoneReady()) {
            privacyNoticeState = new FetchState();
            loadContractTemplate(context, PRIVACY_NOTICE_CODE);
        }
    }

    /**
     * Requests a remote contract HTML string, fills the HTML template with it and writes
     * the result into an HTML file.
     *
     * @param activity current activity
     * @param tplCode  code of template to read
     */
    private void loadContractTemplate(final Activity activity, final String tplCode) {
        // For example, "0001" becomes CONTRACT_DIR + "0001.html".
        final String fileName = tplCode + ".html";
        final String filePath = CONTRACT_DIR + fileName;

        // The start time is recorded only for codes that findState maps to an existing state.
        FetchState fetchState = findState(tplCode);
        if (fetchState != null) {
            fetchState.startTime = System.currentTimeMillis();
        }

        // Removes any earlier copy first, so a fetch that fails or returns empty content leaves no
        // file from a previous load at this path.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        CommonUserBiz.fetchContract(tplCode).subscribe(new BaseRespV2Observer<ContentResp>(this) {
            @Override
            public void onSuccess(ContentResp resp) {
                AdapterCore.getLogHandler().info(TAG, "onSuccess:" + resp.content);
                // fill the template and save the html file
                if (!TextUtils.isEmpty(resp.content)) {
                    // A template supplied by the flow takes priority; the bundled asset at
                    // TEMPLATE_PATH is used only when the flow returns an empty string.
                    String template = userFlow.getPhoneLabel(activity);
                    if (TextUtils.isEmpty(template)) {
                        template = FileUtils2.getStringByAssetFile(PhoneNumViewModel.this.getApplication(), TEMPLATE_PATH);
                        AdapterCore.getLogHandler().info(TAG, "TEMPLATE_PATH:" + TEMPLATE_PATH);
                    }

                    if (!TextUtils.isEmpty(template)) {
                        // The title depends on the code. The notice and terms codes get their own
                        // strings, and any other code, including PP_CODE, gets the privacy policy
                        // title.
                        if (PRIVACY_NOTICE_CODE.equals(tplCode)) {
                            template = template.replace(
                                TITLE_PLACEHOLDER,
                                PhoneNumViewModel.this.getApplication().getResources().getString(R.string.bke_title_privacy_notice_page)
                            );
                        } else if (TOS_CODE.equals(tplCode)) {
                            template = template.replace(
                                TITLE_PLACEHOLDER,
                                PhoneNumViewModel.this.getApplication().getResources().getString(R.string.bke_btn_sa_tos)
                            );
                        } else {
                            template = template.replace(
                                TITLE_PLACEHOLDER,
                                PhoneNumViewModel.this.getApplication().getResources().getString(R.string.bke_btn_sa_pp)
                            );
                        }
                        // The content is inserted after the title, so a title placeholder
                        // occurring inside the fetched content is left unreplaced.
                        String output = template.replace(CONTENT_PLACEHOLDER, resp.content);

                        // A failed write is logged inside FileUtils2 and leaves the contract unloaded.
                        if (FileUtils2.writeFileFromString(output, CONTRACT_DIR, fileName)) {
                            if (PRIVACY_NOTICE_CODE.equals(tplCode)) {
                                privacyNoticeLoaded = true;
                            } else if (TOS_CODE.equals(tplCode)) {
                                tosLoaded = true;
                            } else {
                                privacyPolicyLoaded = true;
                            }
                        }
                    }
                }

                // succeeded is set to true even when the content was empty or the write failed;
                // only the loaded flags show whether a file was saved.
                FetchState fetchState = findState(tplCode);
                if (fetchState != null) {
                    fetchState.endTime = System.currentTimeMillis();
                    fetchState.succeeded = true;
                }
                onContractFetched();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The server message is shown as a failure toast. The fetch still counts toward
                // completion, so the contracts are shown even when this one failed.
                AdapterCore.getLogHandler().info(TAG, "onError code:" + errorCode + "   msg:" + errorMessage);
                ToastUtils.showToastData(new ToastData(errorMessage, "failure"));

                FetchState fetchState = findState(tplCode);
                if (fetchState != null) {
                    fetchState.endTime = System.currentTimeMillis();
                    fetchState.succeeded = false;
                }
                onContractFetched();
            }

            @Override
            public void onSpecialError(String errorCode, String errorMessage) {
                super.onSpecialError(errorCode, errorMessage);
                // The base observer handles the special error first; then the fetch is marked
                // failed and counted like a regular error.
                FetchState fetchState = findState(tplCode);
                if (fetchState != null) {
                    fetchState.endTime = System.currentTimeMillis();
                    fetchState.succeeded = false;
                }
                onContractFetched();
            }
        });
    }

    /**
     * Success, error and special error each count one, so a failed fetch counts toward the
     * threshold just like a saved one. The contracts are shown once the count equals the number
     * requested: 2, or 3 when the privacy notice is fetched; so this runs once, on the last
     * completion, whichever contract that is.
     */
    private void onContractFetched() {
        if (completedCount != null) {
            completedCount++;
        }
        if (completedCount != null && completedCount == (privacyNoticeState == null ? 2 : 3)) {
            userFlow.showPhoneContract(tosState, ppState, privacyNoticeState, this);
        }
    }

    /**
     * Checks whether the terms of service and the privacy policy were fetched and saved
     */
    public boolean areContractsLoaded() {
        // The privacy notice is not part of this check, even when it was fetched.
        return tosLoaded && privacyPolicyLoaded;
    }

    /**
     * Opens the terms of service if it was loaded, otherwise shows an error toast
     */
    public void onTermsOfServiceClick(Activity context) {
        ToastUtils.showDebugToast("clicked tv_terms_of_service");

        if (tosLoaded) userFlow.onPhoneClose(context);
        else ToastUtils.showToastData(new ToastData(getApplication().getString(R.string.bke_toast_contract_retrieval_error), "failure"));
    }

    /**
     * Opens the privacy policy if it was loaded, otherwise shows an error toast
     */
    public void onPrivacyPolicyClick(Activity context) {
        ToastUtils.showDebugToast("clicked tv_privacy_policy");

        if (privacyPolicyLoaded) userFlow.onPhoneRetry(context);
        else ToastUtils.showToastData(new ToastData(getApplication().getString(R.string.bke_toast_contract_retrieval_error), "failure"));
    }

    public void onPrivacyNoticeClick(Activity context) {
        AdapterCore.getLogHandler().info(TAG, "clicked tv_privacy_notice");

        // privacyNoticeLoaded can only be true if loadAllContracts fetched the notice and its file
        // was written; otherwise the retrieval error toast is shown.
        if (privacyNoticeLoaded) userFlow.onPhoneOpen(context);
        else ToastUtils.showToastData(new ToastData(getApplication().getString(R.string.bke_toast_contract_retrieval_error), "failure"));
    }

    /**
     * Verifies the referral code if one was entered, otherwise requests the verification code
     *
     * @param phone String
     */
    private void verifyReferralCode(Activity activity, String phone) {
        // With a referral code entered, the flow's validatePhone may take over, and a true return
        // ends here. Otherwise the code is sent to the server, and ReferralObserver continues to
        // resendVerifyCode through ResendTask only when it is accepted.
        if (!TextUtils.isEmpty(referralCode.get())) {
            if (userFlow.validatePhone(phone, referralCode, activity, this)) {
                AdapterCore.getLogHandler().info(TAG, "verifyReferralCode in phoneNumViewModelImpl");
                return;
            }
            ReferralRequestParam referralRequestParam = new ReferralRequestBuilder()
                    .setReferralCode(referralCode.get())
                    .build(ReferralRequestParam.class);
            CommonUserBiz.verifyReferralCode(referralRequestParam)
                    .subscribe(new ReferralObserver(this, activity, phone));
        } else {
            resendVerifyCode(activity, phone);
        }
    }

    /**
     * Checks the phone number and continues with the referral code check
     *
     * @param activity Activity
     * @param phone    String
     */
    public void requestVerifyCode(final Activity activity, final String phone) {
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        // An invalid number only shows a toast and posts no loading state.
        if (userManager.isPhoneLegit(phone)) {
            postMessage();
            DfpChecker dfpChecker = new DfpChecker();
            boolean isRegisterType = ServiceRegistry.getInstance().get(ICommonInterface.class).isRegistrationScene(data);
            // In a registration scene without a device fingerprint yet, the request waits for the
            // DfpChecker listener; in every other case it proceeds at once.
            if (!dfpChecker.hasDfp() && isRegisterType) {
                AdapterCore.getLogHandler().info(TAG, "The dfp is empty in register scene.");
                dfpChecker.setDfpListener(new DfpChecker.DfpSuccessListener() {
                    @Override
                    public void getDfpSuccess() {
                        verifyReferralCode(activity, phone);
                    }
                });
            } else {
                verifyReferralCode(activity, phone);
            }
        } else {
            ToastUtils.showToastData(new ToastData(getApplication().getString(R.string.bke_toast_user_phone_error), "failure"));
        }
    }


    /**
     * Returns null for an empty or unknown code, and for PRIVACY_NOTICE_CODE until
     * loadAllContracts has created its state.
     */
    private FetchState findState(String tplCode) {
        if (TextUtils.isEmpty(tplCode)) return null;

        if (tplCode.equals(TOS_CODE)) return tosState;
        else if (tplCode.equals(PP_CODE)) return ppState;
        else if (tplCode.equals(PRIVACY_NOTICE_CODE)) return privacyNoticeState;
        return null;
    }

    /**
     * The error bundles are posted as SingleLiveEvent values for the screen to observe.
     */
    public class Events {

        public SingleLiveEvent<Bundle> daErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> saErrorEvent = new SingleLiveEvent<>();

    }

    /**
     * Holds the timing and outcome of one contract fetch and is passed to showPhoneContract.
     * succeeded stays null until the fetch ends, and the times are wall-clock milliseconds.
     */
    public class FetchState {
        public long startTime;
        public long endTime;
        public Boolean succeeded;
    }
}
