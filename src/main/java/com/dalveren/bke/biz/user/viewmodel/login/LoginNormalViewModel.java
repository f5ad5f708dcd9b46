/*
 * Holds the state of the phone-and-password login form and runs its login. The bound fields carry
 * the phone, the password and the enabled state of the login button. The button is enabled only
 * when both the phone and password flags are true, and each flag is set through its own change
 * callback. login checks the phone for the normal login type and calls initLogin. It then logs in
 * at once or waits for a dfp listener, ending in the inherited checkLogin with clearPassword as
 * its callback.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.model.UserAuthModel;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.util.DfpChecker;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;

public class LoginNormalViewModel extends LoginViewModel<UserAuthModel> {
    private static final String TAG = "LoginNormalViewModel";
    /**
     * Set by updatePhoneLegit and by onPhoneLegitChanged; login reads this field right after
     * checkPhoneLegit, so the result of the check reaches login through it.
     */
    public boolean phoneLegit = false;
    private boolean pwdLegit = false;
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<Boolean> loginEnabled = new ObservableField<>(false);
    public InputEvents inputEvents = new InputEvents();
    public class InputEvents {
        public SingleLiveEvent<String> textEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> errorEvent = new SingleLiveEvent<>();
    }

    /**
     * Forwards each finished edit of the phone field, as a String, to inputEvents.textEvent; the
     * other two callbacks do nothing.
     */
    public ObservableField<TextWatcher> phoneWatcher = new ObservableField<>(new TextWatcher() {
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

    public String getPhone() {
        return phone.get();
    }

    private void clearPassword() {
        // Sets null rather than an empty string, so getRealPassword returns null until new text is
        // bound.
        password.set(null);
    }

    private boolean checkPhoneLegit() {
        String p = getPhone();
        boolean ok = updatePhoneLegit(p);
        return ok;
    }

    public void login(Activity activity, String phoneNo, String password) {
        if (activity == null) {
            return;
        }
        // Only the normal login type checks the phone here; a failed check shows the length-error
        // toast and returns before initLogin runs.
        if (LoginData.getInstance().getLoginType() == LoginType.NORMAL) {
            checkPhoneLegit();
            if(!phoneLegit){
                ToastData errorToast = new ToastData(getApplication().getString(R.string.bke_toast_user_phone_error_len), "failure");
                ToastUtils.showToastData(errorToast);
                return;
            }
        }
        initLogin();

        DfpChecker dfpChecker = new DfpChecker();
        // Without a dfp, this method does not log in; the listener calls loginAfterDfp once
        // getDfpSuccess fires.
        if (!dfpChecker.hasDfp()) {
            AdapterCore.getLogHandler().debug(TAG, "The dfp is empty in normal login scene");
            dfpChecker.setDfpListener(new DfpChecker.DfpSuccessListener() {
                @Override
                public void getDfpSuccess() {
                    loginAfterDfp(LoginNormalViewModel.this, activity, phoneNo, password);
                }
            });
        } else {
            doLogin(activity, phoneNo, password);
        }
    }

    public static void loginAfterDfp(LoginNormalViewModel viewModel, Activity activity, String phoneNo, String password) {
        viewModel.doLogin(activity, phoneNo, password);
    }

    private void doLogin(Activity activity, String phoneNo, String password) {
        // checkLogin receives the bound phone and getRealPassword(), and clearPassword runs as its
        // callback.
        checkLogin(activity, getPhone(), getRealPassword(), () -> clearPassword());
    }

    public void setLoginEnabled(boolean enable) {
        loginEnabled.set(enable);
    }

    public boolean updatePhoneLegit(String phone) {
        // Stores the result in phoneLegit as well as returning it, which is what checkPhoneLegit
        // and login depend on.
        phoneLegit = userManager.isPhoneLegit(phone);
        return phoneLegit;
    }

    public void onPhoneLegitChanged(boolean legit) {
        phoneLegit = legit;
        // The button needs both flags, e.g. phone true and password false gives false.
        setLoginEnabled(phoneLegit && pwdLegit);
    }

    public void onPwdLegitChanged(boolean legit) {

        pwdLegit = legit;
        setLoginEnabled(phoneLegit && pwdLegit);
    }

    public String getRealPassword() {
        // The field value goes through seedEncryptor.decrypt only when an encryptor exists and
        // pwdVisibleEvent holds true; a null or false event returns the value unchanged.
        if (seedEncryptor != null && pwdVisibleEvent.getValue() != null && pwdVisibleEvent.getValue()) {
            AdapterCore.getLogHandler().debug(TAG, "normal pwd with decrypt");
            return seedEncryptor.decrypt(password.get());
        } else {
            AdapterCore.getLogHandler().debug(TAG, "normal pwd with no decrypt");
            return password.get();
        }
    }
}
