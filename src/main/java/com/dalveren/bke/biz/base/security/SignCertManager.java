/*
 * Keeps one signing certificate per user id in the default MMKV store, under "sign_cert_" plus the
 * uid hashed by RsaSignatureUtils.sha256Hex, with the value encrypted through KeyStoreUtils. A
 * single-entry in-memory cache holds the last uid and its plain certificate. getCert serves from
 * that cache when it can, and otherwise decrypts from storage and refills it. saveCert skips a
 * write when the same certificate is already cached. clearCert empties the cache and overwrites
 * the stored value. Save failures are passed to a listener looked up once from ServiceRegistry.
 */
package com.dalveren.bke.biz.base.security;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.util.RsaSignatureUtils;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;

public class SignCertManager {
    public static final String TAG = "SignCertManager";

    /**
     * Resolved once at class load and possibly null, so its use in saveCert is null-checked.
     */
    private static final SecurityErrorListener errorListener = ServiceRegistry.getInstance().get(SecurityErrorListener.class);

    private static final String CERT_KEY_PREFIX = "sign_cert_";

    /**
     * Together with cachedCert this forms a one-entry cache; isCurrentCached treats an empty
     * cachedCert as a miss, so an empty certificate is never served from memory.
     */
    private static String cachedUid = "";
    private static String cachedCert = "";

    public static void clearCert(String uid) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().logWarn(TAG, "[clearCert] invalid uid");
            return;
        }
        // Only the certificate is blanked and cachedUid is left as is; the empty cert alone makes
        // later isCurrentCached calls fail.
        if (isCurrentCached(uid)) {
            cachedCert = "";
        }
        String encryptedUid = RsaSignatureUtils.sha256Hex(uid);
        if (TextUtils.isEmpty(encryptedUid)) {
            AdapterCore.getLogHandler().logWarn("SignCertManager", "[keyPairValid] sha256EncryptUid failed ~");
            return;
        }
        // The entry is overwritten with an unencrypted empty string rather than removed, so a
        // later getCert reads "" and hands it to decryptString.
        StorageManager2.getInstance().getDefaultMMKV().putString(CERT_KEY_PREFIX + encryptedUid, "");
    }

    @Nullable
    public static String getCert(String uid) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().logWarn(TAG, "[getCert] invalid uid");
            return null;
        }
        if (isCurrentCached(uid)) {
            return cachedCert;
        }
        String encryptedUid = RsaSignatureUtils.sha256Hex(uid);
        // A missing entry defaults to "", which still goes through decryptString; if the decrypted
        // result is empty, it is cached but counts as a miss, so the next call reads storage
        // again.
        String certStr = StorageManager2.getInstance().getDefaultMMKV().getString(CERT_KEY_PREFIX + encryptedUid, "");
        String certDecryptStr = KeyStoreUtils.getInstance().decryptString(certStr);
        cacheCurrent(uid, certDecryptStr);
        return certDecryptStr;
    }

    public static void saveCert(String uid, String signCert) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().logWarn(TAG, "[saveCert] invalid uid");
            return;
        }
        if (TextUtils.isEmpty(signCert)) {
            AdapterCore.getLogHandler().logWarn(TAG, "[saveCert] invalid cert");
            return;
        }
        // Identical uid and certificate already in memory means the stored value matches, so the
        // encrypt-and-write step is skipped.
        if (isCurrentCached(uid) && signCert.equals(cachedCert)) {
            AdapterCore.getLogHandler().logInfo(TAG, "[setKeyPair] skip multi set ~");
            return;
        }
        String encryptedUid = RsaSignatureUtils.sha256Hex(uid);
        if (TextUtils.isEmpty(encryptedUid)) {
            AdapterCore.getLogHandler().logWarn("SignCertManager", "[keyPairValid] sha256EncryptUid failed ~");
            return;
        }

        try {
            StorageManager2.getInstance().getDefaultMMKV().putString(
                    CERT_KEY_PREFIX + encryptedUid,
                    KeyStoreUtils.getInstance().encryptString(signCert)
            );
            // The cache is updated only after encryption and the write both succeed, so a failure
            // leaves the previous cache untouched.
            cacheCurrent(uid, signCert);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "[setCert] save cert failed", e);
            if (errorListener != null) {
                errorListener.onSaveFailed(e);
            }
        }
    }

    /**
     * Synchronized so that uid and certificate change as one pair with respect to isCurrentCached,
     * which uses the same lock.
     */
    private static synchronized void cacheCurrent(@NonNull String uid, String signCertWrapper) {
        cachedUid = uid;
        cachedCert = signCertWrapper;
    }

    private static synchronized boolean isCurrentCached(@NonNull String uid) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().logWarn(TAG, "[verifyCurrentParams] uid is null ~");
            return false;
        }
        return uid.equals(cachedUid) && !TextUtils.isEmpty(cachedCert);
    }
}
