/*
 * Exposes biometric settings to React Native as "GABiometricService". changeBiometricStatus
 * enables biometric login by starting the server bind flow handed off to BiometricHelper, or
 * disables it by dropping the user's local key map and, on API 23+, the cipher key.
 * getBiometricStatus reports whether biometrics are usable and switched on, using a server
 * whitelist flag cached in verify together with the time of the last successful sync. Every status
 * answer goes through sendResultToRN, which adds enrollment state and lets a registered
 * IBiometricModule remap the type code. Activity results are forwarded to the helper so the PIN
 * step can finish.
 */
package com.dalveren.bke.biz.user.rn.module.biometric;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyFlagResp;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.utils.BioKeyMapUtil;
import com.dalveren.bke.lib.biometric.utils.CipherHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;

import java.util.Map;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: BiometricModule
 * Description: 业务层生物识别
 */
@ReactModule(name = "GABiometricService")
public class BiometricModule extends ReactBaseActivityResultModule<BiometricHelper> {
    /**
     * 定义支持的登陆类型
     */
    public interface SDBBiometricType {
        /**
         * The literal type codes -2, -1 and 0 passed to sendResultToRN below match Unknown, None
         * and TouchID.
         */
        int SDBBiometricTypeUnknown = -2; //未知
        int SDBBiometricTypeNone = -1;
        int SDBBiometricTypeTouchID = 0;
        int SDBBiometricTypeFaceID = 1;
    }

    /**
     * 5 * 60 * 1000 = 300000 ms; a cached flag older than this triggers a background refresh after
     * the answer is sent.
     */
    private static final int TIME_INTERNAL = 5 * 60 * 1000; // 5分钟

    private static final String TAG = "BiometricModule";
    /**
     * String form of the server's whitelist flag: empty means no sync has succeeded yet, and
     * "false" means the device is not whitelisted.
     */
    private String verify = "";
    private long lastSyncSuccessTime = 0;
    /**
     * Biometric type sent to bindBiometrics here and by BiometricHelper.handleBSV.
     */
    public static final String TOUCH_ID = "TOUCH_ID";

    public BiometricModule(ReactApplicationContext services) {
        super(services);
    }

    @Override
    public BiometricHelper initHelper(IReactHost iReactHost) {
        return new BiometricHelper(iReactHost);
    }

    @Nonnull
    @Override
    public String getName() {
        return "GABiometricService";
    }

