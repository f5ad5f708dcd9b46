/*
 * Drives a login-password verification screen. submitPassword gets the URL and headers from the
 * registered NetRequestProvider, calls CommonUserBiz.loginWithPassword with the phone, the current
 * user id and the password, and hands a successful response to handleBaseInfo from the
 * SofttokenViewModel base. Errors go to handleError, which first lets the provider take over the
 * flow and otherwise maps the resolved category to events, toasts or finishing. getConfig answers
 * the network layer with the lifecycle provider, the scene and the fixed action
 * "LOGIN_PASSWORD_VERIFY".
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class PasswordViewModel extends SofttokenViewModel<BaseModel> implements ConfigProvider {
    private static final String TAG = "PasswordViewModel";
    public ObservableField<String> pwdField = new ObservableField<>("");

    /**
     * textEvent carries the trimmed input. daEvent and saEvent carry the code/msg bundles built in
     * handleError.
     */
    public static class PasswordEvents {
        public SingleLiveEvent<String> textEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> daEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> saEvent = new SingleLiveEvent<>();
    }

    public String getScene() {
        return data.getScene();
    }

    /**
     * The category is resolved with the login verify action, not a one-time action. If
     * passwordService.onFlowStart returns true, it has taken over and nothing below runs.
     */
    public void handleError(Activity activity, String code, String msg) {
        String result = AuthCenterErrorFlowHandler.resolveErrorMessage(code, getScene(), getLoginVerifyAction());
        AdapterCore.getLogHandler().info(TAG, "code:" + code + "   msg:" + msg + "   result:" + result);
        if (passwordService.onFlowStart(activity, this, result, code, msg)) {
            return;
        }

        // Otherwise the mapping matches the one-time screens: "DA" and "SA" post bundles, "TP"
        // toasts and finishes, and every other category only toasts.
        switch (result) {
            case "DA":
                Bundle daBundle = new Bundle();
                daBundle.putString("code", code);
                daBundle.putString("msg", msg);
                events.daEvent.setValue(daBundle);
                break;
            case "SA":
                Bundle saBundle = new Bundle();
                saBundle.putString("code", code);
                saBundle.putString("msg", msg);
                events.saEvent.setValue(saBundle);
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

    /**
     * True only for the exact scene "UPDATE_LOGIN_PASSWORD".
     */
    public boolean isUpdateLoginPassword() {
        return "UPDATE_LOGIN_PASSWORD".equals(data.getScene());
    }

    /**
     * Looked up when the view model is built. It supplies the request URL, the headers and the
     * error-flow interception used above.
     */
    private NetRequestProvider passwordService = ServiceRegistry.getInstance().get(NetRequestProvider.class);

    public PasswordEvents events = new PasswordEvents();

    public ObservableField<TextWatcher> textWatcher = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit is trimmed and published on textEvent.
            events.textEvent.setValue(s.toString().trim());
        }
    });

    /**
     * Progress is shown before any check. A null or empty password is only logged and is still
     * sent.
     */
    public void submitPassword(Activity activity, String pwd) {
        postMessage();
        if (pwd == null) {
            AdapterCore.getLogHandler().info(TAG, "auth pwd is null");
        } else if ("".equals(pwd)) {
            AdapterCore.getLogHandler().info(TAG, "auth pwd is empty");
        }
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        // The user id comes from the registered IUserManager, while the phone comes from the
        // screen data.
        String userId = userManager.getUserInfo().getUserId();
        AdapterCore.getLogHandler().info(TAG, "call password with BPW or BPWST");
        String url = passwordService.getScene(data);
        // An empty URL dismisses the progress and stops without making a request.
        if(TextUtils.isEmpty(url)) {
            AdapterCore.getLogHandler().info(TAG, "url is empty");
            postDismiss();
            return;
        }
        SuperSingle<VerifyResp> observable = CommonUserBiz.loginWithPassword(data.getPhone(), userId, pwd, url, passwordService.buildHeaders(data),data);
        if (observable == null) {
            AdapterCore.getLogHandler().warn("UserBize", "pwdModify Scene:" + data.getScene() + " return null");
            return;
        }
        observable.subscribe(new BaseRespV2Observer<VerifyResp>(this) {
            @Override
            public void onError(String code, String errorMsg) {
                AdapterCore.getLogHandler().warn(TAG, "checkPwd onError:" + code + "   errorMsg:" + errorMsg);
                // Progress is dismissed before handleError, so a dialog or flow it starts isn't
                // covered by the loading view.
                postDismiss();
                handleError(activity, code, errorMsg);
            }

            @Override
            public void onSpecialError(String code, String errorMsg) {
                // Special errors go to the base observer and only dismiss progress; handleError is
                // not called.
                super.onSpecialError(code, errorMsg);
                postDismiss();
            }

            @Override
            public void onSuccess(VerifyResp baseInfoResp) {
                AdapterCore.getLogHandler().info(TAG, "checkPwd onSuccess: " + GsonUtils.toJson(baseInfoResp));
                // The response and activity go to the inherited handleBaseInfo; this callback
                // itself does not call postDismiss.
                handleBaseInfo(activity, baseInfoResp);
            }
        });
    }

    /**
     * Rebuilds data from a saved Bundle through initData, so getScene and submitPassword see the
     * restored values.
     */
    public void restoreFromBundle(Bundle bundle) {
        initData(bundle);
    }

    /**
     * A null, empty or unknown key returns null. "action-authCenter" always yields
     * "LOGIN_PASSWORD_VERIFY", whatever the scene.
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
                return getLoginVerifyAction();
            default:
                return null;
        }
    }

    public String getLoginVerifyAction() {
        return "LOGIN_PASSWORD_VERIFY";
    }
}
