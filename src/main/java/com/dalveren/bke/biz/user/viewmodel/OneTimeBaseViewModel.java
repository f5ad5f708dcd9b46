/*
 * Shared view-model logic for the one-time password and one-time PIN screens: it submits the
 * entered value for verification, sends a successful result on to the next step, and turns error
 * codes into events or toasts. checkOneTime gets a URL from the registered StringParamProvider and
 * calls UpdatePwdUserApi. On success it hands the response fields to commonInterface.nextStep and
 * finishes; on failure it calls handleError, which classifies the code through
 * AuthCenterErrorFlowHandler using the scene and the verify action. The checking flag is false
 * only while a request started here is outstanding, and subclasses read it through isChecking.
 * getConfig exposes the lifecycle provider, scene and action to the network layer under fixed
 * keys.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.UpdatePwdUserApi;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.encypt.CharacterCryptoDelegate;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.textinput.PasswordMaskTransformation;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class OneTimeBaseViewModel<M extends BaseModel> extends UserBaseViewModel<M> implements ConfigProvider {
    private static final String TAG = "OneTimeBaseViewModel";
    /**
     * Used by togglePasswordVisibility to rewrite the field text and by OneTimePinViewModel to
     * transform a PIN before it is submitted.
     */
    public CharacterCryptoDelegate encrypter = new CharacterCryptoDelegate();
    /**
     * Looked up once when the view model is built; checkOneTime asks it for the request URL
     * through getTokenKey(data).
     */
    public StringParamProvider urlProvider = ServiceRegistry.getInstance().get(StringParamProvider.class);
    public Events events = new Events();
    public SingleLiveEvent<Boolean> pwdVisibleEvent = new SingleLiveEvent<>();
    /**
     * Starts true. checkOneTime sets it false before the call and back to true on each early
     * return and in each observer callback, so isChecking reports whether a verification is
     * pending.
     */
    private boolean checking = true;

    /**
     * Only the exact scene "ONE_TIME_PASSWORD" maps to the password action. Every other scene maps
     * to the PIN action; because equals is called on the literal, that includes a null scene.
     */
    public String getVerifyAction() {
        if ("ONE_TIME_PASSWORD".equals(data.getScene())) {
            return "ONE_TIME_PASSWORD_VERIFY";
        }
        return "ONE_TIME_PIN_VERIFY";
    }

    /**
     * Answers ConfigProvider lookups from the network layer; a null, empty or unknown key returns
     * null rather than throwing. Example: the key "action-authCenter" with scene "ONE_TIME_PIN"
     * returns "ONE_TIME_PIN_VERIFY".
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
                return getScene();
            case "action-authCenter":
                return getVerifyAction();
            default:
                return null;
        }
    }

    public String getScene() {
        return data.getScene();
    }

    /**
     * Returns the same raw scene string as getScene.
     */
    public String getSceneCode() {
        return data.getScene();
    }

    /**
     * Uses the first non-empty of the user's first name and the stored user name. When both are
     * empty it falls back to a string resource.
     */
    public String getDisplayName() {
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        String displayName = "";
        if (!TextUtils.isEmpty(userManager.getUserInfo().getFirstName())) {
            displayName = userManager.getUserInfo().getFirstName();
        } else if (!TextUtils.isEmpty(this.userManager.getUserName())) {
            displayName = userManager.getUserName();
        }

        if (TextUtils.isEmpty(displayName)) {
            displayName = getApplication().getResources().getString(R.string.bke_text_seabank_customer);
        }
        return displayName;
    }



    /**
     * The resolved category decides the reaction. "DA" and "SA" post a Bundle with code and msg to
     * daErrorEvent or saErrorEvent for the screen to act on. "UI" and any unrecognised category
     * only show a failure toast. "TP" shows the toast and then finishes the screen.
     */
    public void handleError(String code, String msg) {
        String result = AuthCenterErrorFlowHandler.resolveErrorMessage(code, getScene(), getVerifyAction());
        AdapterCore.getLogHandler().info(TAG, "code:" + code + "   msg:" + msg + "   result:" + result);

        switch (result) {
            case "DA":
                Bundle daBundle = new Bundle();
                daBundle.putString("code", code);
                daBundle.putString("msg", msg);
                events.daErrorEvent.setValue(daBundle);
                break;
            case "SA":
                Bundle saBundle = new Bundle();
                saBundle.putString("code", code);
                saBundle.putString("msg", msg);
                events.saErrorEvent.setValue(saBundle);
                break;
            case "UI":
                ToastUtils.showToastData(new ToastData(msg, "failure"));
                break;
            case "TP":
                ToastUtils.showToastData(new ToastData(msg, "failure"));
                postFinish();
                break;
            default:
                ToastUtils.showToastData(new ToastData(msg, "failure"));
        }
    }

    public boolean isPasswordHidden(EditText editText) {
        if (editText != null) {
            return editText.getTransformationMethod() instanceof PasswordMaskTransformation;
        }
        return false;
    }

    public void togglePasswordVisibility(SingleLiveEvent<Boolean> hidePwd, EditText editText) {
        if (encrypter == null || editText == null || hidePwd == null) {
            return;
        }
        // A null event value counts as "not hidden".
        boolean hide = hidePwd.getValue() == null ? false : hidePwd.getValue();
        // Acts only when the requested state differs from the field's real transformation. A
        // repeated event that already matches the field is logged and ignored.
        if (hide != isPasswordHidden(editText)) {
            AdapterCore.getLogHandler().infoFormat(TAG, "---hide pwd %s", hide);
            String content = null;
            // Empty text skips the transform and leaves content null, so the setText below is
            // skipped too.
            if (editText.getText() != null && editText.getText().length() > 0) {
                // When hidden, the text goes through decodeStringC; when visible, through
                // decodeStringA.
                if (hide) {
                    content = encrypter.decodeStringC(editText.getText().toString());
                } else {
                    content = encrypter.decodeStringA(editText.getText().toString());
                }
            }
            // The event is inverted even if no text was transformed. The field text is replaced
            // only when the transform produced non-empty output.
            hidePwd.setValue(!hide);
            if (!TextUtils.isEmpty(content)) {
                editText.setText(content);
            }
        } else {
            AdapterCore.getLogHandler().infoFormat(TAG, "---else hide pwd %s", hide);
        }
    }

    /**
     * The dialog is shown only when the app is in neither the advice-update nor the forced-update
     * state; otherwise this logs and finishes without a dialog. Any existing dialog is cancelled
     * first. A type other than the two one-time types leaves the title and message empty.
     */
    public void showSuccessDialog(BaseActivity activity, OneTimeType oneTimeType) {
        if (!AppProxy.getInstance().isAdviceUpdate() && !AppProxy.getInstance().isForcedUpdate()) {
            activity.cancelDialog();
            String title = "";
            String message = "";
            if (oneTimeType == OneTimeType.ONETIMEPASSWORD) {
                title = getApplication().getResources().getString(R.string.bke_text_one_time_password_success_title);
                message = getApplication().getResources().getString(R.string.bke_text_one_time_password_success_message);
            } else if (oneTimeType == OneTimeType.ONETIMEPIN) {
                title = getApplication().getResources().getString(R.string.bke_text_one_time_pin_success_title);
                message = getApplication().getResources().getString(R.string.bke_text_one_time_pin_success_message);
            }

            activity.confirmDialog = new CommonDialog.Builder(activity)
                    .setTitleMsg(title)
                    .setMsg(message)
                    .setPositiveId(R.string.bke_ok)
                    .build();

            // The confirm button's listener is replaced so that it calls whatever callback is set
            // on the dialog at click time. That makes the callback installed below the one that
            // runs.
            Button okButton = activity.confirmDialog.findViewById(R.id.btn_dialog_confirm);
            okButton.setOnClickListener(v -> {
                CommonDialog.CommonDialogClickCallback commonDialogClickCallback = activity.confirmDialog.getCommonDialogClickCallback();
                if (commonDialogClickCallback != null) {
                    commonDialogClickCallback.positiveButtonClick();
                }
            });

            // OK cancels the dialog, routes to "/user/login" with the scene matching the one-time
            // type, and finishes this screen. The negative button does nothing.
            activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void positiveButtonClick() {
                    activity.cancelDialog();
                    Bundle bundle = new Bundle();
                    if (oneTimeType == OneTimeType.ONETIMEPASSWORD) {
                        bundle.putString("scene", "ONE_TIME_PASSWORD");
                    } else if (oneTimeType == OneTimeType.ONETIMEPIN) {
                        bundle.putString("scene", "ONE_TIME_PIN");
                    }
                    AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/login", bundle);
                    postFinish();
                }

                @Override
                public void negativeButtonClick() {
                }
            });
            activity.showConfirmDialog();
        } else {
            AdapterCore.getLogHandler().info(TAG, "Can not show oneTimeSuccessDialog in advice update or forced update status.");
            postFinish();
        }
    }

    /**
     * Events the screen observes. messageEvent carries the raw error text on both error paths,
     * while the two error events carry the code/msg bundles built by handleError.
     */
    public class Events {
        public SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> daErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> saErrorEvent = new SingleLiveEvent<>();
    }

    /**
     * The value is sent exactly as given, so any transformation is up to the caller. Flow: flag
     * off, URL lookup, request, then one of three callbacks turns the flag back on and dismisses
     * progress.
     */
    public void checkOneTime(Activity activity, String value) {
        checking = false;
        // An empty URL aborts before any request is made or any progress is shown.
        String url = urlProvider.getTokenKey(data);
        if(TextUtils.isEmpty(url)) {
            checking = true;
            AdapterCore.getLogHandler().info(TAG, "checkOneTime url is null");
            return;
        }
        SuperSingle<VerifyResp> observable = UpdatePwdUserApi.updatePassword(value, data, url);
        if (observable == null) {
            checking = true;
            AdapterCore.getLogHandler().warn("UserBize", "checkOneTime scene:" + data.getScene() + " return null");
            return;
        }
        // Progress is posted only after the request object exists, so the early returns above have
        // nothing to dismiss.
        postMessage();
        observable.subscribe(new BaseRespV2Observer<VerifyResp>(this) {
            @Override
            public void onError(String code, String errorMsg) {
                AdapterCore.getLogHandler().info(TAG,"checkOneTime onError:" + code + "   msg:" + errorMsg);
                // messageEvent fires with the server text before handleError classifies the code.
                checking = true;
                postDismiss();
                events.messageEvent.setValue(errorMsg);
                handleError(code, errorMsg);
            }

            @Override
            public void onSpecialError(String code, String errorMsg) {
                // Special errors go to the base observer first, then dismiss and post the message,
                // without calling handleError.
                super.onSpecialError(code, errorMsg);
                checking = true;
                postDismiss();
                events.messageEvent.setValue(errorMsg);
            }

            @Override
            public void onSuccess(VerifyResp baseInfoResp) {
                AdapterCore.getLogHandler().info(TAG, "checkOneTime onSuccess:" + GsonUtils.toJson(baseInfoResp));
                checking = true;
                postDismiss();
                // The card number from the response is saved before the next step starts.
                UserDataUtils.saveCardNumber(baseInfoResp);
                Bundle bundle = new Bundle();
                bundle.putString("scene", baseInfoResp.scene);
                bundle.putString("step", baseInfoResp.step);
                bundle.putString("tranId", baseInfoResp.tranId);
                // Email and phone are added only when rdExtraInfo is present.
                if (baseInfoResp.rdExtraInfo != null) {
                    bundle.putString("email", baseInfoResp.rdExtraInfo.email);
                    bundle.putString("phone", baseInfoResp.rdExtraInfo.phone);
                }
                VerifyResp.RdExtraInfo rdExtraInfo = baseInfoResp.rdExtraInfo;
                // remainTimes is added only when it is positive. Zero or a negative value leaves
                // the key absent instead of storing 0.
                if (rdExtraInfo != null && rdExtraInfo.remainTimes > 0) {
                    bundle.putInt("remainTimes", baseInfoResp.rdExtraInfo.remainTimes);
                }
                // The next screen is chosen from the response's step; this screen then finishes.
                commonInterface.nextStep(activity, baseInfoResp.step, bundle);
                postFinish();
            }
        });
    }

    public boolean isChecking() {
        return checking;
    }
}
