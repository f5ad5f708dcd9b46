/*
 * Exposes network calls to React Native and adds an encrypted variant of fetch. encryptedFetch
 * reads a businessID from the JSON options and looks up that id's RSA public key through
 * NetEncryptHelper. It generates a fresh AES key, puts the RSA-encrypted AES key and the public
 * key index into the request body, and sends the request through CompactNetUtils. When the
 * response arrives, decryptReturnData uses the same AES key to rewrite the response's nested data
 * object before the promise is resolved. Requests without a businessID fall back to the plain
 * fetch.
 */
package com.dalveren.bke.biz.base.rn.module.net;

import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.net.ReactNativeNetModule;
import com.dalveren.bke.lib.compactmodule.util.CompactNetUtils;
import com.dalveren.bke.lib.compactmodule.util.FetchOptions;
import com.dalveren.bke.lib.compactmodule.util.LoginHelper;
import com.dalveren.bke.lib.compactmodule.util.ReturnData;
import com.dalveren.bke.lib.jni.utils.NativeEncryptUtilsWrapper;
import com.dalveren.bke.lib.toolkit.data.Jsonable;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.GsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc React Native upload、download、FetchOptions 功能实现
 */
public class BizReactNativeNetModule extends ReactNativeNetModule {
    private static final String TAG = "BizReactNativeNetModule";
    // encrypt/decrypt 特有字段
    public static final String PARAM_DATA = "data";
    private static final String PARAM_BUSINESS_ID = "businessID";
    public static final String REQ_ENCRYPTED_KEY = "encryptedKey";
    public static final String REQ_PUBLIC_KEY_INDEX = "publicKeyIndex";
    public static final String RESP_ENCRYPTED_INFO = "encryptedInfo";
    public static final String RESP_DECRYPTED_INFO = "_decryptedInfo";

    /**
     * Sent back as a resolved ReturnData, not a rejection, when the businessID has no entry in
     * NetEncryptHelper, so JS callers must check the code.
     */
    private static final int ERROR_CODE_BUSINESS_ID_NOT_FOUND = -100000;
    private static final String ERROR_MSG_BUSINESS_ID_NOT_FOUND = "Business id not found";

    /**
     * Optional hook set from outside; addEncryptedKey calls reportEmptyKey on it before
     * encrypting, and nothing is reported while it is null.
     */
    private EmptyKeyDetector emptyKeyDetector = null;

