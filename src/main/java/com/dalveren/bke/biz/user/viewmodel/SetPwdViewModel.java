/*
 * Drives the set-password screen: it submits a new or changed password, and after registration it
 * leads the user through optional fingerprint activation before completing login. On registration
 * success, activateBiometrics checks device support and the server whitelist, then starts a bind
 * whose JSON goes out on events.bindStartResult. showActivateDialog and startBiometricAuth prompt
 * for a fingerprint, and bindBiometricsResult completes the bind. Server failures, biometric
 * errors, the "later" button and the end of a bind all lead to finishRegistration, which may pull
 * a signing certificate, refreshes the user and calls the password contract. Results reach the
 * screen through the SingleLiveEvent fields in Events or through toasts.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.event.ResultEvent;
import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.RegisterUserApi;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyFlagResp;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.biz.user.util.TransactionSignUtils;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.TouchIdCallback;
import com.dalveren.bke.lib.biometric.touchid.TouchIdHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.ActivateDialog;
import com.dalveren.bke.lib.jni.IdentityVerifier;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.bke.lib.toolkit.util.UidUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Also acts as a ConfigProvider: the two observers in setPassword are built with this instance,
 * and getConfig answers their auth-center keys.
 */
public class SetPwdViewModel extends SofttokenViewModel<BaseModel> implements ConfigProvider {
    private static final String TAG = "SetPwdViewModel";

    /**
     * Looked up from ServiceRegistry in the constructor; it supplies the URLs, scenes, headers and
     * success callbacks that setPassword and proceedAfterLogin use.
     */
    private PasswordContract passwordContract;

    /**
     * Built lazily by showActivateDialog and then reused; onCancel in startBiometricAuth reads it,
     * and that callback is only reached after showActivateDialog has built it.
     */
    private ActivateDialog activateDialog;

    /**
     * A setPassword call that comes less than this many milliseconds after the last accepted one
     * is dropped.
     */
    private static final int CLICK_INTERVAL_MS = 1 * 1000;
    /**
     * Updated only by accepted calls, so a run of quick taps cannot keep pushing the window
     * forward.
     */
    private long lastClickTime = 0;


    /**
     * Bound text fields; they start as empty strings rather than null.
     */
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> confirmPassword = new ObservableField<>("");

    public SetPwdViewModel() {
        passwordContract = ServiceRegistry.getInstance().get(PasswordContract.class);
    }

    /**
     * Asks the server to start a fingerprint bind and, on success, publishes the whole response as
     * JSON; an error at this step ends registration without biometrics.
     */
    private void bindBiometricsStart(Activity activity) {
        CommonUserBiz.bindBiometrics(
                "ACTIVATE_TOUCHID",
                "BE",
                "",
                "TOUCH_ID"
        ).subscribe(new BaseRespV2Observer<VerifyResp>() {
            @Override
            public void onError(String code, String msg) {
                AdapterCore.getLogHandler().error(TAG, "bindBiometricsStart onError:" + code + "   msg:" + msg);
                finishRegistration(activity);
            }

            @Override
            public boolean intercept(
                    String code,
                    String msg,
                    @Nullable ConfigProvider iBizDataProvider
            ) {
                return false;
            }

            @Override
            public void onSuccess(VerifyResp baseResp) {
                // A null body is treated as an error, so it also reaches onError and finishes
                // registration.
                if (baseResp == null) {
                    String errorMsg = "biometricsBindStart success but resp is null";
                    AdapterCore.getLogHandler().info(TAG, errorMsg);
                    onError("", errorMsg);
                    return;
                }
                AdapterCore.getLogHandler().info(TAG, "bindBiometricsStart onSucceeded tranId:" + baseResp.tranId + " step:" + baseResp.step + " scene:" + baseResp.scene + " rdExtraInfo:" + baseResp.rdExtraInfo);
                // The screen receives only this JSON string; bindBiometricsResult later parses the
                // same form back into a VerifyResp.
                events.bindStartResult.setValue(GsonUtils.toJson(baseResp));
            }
        });
    }

