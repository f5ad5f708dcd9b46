/*
 * Sets a new PIN in two passes, chosen by whether the bundle holds an encrypted "pincode". The
 * first pass encrypts the entry, rejects it when `IdentityVerifier.verifyPin` returns 1 for the
 * phone and birthday, and otherwise emits `bundleEvent` with the keys `initData` reads. The
 * confirm pass checks that the new encrypted entry equals `firstPin`, repeats the weakness check
 * and submits through `UpdatePwdUserApi`. Server errors are routed by `handleError` into toasts, a
 * finish, or events, and `isChecking` exposes the input lock.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.UpdatePwdUserApi;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.jni.IdentityVerifier;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;

public class SetPinViewModel extends OneTimeBaseViewModel<BaseModel> {

    private static final String TAG = "SetPinViewModel";

    /**
     * Set by `initData` to the create or the confirm description; it stays empty when no bundle is
     * given.
     */
    public ObservableField<SpannableString> description = new ObservableField<>(new SpannableString(""));
    public SetPinEvents events3 = new SetPinEvents();

    /**
     * The encrypted PIN from the first pass, read from "pincode". When null or empty, `submitPin`
     * runs the first pass.
     */
    private String firstPin;
    /**
     * Defaults to "" when the bundle lacks it, and is passed on to `verifyPin` and the next pass's
     * bundle.
     */
    private String birthday;

    /**
     * Cleared only in the confirm pass, and reset on each early return and on each server outcome
     * of `setPin`.
     */
    private boolean pinEnabled = true;

    private void setPin(LoginBaseModel model, String pin) {
        // All three outcomes unlock input and dismiss progress. Only `onError` goes on to
        // `handleError`, and success posts an empty `hintEvent`.
        UpdatePwdUserApi.submitPinCode(model, pin)
                .subscribe(new BaseRespV2Observer<VerifyResp>(this) {
                    @Override
                    public void onSpecialError(String errorCode, String errorMsg) {
                        AdapterCore.getLogHandler().error(TAG, "SetPinFail errorCode：" + errorCode + " errorMsg:" + errorMsg);
                        pinEnabled = true;
                        postDismiss();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        AdapterCore.getLogHandler().error(TAG, "SetPinFail errorCode：" + errorCode + " errorMsg:" + errorMsg);
                        pinEnabled = true;
                        postDismiss();
                        handleError(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(VerifyResp baseInfoResp) {
                        AdapterCore.getLogHandler().info(TAG, "SetPin Success");
                        pinEnabled = true;
                        postDismiss();
                        events3.hintEvent.setValue("");
                    }
                });

    }

    public void submitPin(String secondPin) {
        if (TextUtils.isEmpty(firstPin)) {
            AdapterCore.getLogHandler().info(TAG, "set pin");
            String encryptPin = encrypter.encrypt(secondPin);
            // A result of 1 rejects the PIN with the weak-PIN toast and an `errorEvent`; the PIN
            // is not passed on.
            if (1 == IdentityVerifier.verifyPin(data.getPhone(), birthday, encryptPin)) {
                ToastUtils.showToastData(
                        new ToastData(getApplication().getResources().getString(R.string.bke_toast_pin_weak), "failure")
                );
                events3.errorEvent.setValue("");
                return;
            }
            // The first pass makes no request and leaves `pinEnabled` untouched. The bundle
            // carries the encrypted PIN, never the typed one.
            Bundle bundle = new Bundle();
            bundle.putString("phone", data.getPhone());
            bundle.putString("tranId", data.getTranId());
            bundle.putString("pincode", encryptPin);
            bundle.putString("scene", data.getScene());
            bundle.putString("step", data.getStep());
            bundle.putString("birthday", birthday);
            events3.bundleEvent.setValue(bundle);
        } else {
            pinEnabled = false;
            String encryptPin = encrypter.encrypt(secondPin);
            // Both sides are encrypted values, so the typed confirmation is encrypted before the
            // comparison.
            if (!TextUtils.equals(firstPin, encryptPin)) {
                AdapterCore.getLogHandler().error(TAG, "Two pin code is not equals!");
                ToastUtils.showToastData(
                        new ToastData(getApplication().getResources().getString(R.string.bke_toast_pin_mismatch), "failure")
                );
                events3.errorEvent.setValue("");
                pinEnabled = true;
                return;
            }
            if (1 == IdentityVerifier.verifyPin(data.getPhone(), birthday, encryptPin)) {
                ToastUtils.showToastData(
                        new ToastData(getApplication().getResources().getString(R.string.bke_toast_pin_weak), "failure")
                );
                events3.errorEvent.setValue("");
                pinEnabled = true;
                return;
            }

            // Progress is shown only after the match and weakness checks both pass.
            postMessage();
            setPin(data, encryptPin);
        }
    }

    @Nullable
    @Override
    public Object getConfig(String key) {
        // A null or empty key returns null before the switch, which would otherwise throw on a
        // null String.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        switch (key) {
            case "scene-authCenter":
                return getScene();
            case "activity-authCenter":
                return getLifecycleProvider();
            case "action-authCenter":
                return getVerifyAction();
            // Unknown keys give null here; nothing is delegated for them.
            default:
                return null;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // `super.initData` runs first, since the log line below reads the phone and `tranId` from
        // `data`.
        super.initData(bundle);
        // With a null bundle, `firstPin` stays null, so `submitPin` treats the entry as a first
        // pass, and `description` keeps its empty value.
        if (bundle != null) {
            firstPin = bundle.getString("pincode");
            birthday = bundle.getString("birthday", "");
            AdapterCore.getLogHandler().info(TAG, "phone is " + MaskUtil.maskByRule(data.getPhone(), MaskRule.PHONE)
                    + ", tranId is " + data.getTranId());
            // The confirm pass also emits `descriptionEvent` with the confirm title, alongside the
            // confirm description text.
            if (!TextUtils.isEmpty(firstPin)) {
                events3.descriptionEvent.setValue(getApplication().getResources().getString(R.string.bke_title_confirm_secure_pin_desc));
                description.set(new SpannableString(getApplication().getString(R.string.bke_description_confirm_secure_pin)));
            } else {
                description.set(new SpannableString(getApplication().getString(R.string.bke_description_create_secure_pin)));
            }
        }
    }

    @Override
    public String getVerifyAction() {
        return "PIN_VERIFY";
    }

    @Override
    public String getScene() {
        return getDataScene();
    }

    public String getDataScene() {
        return data.getScene();
    }

    @Override
    public void handleError(final String code, final String msg) {
        // Uses the same routing results as the PIN verification screen, but there is no "UI"
        // branch and no contract hook. A "UI" result therefore falls to the default failure toast.
        String result = AuthCenterErrorFlowHandler.resolveErrorMessage(code, getScene(), getVerifyAction());
        AdapterCore.getLogHandler().info(TAG, "code:" + code + "   msg:" + msg + "   result:" + result);
        switch (result) {
            case "TP":
                ToastUtils.showToastData(new ToastData(msg, "failure"));
                postFinish();
                break;
            case "DA":
                Bundle bundleOne = new Bundle();
                bundleOne.putString("code", code);
                bundleOne.putString("msg", msg);
                events3.dataErrorEvent.setValue(bundleOne);
                break;
            case "SA":
                Bundle bundleTwo = new Bundle();
                bundleTwo.putString("code", code);
                bundleTwo.putString("msg", msg);
                events3.secondaryErrorEvent.setValue(bundleTwo);
                break;
            default:
                ToastUtils.showToastData(new ToastData(msg, "failure"));
                break;
        }
    }

    public String getFirstPin() {
        return firstPin;
    }

    public class SetPinEvents {
        public SingleLiveEvent<Bundle> bundleEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> hintEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> descriptionEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> errorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> dataErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> secondaryErrorEvent = new SingleLiveEvent<>();
    }

    /**
     * Returns true when no confirmation submission is in progress, i.e. while input is allowed.
     */
    @Override
    public boolean isChecking() {
        return pinEnabled;
    }

}