    public BizReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback callback) {
        super(reactContext, callback);
    }

    @Override
    @ReactMethod
    public void fetch(String options, final Promise promise) {
        // Delegates unchanged to the parent module; encryptedFetch also ends up here when the
        // options carry no businessID.
        super.fetch(options, promise);
    }

    @ReactMethod
    public void encryptedFetch(String options, final Promise promise) {
        // getString throws JSONException both for malformed options and for a missing businessID
        // key, so either case leaves businessID null and routes the call to plain fetch.
        String businessID = null;
        try {
            JSONObject params = new JSONObject(options);
            businessID = params.getString(PARAM_BUSINESS_ID);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().logDebug(TAG, "encryptedFetch: " + e.getMessage());
        }
        if (businessID == null) {
            fetch(options, promise);
            return;
        }

        final PromiseResolver<Jsonable> promiseResolver = new PromiseResolver<>(promise);

        // A syntax error leaves fetchOptions null; it is still passed on, and addEncryptedKey then
        // skips the body edits.
        FetchOptions fetchOptions = null;
        try {
            fetchOptions = GsonUtil.GSON.fromJson(options, FetchOptions.class);
        } catch (JsonSyntaxException e) {
            AdapterCore.getLogHandler().logWarning(TAG, "JsonSyntaxException e is ", e);
        }

        String aesKey = null;
        try {
            aesKey = AesUtils.generateKey();
        } catch (Exception e) {
            AdapterCore.getLogHandler().logWarning(TAG, "generateKey Exception is ", e);
        }
        // If key generation fails, the business lookup is skipped and the request goes out without
        // the encryptedKey and publicKeyIndex body fields.
        if (aesKey != null) {
            NetEncryptHelper.BusinessEncryptInfo businessEncryptInfo = NetEncryptHelper.getInstance().getBusinessEncryptInfo(businessID);
            if (businessEncryptInfo == null) {
                promiseResolver.resolve(new ReturnData(ERROR_CODE_BUSINESS_ID_NOT_FOUND, ERROR_MSG_BUSINESS_ID_NOT_FOUND));
                return;
            }
            addEncryptedKey(fetchOptions, aesKey, businessEncryptInfo);
        }

        // Copied into an effectively final local so the callback below can decrypt the response
        // with the key used for this request.
        final String aesKeyFinal = aesKey;
        CompactNetUtils.fetchWithOptions(fetchOptions, new CompactNetUtils.NetCallback<Jsonable>() {
            @Override
            public void openLoginActivity() {
                if (rnNetCallback != null) {
                    // Prefers the foreground activity as the login screen's context and falls back
                    // to the application context when no activity is attached.
                    ContextWrapper context = ((getCurrentActivity() != null) ? getCurrentActivity() : getReactApplicationContext());
                    rnNetCallback.openLoginActivity(context);
                }
            }

            @Override
            public void fetchResult(Jsonable result) {
                // Only ReturnData results carry a data field to decrypt; other Jsonable results
                // are resolved as they arrived.
                if (result instanceof ReturnData) {
                    ReturnData returnData = (ReturnData) result;
                    returnData.data = decryptReturnData(returnData, aesKeyFinal);
                }
                promiseResolver.resolve(result);
            }

            @Override
            public void netErrorHandle(String errString) {
                LoginHelper.onLoginMessage(this, errString);
            }

            @Override
            public void retryRequest(FetchOptions.RequestOptions requestOptions) {
                LoginHelper.logoutDelayed(this, requestOptions);
            }

            @Override
            public void setLoginRequired(boolean set, boolean isFromNetwork) {
                LoginHelper.handleLoginRequired(this, set, isFromNetwork);
            }
        });
    }

    @Override
    @ReactMethod
    public void upload(String params, Promise promise) {
        super.upload(params, promise);
    }

    @Override
    @ReactMethod
    public void download(String jsonOptions, Promise promise) {
        super.download(jsonOptions, promise);
    }

    /**
     * Encrypts the AES key with the business's RSA public key and writes it, together with the
     * matching key index, into the request body map. It returns without changes when RSA
     * encryption throws or yields null, when options or its request options are null, or when the
     * body map is null.
     */
    private void addEncryptedKey(FetchOptions options, String aesKey, @NonNull NetEncryptHelper.BusinessEncryptInfo info) {
        String publicKey = info.publicKey;
        String publicKeyIndex = info.publicKeyIndex;
        String encryptedKey = null;
        if (TextUtils.isEmpty(encryptedKey)) {
            if (emptyKeyDetector != null) {
                emptyKeyDetector.reportEmptyKey();
            }
        }
        try {
            encryptedKey = RsaUtils.encryptWithPublicKeyStr(aesKey, publicKey);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logWarning(TAG, "encryptByAES256 Exception is ", e);
        }
        if (encryptedKey == null) {
            return;
        }

        Map<String, Object> body = null;
        if (options != null && options.getOptions() != null) {
            body = options.getOptions().getBody();
        }
        if (body != null) {
            body.put(REQ_ENCRYPTED_KEY, encryptedKey);
            body.put(REQ_PUBLIC_KEY_INDEX, publicKeyIndex);
        }
    }

    /**
     * Decrypts in place. If returnData.data is a JSON object whose "data" member is itself an
     * object, that member is serialized and passed to the native helper along with the AES key and
     * the encryptedInfo/_decryptedInfo field names. The helper's result is parsed and stored back
     * under "data", so {"data":{...}} keeps its outer object and only the inner value is replaced.
     * Any other shape, or a failure in the native call or in parsing, leaves the element
     * unchanged. The same element is returned in every case.
     */
    public JsonElement decryptReturnData(@NonNull ReturnData returnData, String aesKey) {
        JsonElement data = returnData.data;
        if (!(data instanceof JsonObject)) {
            return data;
        }
        JsonObject dataJsonObj = (JsonObject) data;
        JsonElement dataObj = dataJsonObj.get(PARAM_DATA);
        if (!(dataObj instanceof JsonObject)) {
            return data;
        }
        try {
            String decryptJson = NativeEncryptUtilsWrapper.specificEncryptJson(dataObj.toString(), aesKey, RESP_ENCRYPTED_INFO, RESP_DECRYPTED_INFO);
            dataJsonObj.add(PARAM_DATA, JsonParser.parseString(decryptJson));
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "specificEncryptJson Exception is " + e);
        }
        return data;
    }

    /**
     * Replaces any earlier detector; passing null turns reporting off.
     */
    public void setEmptyKeyDetector(EmptyKeyDetector emptyKeyDetector) {
        this.emptyKeyDetector = emptyKeyDetector;
    }


    public interface EmptyKeyDetector {
        void reportEmptyKey();
    }
}
