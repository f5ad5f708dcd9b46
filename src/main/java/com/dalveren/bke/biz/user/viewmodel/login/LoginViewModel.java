/*
 * Runs the login flows for the view layer: password, PIN and biometric logins each find a user id
 * from the stored user manager or a soft-token lookup by phone, then send a request through
 * UserAuthModel. Results meet in two shared paths. onLoginSuccess saves the phone, token and user
 * id, then calls commonInterface.nextStep, fetches the user (after a cert pull when needed) or
 * posts a one-time result. handleFailure maps a code to a flow name and sends it to an EventBuses
 * event, a toast or the stored ErrorCallback, then notifyErrorCode decides whether to post the raw
 * code. State is shared through the LoginData singleton and the pinLoginEnabled, pinFailCount and
 * errorCallback fields; processIntent fills LoginData from the launch bundle that later calls
 * read.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.mvvm.BaseMvvmFragment;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.model.UserAuthModel;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.ui.fragment.LoginFragmentCallback;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.util.MaxLoginTimeControl;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.biz.user.util.TransactionSignUtils;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.biz.user.viewmodel.PinCodeContract;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.UidUtil;
import com.dalveren.sz.loguploader.LiveLogManager;

/**
 * login business process
 */
public class LoginViewModel<M extends UserAuthModel> extends SofttokenViewModel<M> implements ConfigProvider {

    /**
     * Key passed to loginHelper.showToast when pinLogin cannot find any uid for the phone.
     */
    private static final String QUICK_LOGIN_MISSING_UID = "quick_login_missing_uid";
    private static final String TAG = "LoginViewModel";
    /**
     * Resolved once from ServiceRegistry when the view model is built; it gives checkPinCode the
     * PIN key and extra params for a scene.
     */
    private PinCodeContract sceneHelper = ServiceRegistry.getInstance().get(PinCodeContract.class);
    /**
     * Supplies scene names, extra request params, the onFlowStart hook and toasts for every login
     * path; processIntent is the only place that checks it for null.
     */
    private LoginViewCallback loginHelper = ServiceRegistry.getInstance().get(LoginViewCallback.class);
    public IUserManager userManager2 = ServiceRegistry.getInstance().get(IUserManager.class);
    /**
     * Nothing in this class sets this to false; the PIN paths set it back to true once a request
     * finishes or fails.
     */
    private boolean pinLoginEnabled = true;
    /**
     * Holds the callback that handleError reports to. checkPinCode stores its argument here on
     * failure, and the RIA and default branches of handleError clear it after one call. pinLogin's
     * parameter of the same name shadows this field and is not stored by pinLogin itself.
     */
    private ErrorCallback errorCallback = null;
    public boolean retryFlag = false;
    public ILogin loginView = ServiceRegistry.getInstance().get(ILogin.class);

    public void clearUserInfo() {
        if (LoginData.getInstance().getUserManager() != null) {
            LoginData.getInstance().getUserManager().eraseUserInfo();
        }
    }

    /**
     * Exact string match; a null code returns false because the call is made on the constant.
     */
    public boolean isReloginErrorCode(String code) {
        return "4010053".equals(code) || "4100013".equals(code) || "4010002".equals(code) || "4010052".equals(code);
    }

    /**
     * Calls equals on the argument, so a null code throws a NullPointerException.
     */
    public boolean isVerifyErrorCode(String code) {
        return code.equals("4020041") || code.equals("4020042") || code.equals("4100014") || code.equals("4100015");
    }

    /**
     * Calls equals on the argument, so a null code throws here as in isVerifyErrorCode.
     */
    public boolean isRiskErrorCode(String code) {
        return code.equals("4020006") || code.equals("4020040") || code.equals("4020043")
                || code.equals("4020044") || code.equals("4020045") || code.equals("4020046")
                || code.equals("4020047") || code.equals("4020048") || code.equals("4020070");
    }

    public EventBuses eventBuses = new EventBuses();


    /**
     * Each SingleLiveEvent carries one outcome to the UI. Those written with setValue must be
     * written on the main thread, which is a LiveData rule; riaErrorEvent and uiToastEvent use
     * postValue and can be written from any thread.
     */
    public class EventBuses {

        public SingleLiveEvent<Bundle> riaErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> errorCodeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> pinErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> uiToastEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> oneTimeResultEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> pinCodeMessageEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> saErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> extraBundleEvent = new SingleLiveEvent<>();
        /** DA-flow dialog content (code, msg). */
        public SingleLiveEvent<Bundle> daErrorEvent = new SingleLiveEvent<>();
        /** The user id whose biometric binding is no longer valid. */
        public SingleLiveEvent<String> userIdEvent = new SingleLiveEvent<>();

    }

