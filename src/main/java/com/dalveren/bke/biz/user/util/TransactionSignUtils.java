/*
 * Gets a signing certificate for a user. It makes sure the user has a key pair, sends the public
 * key and the stored certificate to the server, and then saves the returned certificate or clears
 * the stored one on error. Every path ends in a single call to the callback, and on success or
 * error that happens later, when the asynchronous request finishes. needSign is a static flag that
 * other code sets and reads; pullCert does not use it.
 */
package com.dalveren.bke.biz.user.util;

import android.text.TextUtils;

import com.dalveren.bke.biz.base.security.SignCertManager;
import com.dalveren.bke.biz.base.security.SignKeyPairManager;
import com.dalveren.bke.biz.base.security.SignKeyPair;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.CertificateResp;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;

import io.reactivex.Single;

public class TransactionSignUtils {
    private final static String LOG_TAG = "TransactionSignUtil";
    /**
     * Shared by the whole process and starts false.
     */
    private static boolean needSign = false;

    private static void notifyCallback(final TransactionSignCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void setNeedSign(boolean needSignFlag) {
        needSign = needSignFlag;
    }

    public static boolean isNeedSign() {
        return needSign;
    }

    /**
     * The callback fires once on bad parameters, a missing key pair, a null request, any error, or
     * any success, whether or not it carries a certificate.
     */
    public static void pullCert(final String uid, final String accessToken, final TransactionSignCallback callback) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(accessToken)) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "[pullCert] invalid params ~");
            notifyCallback(callback);
            return;
        }

        // An invalid pair is replaced, and the pair is then read again. If generation failed, that
        // read is null and the call ends early.
        if (!SignKeyPairManager.isKeyPairValid(uid)) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "[pullCert] keyPair is inValid  ~");
            SignKeyPairManager.generateKeyPair(uid);
        }

        SignKeyPair keyPair = SignKeyPairManager.getKeyPair(uid);
        if (keyPair == null) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "[pullCert] keyPair is null ~ ");
            notifyCallback(callback);
            return;
        }

        // The certificate already stored for the user is sent along with the public key.
        Single<CertificateResp> single = CommonUserBiz.createSignCert(
                accessToken, keyPair.getPublicKey(), SignCertManager.getCert(uid));
        if (single != null) {
            single.subscribe(new BaseRespV2Observer<CertificateResp>() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    AdapterCore.getLogHandler().warn(LOG_TAG, "[pullCert] pull cert failed , msg is : " + errorMsg);
                    // Either kind of error removes the stored certificate, so a failed pull leaves
                    // the user with none.
                    SignCertManager.clearCert(uid);
                    invokeCallback(callback);
                }

                @Override
                public void onSpecialError(String errorCode, String errorMsg) {
                    AdapterCore.getLogHandler().warn(LOG_TAG, "[pullCert] pull cert failed ,code is : " + errorCode + ", msg is : " + errorMsg);
                    SignCertManager.clearCert(uid);
                    invokeCallback(callback);
                }

                @Override
                public void onSuccess(CertificateResp signCerResp) {
                    // Only a non-empty certificate is saved. Otherwise the old certificate stays.
                    if (signCerResp != null && !TextUtils.isEmpty(signCerResp.certificate)) {
                        SignCertManager.saveCert(uid, signCerResp.certificate);
                        invokeCallback(callback);
                    } else {
                        AdapterCore.getLogHandler().warn(LOG_TAG, "[pullCert] signCerResp is null ~");
                        invokeCallback(callback);
                    }
                }
            });
        } else {
            AdapterCore.getLogHandler().warn(LOG_TAG, "[pullCert] single is null ~ ");
            notifyCallback(callback);
        }
    }

    /**
     * Public name for notifyCallback, used by the observer; it does nothing when the callback is
     * null.
     */
    public static void invokeCallback(TransactionSignCallback callback) {
        notifyCallback(callback);
    }

    public interface TransactionSignCallback {
        void onComplete();
    }
}