    /**
     * Posts to the UI thread because callers include network callbacks; non-BaseActivity
     * activities get no dialog.
     */
    public void showLoading(Activity activity) {
        AdapterCore.getLogHandler().info(TAG, "BiometricModule showLoading");
        if (activity instanceof BaseActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) activity).showLoading();
                }
            });
        }
    }

    public void hideLoading(Activity activity) {
        AdapterCore.getLogHandler().info(TAG, "BiometricModule hideLoading");
        if (activity instanceof BaseActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) activity).hideLoading();
                }
            });
        }
    }

    @ReactMethod
    public void changeBiometricStatus(final String data, final Promise promise) {
        AdapterCore.getLogHandler().info(TAG, "changeBiometricStatus:" + data);
        Activity activity;
        // Falls back to the app-wide current activity when the React context has none attached.
        if (getCurrentActivity() == null) {
            activity = AppManager.getInstance().getCurrentActivity();
        } else {
            activity = getCurrentActivity();
        }

        // Every path below hides the dialog again: the enable callbacks, the disable branch and
        // the parse-error catch.
        showLoading(activity);
        boolean enable = false;
        JSONObject respBioResult = new JSONObject();
        String uid = ServiceRegistry.getInstance().get(IUserManager.class).getUserId();
        try {
            JSONObject objData = new JSONObject(data);
            enable = objData.getBoolean("enable");
            if (enable) {
                CommonUserBiz.bindBiometrics("ACTIVATE_TOUCHID", "BE", "", TOUCH_ID)
                        .subscribe(new BaseRespV2Observer<VerifyResp>() {
                            @Override
                            public void onSuccess(VerifyResp biometricsResp) {
                                AdapterCore.getLogHandler().info(TAG, "biometricsBind onSucceeded tranId:" + biometricsResp.tranId + " step:" + biometricsResp.step + " scene:" + biometricsResp.scene + " rdExtraInfo:" + biometricsResp.rdExtraInfo);
                                hideLoading(activity);
                                getHelper().nextStep(activity, biometricsResp, new PromiseResolver<>(promise));
                            }

                            @Override
                            public void onError(String errorCode, String message) {
                                hideLoading(activity);
                                AdapterCore.getLogHandler().info(TAG, "biometricsBind onError:" + errorCode + " msg:" + message);

                                try {
                                    BioKeyMapUtil.unbindUser(uid);
                                    respBioResult.put(BiometricHelper.BIO_SUCCESS, false);
                                    respBioResult.put(BiometricHelper.BIO_MSG, message);
                                    // A non-numeric code, e.g. "E01", throws after success and
                                    // errorMsg are already set, so React still gets
                                    // {"success":false,"errorMsg":message} without errorCode.
                                    respBioResult.put(BiometricHelper.BIO_CODE, Integer.parseInt(errorCode));
                                } catch (JSONException | NumberFormatException e) {
                                    AdapterCore.getLogHandler().error(TAG, "" + Log.getStackTraceString(e));
                                }
                                promise.resolve(respBioResult.toString());
                            }

                            @Override
                            public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                                return false;
                            }
                        });
                // Returning here keeps the enable request from falling through into the disable
                // steps below.
                return;
            }
            hideLoading(activity);
            BioKeyMapUtil.unbindUser(uid);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().error(TAG, "" + Log.getStackTraceString(e));
            hideLoading(activity);
            return;
        }
        try {
            respBioResult.put(BiometricHelper.BIO_SUCCESS, true);
            respBioResult.put(BiometricHelper.BIO_MSG, "Unbind");
            // The promise is resolved before the key is deleted, so a failure while deleting is
            // only logged.
            promise.resolve(respBioResult.toString());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new CipherHelper().deleteKey();
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "" + Log.getStackTraceString(e));
        }
    }

    @ReactMethod
    public void getBiometricStatus(final Promise promise) {
        AdapterCore.getLogHandler().info(TAG, "getBiometricStatus");
        final JSONObject objResolve = new JSONObject();

        // 判断是否开启生物识别功能和硬件是否支持
        boolean canAuthenticate = AppProxy.getInstance().isEnableTouchIDFun() && (FingerManager.getAuthenticateStatus(AppProxy.getInstance().getContext()) != -2);
        if (!canAuthenticate) {
            AdapterCore.getLogHandler().info(TAG, "biometricsVerify success but canAuthenticate is " + canAuthenticate);
            sendResultToRN(objResolve, false, -2, promise);
        }
        // 还未同步过
        else if (TextUtils.isEmpty(verify)) {
            syncStatus(objResolve, promise);
        } else {
            AdapterCore.getLogHandler().info(TAG, "get resultStatus:" + verify);
            // Answering from the cache first means a stale flag is used once: a call six minutes
            // after the last sync returns the old value and then refreshes with no promise, which
            // only updates the cache.
            resultStatus(objResolve, promise);
            // 距离上次同步超过5min，重新同步一次
            if (System.currentTimeMillis() - lastSyncSuccessTime > TIME_INTERNAL) {
                syncStatus();
            }
        }
    }

    /**
     * 检测是否录入生物识别信息
     *
     * @param objData result
     */
    private void resultStatus(final JSONObject objData, final Promise promise) {
        boolean isInWhitelist;
        if (TextUtils.equals("false", verify)) {
            // 如果不在生物识别白名单里
            AdapterCore.getLogHandler().info(TAG, "biometricsVerify success but device is not in whitelist");
            isInWhitelist = false;
            // 发送结果给RN
            sendResultToRN(objData, isInWhitelist, -1, promise);
            return;
        }
        boolean enable = false;
        Map keyMap = BioKeyMapUtil.getUserBioKeyMap(ServiceRegistry.getInstance().get(IUserManager.class).getUserId());
        //为空说明未开启生物识别
        if (keyMap != null && keyMap.containsKey("RSAPrivateKey")) {
            enable = true;
        }
        AdapterCore.getLogHandler().info(TAG, "biometricsVerify success enable " + enable);
        sendResultToRN(objData, enable, 0, promise);
    }

    /**
     * Background refresh; sendResultToRN returns at once on the null promise, so failures here
     * reach nobody.
     */
    private void syncStatus() {
        syncStatus(null, null);
    }

    /**
     * Stamps the time and updates verify only for a non-null response; a null response or an error
     * answers -2 and leaves the cache untouched, so the next status call syncs again if none had
     * succeeded yet.
     */
    private void syncStatus(final JSONObject objData, final Promise promise) {
        CommonUserBiz.fetchBiometrics().subscribe(new BaseRespV2Observer<VerifyFlagResp>() {
            @Override
            public void onSuccess(VerifyFlagResp biometricsResp) {
                if (biometricsResp == null) {
                    AdapterCore.getLogHandler().info(TAG, "biometricsVerify success but biometricsResp is null");
                    sendResultToRN(objData, false, -2, promise);
                } else {
                    AdapterCore.getLogHandler().info(TAG, "set resultStatus:" + biometricsResp.verify);
                    lastSyncSuccessTime = System.currentTimeMillis();
                    verify = String.valueOf(biometricsResp.verify);
                    if (objData != null && promise != null) {
                        resultStatus(objData, promise);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                super.onError(errorCode, message);
                AdapterCore.getLogHandler().info(TAG, "onError:" + errorCode + " msg:" + message);
                sendResultToRN(objData, false, -2, promise);
            }

            @Override
            public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                return false;
            }
        });
    }

    /**
     * 发送结果给RN
     */
    private void sendResultToRN(JSONObject objResolve, boolean isOpen, int type, final Promise promise) {
        if (promise == null) {
            AdapterCore.getLogHandler().info(TAG, "empty promise");
            return;
        }
        if (objResolve == null) {
            objResolve = new JSONObject();
        }
        boolean isEnroll = 1 == FingerManager.getAuthenticateStatus(AppProxy.getInstance().getContext());
        IBiometricModule mgr = ServiceRegistry.getInstance().get(IBiometricModule.class);
        if (mgr != null) {
            type = mgr.getBiometricType(type, isEnroll);
        }
        try {
            objResolve.put("enable", isOpen);
            objResolve.put("type", type);
            // Key is spelled "encroll", which the React side must read as such.
            objResolve.put("encroll", isEnroll);
            AdapterCore.getLogHandler().info(TAG, "sendResultToRN: " + objResolve);
        } catch (Exception e) {
            AdapterCore.getLogHandler().info(TAG, "sendResultToRN getBiometricStatus JSONException: " + e);
        }
        promise.resolve(objResolve.toString());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // ignore
    }

    /**
     * Forwarding lets the helper resolve the promise stored by nextStep once the PIN screen
     * returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getHelper().onActivityResult(requestCode, resultCode, data);
    }
}
