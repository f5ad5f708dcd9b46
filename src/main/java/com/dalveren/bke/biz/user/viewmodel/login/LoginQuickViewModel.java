/*
 * Drives the quick login screen, where the phone normally comes from the stored user data rather
 * than typed input. It offers password, PIN and biometric login and a forgot-password request, and
 * it builds the welcome text and the masked phone. Several getters and checks first ask the
 * LoginQuickActions service from ServiceRegistry and return its non-empty or true answer before
 * their own logic. updateSavedPhone decides whether a temporary phone replaces the stored one, and
 * getPhone, getDisplayName and getMaskedPhone follow that choice. Server errors pass through
 * handleLoginError into toasts or the DA and SA error events.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.model.UserAuthModel;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumContract;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.TouchIdCallback;
import com.dalveren.bke.lib.biometric.touchid.TouchIdHelper;
import com.dalveren.bke.lib.biometric.utils.BioKeyMapUtil;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 快捷登录
 */
public class LoginQuickViewModel extends LoginViewModel<UserAuthModel> {
    private final static String TAG = "LoginQuickViewModel";
    /**
     * Hooks fetched once from the registry; getPhone, getDisplayName, getMaskedPhone,
     * getQuickPassword, updateSavedPhone, onPwdLegitChanged and the PIN error path each defer to
     * it when it answers.
     */
    private LoginQuickActions quickLoginHelper = ServiceRegistry.getInstance().get(LoginQuickActions.class);
    private IUserManager spiUserManager = ServiceRegistry.getInstance().get(IUserManager.class);
    private boolean phoneLegit = false;
    private boolean pwdLegit = false;
    /**
     * While true, savedPhone replaces the user manager's number in getPhone and getMaskedPhone,
     * and getDisplayName returns empty; both fields are set only by updateSavedPhone.
     */
    public boolean useSavedPhone = false;
    public String savedPhone = "";

    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<Boolean> loginEnabled = new ObservableField<>(false);
    public QuickInputEvents inputEvents = new QuickInputEvents();

    /**
     * resetEvent is posted only from the PIN error path, after the password-login dialog is shown.
     */
    public class QuickInputEvents {
        public SingleLiveEvent<String> textEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> errorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> resetEvent = new SingleLiveEvent<>();
    }

