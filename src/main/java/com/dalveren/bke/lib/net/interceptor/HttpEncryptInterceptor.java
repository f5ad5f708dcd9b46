/*
 * Encrypts the request body and key for requests that carry the need-encrypt header set to "true",
 * and decrypts encrypted responses. A fresh AES key is made for each request. The body is
 * AES-encrypted into a JSON wrapper, and the key is RSA-encrypted with encryptKey into a header
 * together with encryptVersion. The response is then checked in order: the optional
 * EncryptInterface callback, the plain-retry codes, and finally the "encrypted" header. Its body
 * is decrypted with the same per-request AES key. Almost every failure falls back to sending the
 * original, unencrypted request down the chain.
 */
package com.dalveren.bke.lib.net.interceptor;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.utils.NativeEncryptUtilsWrapper;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络加密拦截器
 *
 */
public class HttpEncryptInterceptor implements Interceptor {

    private static final String TAG = "HttpEncryptInterceptor";

    public static final String HEADER_NEED_ENCRYPT = "shopee-banking-needencrypt";
    public static final String HEADER_ENCRYPT = "shopee-banking-encrypt";
    public static final String HEADER_ENCRYPT_VERSION = "shopee-banking-encrypt-version";

    /**
     * Optional hook. When null, every marked request is encrypted and no response triggers the
     * callback retry.
     */
    private EncryptInterface encryptInterface;

    /**
     * Default version, replaced only when a constructor receives a non-empty value.
     */
    private String encryptVersion = "1630913359000";
    /**
     * Default RSA public key string, replaced only when a constructor receives a non-empty value.
     */
    private String encryptKey = "MFwwDQONPaJFgtjJZUIOGWTLRhDtYFUNNTy3Z04RBIfDILIu9oHdjaqrM/ufHAlfU05AE2MIQgQkgCZiVfzl/KGr/G161tu6B5ZqlflVWDhHnTp1YoI3YkOMSxAWZN==";
    /**
     * Selects NativeEncryptUtilsWrapper instead of AesUtils for both the body encryption and the
     * response decryption.
     */
    private boolean useCPlusEncryptBody = false;

    public HttpEncryptInterceptor(String encryptVersion, String encryptKey) {
        if (!TextUtils.isEmpty(encryptVersion)) {
            this.encryptVersion = encryptVersion;
        }
        if (!TextUtils.isEmpty(encryptKey)) {
            this.encryptKey = encryptKey;
        }
    }

    public HttpEncryptInterceptor(String encryptVersion, String encryptKey, boolean useCPlusEncryptBody) {
        if (!TextUtils.isEmpty(encryptVersion)) {
            this.encryptVersion = encryptVersion;
        }
        if (!TextUtils.isEmpty(encryptKey)) {
            this.encryptKey = encryptKey;
        }
        this.useCPlusEncryptBody = useCPlusEncryptBody;
    }

    /**
     * Status codes for which the encrypted exchange is dropped and the original request is resent
     * unencrypted.
     */
    private static final int CODE_UNENCRYPTED_A = 3000005;
    private static final int CODE_UNENCRYPTED_B = 3000006;
    private static final int CODE_UNENCRYPTED_C = 3000007;
    private static final int CODE_UNENCRYPTED_D = 1000003;

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String needEncrypt = request.header(HEADER_NEED_ENCRYPT);

        // Only the exact value "true" turns encryption on; any other value, or no header, passes
        // the request through untouched.
        if (TextUtils.isEmpty(needEncrypt) || !"true".equals(needEncrypt)) {
            return chain.proceed(request);
        }
        AdapterCore.getLogHandler().info(TAG, "needEncrypt:" + request.url());

        Request.Builder builder = request.newBuilder();

