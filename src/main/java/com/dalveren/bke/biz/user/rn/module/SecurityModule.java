/*
 * Exposes as GASecurity a single PIN check. It reads pin and birthday from a JSON string, hands
 * them with the signed-in user's phone number to IdentityVerifier.verifyPin, and resolves
 * {"result": code} as a string.
 */
package com.dalveren.bke.biz.user.rn.module;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.IdentityVerifier;
import com.dalveren.bke.lib.spi.ServiceRegistry;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GASecurity")
public class SecurityModule extends ReactContextBaseJavaModule {

    private static final String TAG = "SecurityModule";

    public SecurityModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "GASecurity";
    }

    private String getPhone(){
        return ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo().getPhoneNo();
    }


    /**
     * 加密pin-验证
     * @param json {"pin":"","birthday":""}
     */
    @ReactMethod
    public void checkPin(final String json,Promise promise){
        AdapterCore.getLogHandler().info(TAG, "react call checkPin");
        JSONObject result = new JSONObject();
        // Empty input resolves "{}" after a warning, without any verification.
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject object = new JSONObject(json);
                String pin = object.optString("pin");
                String birthday = object.optString("birthday");
                // Guarantees a non-null birthday for the native call; a missing key already yields
                // an empty string from optString.
                if(TextUtils.isEmpty(birthday)){
                    birthday = "";
                }
                // The integer code is passed through unchanged; its meaning comes from
                // IdentityVerifier.
                int checkPin = IdentityVerifier.verifyPin(getPhone(), birthday, pin);
                result.put("result",checkPin);

                promise.resolve(result.toString());
            } catch (JSONException e) {
                AdapterCore.getLogHandler().error(TAG, "JSONException: " + Log.getStackTraceString(e));
                promise.resolve(result.toString());
            }
        }else {
            AdapterCore.getLogHandler().warn(TAG, "react call data is empty!");
            promise.resolve(result.toString());
        }
    }

}