    /**
     * Forwards each finished edit of the password field to inputEvents.textEvent.
     */
    public ObservableField<TextWatcher> passwordWatcher = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            inputEvents.textEvent.setValue(s.toString());
        }
    });

    private String capitalizeName(String userName) {
        String name = userName;
        // Only names of two or more characters change, e.g. "jOHN" becomes "John", while "j" or an
        // empty name is returned as is.
        if (!TextUtils.isEmpty(name) && name.length() > 1) {
            name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        }
        return name;
    }

    private void clearPassword() {
        password.set(null);
    }

    public void tryTouchIdLogin(Activity activity, ImageView touchIV) {
        // Biometric login starts only when the icon is visible, no forced or advised update is
        // pending, and the activity is a BaseActivity whose confirm dialog is absent or hidden.
        if (touchIV.getVisibility() == View.VISIBLE
                && !AppProxy.getInstance().isForcedUpdate()
                && !AppProxy.getInstance().isAdviceUpdate()
                && activity instanceof BaseActivity) {
            Dialog dialog = ((BaseActivity) activity).confirmDialog;
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            startTouchId(activity);
            // applyLoginType runs right after the prompt is started and passes the current login
            // type to the hooks.
            quickLoginHelper.applyLoginType(LoginData.getInstance().getLoginType());
        }
    }

    public void startTouchId(Activity activity) {
        new TouchIdHelper.Builder(activity)
                .setListener(new TouchIdCallback() {
                    @Override
                    public void log(String message) {
                        AdapterCore.getTrackingHandler().log(message);
                    }

                    @Override
                    public void onSucceeded() {
                        // The phone is passed through dillPhoneNumWithRule before bioLogin, as in
                        // loginWithPincode, and the login state is set to true straight after the
                        // call.
                        bioLogin(activity, spiUserManager.dillPhoneNumWithRule(getPhone()), data);
                        AdapterCore.getEventHandler().setLoginState(true);
                    }

                    @Override
                    public void onFailed() {
                        ToastData touchHardwareFailedToast = new ToastData(getApplication().getString(R.string.bke_authen_incorrecttouchid), "failure");
                        ToastUtils.showToastData(touchHardwareFailedToast);
                    }

                    @Override
                    public void onDataChange() {
                        ToastData touchHardwareFailedToast = new ToastData(getApplication().getString(R.string.bke_authen_touchid_changeinsettings), "failure");
                        ToastUtils.showToastData(touchHardwareFailedToast);
                        // After the toast, the current user id is published on userIdEvent, as
                        // onLock also does.
                        eventBuses.userIdEvent.setValue(LoginData.getInstance().getUserManager().getUserId());
                    }

                    @Override
                    public void onCancel() {
                        AdapterCore.getLogHandler().debug(TAG, "User actively cancel touch id.");
                    }

                    @Override
                    public void onNoneEnrolled() {
                        // No enrolled biometric and unavailable hardware both reuse the same
                        // failure toast as onFailed.
                        onFailed();
                    }

                    @Override
                    public void onHwUnavailable() {
                        onFailed();
                    }

                    @Override
                    public void onLock() {
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", getApplication().getString(R.string.bke_alert_biometric_lock_desc));
                        // A lock is reported as an SA error bundle that carries only the lock
                        // message, on the same event that handleLoginError uses for SA errors.
                        eventBuses.saErrorEvent.setValue(bundle);
                        eventBuses.userIdEvent.setValue(LoginData.getInstance().getUserManager().getUserId());
                    }
                }).setColor(getApplication().getResources().getColor(R.color.bke_orange)).build();
    }

    public void requestForgotPwd(Activity activity) {
        HashMap<String, String> map = new HashMap<>();
        IUserManager userProvider = ServiceRegistry.getInstance().get(IUserManager.class);
        // The current token is sent as the authorization header, and the two phone arguments are
        // empty strings.
        map.put("shopee-banking-authorization", userProvider.getToken());
        CommonUserBiz.postPhoneRequest("", "", UrlBuilder.build("/uapi/v2/forget/pre/login/pwd"), map, data, true)
                .subscribe(new BaseRespV2Observer<VerifyResp>(LoginQuickViewModel.this) {

                    @Override
                    public void onError(String errorCode, final String errorMessage) {
                        AdapterCore.getLogHandler().error(TAG, "ForgotPwdFail errorCode=" + errorCode + " errorMsg=" + errorMessage);
                        // postDismiss runs before the error is routed, in this callback and in
                        // onSpecialError.
                        postDismiss();
                        // Error code 3000003 restarts the phone-number step with an empty phone
                        // instead of showing an error; every other code goes through
                        // handleLoginError.
                        if ("3000003".equals(errorCode)) {
                            PhoneNumContract mContract = ServiceRegistry.getInstance().get(PhoneNumContract.class);
                            mContract.onPhoneSubmit(activity, "", data);
                        } else {
                            handleLoginError(activity, errorCode, errorMessage);
                        }

                    }

                    @Override
                    public void onSpecialError(String errorCode, String errorMessage) {
                        super.onSpecialError(errorCode, errorMessage);
                        postDismiss();
                    }

                    @Override
                    public void onSuccess(VerifyResp baseInfoResp) {
                        AdapterCore.getLogHandler().debug(TAG, "Success tranId:" + baseInfoResp.tranId + " step:" + baseInfoResp.step + " scene:" + baseInfoResp.scene + " rdExtraInfo:" + baseInfoResp.rdExtraInfo);
                        // The device fingerprint in rdExtraInfo is saved before the next step
                        // starts.
                        AdapterCore.getSecurityAdapterHandler().saveDeviceFingerprint(baseInfoResp.rdExtraInfo.deviceFingerprint);
                        String authName = data.getRequestKey();
                        // authName defaults to the request key in data and is replaced only by a
                        // non-empty subInfo.requestKey.
                        if (baseInfoResp.subInfo != null && !TextUtils.isEmpty(baseInfoResp.subInfo.requestKey)) {
                            authName = baseInfoResp.subInfo.requestKey;
                        }

                        commonInterface.nextStep(activity, data, baseInfoResp, "", authName);
                    }
                });
    }

    public String getQuickPassword() {
        // A non-empty answer from getLoginHint is returned as the password as is, with no
        // decryption.
        String quickPwd = quickLoginHelper.getLoginHint(this);
        if (!TextUtils.isEmpty(quickPwd)) {
            return quickPwd;
        }
        // When pwdVisibleEvent holds true, the field value goes through seedEncryptor.decrypt; a
        // null or false event returns it unchanged.
        if (pwdVisibleEvent.getValue() != null && pwdVisibleEvent.getValue()) {
            AdapterCore.getLogHandler().debug(TAG, "quick pwd with decrypt");
            return seedEncryptor.decrypt(password.get());
        } else {
            AdapterCore.getLogHandler().debug(TAG, "quick pwd with no decrypt");
            return password.get();
        }
    }

    public String getPhone() {
        // A non-empty answer from getPwdText wins; otherwise savedPhone is used in saved-phone
        // mode and the user manager's number is used in all other cases.
        String quickLoginHint = quickLoginHelper.getPwdText(this);
        if (!TextUtils.isEmpty(quickLoginHint)) {
            return quickLoginHint;
        }
        return useSavedPhone ? savedPhone : LoginData.getInstance().getUserManager().getPhoneNo();
    }

    public String getDisplayName() {
        // Order of choice: the hook text, then empty in saved-phone mode, then the capitalized
        // first name, then the capitalized user name, then empty with a warning.
        String quickLoginHint = quickLoginHelper.getPhoneText(this);
        if (!TextUtils.isEmpty(quickLoginHint)) {
            return quickLoginHint;
        }
        if (useSavedPhone) {
            return "";
        }
        if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserInfo().getFirstName())) {
            return capitalizeName(LoginData.getInstance().getUserManager().getUserInfo().getFirstName());
        }
        if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserName())) {
            return capitalizeName(LoginData.getInstance().getUserManager().getUserName());
        }
        AdapterCore.getLogHandler().warn(TAG, "the user name is empty");
        return "";
    }

    public String getMaskedPhone() {
        String quickLoginHint = quickLoginHelper.getErrorMessage(this);
        if (!TextUtils.isEmpty(quickLoginHint)) {
            return quickLoginHint;
        }

        // The stored number is read first and replaced by savedPhone in saved-phone mode, matching
        // getPhone.
        String phoneNo = LoginData.getInstance().getUserManager().getPhoneNo();
        if (useSavedPhone) {
            phoneNo = savedPhone;
        }
        if (!TextUtils.isEmpty(phoneNo)) {
            // Keeps the first two and last three digits, e.g. country code 66 and phone
            // "812345678" give "+66 81***678".
            return "+" + LoginData.getInstance().getUserManager().getUserInfo().getCyCode() + " " + phoneNo.substring(0, 2) + "***" + phoneNo.substring(phoneNo.length() - 3);
        } else {
            return "";
        }
    }

    public void handleLoginError(Activity activity, String errorCode, String errorMessage) {
        // type is the flow code chosen from the error code together with the current auth scene
        // and auth action.
        String type = AuthCenterErrorFlowHandler.resolveErrorMessage(errorCode, getAuthScene(), getAuthAction());
        AdapterCore.getLogHandler().debug(TAG, "code:" + errorCode + "   msg:" + errorMessage + "   result:" + type);
        PhoneNumContract mInterface = ServiceRegistry.getInstance().get(PhoneNumContract.class);
        // When onFlowStart returns true, the flow handler has taken the error, so no toast or
        // event is raised here.
        if (mInterface.onFlowStart(activity, this, type, errorCode, errorMessage)) {
            return;
        }
        // TP, UI and any unrecognised type show the server message as a failure toast; DA and SA
        // post a bundle with code and msg to their own error events.
        switch (type) {
            case "TP":
            case "UI":
                ToastData errorToast = new ToastData(errorMessage, "failure");
                ToastUtils.showToastData(errorToast);
                break;
            case "DA":
                Bundle bundle = new Bundle();
                bundle.putString("code", errorCode);
                bundle.putString("msg", errorMessage);
                eventBuses.daErrorEvent.setValue(bundle);
                break;
            case "SA":
                bundle = new Bundle();
                bundle.putString("code", errorCode);
                bundle.putString("msg", errorMessage);
                eventBuses.saErrorEvent.setValue(bundle);
                break;
            default:
                errorToast = new ToastData(errorMessage, "failure");
                ToastUtils.showToastData(errorToast);
        }
    }

    public void updateSavedPhone() {
        // When the hook returns true, savedPhone and useSavedPhone keep their current values.
        if (quickLoginHelper.isPhoneLegit(this)) {
            return;
        }
        String tmpPhone = LoginData.getInstance().getTmpPhone();
        String savedPhoneNo = LoginData.getInstance().getUserManager().getPhoneNo();
        // With no temporary phone, saved-phone mode is turned off. A temporary phone is used when
        // there is no stored number or when it differs from the stored one. When the two are
        // equal, saved-phone mode is turned off.
        if (TextUtils.isEmpty(tmpPhone)) {
            // savedPhone keeps its old value here but is ignored while useSavedPhone is false.
            useSavedPhone = false;
        } else if (TextUtils.isEmpty(savedPhoneNo) && !TextUtils.isEmpty(tmpPhone)) {
            savedPhone = tmpPhone;
            useSavedPhone = true;
        } else if (!TextUtils.isEmpty(savedPhoneNo) && !TextUtils.isEmpty(tmpPhone)) {
            if (!savedPhoneNo.equals(tmpPhone)) {
                savedPhone = tmpPhone;
                useSavedPhone = true;
            } else {
                useSavedPhone = false;
            }
        }
    }

    public void setLoginEnabled(boolean enable) {
        loginEnabled.set(enable);
    }

    public boolean updatePhoneLegit(String phone) {
        // Also stores the result in phoneLegit, which onPwdLegitChanged combines with the password
        // flag.
        phoneLegit = spiUserManager.isPhoneLegit(phone);
        return phoneLegit;
    }

    public boolean checkPhoneLegit() {
        String p = getPhone();
        boolean ok = updatePhoneLegit(p);
        if (!ok) {
            // Logs the length of a non-empty phone, or else the value itself (null or empty), so
            // the number never appears in the log.
            AdapterCore.getLogHandler().error(TAG, "call updatePhoneLegit return false phone isEmpty=" + (!TextUtils.isEmpty(p) ? Integer.valueOf(p.length()) : p));
        }
        return ok;
    }

    public void onPwdLegitChanged(boolean legit) {
        pwdLegit = legit;
        // pwdLegit is stored first; a true answer from isLoginEnabled means the hooks set the
        // button state, so the defaults below are skipped.
        boolean customized = quickLoginHelper.isLoginEnabled(this, phoneLegit, legit);
        if (customized) {
            return;
        }
        // For the connect login type tested here, only pwdLegit enables the button; every other
        // type needs both flags.
        if (LoginData.getInstance().getLoginType() == LoginType.SHOPEECONNECT) {
            setLoginEnabled(pwdLegit);
        } else {
            setLoginEnabled(phoneLegit && pwdLegit);
        }
    }

    public void login(Activity activity, String phone, String password) {
        if (activity == null) {
            AdapterCore.getLogHandler().debug(TAG, "activity is null");
            return;
        }
        initLogin();
        // The phone and password arguments go to checkLogin as given, and clearPassword runs as
        // its callback.
        checkLogin(activity, phone, password, () -> clearPassword());
    }

    public void loginWithPincode(String pinCode, LoginActivity activity) {
        // The phone goes through dillPhoneNumWithRule, as in biometric login; errors are handled
        // in the callback below.
        pinLogin(activity, pinCode, spiUserManager.dillPhoneNumWithRule(getPhone()), new ErrorCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                AdapterCore.getLogHandler().warnFormat(TAG, "pin error %s, %s", errorCode, errorMessage);
                // A true result from validateInput means the hooks handled the error and nothing
                // more is shown.
                boolean result = quickLoginHelper.validateInput(LoginQuickViewModel.this, errorCode, errorMessage);
                if (result) {
                    return;
                }

                // Only these two codes offer the switch to password login and post a reset; any
                // other error text goes to errorEvent.
                if ("4100007".equals(errorCode) ||
                        "4065018".equals(errorCode)) {
                    showLoginWithPasswordDialog(activity, errorMessage);
                    inputEvents.resetEvent.postValue("");
                } else {
                    if (inputEvents != null && inputEvents.errorEvent != null) {
                        inputEvents.errorEvent.setValue(errorMessage);
                    }
                }

            }
        });
    }

    private void showLoginWithPasswordDialog(LoginActivity activity,String errorMessage){
        // Nothing is shown once the activity is finishing or gone.
        if (!ActivityUtils.isActivityAlive(activity)){
            return;
        }
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setHasTitle(false)
                .setMsg(errorMessage)
                .setNegativeId(R.string.bke_bt_cancel)
                .setPositiveId(R.string.bke_alert_login_with_password_btn)
                .build();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                dialog.cancel();
                if (inputEvents != null && inputEvents.errorEvent != null) {
                    // Cancel closes the dialog and posts an empty error text.
                    inputEvents.errorEvent.setValue("");
                }
            }
            @Override
            public void positiveButtonClick() {
                dialog.cancel();
                // The login type is set to QUICK before the fragment for that type is created.
                setLoginType(LoginType.QUICK);
                activity.createFragment(LoginType.QUICK);
            }
        });
        if (!dialog.isShowing()){
            dialog.show();
        }

    }

    @SuppressLint("SetTextI18n")
    public void showWelcome(TextView welcomeView) {
        String userName = getDisplayName();
        String phone = getMaskedPhone();
        // A non-empty display name is preferred over the masked phone; when both are empty the
        // view keeps its current text.
        if (!TextUtils.isEmpty(userName)) {
            welcomeView.setText(getApplication().getResources().getString(R.string.bke_field_welcome_back) + ", " + userName);
        } else if (!TextUtils.isEmpty(phone)) {
            welcomeView.setText(getApplication().getResources().getString(R.string.bke_field_welcome_back) + ", " + phone);
        }
    }

    public void updateTouchIdVisibility(ImageView touchIDView) {
        Map<String, String> bioKeyMap = BioKeyMapUtil.getUserBioKeyMap(LoginData.getInstance().getUserManager().getUserId());
        AdapterCore.getLogHandler().debug(TAG, "setTouchId:" + (LoginData.getInstance().getUserManager().getUserId()));
        // Only a status of exactly 1 from checkTouchIdStatus counts as detected hardware.
        boolean isHardwareDetected = (1 == TouchIdHelper.checkTouchIdStatus(AppProxy.getInstance().getContext()));
        // The icon shows only with a user id, a bio key map that holds "RSAPrivateKey", detected
        // hardware and the feature switch on; INVISIBLE keeps the icon's layout space.
        if (TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserId())
                || bioKeyMap == null
                || !bioKeyMap.containsKey("RSAPrivateKey")
                || !isHardwareDetected
                || !AppProxy.getInstance().isEnableTouchIDFun()) {
            touchIDView.setVisibility(View.INVISIBLE);
        } else {
            touchIDView.setVisibility(View.VISIBLE);
        }
    }
}
