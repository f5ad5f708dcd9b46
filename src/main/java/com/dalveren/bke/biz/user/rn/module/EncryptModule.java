/*
 * Exposes to React Native, under the name GAEncryptor, the encryption of a password or a PIN and
 * the lookup of the public key indexes. Each encrypting method parses a JSON string from the
 * script side and draws a random value from AesUtils, seeded with TrueTimeController's time. It
 * passes that value, with the current environment's two BkeKeyManager keys, to
 * SecretDataGenerator. Where the promise is settled, it is resolved with a JSON string holding
 * secretData, ek and random. Parse or encryption failures are logged and resolved as an empty JSON
 * object instead of rejecting.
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
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AesUtils;

import javax.annotation.Nonnull;

import org.json.JSONObject;

@ReactModule(name = "GAEncryptor")
public class EncryptModule extends ReactContextBaseJavaModule {

    private static final String TAG = "EncryptModule";

    public EncryptModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // Must match the @ReactModule name, since this string is the name the script side uses to
        // find the module.
        return "GAEncryptor";
    }

    /**
     * 密码
     * @param json {"pwd":""}
     */
    @ReactMethod
    public void encryptPassword(final String json,final Promise promise){
        AdapterCore.getLogHandler().info(TAG, "react call encryptPassword");
        JSONObject jsonObject = new JSONObject();
        // An empty or null argument skips encryption and resolves "{}" after a warning.
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject object = new JSONObject(json);
                // optString gives an empty string when pwd is absent, so a missing field is
                // encrypted as an empty password rather than raising.
                String pwd = object.optString("pwd");

                // The same random value that goes into the generator is put in the result, so the
                // caller receives the exact input used for this ciphertext.
                String random = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
                // Both keys are looked up for the current app environment on every call, so a
                // change of environment changes the keys without recreating the module.
                SecretDataDTO encrySecretDTO = SecretDataGenerator.encryptPassword(pwd, random
                        , BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().getEnvironment())
                        , BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().getEnvironment()));
                jsonObject.put("secretData", encrySecretDTO.getSecretData());
                jsonObject.put("ek", encrySecretDTO.getEk());
                jsonObject.put("random", random);
                promise.resolve(jsonObject.toString());

            }
            catch (Exception e){
                AdapterCore.getLogHandler().error(TAG, "Exception: " + Log.getStackTraceString(e));
                // Resolves the object as built so far; since every put follows the encryption, a
                // failure during encryption yields "{}".
                promise.resolve(jsonObject.toString());
            }
        }
        else {
            AdapterCore.getLogHandler().warn(TAG, "react call data is empty!");
            promise.resolve(jsonObject.toString());
        }

    }

    /**
     * 加密pin
     * @param json {"pin":"","baseAcctNo":""}
     */
    @ReactMethod
    public void encryptPin(final String json, final Promise promise) {
        AdapterCore.getLogHandler().info(TAG, "react call encryptPin");
        if (!TextUtils.isEmpty(json)) {
            try {
                final JSONObject jsonObject = new JSONObject(json);
                // getString throws when pin is missing, which lands in the catch and resolves
                // "{}".
                String pin = jsonObject.getString("pin");
                String random = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
                String baseAcctNo = jsonObject.optString("baseAcctNo");
                // A non-empty baseAcctNo replaces the shared static card number. An empty one
                // keeps the previously stored number, and that number goes into encryptPin.
                if (!TextUtils.isEmpty(baseAcctNo)) {
                    CardNumber.setCardNum(baseAcctNo);
                }

                JSONObject secretData = new JSONObject();
                SecretDataDTO encrySecretDTO = SecretDataGenerator.encryptPin(CardNumber.getCardNum(), pin, random
                        , BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().getEnvironment())
                        , BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().getEnvironment()));
                secretData.put("secretData", encrySecretDTO.getSecretData());
                secretData.put("ek", encrySecretDTO.getEk());
                secretData.put("random", random);
                promise.resolve(secretData.toString());
            } catch (Exception e) {
                AdapterCore.getLogHandler().logThrowable(TAG, "encryptPin is throw: ", e);


                promise.resolve("{}");
            }
        }
    }

    /**
     * 获取公钥索引
     */
    @ReactMethod
    public void getPublicKeyIndex(final String json, final Promise promise) {
        AdapterCore.getLogHandler().info(TAG, "react call getPublicKeyIndex");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("publicKeyH", SecretDataGenerator.getIndexH());
            jsonObject.put("publicKeyP", SecretDataGenerator.getIndexP());
        } catch (Exception e) {
            AdapterCore.getLogHandler().logThrowable(TAG, "getPublicKeyIndex is throw: ", e);
        }
        // Resolved outside the try, so a failure while filling the object still resolves whichever
        // key was added before it.
        promise.resolve(jsonObject.toString());
    }

}
