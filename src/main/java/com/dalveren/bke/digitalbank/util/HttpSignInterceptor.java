/*
 * OkHttp interceptor that signs authenticated JSON POST requests and logs the user out when the
 * server answers with either of two signature-failure codes. It hashes body, trace id and bearer
 * token with SHA-256, signs the digest with the user's stored RSA private key, and attaches the
 * signature, the user's certificate and the hash-algorithm name as headers. Requests that are not
 * JSON POSTs, lack a token, are excluded by the high config, or have no user id or key pair pass
 * through unsigned. On a failure code, the user's certificate, key pair and card number are
 * cleared and the session is ended.
 */
package com.dalveren.bke.digitalbank.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.security.SignCertManager;
import com.dalveren.bke.biz.base.security.SignKeyPair;
import com.dalveren.bke.biz.base.security.SignKeyPairManager;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.util.SentryReportManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpSignInterceptor implements Interceptor {
    private static final String TAG = "HttpSignInterceptor";

    /**
     * Compared with equals, so a Content-Type such as "application/json; charset=utf-8" is not
     * signed.
     */
    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_AUTHORIZATION = "shopee-banking-authorization";
    private static final String METHOD_POST = "POST";
    private static final String SHA256_ALGORITHM = "SHA-256";
    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String HEADER_HASH_ALGORITHM = "shopee-banking-req-hash-algorithm";
    private static final String HEADER_REQ_CERT = "shopee-banking-req-cert";
    private static final String HEADER_REQ_SIGN = "shopee-banking-req-sign";
    private static final String HEADER_TRACE_ID = "shopee-banking-traceId";
    private static final String RSA_ALGORITHM = "RSA";


    /**
     * Signing happens when there is no high config, or when networkSignConfig.disabled is false and
     * the URL contains no blacklist entry. The blacklist is only consulted when disabled is false.
     */
    private boolean shouldSign(HttpUrl url) {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (baseConfigResp == null) {
            SLog.verbose(TAG, "baseConfigResp is null");
            return true;
        }

        // The cast requires the high config to be a BankingConfigResp.
        BankingConfigResp bankingConfigResp = (BankingConfigResp) baseConfigResp;
        String[] signBlacklist = bankingConfigResp.networkSignConfig.urlBlackList;
        if (signBlacklist != null) {
            if (!bankingConfigResp.networkSignConfig.disabled) {
                for (String urlBlacklist : signBlacklist) {
                    // Plain substring match over the full URL, query included, so an entry /login
                    // also excludes /login/otp.
                    if (url != null && url.toString().contains(urlBlacklist)) {
                        return false;
                    }
                }
            }
        }

        return !bankingConfigResp.networkSignConfig.disabled;
    }

    /**
     * Expects a Base64 PKCS#8 RSA private key. In intercept, data is already the 32-byte SHA-256
     * digest, and SHA256WithRSA hashes it once more before signing. Any failure is logged and
     * returns an empty string, which intercept still sends because it checks only for null.
     */
    public static String signWithRsa(byte[] data, String base64PrivateKey) {
        try {
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(RsaUtils.decodeBase64(base64PrivateKey));
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(privateKey);
            signature.update(data);
            byte[] signedData = signature.sign();
            return RsaUtils.encodeBase64(signedData);

        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "Exception is " + e);
        }
        return "";
    }

    /**
     * Returns null if hashing fails; a null src throws inside the try and also yields null.
     */
    public static byte[] sha256(String src) {
        byte[] signedData = null;
        try {
            byte[] byteSrc = src.getBytes(CHARSET_UTF8);

            MessageDigest messageDigest = MessageDigest.getInstance(SHA256_ALGORITHM);
            messageDigest.update(byteSrc);
            signedData = messageDigest.digest();
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "sha256 error :" + e);
        }
        return signedData;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String contentType = request.header(HEADER_CONTENT_TYPE);
        // The method comparison ignores case, so "post" is signed like "POST"; every other method
        // goes through untouched.
        if (!request.method().equalsIgnoreCase(METHOD_POST) || !CONTENT_TYPE_JSON.equals(contentType)) {
            return chain.proceed(request);
        }

        String bearerToken = request.header(HEADER_AUTHORIZATION);
        // The token must already be on the request when this interceptor runs. The high config is
        // consulted only for requests that have one.
        if (TextUtils.isEmpty(bearerToken) || !shouldSign(request.url())) {
            return chain.proceed(request);
        }

        // writeTo copies the body into a separate buffer, and the original request body is what
        // gets forwarded. With no body, midString stays null and the literal text null is hashed
        // in its place.
        okio.Buffer sink = new okio.Buffer();
        RequestBody requestBody = request.body();
        String midString = null;
        if (requestBody != null) {
            requestBody.writeTo(sink);
            midString = sink.readUtf8();
        }

        String traceId = request.header("shopee-banking-traceId");
        // An empty user id sends the original request unsigned, even though the body has already
        // been buffered.
        String uid = AdapterCore.getUserHandler().getUserId();
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().debug(TAG, "uid is null ~ ");
            return chain.proceed(request);
        }

        SignKeyPair signKeyPair = SignKeyPairManager.getKeyPair(uid);
        if (null == signKeyPair) {
            return chain.proceed(request);
        }

        String privateKey = signKeyPair.getPrivateKey();

        // Fields are joined with commas in a fixed order: body {"a":1}, trace id t1 and token abc
        // hash the string {"a":1},t1,abc. A missing trace id contributes null.
        byte[] hashData = sha256(midString + "," + traceId + "," + bearerToken);
        // An empty stored private key gives no sign header, but the cert and algorithm headers are
        // still added.
        String sigRsa = TextUtils.isEmpty(privateKey) ? null : signWithRsa(hashData, privateKey);

        String cert = SignCertManager.getCert(uid);
        Request.Builder newRequestBuilder = request.newBuilder();
        // addHeader appends rather than replaces, so a header already present keeps its old value
        // alongside the new one.
        if (null != cert) {
            newRequestBuilder.addHeader(HEADER_REQ_CERT, cert);
        }
        if (null != sigRsa) {
            newRequestBuilder.addHeader(HEADER_REQ_SIGN, sigRsa);
        }
        newRequestBuilder.addHeader(HEADER_HASH_ALGORITHM, SHA256_ALGORITHM);
        Request newRequest = newRequestBuilder.build();

        Response response = chain.proceed(newRequest);
        //以下逻辑，负责签名校验失败，自动登出
        //处理逻辑：如果失败，则
        //1）清除cert
        //2）清除私钥
        //3）清除本地卡号
        //4) 切换到未登录状态
        //5) 上报 sentry
        String responseString = response.peekBody(Integer.MAX_VALUE).string();
        // A non-JSON body leaves errorCode empty, so no logout happens.
        String errorCode = "";
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            errorCode =  jsonObject.optString("code");
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "response not json string " + e);
        }

        // The logout uses the user manager's id, not the uid read earlier. It is skipped when no
        // manager is registered or the manager has no user.
        if ("3000008".equals(errorCode) || "3000009".equals(errorCode)) {
            IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
            if (userManager != null && !TextUtils.isEmpty(userManager.getUserId())) {
                uid = userManager.getUserId();
                SignCertManager.clearCert(uid);
                SignKeyPairManager.clearKeyPair(uid);
                CardNumber.setCardNum("");
                AppProxy.getInstance().notifyUnauthorized(true);
                userManager.logout();
                SendReactEvent.sendLogoutSuccessToRN();
                String message = "errorCode is : " + errorCode
                        + " url is: " + request.url()
                        + ", BE failed to verify the signature";
                SentryReportManager.getInstance().captureBizErrorEvent(new Exception("SIGN-CHECK_FAILED"), "SIGN-CHECK_FAILED", message, null);
            }
        }

        return response;
    }
}