        // 生成加密Aes密钥
        String aesKey;
        try {
            // The key is created before shouldEncrypt is consulted, so a failing key generator
            // falls back to plain even for requests the hook would skip.
            aesKey = AesUtils.generateKey();
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "" + Log.getStackTraceString(e));
            return chain.proceed(request);
        }

        if (TextUtils.isEmpty(aesKey)) {
            AdapterCore.getLogHandler().info(TAG, "The aesKey cannot be empty");
            return chain.proceed(request);
        }

        // A hook answering false sends the original request, still carrying the need-encrypt
        // header.
        if (encryptInterface != null && !encryptInterface.shouldEncrypt(request)) {
            return chain.proceed(request);
        }

        // Aes加密Http请求体
        if (request.body() != null) {
            MediaType mediaType = request.body().contentType();
            Buffer buffer = new Buffer();
            // The body is serialized into a buffer and read as UTF-8 so the whole payload can be
            // encrypted as one string.
            request.body().writeTo(buffer);
            String originalContent = buffer.readUtf8();

            String cipherText;
            try {
                if (useCPlusEncryptBody) {
                    cipherText = NativeEncryptUtilsWrapper.decryptWithReEncrypt(originalContent, aesKey, true);
                } else {
                    cipherText = AesUtils.encrypt(originalContent, aesKey, "AES/CBC/PKCS5Padding");
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "" + Log.getStackTraceString(e));
                return chain.proceed(request);
            }

            if (TextUtils.isEmpty(cipherText)) {
                AdapterCore.getLogHandler().info(TAG, "The cipherText cannot be empty");
                return chain.proceed(request);
            }

            try {
                JSONObject json = new JSONObject();
                json.put("encryptData", cipherText);
                // post() replaces the body with {"encryptData": cipherText}, keeps the original
                // media type, and sets the method to POST.
                builder.post(RequestBody.create(mediaType, json.toString()));
            } catch (JSONException e) {
                AdapterCore.getLogHandler().error(TAG, "" + Log.getStackTraceString(e));
                return chain.proceed(request);
            }
        }

        // RSA加密Aes密钥
        try {
            // addHeader appends rather than replaces. The key header and version header are added
            // before the marker is removed, and any RSA failure abandons the whole encrypted
            // builder.
            builder.addHeader(HEADER_ENCRYPT,RsaUtils.encryptWithPublicKeyStr(aesKey, encryptKey));
            builder.addHeader(HEADER_ENCRYPT_VERSION, encryptVersion);
            builder.removeHeader(HEADER_NEED_ENCRYPT);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "" + Log.getStackTraceString(e));
            return chain.proceed(request);
        }

        Response response = chain.proceed(builder.build());
        // peekBody copies the body without consuming it, so the same response can still be
        // returned or decrypted below.
        String responseStr = response.peekBody(Integer.MAX_VALUE).string();
        if (encryptInterface != null && encryptInterface.handleResponse(responseStr)) {
            AdapterCore.getLogHandler().info(TAG, "handleResponse");
            // The encrypted response is closed before the plain request is sent. Proceeding
            // continues from the next interceptor, so this one does not run again on the retry.
            response.close();
            return chain.proceed(request);
        }

        int code = response.code();
        if (code == CODE_UNENCRYPTED_A || code == CODE_UNENCRYPTED_B || code == CODE_UNENCRYPTED_C || code == CODE_UNENCRYPTED_D) {
            AdapterCore.getLogHandler().info(TAG, "code:" + code + " need auto retry by unencrypt");
            response.close();
            return chain.proceed(request);
        }

        // 不加密的报文不处理
        if (!"1".equals(response.header("encrypted", "0"))) {
            return response;
        }

        // 检测到Response报文被加密过，进行AES解密
        AdapterCore.getLogHandler().info(TAG, "Response had been encrypted.");
        // string() consumes the body, which is why every return path below builds a new
        // ResponseBody.
        String responseBody = response.body().string();
        MediaType mediaType = response.body().contentType();
        if (TextUtils.isEmpty(responseBody)) {
            AdapterCore.getLogHandler().error(TAG, "Response body is empty.");
            return chain.proceed(request);
        }

        try {
            // optString yields an empty string when the field is missing or the body is a JSON
            // object without it. That case skips decryption and rebuilds the body from the text
            // already read.
            String encryptedData = new JSONObject(responseBody).optString("encrypted");
            if (!TextUtils.isEmpty(encryptedData)) {
                // 解密Response Body
                String plainText;
                if (useCPlusEncryptBody) {
                    plainText = NativeEncryptUtilsWrapper.decryptWithReEncrypt(encryptedData, aesKey, true);
                } else {
                    plainText = AesUtils.decrypt(encryptedData, aesKey, "AES/CBC/PKCS5Padding");
                }
                // Only the length of the plaintext is logged, not its content.
                AdapterCore.getLogHandler().info(TAG, "Response plainText:" + plainText.length());
                return response.newBuilder().body(ResponseBody.create(mediaType, plainText)).build();
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "Response can not be parse.");
            return chain.proceed(request);
        }

        // Restores the already-consumed body unchanged, with the original media type.
        return response.newBuilder().body(ResponseBody.create(mediaType, responseBody)).build();
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getEncryptVersion() {
        return encryptVersion;
    }

    public void setEncryptInterface(EncryptInterface iEncryptInterface) {
        this.encryptInterface = iEncryptInterface;
    }

    /**
     * Unlike the constructors, this setter also accepts empty or null values.
     */
    public void setEncryptKey(String encryptRSAKey) {
        this.encryptKey = encryptRSAKey;
    }

    public void setEncryptVersion(String encryptVersion) {
        this.encryptVersion = encryptVersion;
    }

    /**
     * shouldEncrypt false skips encryption for one request. handleResponse true discards the
     * encrypted response and resends the request unencrypted.
     */
    public interface EncryptInterface{
        boolean shouldEncrypt(Request request);
        boolean handleResponse(String responseStr);
    }
}