    /**
     * Refreshes the stored user after login; proceedAfterLogin runs with the same token whether
     * the fetch succeeds or fails, so a failed fetch skips only the user update and save.
     */
    private void requestUserInfo(Activity activity, final String token) {
        CommonUserBiz.fetchCurrentUser().subscribe(new BaseRespV2Observer<User>() {
            @Override
            public void onSuccess(User baseResp) {
                AdapterCore.getLogHandler().info(TAG, "SetPwdViewModel requestUserInfo onSuccess:" + baseResp);
                IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
                userManager.updateUser(baseResp);
                // The token is set on the user manager before save, together with the fetched
                // user.
                userManager.setToken(token);
                userManager.save();
                proceedAfterLogin(activity, token);
            }

            @Override
            public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                return false;
            }

            @Override
            public void onError(String errorPrefix, String errorMsg) {
                AdapterCore.getLogHandler().warn(TAG, "SetPwdViewModel requestUserInfo:" + errorPrefix + "   errorMsg:" + errorMsg);
                proceedAfterLogin(activity, token);
            }
        });
    }

    /**
     * One-shot events for the screen to observe. daError and saError carry a Bundle with "code"
     * and "msg" from handleError, bindStartResult carries the bind-start JSON, and messageEvent
     * carries inline validation messages.
     */
    public static class Events {
        public SingleLiveEvent<String> loading = new SingleLiveEvent<>();
        public SingleLiveEvent<String> toast = new SingleLiveEvent<>();

        public SingleLiveEvent<String> bindStartResult = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> enabled = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> visible = new SingleLiveEvent<>();

        public SingleLiveEvent<Bundle> daError = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> saError = new SingleLiveEvent<>();

        public SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
    }

    public Events events = new Events();

    /**
     * Shows the fingerprint prompt; only the activate button in showActivateDialog calls it.
     * attemptNo is local to one prompt: each onFailed adds one and success adds one more, so two
     * failed touches followed by a match report setup_attempt_no 3.
     */
    private void startBiometricAuth(Activity activity, String bindStartResp) {
        TouchIdHelper.Builder tiBuilder = new TouchIdHelper.Builder(activity);
        AtomicInteger attemptNo = new AtomicInteger(0);
        tiBuilder.setCallback(new TouchIdCallback() {
            @Override
            public void log(String message) {
                AdapterCore.getTrackingHandler().log(message);
            }

            @Override
            public void onLock() {
                AdapterCore.getLogHandler().info(TAG, "onLock");
                // Lockout, no enrolled finger, missing hardware and changed biometric data all
                // show the same toast and finish registration after 2 seconds.
                showErrorThenRetry(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
            }

            @Override
            public void onNoneEnrolled() {
                AdapterCore.getLogHandler().info(TAG, "onNoneEnrolled");
                showErrorThenRetry(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
            }

            @Override
            public void onHwUnavailable() {
                AdapterCore.getLogHandler().info(TAG, "onHwUnavailable");
                showErrorThenRetry(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
            }

            @Override
            public void onCancel() {
                AdapterCore.getLogHandler().info(TAG, "onCancel");
                // Cancelling the prompt reopens the activation dialog so the user can choose
                // again. If the activity is gone, or the dialog is already showing, registration
                // is finished instead.
                if (ActivityUtils.isActivityAlive(activity) && !activateDialog.isShowing()) {
                    activateDialog.show();
                } else {
                    AdapterCore.getLogHandler().info(SetPwdViewModel.TAG, "Can not reshow the dialog when finger on cancel.");
                    showErrorThenRetry(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
                }
            }

            @Override
            public void onDataChange() {
                AdapterCore.getLogHandler().info(TAG, "onDataChange");
                showErrorThenRetry(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
            }

            @Override
            public void onSucceeded() {
                AdapterCore.getLogHandler().info(TAG, "onSucceeded");
                // Completes the server-side bind with the JSON captured when the dialog callback
                // was created; the tracking below runs as soon as the request starts, not after it
                // returns.
                bindBiometricsResult(activity, bindStartResp);

                IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
                HashMap<String, Object> params = new HashMap<>();
                // userManager may be null here, in which case uid is left out of the tracking
                // params.
                if(userManager != null){
                    params.put("uid", userManager.getUserId());
                }
                // 生物识别验证方式 e.g: fingerprint
                params.put("biometrics_type", "fingerprint");
                params.put("setup_attempt_no", attemptNo.incrementAndGet());
                AdapterCore.getTrackingHandler().trackEvent("register_create_password", "biometrics_activation_modal", "",
                        "action_biometrics_success", params
                        );
                return;
            }

            @Override
            public void onFailed() {
                AdapterCore.getLogHandler().info(TAG, "onFailed");
                // A failed touch is only counted; no toast or finish happens on this path.
                attemptNo.getAndIncrement();
            }

        }).setTitleColor(getApplication().getResources().getColor(R.color.bke_orange)).start();
    }

    /**
     * Passes the phone from data, the app's cy code and the candidate password to the native
     * verifier, and returns its int result unchanged.
     */
    public int verifyPassword(String password) {
        return checkCyPassword(data.getPhone(), AdapterCore.getAppEnvHandler().getCyCode(), password);
    }

    private int checkCyPassword(String phone, String cyCode, String password) {
        return IdentityVerifier.verifyCyPassword(phone, cyCode, password);
    }

    /**
     * The last step of registration, reached only from requestUserInfo, whether the user fetch
     * succeeded or failed.
     */
    private void proceedAfterLogin(Activity activity, String token) {
        passwordContract.showPasswordMessage(activity, token);
    }

    /**
     * Submits the password through one of two flows, chosen by
     * ICommonInterface.isRegistrationScene. Registration creates the account and starts biometric
     * activation; otherwise the password of an existing account is changed.
     */
    public void setPassword(Activity activity, String password, String pwd_confirm) {
        // Example: after an accepted tap at 5000 ms, a tap at 5600 ms gives 600 < 1000 and is
        // ignored, while a tap at 6100 ms passes.
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // Read once here and used as "scenario" in the success tracking of both flows.
        String actualScene = data.getScene();
        if (ServiceRegistry.getInstance().get(ICommonInterface.class).isRegistrationScene(data)) {
            // 注册
            AdapterCore.getTraceIdHandler().setTraceId("SET_PWD");
            String scene = passwordContract.getPasswordUrl(data);
            // An empty URL is only logged; the registration request is still sent with it.
            if (TextUtils.isEmpty(scene)) {
                AdapterCore.getLogHandler().info(TAG, "set pwd url is empty");
            }
            // Passing this to the observer's constructor gives it this ConfigProvider, unlike the
            // other observers in the class, which use the no-argument constructor.
            RegisterUserApi.registerUserWithEntryPoint(password, data, scene, passwordContract.buildPasswordHeaders(data)).subscribe(new BaseRespV2Observer<VerifyResp>(this) {

                @Override
                public void onSpecialError(String errCode, String errMsg) {
                    AdapterCore.getTraceIdHandler().setTraceId("REGISTER_FAIL");
                    super.onSpecialError(errCode, errMsg);
                    postDismiss();
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    AdapterCore.getTraceIdHandler().setTraceId("REGISTER_FAIL");
                    // Code 1010015 shows errMsg inline through messageEvent and returns before
                    // postDismiss and handleError.
                    if("1010015".equals(errCode)){
                        // 校验失败, 直接提示错误, 不执行跳转
                        events.messageEvent.setValue(errMsg);
                        return ;
                    }
                    postDismiss();
                    AdapterCore.getLogHandler().warn(TAG, "Set Password Fail errorCode：" + errCode + " errorMsg:" + errMsg);
                    handleError(activity, errCode, errMsg);
                }

                @Override
                public void onSuccess(VerifyResp baseResp) {
                    AdapterCore.getTraceIdHandler().setTraceId("REGISTER_SUCCESS");
                    AdapterCore.getLogHandler().info(TAG, "SetPwd Success tranId:" + baseResp.tranId);

                    // 注册清空数据
                    IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
                    // The old user info is erased first. Then the phone and the uid decoded from
                    // the new auth token are written and saved, and only after that are the access
                    // and refresh tokens set.
                    userManager.eraseUserInfo();
                    userManager.getUserInfo().setPhoneNo(data.getPhone());
                    String uid = UidUtil.getUidFromToken(baseResp.shopeeBankingAuthorization);
                    userManager.setUserId(uid);
                    userManager.save();
                    userManager.setToken(baseResp.shopeeBankingAuthorization);
                    userManager.setRefreshToken(baseResp.shopeeBankingAuthRefresh);

                    // 如果包含Seed则绑定uid-seed
                    if (!TextUtils.isEmpty(data.getSoftTokenSeed())) {
                        AdapterCore.getLogHandler().info(TAG, "setPwd onSuccess has get seed, goto call setSofttokenSeed to bind uid-seed.");
                        SoftTokenUtils.saveSoftToken(uid, data.getSoftTokenSeed());
                    }

                    // Runs before onPasswordSuccess. It either finishes registration at once, when
                    // fingerprint cannot be used, or starts the server requests of the biometric
                    // flow.
                    activateBiometrics(activity);
                    passwordContract.onPasswordSuccess(baseResp, data);

                    final HashMap<String, Object> params = new HashMap<>();
                    params.put("uid", uid);
                    params.put("scenario", actualScene);
                    AdapterCore.getTrackingHandler().trackEvent("", "", "", "action_register_success", params);
                    AdapterCore.getTrackingHandler().trackEvent("create_password", "", "", "create_password_success", params);
                }
            });
        } else {
            // The change flow continues only while isPasswordSubmitting returns true; otherwise
            // nothing is sent and postMessage is skipped.
            if (!passwordContract.isPasswordSubmitting()) return;

            AdapterCore.getTraceIdHandler().setTraceId("UPDATE_PWD");
            String actionType = passwordContract.getPasswordScene(data);
            if (TextUtils.isEmpty(actionType)) {
                AdapterCore.getLogHandler().info(TAG, "modify url is null");
                return;
            }

            // registerUser can return null; in that case the call stops with a warning and without
            // postMessage.
            SuperSingle<VerifyResp> resp = RegisterUserApi.registerUser(password, actionType, null, data);
            if (resp == null) {
                AdapterCore.getLogHandler().warn("UserBize", "pwdModify scene:" + actualScene + " return null");
                return;
            }

            resp.subscribe(new BaseRespV2Observer<VerifyResp>(this) {
                @Override
                public void onSpecialError(String errCode, String errMsg) {
                    AdapterCore.getTraceIdHandler().setTraceId("UPDATE_PWD_FAIL");
                    super.onSpecialError(errCode, errMsg);
                    postDismiss();
                }

                @Override
                public void onSuccess(VerifyResp baseResp) {
                    AdapterCore.getTraceIdHandler().setTraceId("UPDATE_PWD_SUCCESS");
                    AdapterCore.getLogHandler().info(TAG, "Modify Password Success, tranId:" + baseResp.tranId);
                    postDismiss();
                    // ResultEvent goes out to EventBus subscribers before the contract handles the
                    // response.
                    EventBus.getDefault().post(new ResultEvent());

                    IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
                    final HashMap<String, Object> params = new HashMap<>();
                    if (userManager != null) {
                        params.put("uid", userManager.getUserId());
                    }
                    params.put("scenario", actualScene);
                    AdapterCore.getTrackingHandler().trackEvent("create_password", "", "", "create_password_success", params);
                    passwordContract.onPasswordResponse(activity, baseResp, data);
                }

                @Override
                public void onError(String errorPrefix, String errorMsg) {
                    AdapterCore.getTraceIdHandler().setTraceId("UPDATE_PWD_FAIL");
                    AdapterCore.getLogHandler().warn(TAG, "Modify Password Fail errorCode：" + errorPrefix + " errorMsg:" + errorMsg);
                    postDismiss();
                    // Example: code 4022015 with a non-empty message on a SetPwdActivity, while
                    // isPasswordValid is true, shows the message on the screen and skips
                    // handleError; any other combination falls through to handleError.
                    if ("4022015".equals(errorPrefix) && passwordContract.isPasswordValid()) {
                        if (!TextUtils.isEmpty(errorMsg) && activity instanceof SetPwdActivity) {
                            ((SetPwdActivity) activity).setErrorText(errorMsg);
                            return;
                        }
                    }
                    handleError(activity, errorPrefix, errorMsg);
                }
            });
        }
        // Runs once either request has been subscribed; the early returns above skip it.
        postMessage();
    }

    /**
     * Completes the fingerprint bind using the scene, step and tranId from the bind-start JSON.
     * JSON that cannot be parsed, or that parses to null, becomes a freshly constructed
     * VerifyResp, so the request is still sent with that object's fields.
     */
    public void bindBiometricsResult(Activity activity, String bindStartResp) {
        // Read once and also handed to BindBiometricsObserver, which unbinds this uid locally if
        // the server call fails.
        String uid = ServiceRegistry.getInstance().get(IUserManager.class).getUserId();
        postMessage();
        VerifyResp biometricsBindStart = null;
        try {
            biometricsBindStart = GsonUtils.fromJson(bindStartResp, VerifyResp.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().warn(TAG, "data parse error: " + bindStartResp);
        }
        if (biometricsBindStart == null) {
            biometricsBindStart = new VerifyResp();
        }

        CommonUserBiz.bindTouchId(biometricsBindStart.scene, biometricsBindStart.step, biometricsBindStart.tranId, uid)
                .subscribe(new BindBiometricsObserver(this, activity, uid));
    }

    public void activateBiometrics(Activity activity) {
        // Fingerprint activation needs the app feature switch on and TouchIdHelper status 1 for
        // the app context. After that, the server must return verify true. Only then does
        // bindBiometricsStart run; a null response, verify false or any error finishes
        // registration without biometrics.
        boolean canAuthenticate = AppProxy.getInstance().isEnableTouchIDFun() &&
                1 == TouchIdHelper.getAuthenticateStatus(AppProxy.getInstance().getContext());
        AdapterCore.getLogHandler().info(TAG, "activateBiometrics canAuthenticate：" + canAuthenticate);
        if (canAuthenticate) {
            CommonUserBiz.fetchBiometrics()
                    .subscribe(new BaseRespV2Observer<VerifyFlagResp>() {
                        @Override
                        public void onError(String code, String msg) {
                            AdapterCore.getLogHandler().error(TAG, "biometricsVerify onError:" + code + "   msg:" + msg);
                            finishRegistration(activity);
                        }

                        @Override
                        public boolean intercept(
                                String code,
                                String msg,
                                @Nullable ConfigProvider iBizDataProvider
                        ) {
                            return false;
                        }

                        @Override
                        public void onSuccess(VerifyFlagResp baseResp) {
                            if (baseResp == null) {
                                String errorMsg = "biometricsVerify success but biometricsResp is null";
                                AdapterCore.getLogHandler().info(TAG, errorMsg);
                                onError("", errorMsg);
                            } else if (!baseResp.verify) {
                                String errorMsg = "biometricsVerify success but device is not in whitelist";
                                AdapterCore.getLogHandler().info(TAG, errorMsg);
                                onError("", errorMsg);
                            } else {
                                bindBiometricsStart(activity);
                            }
                        }
                    });
        } else {
            finishRegistration(activity);
        }
    }

    /**
     * The common end of registration. It notifies the React Native side of the login, pulls a
     * signing certificate first when TransactionSignUtils requires one, and then refreshes the
     * user through requestUserInfo. In the certificate branch, the token is read again inside
     * onComplete, after the pull.
     */
    public void finishRegistration(Activity activity) {
        // 发送登录成功通知给到RN，进行业务处理
        SendReactEvent.sendRealLoginMessageToRN(true);
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        // 需要拉证书的走这里
        if (TransactionSignUtils.isNeedSign()) {
            TransactionSignUtils.pullCert(userManager.getUserId(), userManager.getToken(), new TransactionSignUtils.TransactionSignCallback() {
                @Override
                public void onComplete() {
                    requestUserInfo(activity, userManager.getToken());
                }
            });
        } else {
            requestUserInfo(activity, userManager.getToken());
        }
    }

    public boolean checkFlowRequired() {
        return passwordContract.isFlowRequired(data);
    }

    /**
     * Shows msg as a failure toast and, 2 seconds later on the main handler, finishes
     * registration; the bind itself is not repeated.
     */
    public void showErrorThenRetry(Activity activity, String msg) {
        ToastUtils.showToastData(new ToastData(msg, "failure"));
        ThreadUtil.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRegistration(activity);
            }
        }, 2000L);
    }

    /**
     * Shows the fingerprint activation prompt. The dialog and its click callback are created only
     * on the first call, so later calls reuse the activity and bindStartResp captured then. The
     * show and dismiss listeners are replaced on every call.
     */
    public void showActivateDialog(BaseActivity activity, String bindStartResp) {
        activity.cancelDialog();
        if (activateDialog == null) {
            activateDialog = new ActivateDialog.Builder(activity).build();
            activateDialog.setDialogClickCallback(new ActivateDialog.DialogClickCallback() {
                @Override
                public void positiveClick() {
                    // The dialog is cancelled before the prompt starts, which is why onCancel can
                    // later find it not showing and show it again.
                    activateDialog.cancel();
                    startBiometricAuth(activity, bindStartResp);

                    IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
                    HashMap<String, Object> params = new HashMap<>();
                    if(userManager != null){
                        params.put("uid", userManager.getUserId());
                    }
                    params.put("biometrics_type", "fingerprint");
                    AdapterCore.getTrackingHandler().trackEvent("register_create_password", "biometrics_activation_modal",
                            "activate_btn", "click", params);
                }

                @Override
                public void negativeClick() {
                    activateDialog.cancel();
                    // Choosing "later" skips biometrics and finishes registration straight away.
                    finishRegistration(activity);

                    IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
                    HashMap<String, Object> params = new HashMap<>();
                    if(userManager != null){
                        params.put("uid", userManager.getUserId());
                    }
                    params.put("biometrics_type", "fingerprint");
                    AdapterCore.getTrackingHandler().trackEvent("register_create_password", "biometrics_activation_modal",
                            "later_btn", "click", params);

                }
            });
        }
        // A dialog already on screen is cancelled before its listeners are replaced and it is
        // shown again.
        if (activateDialog.isShowing()) {
            activateDialog.cancel();
        }
        // Example: the impression is tracked only if the dialog stays up for 1000 ms; dismissing
        // it at 400 ms removes the pending runnable.
        activateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 报活跟踪埋点
                ThreadUtil.mainHandler.postDelayed(impressionRunnable, 1000L);
            }
        });
        activateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 生物识别弹框消失后取消埋点发送
                ThreadUtil.mainHandler.removeCallbacks(impressionRunnable);
            }
        });
        activateDialog.show();

    }

    /**
     * Kept as one field so that removeCallbacks in the dismiss listener cancels the same instance
     * that was posted on show.
     */
    private Runnable impressionRunnable = () -> {
        final IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        HashMap<String, Object> params = new HashMap<>();
        if(userManager != null){
            params.put("uid", userManager.getUserId());
        }
        // 生物识别验证方式 e.g: fingerprint
        params.put("biometrics_type", "fingerprint");
        AdapterCore.getTrackingHandler().trackEvent("register_create_password", "biometrics_activation_modal", "",
                "impression",
                params
        );
    };

    /**
     * Answers three auth-center keys: the lifecycle provider, the scene from data and the fixed
     * action. An empty or unknown key gives null.
     */
    @Nullable
    @Override
    public Object getConfig(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        switch (key) {
            case "activity-authCenter":
                return getLifecycleProvider();
            case "scene-authCenter":
                return getAuthScene();
            case "action-authCenter":
                return getAuthAction();
            default:
                return null;

        }
    }

    /**
     * Routes an error by the level the auth center resolves for its code.
     */
    public void handleError(Activity activity, String errorCode, String errorMsg) {
        // DA and SA publish the code and message as a Bundle for the screen, TP shows a toast and
        // then calls postFinish, and UI or any other level only shows a toast.
        String level = AuthCenterErrorFlowHandler.resolveErrorMessage(errorCode, getAuthScene(), getAuthAction());
        AdapterCore.getLogHandler().info(TAG, "code:" + errorCode + "   msg:" + errorMsg + "   result:" + level);
        switch (level) {
            case "DA":
                Bundle bundle = new Bundle();
                bundle.putString("code", errorCode);
                bundle.putString("msg", errorMsg);
                events.daError.setValue(bundle);
                break;
            case "SA":
                Bundle saBundle = new Bundle();
                saBundle.putString("code", errorCode);
                saBundle.putString("msg", errorMsg);
                events.saError.setValue(saBundle);
                break;
            case "TP":
                ToastUtils.showToastData(new ToastData(errorMsg, "failure"));
                postFinish();
                break;
            case "UI":
                ToastUtils.showToastData(new ToastData(errorMsg, "failure"));
                break;
            default:
                ToastUtils.showToastData(new ToastData(errorMsg, "failure"));
        }
    }

    /**
     * 跟踪埋点
     */
    public void onBackClick(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("scenario", data.getScene());
        AdapterCore.getTrackingHandler().trackEvent("create_password", "", "back_btn", "click", params);

    }

    /**
     * Logs the same continue_btn click as onNextClick; the two differ only in the method value,
     * KEY_CONFIRM here and NEXT_BTN there.
     */
    public void onContinueClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "KEY_CONFIRM");
        params.put("scenario", data.getScene());
        AdapterCore.getTrackingHandler().trackEvent("create_password", "", "continue_btn", "click", params);
    }

    public void onViewShown() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("scenario", data.getScene());
        AdapterCore.getTrackingHandler().trackEvent("create_password", "", "", "view", params);
    }

    public void onNextClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "NEXT_BTN");
        params.put("scenario", data.getScene());
        AdapterCore.getTrackingHandler().trackEvent("create_password", "", "continue_btn", "click", params);

    }

    /**
     * Also the scene passed to AuthCenterErrorFlowHandler and returned for the "scene-authCenter"
     * config key.
     */
    public String getAuthScene() {
        return this.data.getScene();
    }



    public String getAuthAction() {
        // authAction 固定为 'LOGIN_PASSWORD_VERIFY'
        return "LOGIN_PASSWORD_VERIFY";
    }

}
