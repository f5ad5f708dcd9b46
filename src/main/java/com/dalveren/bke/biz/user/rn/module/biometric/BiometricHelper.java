/*
 * Drives the multi-step flow that binds biometric login for the current user and reports the
 * outcome to a React promise as a BioData. nextStep stores the promise in mPromise and then, on
 * the main thread, picks a branch from the server's VerifyResp. A phone number opens a PIN screen
 * whose result returns through onActivityResult. Step "TFI_BD" runs a fingerprint prompt through
 * checkBio and binds on success. Step "BSV" goes through handleBSV, which fetches the next server
 * step and feeds it back into nextStep. checkBio and onActivityResult resolve whatever promise
 * nextStep last stored, so nextStep must run first.
 */
package com.dalveren.bke.biz.user.rn.module.biometric;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.FingerListener;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.utils.BioKeyMapUtil;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BiometricHelper extends ReactBaseModuleHelper {
    private static final String TAG = "BiometricHelper";
    /**
     * These three keys name the fields of the JSON results sent to React and also the extras read
     * back from the PIN screen's result Intent.
     */
    public static final String BIO_SUCCESS = "success";
    public static final String BIO_MSG = "errorMsg";
    public static final String BIO_CODE = "errorCode";
    /**
     * Used both as the request code when opening the PIN screen and as the result code that screen
     * must return for its answer to count.
     */
    public static final int BIO_VERIFY_PIN = 1005;
    /**
     * Assigned only in nextStep and read by the fingerprint listener and onActivityResult; a later
     * nextStep call replaces it, so an earlier pending flow can no longer be resolved from here.
     */
    private PromiseResolver<BioData> mPromise;
    private IReactHost mIReactHost;

    public BiometricHelper() {
        //默认构造方法
    }

    public BiometricHelper(IReactHost mIReactHost) {
        this.mIReactHost = mIReactHost;
    }

    /**
     * Shows a fingerprint prompt tinted with the orange colour resource; on success it binds touch
     * ID on the server for the given scene, step and tranId. Lock, cancel, no enrollment and
     * unavailable hardware each resolve mPromise with false and a localized message, while
     * onFailed only logs and leaves the promise pending.
     */
    public void checkBio(Activity activity, String scene, String step, String tranId) {
        // Read once before the prompt, so the bind call and the unbind after a failed bind use the
        // same user id.
        final String uid = ServiceRegistry.getInstance().get(IUserManager.class).getUserId();
        new FingerManager.Builder(activity).setListener(new FingerListener() {
            @Override
            public void log(String msg) {
                AdapterCore.getTrackingHandler().info(msg);
            }

            @Override
            public void onDataChange() {
                AdapterCore.getLogHandler().info(TAG, "FingerManager::onDataChange");
                // A data change is handled like a successful match and runs the same bind path.
                onSucceeded();
            }

            @Override
            public void onFailed() {
                AdapterCore.getLogHandler().info(TAG, "FingerManager::onFailed");
            }

            @Override
            public void onNoneEnrolled() {
                AdapterCore.getLogHandler().info(TAG, "FingerManager::onNoneEnrolled");
                // No enrolled fingerprint is reported to React with the same incorrect-touch-id
                // message as a cancel.
                onCancel();
            }

            @Override
            public void onHwUnavailable() {
                AdapterCore.getLogHandler().info(TAG, "FingerManager::onHwUnavailable");
                onCancel();
            }

            @Override
            public void onLock() {
                AdapterCore.getLogHandler().info(TAG, "FingerManager::onLock");
                mPromise.resolve(new BioData(false, activity.getResources().getString(R.string.bke_biometric_lock)));
            }

            @Override
            public void onCancel() {
                AdapterCore.getLogHandler().info(TAG, "FingerManager::onCancel");
                mPromise.resolve(new BioData(false, activity.getResources().getString(R.string.bke_authen_incorrecttouchid)));
            }

            @Override
            public void onSucceeded() {
                AdapterCore.getLogHandler().info(TAG, "FingerManager::onSucceeded " + uid);

                // The loading dialog exists only on BaseActivity; runOnUiThread keeps the dialog
                // call on the main thread whichever thread delivers this callback.
                if (activity instanceof BaseActivity) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity) activity).showLoading();
                        }
                    });
                }

                CommonUserBiz.bindTouchId(scene, step, tranId, uid)
                        .subscribe(new BaseRespV2Observer<String>() {
                            @Override
                            public void onSuccess(String biometricsResp) {
                                AdapterCore.getLogHandler().info(TAG, "biometricsBind onSucceeded:" + biometricsResp);
                                if (activity instanceof BaseActivity) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BaseActivity) activity).hideLoading();
                                        }
                                    });
                                }
                                // The success result carries the fixed text "msg" rather than
                                // anything from the server response.
                                BioData bioData = new BioData(true, "msg");
                                mPromise.resolve(bioData);
                            }

                            @Override
                            public void onError(String errorCode, String message) {
                                AdapterCore.getLogHandler().info(TAG, "biometricsBind onError:" + errorCode + " msg:" + message);
                                if (activity instanceof BaseActivity) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BaseActivity) activity).hideLoading();
                                        }
                                    });
                                }
                                // Dropping the user's local key map after a failed bind keeps
                                // getBiometricStatus in BiometricModule from reporting biometrics
                                // as enabled, since that check looks for an RSAPrivateKey entry.
                                BioKeyMapUtil.unbindUser(uid);
                                BioData bioData = new BioData(false, message);
                                mPromise.resolve(bioData);
                            }

                            @Override
                            public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                                return false;
                            }
                        });
            }
        }).setColor(activity.getResources().getColor(R.color.bke_orange))
                .start();
    }

    /**
     * Asks the server to bind TOUCH_ID for the current scene, step and tranId, then passes the
     * reply to nextStep, so steps repeat until one prompts, opens the PIN screen or matches no
     * branch. On error it resolves the wrapped base promise with a JSON string, not a BioData.
     */
    private void handleBSV(Activity activity, VerifyResp data, PromiseResolver<BioData> promise) {
        CommonUserBiz.bindBiometrics(data.scene, data.step, data.tranId, BiometricModule.TOUCH_ID).subscribe(new BaseRespV2Observer<VerifyResp>() {
            @Override
            public void onSuccess(VerifyResp biometricsResp) {
                AdapterCore.getLogHandler().info(TAG, "biometricsBindStartBSV onSucceeded tranId:" + biometricsResp.tranId + " step:" + biometricsResp.step + " scene:" + biometricsResp.scene + " rdExtraInfo:" + biometricsResp.rdExtraInfo);
                nextStep(activity, biometricsResp, promise);
            }

            @Override
            public void onError(String errorCode, String message) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).hideLoading();
                }
                AdapterCore.getLogHandler().info(TAG, "biometricsBindStartBSV onError:" + errorCode + " msg:" + message);

                JSONObject respBioResult = new JSONObject();
                try {
                    respBioResult.put(BIO_SUCCESS, false);
                    respBioResult.put(BIO_MSG, message);
                    // The local key map is dropped only after both puts succeed, because a
                    // JSONException jumps straight to the catch.
                    BioKeyMapUtil.unbindUser(ServiceRegistry.getInstance().get(IUserManager.class).getUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                promise.getBase().resolve(respBioResult.toString());
            }

            @Override
            public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                return false;
            }
        });
    }

    /**
     * Entry point for each server step. A null activity returns before the promise is stored, so
     * nothing in this helper resolves it afterwards.
     */
    public void nextStep(Activity activity, VerifyResp data, PromiseResolver<BioData> promise) {
        AdapterCore.getLogHandler().info(TAG, "nextStep:" + promise);
        if (activity == null) {
            return;
        }
        AdapterCore.getLogHandler().info(TAG, "current activity:" + activity.getComponentName().getClassName());
        mPromise = promise;

        ThreadUtil.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A non-empty phone takes precedence over the step, e.g. step "TFI_BD" with a
                // phone still opens the PIN screen rather than the fingerprint prompt.
                if (data != null && data.rdExtraInfo != null && !TextUtils.isEmpty(data.rdExtraInfo.phone)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", data.rdExtraInfo.phone);
                    bundle.putString("tranId", data.tranId);
                    bundle.putString("scene", data.scene);
                    bundle.putString("step", data.step);

                    if (data.rdExtraInfo != null) {
                        // The card number is stored before navigation, preferring pan and falling
                        // back to baseAcctNo; if both are empty nothing is set here.
                        String pan = data.rdExtraInfo.pan;
                        if (!TextUtils.isEmpty(pan)) {
                            CardNumber.setCardNum(pan);
                        } else {
                            String baseAcctNo = data.rdExtraInfo.baseAcctNo;
                            if (!TextUtils.isEmpty(baseAcctNo)) {
                                CardNumber.setCardNum(baseAcctNo);
                            }
                        }
                    }
                    // Opened for a result with BIO_VERIFY_PIN so onActivityResult can recognise
                    // the reply.
                    AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/verifypincode", BIO_VERIFY_PIN, bundle);
                } else if (data != null && "TFI_BD".equals(data.step)) {
                    checkBio(activity, data.scene, data.step, data.tranId);
                } else if (data != null && "BSV".equals(data.step)) {
                    handleBSV(activity, data, promise);
                } else {
                    // No branch matched, so mPromise stays unresolved for this flow.
                    AdapterCore.getLogHandler().error(TAG, "Unknown what can we do in next step");
                }
            }
        });
    }

    /**
     * Acts only while a promise is pending and only when both request and result code equal 1005;
     * any other combination, such as a plain cancel, leaves the promise unresolved. A missing or
     * empty errorMsg extra becomes "", and success defaults to false when absent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPromise == null) {
            return;
        }
        AdapterCore.getLogHandler().info(TAG, "onActivityResult:" + resultCode);
        if (requestCode == BIO_VERIFY_PIN && resultCode == BIO_VERIFY_PIN) {
            boolean success = data.getBooleanExtra(BIO_SUCCESS, false);
            String msg = data.getStringExtra(BIO_MSG);
            AdapterCore.getLogHandler().info(TAG, "open bio result:" + success + "   msg:" + msg);
            BioData bioData = new BioData(success, TextUtils.isEmpty(msg) ? "" : msg);
            mPromise.resolve(bioData);
        }
    }
}