    public String getAuthAction() {
        return null;
    }

    /**
     * Passed with getAuthAction to AuthCenterErrorFlowHandler in handleFailure and returned by
     * getConfig, so a subclass that overrides them changes both the flow lookup and the config.
     */
    public String getAuthScene() {
        return "LOGIN";
    }

    public void recoverLoginInfo() {
        LoginData.getInstance().recoverInfo();
    }

    /**
     * Last step of a finished login: success hands the user to softtokenService.handleUserInfo
     * together with the login response, errors go through handleFailure, and special errors only
     * dismiss and notify.
     */
    public void requestUserInfo(Activity activity, VerifyResp verifyResp) {
        CommonUserBiz.fetchCurrentUser().subscribe(new BaseRespV2Observer<User>(this) {
            @Override
            public void onSuccess(User user) {
                AdapterCore.getLogHandler().logInfo(TAG, "LoginViewModel requestUserInfo onSuccess:" + user);
                softtokenService.handleUserInfo(activity, verifyResp, user);
            }

            @Override
            public void onError(String code, String errorMsg) {
                AdapterCore.getLogHandler().logTrace(TAG, "LoginViewModel requestUserInfo:"+code+"   errorMsg:"+errorMsg);
                handleFailure(activity, code, errorMsg);
            }

            @Override
            public void onSpecialError(String code, String errorMsg) {
                // The base observer handles the special error first; this class then dismisses and
                // posts the code.
                super.onSpecialError(code, errorMsg);
                postDismiss();
                notifyErrorCode(code);
            }
        });
    }

    public void setLoginType(final LoginType loginType) {
        LoginData.getInstance().setLoginType(loginType);
    }

