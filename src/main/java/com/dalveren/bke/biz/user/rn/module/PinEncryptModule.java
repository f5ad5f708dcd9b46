/*
 * Backs the React Native module GAPinInfo, which encrypts a PIN, reports the public key indexes,
 * stores the card number and reads the remaining PIN attempts. The card number lives in the static
 * CardNumber holder and is shared with every other module that reads it. A call to setBaseAcctNo,
 * or a baseAcctNo inside encryptPin, must therefore come before any encryptPin call that omits the
 * account number. Encryption pairs a time-seeded random from AesUtils with the environment's two
 * BkeKeyManager keys, and the result comes back as a JSON string of secretData, ek and random.
 */
package com.dalveren.bke.biz.user.rn.module;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.model.UserRequestModel;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.PinRetryLimitInfo;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AesUtils;

import javax.annotation.Nonnull;

import org.json.JSONObject;

@ReactModule(name = "GAPinInfo")
public class PinEncryptModule extends ReactContextBaseJavaModule {

    private static final String TAG = "PinEncryptModule";

    public PinEncryptModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "GAPinInfo";
    }

    private String getPhone() {
        return ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo().getPhoneNo();
    }

    /**
     * 加密pin
     *
     * @param json {"pin":"","baseAcctNo":""}
     */
    @ReactMethod
    public void encryptPin(final String json, final Promise promise) {
        AdapterCore.getLogHandler().info(TAG, "react call encryptPin");
        // Every path of this method settles the promise: empty input, a missing pin or any
        // exception resolves "{}".
        if (!TextUtils.isEmpty(json)) {
            try {
                final JSONObject jsonObject = new JSONObject(json);
                String pin = jsonObject.getString("pin");
                String random = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
                String baseAcctNo = jsonObject.optString("baseAcctNo");
                // Only a non-empty account number overwrites CardNumber, so omitting it reuses
                // whatever an earlier call stored, which is an empty string after the default
                // logout path.
                if (!TextUtils.isEmpty(baseAcctNo)) {
                    CardNumber.setCardNum(baseAcctNo);
                }

                JSONObject secretData = new JSONObject();
                SecretDataDTO encrySecretDTO = SecretDataGenerator.encryptPin(CardNumber.getCardNum(), pin, random
                        , BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().getEnvironment())
                        , BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().getEnvironment()));
                // The random value is returned with the ciphertext because it was an input to the
                // generator and is not kept anywhere else here.
                secretData.put("secretData", encrySecretDTO.getSecretData());
                secretData.put("ek", encrySecretDTO.getEk());
                secretData.put("random", random);
                promise.resolve(secretData.toString());
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "" + Log.getStackTraceString(e));
                promise.resolve("{}");
            }
        } else {
            promise.resolve("{}");
        }
    }

    /**
     * 公钥索引获取
     */
    @ReactMethod
    public void pinPublicKeyIndex(final String action, final Promise promise) {
        AdapterCore.getLogHandler().info(TAG, "react call pinPublicKeyIndex");
        JSONObject jsonObject = new JSONObject();
        try {
            // These keys differ from the publicKeyH and publicKeyP names used by GAEncryptor, so
            // script code reading one module's result cannot rely on the other's key names.
            jsonObject.put("shopee-banking-publicKeyH", SecretDataGenerator.getIndexH());
            jsonObject.put("shopee-banking-publicKeyP", SecretDataGenerator.getIndexP());
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "" + Log.getStackTraceString(e));
        }
        // Resolves even after a failure, carrying any key put before it.
        promise.resolve(jsonObject.toString());
    }

    /**
     * 设置用户卡号
     */
    @ReactMethod
    public void setBaseAcctNo(final String json, final Promise promise) {
        AdapterCore.getLogHandler().info(TAG, "react call setBaseAcctNo");
        if (!TextUtils.isEmpty(json)) {
            // The argument is the raw card number string, not JSON; an empty value leaves the
            // stored number unchanged, and the promise resolves null either way.
            CardNumber.setCardNum(json);
        }
        promise.resolve(null);
    }

    @ReactMethod
    public void getPinTimes(final Promise promise) {
        IUserInfo userInfo = ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo();
        // Requests the remaining verification count for the signed-in user's phone and country
        // code; the promise settles only when one of the callback methods runs.
        UserRequestModel.fetchPinRetryLimit(userInfo.getPhoneNo(),
                userInfo.getCyCode(), new ResultCallBack<PinRetryLimitInfo>() {
                    @Override
                    public void onSuccess(PinRetryLimitInfo response) {
                        promise.resolve(response.getRemainVerifyLimit());
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Ordinary and special failures both reject with the service code and
                        // message, so the script side sees them the same way.
                        promise.reject(code, msg);
                    }

                    @Override
                    public void onSpecialFail(String code, String msg) {
                        promise.reject(code, msg);
                    }

                    @Override
                    public boolean intercept(String code, String msg) {
                        return false;
                    }
                });
    }


    /**
     * 更新错误次数
     */
    @ReactMethod
    public void updatePinTimes(final String json, final Promise promise) {
        AdapterCore.getLogHandler().info(TAG, "react call updatePinTimes: " + json);
        // Only logs the raw payload and resolves null.
        promise.resolve(null);
    }
}
