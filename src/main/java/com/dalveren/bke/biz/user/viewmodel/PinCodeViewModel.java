/*
 * Runs the PIN entry step of a verification flow. `initFromBundle` loads the flow data, logs a
 * masked phone number and fetches the remaining PIN attempts, which it turns into a `pinLimitHint`
 * event. `submitPin` locks input and shows progress, then sends the PIN through `CommonUserBiz`
 * with a key and parameters taken from the `PinCodeContract` service. The contract can take over
 * the result or an error before the local handling runs: success goes to `handleBaseInfo`, and
 * errors are routed by `handleError` into the `SingleLiveEvent`s the view observes. `getConfig`
 * answers `ConfigProvider` lookups with the scene, lifecycle provider and action name, and passes
 * any other key to the contract.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.model.UserRequestModel;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.PinRetryLimitInfo;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;

public class PinCodeViewModel extends BioViewModel<BaseModel> implements ConfigProvider {

    private static final String TAG = "PinCodeViewModel";

    public PinCodeEvents events = new PinCodeEvents();
    /**
     * Resolved once at construction from `ServiceRegistry`; every scene-specific decision (PIN
     * key, request params, result and error handling, extra config) is delegated to it.
     */
    public PinCodeContract authService = ServiceRegistry.getInstance().get(PinCodeContract.class);

    /**
     * Cleared by `submitPin` and set back to true on every outcome of `checkPinCode` (missing key,
     * null request, special error, error, success), so the view can read `getPinEnabled` to stop a
     * second submission while one is in flight.
     */
    private boolean pinEnabled = true;

    public boolean getPinEnabled() {
        return pinEnabled;
    }

    /**
     * One-shot events for the view: `pinLimitHint` carries the attempts text, or "" when the
     * lookup fails; `errorHint` is posted with "" so the view reacts without showing text; the two
     * error bundles carry "code" and "msg" from `handleError`.
     */
    public class PinCodeEvents {
        public SingleLiveEvent<String> pinLimitHint = new SingleLiveEvent<>();
        public SingleLiveEvent<String> errorHint = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> extraEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> dataErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> secondaryErrorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> unusedEvent = new SingleLiveEvent<>();
    }

    /**
     * `initData` must come first because both the log line and `loadPinRetryLimit` read the phone
     * from `data`.
     */
    public void initFromBundle(Bundle bundle) {
        initData(bundle);
        AdapterCore.getLogHandler().info(TAG, "phone is " + MaskUtil.maskByRule(data.getPhone(), MaskRule.PHONE)
                + ", tranId is " + data.getTranId());
        loadPinRetryLimit();
    }

    @Nullable
    @Override
    public Object getConfig(String key) {
        // A null or empty key returns null before the switch, which matters because a switch on a
        // null String throws `NullPointerException`.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        switch (key) {

            case "scene-authCenter":
                return getScene();
            case "activity-authCenter":
                return getLifecycleProvider();
            case "action-authCenter":
                return getActionName();
            // Keys not listed above are answered by the contract, so each flow can expose its own
            // config values.
            default:
                return authService.getExtra(key);
        }
    }

    public boolean shouldShowPin() {
        return authService.isFlowRequired(data);
    }

    private void loadPinRetryLimit() {
        // The country code comes from the current user's info and is sent together with the flow's
        // phone number.
        String cyCode = ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo().getCyCode();
        UserRequestModel.fetchPinRetryLimit(data.getPhone(), cyCode, new ResultCallBack<PinRetryLimitInfo>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().error(TAG, "Get pin limit failed:" + errorMsg + "|" + errorCode);
                // An empty hint is still posted on failure so the observer always receives an
                // event for this lookup.
                events.pinLimitHint.setValue("");
            }

            @Override
            public void onSpecialFail(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().error(TAG, "Get pin limit  special failed:" + errorMsg + "|" + errorCode);
                events.pinLimitHint.setValue("");
            }

            @Override
            public void onSuccess(PinRetryLimitInfo pinRetryLimitInfo) {
                int countLeft = pinRetryLimitInfo.getRemainVerifyLimit();
                AdapterCore.getLogHandler().info(TAG, "Get pin remainCount: " + countLeft);
                // Maps the remaining count to a message: 2 gives `times_desc_2`, 1 gives
                // `times_desc`, and 0 or below gives `locked_desc`. For example, a count of 5
                // leaves `resId` at -1.
                int resId = -1;
                if (countLeft == 2) {
                    resId = R.string.bke_error_secure_pin_times_desc_2;
                } else if (countLeft == 1) {
                    resId = R.string.bke_error_secure_pin_times_desc;
                } else if (countLeft <= 0) {
                    resId = R.string.bke_error_secure_pin_locked_desc;
                }
                String desc = null;
                if (TextUtils.isEmpty(desc) && resId != -1) {
                    desc = AppProxy.getInstance().getContext().getString(resId);
                }
                // A hint is posted only when a string was resolved, so a count of 3 or more
                // produces no `pinLimitHint` event at all.
                if (!TextUtils.isEmpty(desc)) {
                    events.pinLimitHint.setValue(desc);
                }
            }
        });
    }

    public void submitPin(Activity activity, String pinPassword) {
        // The trace id is set before any request goes out, so the logs and calls of this
        // submission share it.
        AdapterCore.getTraceIdHandler().setTraceId("LOGIN_PIN");
        // Input is locked and progress is shown before any check runs; every exit path in
        // `checkPinCode` unlocks input again.
        pinEnabled = false;
        postMessage();
        // Outside the "ONE_TIME_PIN" scene, an empty card number causes an empty PIN to be sent
        // instead of the typed one; the request still proceeds.
        if (!"ONE_TIME_PIN".equals(data.getScene()) && TextUtils.isEmpty(CardNumber.getCardNum())) {
            AdapterCore.getLogHandler().error(TAG, "The card number is empty!");
            pinPassword = "";
        }
        checkPinCode(activity, pinPassword);
    }

    private void checkPinCode(final Activity activity, String pin) {
        // The key is chosen per scene by the contract. With no key, nothing is sent: input is
        // unlocked and the progress is dismissed.
        String pinCodeKey = authService.getPinCodeKey(data.getScene());
        if (TextUtils.isEmpty(pinCodeKey)) {
            pinEnabled = true;
            postDismiss();
            return;
        }
        SuperSingle<VerifyResp> single = CommonUserBiz.submitPin(data.getPhone(), data.getTranId(), data.getScene(), data.getStep(), pin, pinCodeKey, authService.buildPinCodeParams(data), data);
        // A null request means the scene could not be handled. The UI is reset and an empty
        // `errorHint` is posted, and no observer is attached.
        if (single == null) {
            AdapterCore.getLogHandler().error("UserBize", "checkPinCode scene:" + data.getScene() + " return null");
            pinEnabled = true;
            postDismiss();
            events.errorHint.setValue("");
            return;
        }
        single.subscribe(new BaseRespV2Observer<VerifyResp>(this) {
            @Override
            public void onSpecialError(String errorCode, String errorMsg) {
                // The base observer's handling runs first. Special errors only reset the UI and
                // never reach the contract or `handleError`.
                super.onSpecialError(errorCode, errorMsg);
                pinEnabled = true;
                postDismiss();
                // not display any pincode error hint
                events.errorHint.setValue("");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().error(TAG, "PIN code Fail errorCode：" + errorCode + " errorMsg:" + errorMsg);
                pinEnabled = true;
                postDismiss();
                // not display any pincode error hint
                events.errorHint.setValue("");
                // The UI is reset before the contract sees the error, so the contract may open new
                // screens or call back into this view model with input already unlocked.
                authService.handlePinCodeError(activity, PinCodeViewModel.this, data, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(VerifyResp baseInfoResp) {
                AdapterCore.getLogHandler().info(TAG, "checkPinCode Success tranId:" + baseInfoResp.tranId + " step:" + baseInfoResp.step + " scene:" + baseInfoResp.scene + " rdExtraInfo:" + baseInfoResp.rdExtraInfo);
                pinEnabled = true;
                // Input is unlocked before the contract gets the response. If it returns true,
                // `handleBaseInfo` is skipped, so the contract owns the next step.
                boolean isHandled = authService.handlePinCodeResult(activity, PinCodeViewModel.this, baseInfoResp, data);
                if (isHandled) {
                    return;
                }
                handleBaseInfo(activity, baseInfoResp);
            }
        });

    }

    /**
     * Resolves the code, scene and action "PIN_VERIFY" to a routing result, and lets the
     * contract's `onFlowStart` consume it first. Otherwise: "UI" goes to the contract failure
     * handler, "DA" and "SA" post a code/msg bundle, "TP" shows a failure toast and finishes, and
     * any other result only shows the toast.
     */
    public void handleError(final Activity activity, final String code, final String msg) {
        String result = AuthCenterErrorFlowHandler.resolveErrorMessage(code, getScene(), getActionName());
        AdapterCore.getLogHandler().info(TAG, "code:" + code + "   msg:" + msg + "   result:" + result);
        if (authService.onFlowStart(activity, PinCodeViewModel.this, result, code, msg)) {
            return;
        }
        switch (result) {
            case "UI":
                handleUiError(activity, code, msg);
                break;
            case "DA":
                Bundle bundleOne = new Bundle();
                bundleOne.putString("code", code);
                bundleOne.putString("msg", msg);
                events.dataErrorEvent.setValue(bundleOne);
                break;
            case "SA":
                Bundle bundleTwo = new Bundle();
                bundleTwo.putString("code", code);
                bundleTwo.putString("msg", msg);
                events.secondaryErrorEvent.setValue(bundleTwo);
                break;
            case "TP":
                ToastUtils.showToastData(new ToastData(msg, "failure"));
                postFinish();
                break;
            default:
                ToastUtils.showToastData(new ToastData(msg, "failure"));
                break;
        }
    }

    /**
     * All "UI" results are handled by the contract; nothing further is done locally whatever it
     * returns.
     */
    private void handleUiError(final Activity activity, final String code, final String msg) {
        if (authService.handlePinCodeFailure(activity, PinCodeViewModel.this, code, msg)) {
            return;
        }
    }

    public String getScene() {
        return data.getScene();
    }

    /**
     * Fixed action name, used both in `getConfig` and when resolving error routes.
     */
    public String getActionName() {
        return "PIN_VERIFY";
    }

    /**
     * Copies seven fields of the flow data into the bundle, then routes on the step: "BPFV" opens
     * /user/facialpage and "BPND" opens /user/nikdob, each followed by finishing this screen. Any
     * other step does nothing.
     */
    public void navigateToVerification() {
        Bundle bundle = new Bundle();
        bundle.putString("tranId", data.getTranId());
        bundle.putString("scene", data.getScene());
        bundle.putString("step", data.getStep());
        bundle.putString("phone", data.getPhone());
        bundle.putBoolean("onboarded", data.isOnBoarded());
        bundle.putString("email", data.getEmail());
        bundle.putString("uid", data.getUid());
        if ("BPFV".equals(data.getStep())) {
            AdapterCore.getRouterAdapterHandler().navigate(AppProxy.getInstance().getApplication(), "/user/facialpage", bundle);
            postFinish();
        } else if ("BPND".equals(data.getStep())) {
            AdapterCore.getRouterAdapterHandler().navigate(AppProxy.getInstance().getApplication(), "/user/nikdob", bundle);
            postFinish();
        }
    }

}