    /**
     * Answers ConfigProvider lookups by key; unknown keys fall to the default and return null.
     */
    @Override
    public Object getConfig(String key) {
        // Also guards the switch below, because switching on a null String throws a
        // NullPointerException.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        switch (key) {
            // When the lifecycle provider is neither a BaseActivity nor a BaseMvvmFragment, this
            // case returns null.
            case "scene-authCenter":
                return getAuthScene();
            case "action-authCenter":
                return getAuthAction();
            case "activity-authCenter":
                Object object = getLifecycleProvider();
                if (object instanceof BaseActivity) {
                    return object;
                } else if (object instanceof BaseMvvmFragment) {
                    return ((BaseMvvmFragment) object).getActivity();
                }
                return null;
            case "abandon-code":
                // The same two codes that handleError treats differently when an errorCallback is
                // set.
                return new String[] {"4065018", "4100007"};
            default:
                break;
        }
        return null;
    }

    public void setPinLoginEnabled(boolean pinLoginEnabled) {
        this.pinLoginEnabled = pinLoginEnabled;
    }

    public boolean isPinLoginEnabled() {
        return pinLoginEnabled;
    }

    public interface ErrorCallback {
        void onError(String errorCode, String message);
    }

    /**
     * Counts PIN check failures across calls until a success or the fifth failure resets it.
     * Example: ten straight failures send PinLoginFailedEvent twice, at the fifth and the tenth.
     */
    private int pinFailCount = 0;

    /**
     * Biometric login: sends a verify-code request with the uid resolved for the phone. Success
     * marks the login as biometric and continues in onLoginSuccess; both failure callbacks clear
     * the flag first.
     */
    public void bioLogin(final Activity activity, String phone, LoginBaseModel baseModelData) {
        postMessage();
        // The user manager is dereferenced without a check, so initLogin or ensureUserManager has
        // to have created it, else this throws.
        String uid = LoginData.getInstance().getUserManager().getUserId();
        // Only an empty stored uid is replaced, by the soft-token lookup for the phone.
        uid = resolveUid(uid, phone);
        AdapterCore.getLogHandler()
                .logInfo(TAG, "bioLogin(" + MaskUtil.maskByRule(phone, MaskRule.PHONE) + ", " + uid + ")");
        String scene = loginHelper.getSceneName(baseModelData);
        getModel(UserAuthModel.class)
                .requestVerifyCode(phone, uid, scene, loginHelper.getExtraParams(baseModelData), baseModelData, new ResultCallBack<VerifyResp>() {
                    @Override
                    public void onSuccess(VerifyResp data) {
                        LoginData.getInstance().setBioLogin(true);
                        onLoginSuccess(activity, data, phone);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        LoginData.getInstance().setBioLogin(false);
                        handleFailure(activity, code, message);
                    }

                    @Override
                    public void onSpecialFail(String code, String message) {
                        LoginData.getInstance().setBioLogin(false);
                        postDismiss();
                        AdapterCore.getLogHandler().logInfo(TAG, "onSpecial Error: " + message + " | " + code);
                        notifyErrorCode(code);
                    }
                }, this);
    }

    public void switchAccount() {
        LoginData.getInstance().switchAccount();
    }

    /**
     * PIN login in two requests: requestRegister first; when the answer's step asks for a PIN,
     * checkPinCode submits it, and any other step is taken as a finished login.
     */
    public void pinLogin(final Activity activity, final String password, String phone,
            final ErrorCallback errorCallback) {

        // Only the password length, or "empty", is logged.
        AdapterCore.getLogHandler().logInfo(TAG, "pinLogin:" + (TextUtils.isEmpty(password)
                ? "empty" : password.length()));

        postMessage();
        // bioLogin and pinLogin always take the uid from the stored user manager, not from the
        // typed phone.
        String uid = LoginData.getInstance().getUserManager().getUserId();
        uid = resolveUid(uid, phone);

        AdapterCore.getLogHandler()
                .logInfo(TAG, "call getModel(LoginModel).pinLogin(" + MaskUtil.maskByRule(phone, MaskRule.PHONE)
                        + "… " + (TextUtils.isEmpty(uid) ? "" : " has uid"));
        // A missing uid only raises a toast; the request below is still sent with the empty uid.
        if (TextUtils.isEmpty(uid)) {
            loginHelper.showToast(QUICK_LOGIN_MISSING_UID);
        }
        String scene = loginHelper.getSceneName(data);
        getModel(UserAuthModel.class)
                .requestRegister(phone, uid, scene, loginHelper.getExtraParams(data), data, new ResultCallBack<VerifyResp>() {
                    @Override
                    public void onSuccess(VerifyResp data) {
                        // A response without rdExtraInfo is treated as a system error: dismiss,
                        // toast, and the callback gets two empty strings.
                        if (data == null || data.rdExtraInfo == null) {
                            postDismiss();
                            ToastUtils.showToastData(new ToastData(
                                    getApplication().getString(R.string.bke_toast_auth_system_errror), "failure"));
                            AdapterCore.getLogHandler().logTrace(TAG, "pinLogin result baseInfoResp empty!");
                            if (errorCallback != null) {
                                errorCallback.onError("", "");
                            }
                        } else {
                            // These three steps are the ones that continue into PIN submission;
                            // all other steps go straight to onLoginSuccess.
                            if ("BP".equals(data.step) || "BPST".equals(data.step) || "BPFV".equals(data.step)) {
                                AdapterCore.getLogHandler()
                                        .logInfo(TAG, "realPinLogin:" + GsonUtils.toJson(data));
                                // The card number is saved from this response before the PIN
                                // request, which returns a new response.
                                UserDataUtils.saveCardNumber(data);
                                // resolvePhone may swap in the phone from the server response, so
                                // the PIN is sent for that number.
                                checkPinCode(activity, resolvePhone(data, phone), password, data.tranId, data.scene,
                                        data.step, errorCallback);
                            } else {
                                onLoginSuccess(activity, data, phone);
                                setPinLoginEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // The callback gets the code with an empty message before handleFailure
                        // runs its own flow handling.
                        setPinLoginEnabled(true);
                        if (errorCallback != null) {
                            errorCallback.onError(code, "");
                        }
                        handleFailure(activity, code, message);
                    }

                    @Override
                    public void onSpecialFail(String code, String message) {
                        setPinLoginEnabled(true);
                        if (errorCallback != null) {
                            errorCallback.onError(code, "");
                        }
                        postDismiss();
                        AdapterCore.getLogHandler().logInfo(TAG, "onSpecialError:  " + code + " " + message);
                        notifyErrorCode(code);
                    }
                }, this);

    }

    /**
     * Submits the PIN under the key configured for the scene. On success the fail count resets and
     * the login ends in one of three ways: finished when the response carries an authorization
     * token, a soft-token check when the step is BST with a seed, or commonInterface.nextStep
     * otherwise. Every failure ends in handleFailure or notifyErrorCode.
     */
    private void checkPinCode(final Activity activity, final String phone, String pinCode,
            String tranId, String scene, String step, final ErrorCallback errorCallback) {

        String pinKey = sceneHelper.getPinCodeKey(scene);

        // When the scene has no PIN key, no request is sent and the local failure path runs.
        if (!TextUtils.isEmpty(pinKey)) {
            SuperSingle<VerifyResp> verifyRespSingle = CommonUserBiz
                    .submitPin(phone, tranId, scene, step, pinCode, pinKey, sceneHelper.buildPinCodeParams(data), data);
            // A null Single means no request could be built for this scene; it is reported locally
            // as -100001 with the scene in the message.
            if (verifyRespSingle == null) {
                AdapterCore.getLogHandler().logTrace("UserBize", "checkPinCode scene:" + scene + " return null");
                setPinLoginEnabled(true);
                handleFailure(activity, "-100001", "scene:" + scene + " error");
            } else {
                verifyRespSingle.subscribe(new BaseRespV2Observer<VerifyResp>(this) {

                    @Override
                    public void onSuccess(VerifyResp baseInfoResp) {
                        AdapterCore.getTraceIdHandler().trace("LOGIN_PIN_SUCCESS");
                        AdapterCore.getLogHandler().logInfo(TAG, "checkPinCode Success tranId:" + baseInfoResp.tranId
                                + " step:" + baseInfoResp.step + " scene:" + baseInfoResp.scene + " rdExtraInfo:"
                                + baseInfoResp.rdExtraInfo);
                        setPinLoginEnabled(true);
                        // Called for its effect of saving a changed phone in the user manager; the
                        // branches below still receive the phone argument.
                        resolvePhone(baseInfoResp, phone);
                        pinFailCount = 0;
                        // An authorization token in the answer means no further step is needed.
                        if (!TextUtils.isEmpty(baseInfoResp.shopeeBankingAuthorization)) {
                            onLoginSuccess(activity, baseInfoResp, phone);
                        } else {
                            // BST needs the seed before a soft-token check, so a BST response
                            // without a seed falls through to nextStep.
                            if ("BST".equals(baseInfoResp.step) && baseInfoResp.rdExtraInfo != null
                                    && !TextUtils.isEmpty(baseInfoResp.rdExtraInfo.seed)) {
                                AdapterCore.getLogHandler()
                                        .logInfo(TAG, "checkPinCode return STEPS is BST(加验ST), and get seed, "
                                                + "应当种seed再验证st, will call s**t**Verify");
                                softtokenVerify(activity, baseInfoResp.tranId, phone, baseInfoResp.scene,
                                        baseInfoResp.step, baseInfoResp.rdExtraInfo.seed);
                            } else {
                                commonInterface.nextStep(activity, data, baseInfoResp, phone);
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        AdapterCore.getTraceIdHandler().trace("LOGIN_PIN_FAIL");
                        AdapterCore.getLogHandler().logTrace(TAG,
                                "PIN code Fail errorCode：" + code + " errorMsg:" + message);
                        setPinLoginEnabled(true);
                        // Example: the fourth failure leaves the count at 4; the fifth reaches 5,
                        // logs, tracks the event and resets to 0.
                        pinFailCount++;
                        if (pinFailCount >= 5) {
                            AdapterCore.getLogHandler().logDebug(TAG, "pinLogin failed too much!");
                            pinFailCount = 0;
                            AdapterCore.getTrackingHandler().track("PinLoginFailedEvent");
                        }
                        // Stored so that handleError, reached through handleFailure, reports this
                        // failure to the caller.
                        if (errorCallback != null) {
                            LoginViewModel.this.errorCallback = errorCallback;
                        }
                        handleFailure(activity, code, message);
                    }

                    @Override
                    public void onSpecialError(String code, String message) {
                        // Special errors skip handleFailure but still count toward the
                        // five-failure limit.
                        super.onSpecialError(code, message);
                        setPinLoginEnabled(true);
                        postDismiss();
                        pinFailCount++;
                        if (pinFailCount >= 5) {
                            AdapterCore.getLogHandler().logDebug(TAG, "pinLogin failed too much!");
                            pinFailCount = 0;
                            AdapterCore.getTrackingHandler().track("PinLoginFailedEvent");
                        }
                        if (errorCallback != null) {
                            LoginViewModel.this.errorCallback = errorCallback;
                        }
                        notifyErrorCode(code);
                    }
                });
            }
        } else {
            // Same local code and message as the null-request case, so callers see one failure for
            // both.
            AdapterCore.getLogHandler().logTrace("UserBize", "checkPinCode scene:" + scene + " no pin key");
            setPinLoginEnabled(true);
            if (errorCallback != null) {
                this.errorCallback = errorCallback;
            }
            handleFailure(activity, "-100001", "scene:" + scene + " error");
        }

    }

    /**
     * Returns the phone from the response when the server knows a different number, else the given
     * phone. phoneS is the md5 of the given phone, or the stored phone hash when none is given.
     * Example: given "111" and a response phone of "222", both the text and md5 compare differ, so
     * "222" is saved with the country code and bound to the stored uid. With an empty phone whose
     * stored hash matches md5("222"), nothing changes and the empty phone is returned.
     */
    private String resolvePhone(VerifyResp baseInfoResp, String phone) {
        String phoneS = TextUtils.isEmpty(phone) ? userManager2.getUserInfo().getPhoneHash()
                : DeviceUtils.md5(phone);
        IUserManager userManager = LoginData.getInstance().getUserManager();
        if (baseInfoResp != null && baseInfoResp.rdExtraInfo != null && !TextUtils
                .isEmpty(baseInfoResp.rdExtraInfo.phone) && !baseInfoResp.rdExtraInfo.phone.equals(phone)
                && !DeviceUtils.md5(baseInfoResp.rdExtraInfo.phone).equals(phoneS)) {
            AdapterCore.getLogHandler().logInfo(TAG, "admin修改了用户手机号码 has been obtained "
                    + MaskUtil.maskByRule(phone, MaskRule.PHONE) + "  from the return ExtraInfo");

            phone = baseInfoResp.rdExtraInfo.phone;
            userManager.getUserInfo().setPhoneNo(phone);
            userManager.getUserInfo().setCyCode(AdapterCore.getAppEnvHandler().getCyCode());
            userManager.save();
            // The soft-token binding needs a uid, so it is skipped when none is stored.
            if (!TextUtils.isEmpty(userManager.getUserInfo().getUserId())) {
                SoftTokenUtils.bindPhoneToUid(phone, userManager.getUserInfo().getUserId());
            }
        }

        return phone;
    }

    public String getModelToken() {
        return data.getPushScene();
    }

    /**
     * Password login. The typed and saved phones are both normalized by dillPhoneNumWithRule
     * before comparing. The stored uid is used only when the phone is empty or equals the saved
     * phone; otherwise the uid starts empty and resolveUid looks it up. Example: saved "0812" and
     * typed "0813" give an empty uid and a soft-token lookup for "0813".
     */
    public void checkLogin(final Activity activity, String phone, String password, final LoginCallback callback) {
        phone = userManager2.dillPhoneNumWithRule(phone);
        String savePhone = LoginData.getInstance().getUserManager().getPhoneNo();
        savePhone = userManager2.dillPhoneNumWithRule(savePhone);
        String uid = TextUtils.isEmpty(phone) ? LoginData.getInstance().getUserManager().getUserId()
                : (!TextUtils.isEmpty(savePhone) && phone.equals(savePhone)) ? LoginData.getInstance().getUserManager()
                        .getUserId() : "";
        uid = resolveUid(uid, phone);


        // Copy for the callback, since phone was reassigned and cannot be captured.
        final String phone_ = phone;
        AdapterCore.getLogHandler()
                .logInfo(TAG, "call getModel(LoginModel).checkLogin(" + MaskUtil.maskByRule(phone, MaskRule.PHONE)
                        + "… " + (!TextUtils.isEmpty(uid) ? " has uid" : ""));
        String loginScene = loginHelper.getSceneName(data);
        getModel(UserAuthModel.class)
                .requestLoginWithPassword(phone, password, uid, loginScene, loginHelper.getExtraParams(data), data, new ResultCallBack<VerifyResp>() {
                    @Override
                    public void onSuccess(VerifyResp data) {
                        AdapterCore.getTraceIdHandler().trace("LOGIN_PWD_SUCCESS");
                        // The device fingerprint is saved before onLoginSuccess, and the caller's
                        // callback runs only after it, on success only.
                        AdapterCore.getSecurityAdapterHandler().saveDeviceFingerprint(data.rdExtraInfo.deviceFingerprint);
                        onLoginSuccess(activity, data, phone_);
                        if (callback != null) {
                            callback.callback();
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                        AdapterCore.getTraceIdHandler().trace("LOGIN_PWD_FAIL");
                        handleFailure(activity, code, message);
                    }

                    @Override
                    public void onSpecialFail(String code, String message) {
                        AdapterCore.getTraceIdHandler().trace("LOGIN_PWD_FAIL");
                        AdapterCore.getLogHandler().logInfo(TAG, "on special error: " + code + "|" + message);
                        postDismiss();
                        notifyErrorCode(code);
                    }
                }, this);
    }

    /**
     * Falls back to the soft-token mapping for the phone only when no uid is given. A hit is
     * written into the user manager together with the phone; a miss returns the empty or null
     * value unchanged.
     */
    private String resolveUid(String uid, String phone) {
        if (TextUtils.isEmpty(uid)) {
            uid = SoftTokenUtils.getSoftTokenByPhone(phone);
            if (!TextUtils.isEmpty(uid)) {
                LoginData.getInstance().getUserManager().setUserId(uid);
                LoginData.getInstance().getUserManager().getUserInfo().setPhoneNo(phone);
            }
        }
        return uid;
    }

    public interface LoginCallback {

        void callback();
    }

    public String getFrom() {
        return LoginData.getInstance().getFrom();
    }

    public LoginType getLoginType() {
        return LoginData.getInstance().getLoginType();
    }

    /**
     * LoginData is reset first, then the user manager is created if absent, which later calls
     * dereference without checks.
     */
    public void initLogin() {

        LoginData.getInstance().init();
        ensureUserManager();
    }

    public void ensureUserManager() {
        LoginData.getInstance().sureUserManager();
    }

    /**
     * Common end of every successful login request. The phone is saved first, and then the token
     * and uid when the response has a token. The response then picks the route: a one-time
     * password or PIN flag of 1 posts oneTimeResultEvent; a tranId and step together go to
     * commonInterface.nextStep; otherwise the login is complete and the user is fetched.
     */
    public void onLoginSuccess(Activity activity, VerifyResp verifyResp, String phone) {
        AdapterCore.getLogHandler().logInfo(TAG, "LoginSuccess resp - otPin:" + verifyResp.otPin + " otPwd:"
                + verifyResp.otPwd + " tranId:" + verifyResp.tranId + " step:" + verifyResp.step + " ExtraInfo "
                + verifyResp.rdExtraInfo);
        String resolvedPhone = resolvePhone(verifyResp, phone);
        IUserManager userManager = LoginData.getInstance().getUserManager();
        userManager.getUserInfo().setPhoneNo(resolvedPhone);
        userManager.getUserInfo().setCyCode(AdapterCore.getAppEnvHandler().getCyCode());
        // A token yields the uid. An empty uid is reported but still stored, together with the
        // token and refresh token. TransactionSignUtils.pullCert later reads these stored values.
        if (!TextUtils.isEmpty(verifyResp.shopeeBankingAuthorization)) {
            String uid = UidUtil.getUidFromToken(verifyResp.shopeeBankingAuthorization);
            if (TextUtils.isEmpty(uid)) {
                LiveLogManager.upload(LiveLogManager.getUidEmpty);
            }
            userManager.setUserId(uid);
            userManager.setToken(verifyResp.shopeeBankingAuthorization);
            userManager.setRefreshToken(verifyResp.shopeeBankingAuthRefresh);
        }
        // Both flags must differ from 1 for the normal route; either one equal to 1 sends the
        // one-time result instead.
        if (verifyResp.otPwd != 1 && verifyResp.otPin != 1) {
            if (!TextUtils.isEmpty(verifyResp.tranId) && !TextUtils.isEmpty(verifyResp.step)) {
                commonInterface.nextStep(activity, data, verifyResp, resolvedPhone);
            } else {
                SendReactEvent.sendRealLoginMessageToRN(false);
                // When signing is needed, requestUserInfo runs only from the cert pull's
                // onComplete; otherwise it runs at once.
                if (TransactionSignUtils.isNeedSign()) {
                    TransactionSignUtils.pullCert(userManager.getUserId(), userManager.getToken(),
                            new TransactionSignUtils.TransactionSignCallback() {
                                @Override
                                public void onComplete() {
                                    requestUserInfo(activity, verifyResp);
                                }
                            });
                } else {
                    requestUserInfo(activity, verifyResp);
                }
            }
        } else {
            AdapterCore.getLogHandler().logInfo(TAG, "successHandle onSuccess oneTime: otPwd:" + verifyResp.otPwd
                    + " otPin:" + verifyResp.otPin);
            postDismiss();
            // setValue here requires the main thread, as for the other setValue events.
            eventBuses.oneTimeResultEvent.setValue(
                    OneTimeHelper.get().oneTimeHandle(verifyResp.otPwd, verifyResp.otPin, verifyResp.phone));
        }
    }

    /**
     * Decides whether a failure code reaches errorCodeEvent. For a non-NORMAL login type, or while
     * switching accounts, every code is posted except 4010002 during a NORMAL switch. For a plain
     * NORMAL login only 4010053 is posted, and only while the login fragment reports itself
     * active. Example: NORMAL, not switching, code 4010002 posts nothing.
     */
    private void notifyErrorCode(final String errorCode) {

        if (LoginType.NORMAL != LoginData.getInstance().getLoginType() || LoginData.getInstance()
                .isSwitchAccountState()) {
            if (LoginData.getInstance().getLoginType() == LoginType.NORMAL && "4010002"
                    .equals(errorCode)) {
                AdapterCore.getLogHandler().logInfo(TAG, "Don't clear cache when normal login");
            } else {
                eventBuses.errorCodeEvent.setValue(errorCode);
            }
        } else {
            if (LoginData.getInstance().getLoginType() == LoginType.NORMAL && "4010053".equals(errorCode)
                    && ServiceRegistry.getInstance().get(LoginFragmentCallback.class).isLoginActive()) {
                eventBuses.errorCodeEvent.setValue(errorCode);
            }
        }
    }

    /**
     * Code 1010015 only forwards the message to pinCodeMessageEvent, without dismissing or running
     * a flow. Every other code dismisses, has its flow name resolved from the code and the auth
     * scene and action, goes through handleError, and is then passed to notifyErrorCode.
     */
    private void handleFailure(final Activity activity, final String failCode, final String errorMessage) {
        if ("1010015".equals(failCode)) {
            eventBuses.pinCodeMessageEvent.setValue(errorMessage);
        } else {
            postDismiss();
            AdapterCore.getLogHandler().logTrace(TAG, "failedHandle:" + failCode + "   errorMsg:" + errorMessage);
            String flowNode = AuthCenterErrorFlowHandler
                    .resolveErrorMessage(failCode, getAuthScene(), getAuthAction());
            handleError(activity, failCode, errorMessage, flowNode);
            notifyErrorCode(failCode);
        }
    }

    /**
     * Dispatches one failure by flow name after two early exits: loginHelper.onFlowStart may take
     * the flow over, and code 4065018 with no errorCallback set posts riaErrorEvent. With a
     * callback set, 4100007 and 4065018 only log here and continue to the switch.
     */
    public void handleError(Activity activity, String failHandleCode, String message, String flowName) {

        AdapterCore.getLogHandler().logInfo(TAG, "code:" + failHandleCode + "   msg:" + message + "   result:" + flowName );
        if (loginHelper.onFlowStart(activity, this, flowName, failHandleCode, message)) {
            return;
        }
        if (errorCallback != null && ("4100007".equals(failHandleCode) || "4065018"
                .equals(failHandleCode))) {
            AdapterCore.getLogHandler().logInfo(TAG, "code:" + failHandleCode + "   not consumeErrorFlow");
        } else if ("4065018".equals(failHandleCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("error_flow_name", "RIA");
            bundle.putString("error_code", failHandleCode);
            bundle.putString("error_msg", message);
            eventBuses.riaErrorEvent.postValue(bundle);
            return;
        }

        // Switching on a String throws a NullPointerException when flowName is null.
        switch (flowName) {
            case "SA":
                Bundle bundle = new Bundle();
                bundle.putString("code", failHandleCode);
                bundle.putString("msg", message);
                eventBuses.saErrorEvent.setValue(bundle);
                return;
            case "UI":
                // Only 4100004 becomes a UI toast event; other UI codes fall through to the RIA
                // branch.
                if ("4100004".equals(failHandleCode)) {
                    eventBuses.uiToastEvent.postValue(message);
                    break;
                }
                // other UI codes are handled like RIA
            case "RIA":
                // The callback is used once and cleared, so a later failure shows a toast unless a
                // new callback is stored.
                if (errorCallback != null) {
                    errorCallback.onError(failHandleCode, message);
                    errorCallback = null;
                } else {
                    ToastUtils.showToastData(new ToastData(message, "failure"));
                }
                break;
            // Unknown flows always toast, and the callback, if any, gets the code with an empty
            // message.
            default:
                ToastUtils.showToastData(new ToastData(message, "failure"));
                if (errorCallback != null) {
                    errorCallback.onError(failHandleCode, "");
                    errorCallback = null;
                }
                break;
        }
    }

    public void terminateLogin() {
        LoginData.getInstance().userTerminationLogin();
    }

    /**
     * Copies the launch extras into LoginData: origin, push scene, contract status (default true),
     * the connect-scene account and the temporary phone. initLoginType runs after these are set,
     * and loginHelper restores its state last. A null intent or missing extras only logs.
     */
    public void processIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            initData(bundle);
            LoginData.getInstance().setFrom(bundle.getString("from", ""));
            LoginData.getInstance().setPushScene(bundle.getString("pushScene", ""));
            LoginData.getInstance().setContractStatus(bundle.getBoolean("contractStatus", true));
            handleConnectShopee(bundle);
            saveTmpPhone(bundle);
            LoginData.getInstance().initLoginType();
            if (loginHelper != null) {
                loginHelper.restoreState(this, bundle);
            }
            AdapterCore.getLogHandler().logInfo(TAG, "loginType:" + getLoginType() + " in this time.");
        } else {
            AdapterCore.getLogHandler().logTrace(TAG, "processIntent error in login page");
        }
    }

    private void saveTmpPhone(Bundle bundle) {
        String phone = bundle.getString("tmpPhone", "");
        LoginData.getInstance().setTmpPhone(phone);
    }

    /**
     * Only for this connect scene: sets the login type and replaces the stored user info with a
     * new User built from the bundle's uid and phone, each defaulting to an empty string.
     */
    private void handleConnectShopee(Bundle bundle) {
        String scene = bundle.getString("scene");
        if ("CONNECT_WITH_SHOPEE".equals(scene)) {
            LoginData.getInstance().setLoginType(LoginType.SHOPEECONNECT);
            // use the account passed in by the caller
            User user = new User();
            user.userId = bundle.getString("uid", "");
            user.phoneNo = bundle.getString("phone", "");
            AdapterCore.getLogHandler()
                    .logInfo(TAG, "connectShopee userId:" + TextUtils.isEmpty(user.userId) + "   phone:"
                            + TextUtils.isEmpty(user.phoneNo));
            LoginData.getInstance().getUserManager().setUserInfo(user);
        }
    }

    /**
     * Sets the scene on the shared data before the request, because updatePin receives that data.
     * Success hands the response to handleBaseInfoWithFinish with false; errors toast the server
     * message.
     */
    public void forgotSecurePin(final Activity activity, String url) {
        postMessage();
        getData().setScene("FORGOT_SECURE_PIN_PRE_LOGIN");
        CommonUserBiz.updatePin(url, null, getData())
                .subscribe(new BaseRespV2Observer<VerifyResp>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        postDismiss();
                        ToastUtils.showToastData(new ToastData(errorMsg, "failure"));
                    }

                    @Override
                    public void onSpecialError(String errorCode, String message) {
                        super.onSpecialError(errorCode, message);
                        postDismiss();
                    }

                    @Override
                    public void onSuccess(VerifyResp verifyResp) {
                        super.onSuccess(verifyResp);
                        postDismiss();
                        handleBaseInfoWithFinish(activity, verifyResp, false);
                    }
                });
    }

    /**
     * Shows at most one session dialog per call and returns the dialog so the caller can pass it
     * back for reuse. The expiry flag is checked before sessionDialogTips, and only the flag that
     * is shown gets cleared. Example: both flags set and the app in the foreground shows the
     * expiry message; sessionDialogTips stays set, so the next call shows the session message.
     */
    public TipsDialog showSessionDialog(BaseActivity activity, TipsDialog tipsDialog) {
        if (MaxLoginTimeControl.getInstance().getExpiredDialogTips() && !AppProxy.getInstance().isRunInBackground()) {
            AdapterCore.getLogHandler().logInfo(TAG, "showMaxLoginTimeDialog");
            MaxLoginTimeControl.getInstance().setExpiredDialogTips(false);
            // Existing dialogs on the activity are cancelled before the reused or new dialog is
            // shown.
            activity.cancelDialog();
            if (tipsDialog == null) {
                tipsDialog = new TipsDialog.Builder(activity).setMsg(
                        activity.getResources().getString(R.string.bke_toast_session_expired_invalid)).build();
            } else {
                tipsDialog
                        .setMsg(activity.getResources().getString(R.string.bke_toast_session_expired_invalid));
            }
            if (!tipsDialog.isShowing()) {
                tipsDialog.show();
            }
        } else if (AppProxy.getInstance().getBoolean("sessionDialogTips") && !AppProxy.getInstance()
                .isRunInBackground()) {
            AdapterCore.getLogHandler().logInfo(TAG, "showSessionDialog");
            AppProxy.getInstance().putBoolean("sessionDialogTips", false);
            activity.cancelDialog();
            if (tipsDialog == null) {
                tipsDialog = new TipsDialog.Builder(activity).setMsg(
                        activity.getResources().getString(R.string.bke_toast_session_invalid_desc)).build();
            } else {
                tipsDialog.setMsg(
                        activity.getResources().getString(R.string.bke_toast_session_invalid_desc));
            }
            if (!tipsDialog.isShowing()) {
                tipsDialog.show();
            }
        } else {
            // Also reached while the app runs in the background, where both pending flags are
            // cleared without a dialog being shown.
            MaxLoginTimeControl.getInstance().setExpiredDialogTips(false);
            AppProxy.getInstance().putBoolean("sessionDialogTips", false);
        }

        return tipsDialog;
    }

}
