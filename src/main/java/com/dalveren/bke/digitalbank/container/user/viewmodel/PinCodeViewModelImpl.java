/*
 * Implements the PIN-code step of the user flow. The scene "ACTIVATE_TOUCHID" gets its own path
 * through three methods. The verify result is handed back as a Bundle on the view model's
 * pendingEvent. The request is built as an encrypted BiometricParam. Four error codes show an
 * inline hint instead of a failed result. For other scenes, results go to PinCodeUtils. A few
 * error codes show a toast and, after a delay, either open the login route or log the user out and
 * close the screen. getPinCodeKey maps each known page key to its endpoint. The flow and lifecycle
 * methods delegate to BaseViewModelUtils and LifecycleDispatcher with this contract. The only
 * state is the log TAG.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.base.net.param.req.BiometricParam;
import com.dalveren.bke.biz.user.base.net.param.req.BiometricRequestBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.UserRequestParam;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelUtils;
import com.dalveren.bke.biz.user.viewmodel.PinCodeContract;
import com.dalveren.bke.biz.user.viewmodel.PinCodeUtils;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import java.util.HashMap;

public class PinCodeViewModelImpl implements PinCodeContract {

    /**
     * This tag is used only by the error log in buildPinCodeRequest.
     */
    private static final String TAG = "PinCodeViewModelImpl";

    @Override
    public boolean handlePinCodeResult(Activity activity, PinCodeViewModel viewModel, VerifyResp verifyResp, LoginBaseModel loginBaseModel) {
        // 激活切换指纹
        if ("ACTIVATE_TOUCHID".equals(loginBaseModel.getScene())) {
            // The Bundle copies scene, tranId and step from the response, so whoever observes
            // pendingEvent can continue with the same transaction. This branch returns true
            // without calling PinCodeUtils.
            Bundle bundle = new Bundle();
            bundle.putString("scene", verifyResp.scene);
            bundle.putString("tranId", verifyResp.tranId);
            bundle.putString("step", verifyResp.step);
            viewModel.buses.pendingEvent.setValue(bundle);
            return true;
        }
        // Every other scene is settled by PinCodeUtils.onPinCodeResult, which receives this
        // contract and returns the value passed back.
        return PinCodeUtils.onPinCodeResult(this, activity, viewModel, verifyResp, loginBaseModel);
    }

    @Override
    public boolean handlePinCodeFailure(Activity activity, PinCodeViewModel viewModel, String errorCode, String message) {
        // Only the message reaches the view; it is set on the errorHint LiveData, and the method
        // always returns true.
        viewModel.events.errorHint.setValue(message);
        return true;
    }

    @Override
    public boolean handlePinCodeError(Activity activity, PinCodeViewModel viewModel, LoginBaseModel loginBaseModel, String errorCode, String message) {
        // For this scene, the four listed codes show the message as an inline hint through
        // handlePinCodeFailure. Any other code posts a false result with the message. Both cases
        // return true here, so the branches below never run for this scene.
        if ("ACTIVATE_TOUCHID".equals(loginBaseModel.getScene())) {
            if ("4100005".equals(errorCode)
                    || "4100006".equals(errorCode)
                    || "4100023".equals(errorCode)
                    || "4100007".equals(errorCode)
            ) {
                handlePinCodeFailure(activity, viewModel, errorCode, message);
            } else {
                viewModel.postResult(false, message);
            }
            return true;
        }
        // 发生如下错误，只能返回登录页面
        if ("4100009".equals(errorCode)
                || "4010042".equals(errorCode)) {
            // The toast is shown at once and the navigation is posted 2500 ms later on the main
            // handler, so the toast appears before the login route opens.
            ToastUtils.showToastData(new ToastData(message, "failure"));
            ThreadUtil.mainHandler.postDelayed(() ->
                    AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/login"), 2500);
        } else if ("4100013".equals(errorCode)) {
            // After the same 2500 ms delay, the user manager logs out, the stored card number is
            // set to the empty string, the logout-success event is sent to React Native, and the
            // activity finishes, in that order.
            ToastUtils.showToastData(new ToastData(message, "failure"));
            ThreadUtil.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IUserManager iUserManager = ServiceRegistry.getInstance().get(IUserManager.class);
                    iUserManager.logout();
                    CardNumber.setCardNum("");
                    SendReactEvent.sendLogoutSuccessToRN();
                    activity.finish();
                }
            }, 2500);

        } else {
            // Every remaining code is passed to the view model's handleError; every path through
            // this method returns true.
            viewModel.handleError(activity, errorCode, message);
        }
        return true;
    }

    @Override
    public HashMap<String, String> buildPinCodeParams(LoginBaseModel loginBaseModel) {
        return null;
    }

    @Override
    public String getPinCodeKey(String pageKey) {
        // Each known page key maps to one endpoint. For example, "ONE_TIME_PIN" and
        // "ONE_TIME_PASSWORD" both map to the UrlBuilder result for "/uapi/v2/one/time/pin". An
        // unknown or null key falls through to null.
        if ("UPDATE_LOGIN_PASSWORD".equals(pageKey)) {
            return UrlBuilder.build("/uapi/v2/update/pwd");
        } else if ("FORGOT_PASSWORD_PRE_LOGIN".equals(pageKey)) {
            return UrlBuilder.build("/uapi/v2/forget/pre/login/pwd");
        } else if ("FORGOT_PASSWORD_POST_LOGIN".equals(pageKey)) {
            return UrlBuilder.build("/uapi/v2/forget/post/login/pwd");
        } else if ("ONE_TIME_PASSWORD".equals(pageKey) || "ONE_TIME_PIN".equals(pageKey)) {
            return UrlBuilder.build("/uapi/v2/one/time/pin");
        } else if ("LOGIN".equals(pageKey)) {
            // LOGIN takes its URL from UserApiUrls, not from a UrlBuilder path.
            return UserApiUrls.getInstance().loginUrl();
        } else if ("ACTIVATE_TOUCHID".equals(pageKey)) {
            return UrlBuilder.build("/uapi/v2/biometrics/open");
        }
        return null;
    }

    @Override
    public boolean isFlowRequired(LoginBaseModel loginBaseModel) {
        // The scene list is the same seven scenes as in PasswordViewModelImpl.isFlowRequired.
        // "ACTIVATE_TOUCHID" is not among them, so that scene gives true, as does a null scene.
        return !"LOGIN".equals(loginBaseModel.getScene())
                && !"FORGOT_PASSWORD_PRE_LOGIN".equals(loginBaseModel.getScene())
                && !"REGISTRATION".equals(loginBaseModel.getScene())
                && !"SHOPEE_LINKAGE_REGISTRATION".equals(loginBaseModel.getScene())
                && !"SHOPEEPAY_SEABANK_REGISTRATION".equals(loginBaseModel.getScene())
                && !"ONE_TIME_PASSWORD".equals(loginBaseModel.getScene())
                && !"ONE_TIME_PIN".equals(loginBaseModel.getScene());
    }

    @Override
    public UserRequestParam buildPinCodeRequest(LoginBaseModel loginBaseModel, String pinCode) {
        // Only the "ACTIVATE_TOUCHID" scene builds a request here; every other scene returns null.
        if ("ACTIVATE_TOUCHID".equals(loginBaseModel.getScene())) {
            // Taken once from TrueTimeController so that setRandom and encryptPin receive the
            // identical string.
            String timeStamp = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
            BiometricRequestBuilder biometricRequestBuilder = new BiometricRequestBuilder();
            // The bio type and action are fixed strings. tranId, scene, step, source and
            // requestKey are copied from the model. The soft token is derived from the current
            // user id, and the entry point comes from the same IUserManager.
            biometricRequestBuilder.setBioType("TOUCH_ID")
                    .setAction("PIN_VERIFY")
                    .setTranId(loginBaseModel.getTranId())
                    .setScene(loginBaseModel.getScene())
                    .setRandom(timeStamp)
                    .setStep(loginBaseModel.getStep())
                    .setSource(loginBaseModel.getSource())
                    .setSoftToken(SoftTokenUtils.getSoftToken(ServiceRegistry.getInstance().get(IUserManager.class).getUserId()))
                    .setRequestKey(loginBaseModel.getRequestKey())
                    .setEntryPointId(ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId());
            try {
                // The PIN is encrypted with the card number, the same timeStamp sent as random,
                // and both keys for the current debug or release mode. If this throws, the error
                // is logged and no request is built.
                SecretDataDTO pinCodeDTO = SecretDataGenerator.encryptPin(CardNumber.getCardNum(), pinCode, timeStamp,
                        BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isDebug()),
                        BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isDebug()));
                // The encrypted PIN and its ek are set on the builder only after encryptPin
                // returns, so a failed encryption never yields a half-filled request.
                biometricRequestBuilder.setPin(pinCodeDTO.getSecretData())
                        .setEk(pinCodeDTO.getEk());
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "Exception： " + e);
                return null;
            }
            // The builder's values are turned into a BiometricParam instance, which is returned as
            // the UserRequestParam.
            return biometricRequestBuilder.build(BiometricParam.class);
        }
        return null;
    }

    @Override
    public boolean onFlowResult(ViewModel viewModel, LoginBaseModel loginBaseModel) {
        // The flow checks below hand this contract to BaseViewModelUtils and return its answer
        // unchanged.
        return BaseViewModelUtils.isFlowActive(this, viewModel, loginBaseModel);
    }

    @Override
    public boolean onFlowStart(Activity activity, ViewModel viewModel, String requestKey, String code, String scene) {
        return BaseViewModelUtils.handleFlowResult(this, activity, viewModel, requestKey, code, scene);
    }

    @Override
    public boolean isFlowCancelled(LoginBaseModel loginBaseModel) {
        return BaseViewModelUtils.isFlowEnabled(this, loginBaseModel);
    }

    @Override
    public String source() {
        return BaseViewModelUtils.getPlatformName(this);
    }

    @Override
    public boolean shouldIntercept(ViewModel earliestActivityModel) {
        return LifecycleDispatcher.dispatchIntercept(this, earliestActivityModel);
    }

    @Override
    public Object getExtra(String key) {
        return BaseViewModelUtils.getContextValue(this, key);
    }

    @Override
    public String buildFlowKey(String requestKey, String code, String scene) {
        return BaseViewModelUtils.buildFlowKey(this, requestKey, code, scene);
    }

    @Override
    public void onCreate(Context activity, Bundle savedInstanceState) {
        // Each lifecycle callback is forwarded to the matching LifecycleDispatcher method with
        // this contract as the subject.
        LifecycleDispatcher.dispatchCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onStart(Context activity, Bundle savedInstanceState) {
        LifecycleDispatcher.dispatchStart(this, activity, savedInstanceState);
    }

    @Override
    public void onResume(Context activity, Bundle savedInstanceState) {
        LifecycleDispatcher.dispatchResume(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }
}
