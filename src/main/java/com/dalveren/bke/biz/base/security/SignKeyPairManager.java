/*
 * Manages one RSA signing key pair per user id, kept in the default MMKV store under
 * "sign_keypair_" plus the hashed uid as KeyStoreUtils-encrypted Gson JSON. A single-entry cache
 * of the last uid and pair sits in front of storage. generateKeyPair creates a 2048-bit pair
 * stamped with TrueTimeController time and hands it to storeKeyPair. getKeyPair reads from the
 * cache, or otherwise decrypts and parses from storage. isKeyPairValid combines getKeyPair with an
 * age check. clearKeyPair stores null, which writes an encrypted empty string and caches null.
 */
package com.dalveren.bke.biz.base.security;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.RsaSignatureUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;

import java.util.Map;

public class SignKeyPairManager {

    /**
     * 364 days: 364*24*60*60 = 31,449,600 still fits in an int, and multiplying by 1000L promotes
     * the result to long, giving 31,449,600,000 ms without overflow.
     */
    private static final long KEY_VALIDITY_MS = 364 * 24 * 60 * 60 * 1000L;
    private static final String TAG = "SignKeyPairManager";
    private static final SecurityErrorListener errorListener = ServiceRegistry.getInstance().get(SecurityErrorListener.class);

    private SignKeyPairManager() {
    }

    private static final String KEY_PREFIX = "sign_keypair_";

    /**
     * One-entry cache; isCachedFor counts it as a hit only when the uid matches and cachedKeyPair
     * is non-null.
     */
    private static String cachedUid = "";
    private static SignKeyPair cachedKeyPair = null;

    private static synchronized void cacheKeyPair(String uid, @Nullable SignKeyPair signKeyPairWrapper) {
        cachedUid = uid;
        cachedKeyPair = signKeyPairWrapper;
    }

    /**
     * Writes an encrypted value for a pair, or for an empty string when keyPair is null; the cache
     * is refreshed only after a successful write, so caching null makes the next read go back to
     * storage.
     */
    private static void storeKeyPair(@NonNull String uid, @Nullable SignKeyPair keyPair) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().logWarn(TAG, "[setKeyPair] invalid uid");
            return;
        }
        // An identical non-null pair for the same uid means storage already holds it, so the
        // encryption and write are skipped.
        if (isCachedFor(uid) && keyPair != null && keyPair.equals(cachedKeyPair)) {
            AdapterCore.getLogHandler().logInfo(TAG, "[setKeyPair] skip multi set ~");
            return;
        }
        String encryptedUid = RsaSignatureUtils.sha256Hex(uid);
        if (TextUtils.isEmpty(encryptedUid)) {
            AdapterCore.getLogHandler().logWarn("SignKeyPairManager", "[setKeyPair] sha256EncryptUid failed ~");
            return;
        }
        try {

            String jsonKeyPair;
            if (keyPair == null) {
                jsonKeyPair = ""; // clear key pair ~
            } else {
                jsonKeyPair = GsonUtils.toJsonWithType(keyPair, SignKeyPair.class);
            }
            StorageManager2.getInstance().getDefaultMMKV().putString(
                    KEY_PREFIX + encryptedUid,
                    KeyStoreUtils.getInstance().encryptString(jsonKeyPair)
            );
            cacheKeyPair(uid, keyPair);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logWarn("SignKeyPairManager", "[setKeyPair] setKeyPair failed");
            if (errorListener != null) {
                errorListener.onSaveFailed(e);
            }
        }
    }


    private static synchronized boolean isCachedFor(@NonNull String uid) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().logWarn(TAG, "[verifyCurrentParams] uid is null ~");
            return false;
        }
        return uid.equals(cachedUid) && cachedKeyPair != null;
    }

    /**
     * The hash is checked here before delegating, and storeKeyPair computes it again before
     * writing.
     */
    public static void clearKeyPair(String uid) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().logWarn(TAG, "[clearKeyPair] invalid uid");
            return;
        }
        String encryptedUid = RsaSignatureUtils.sha256Hex(uid);
        if (TextUtils.isEmpty(encryptedUid)) {
            AdapterCore.getLogHandler().logWarn("SignKeyPairManager", "[clearKeyPair] sha256EncryptUid failed ~");
            return;
        }
        storeKeyPair(uid, null);
    }


    /**
     * Age is now minus the stored timestamp. Example: a pair stamped 365 days ago has an age of
     * 31,536,000,000 ms, above the limit, so it is expired. A timestamp of 0 is always expired,
     * and a future timestamp gives a negative age, so it is not.
     */
    private static boolean isExpired(SignKeyPair keyPairWrapper) {
        long nowTimeMillis = TrueTimeController.getTrueTimeMillis();
        long keyValidityTime = nowTimeMillis - keyPairWrapper.getTimeStamp();
        return keyValidityTime > KEY_VALIDITY_MS;
    }

    /**
     * RSA 密钥对生成策略
     */
    public static void generateKeyPair(@NonNull String uid) {
        // An empty uid only logs here and execution continues; storeKeyPair then returns early on
        // the empty uid, so nothing is stored.
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().logWarn(TAG, "check key pair is valid or not, uid is empty");
        }
        AdapterCore.getLogHandler().logInfo(TAG, "generateKeyPair");
        // Stays null if generation throws, and the null is then passed to storeKeyPair, which
        // overwrites any stored pair for this uid with an empty value.
        SignKeyPair keyPairWrapper = null;
        try {
            // Map entries absent under these two names become null key fields in the wrapper.
            Map<String, String> keyPair = RsaUtils.generateKeyPair(2048);
            keyPairWrapper = new SignKeyPair(
                    keyPair.get("RSAPublicKey"),
                    keyPair.get("RSAPrivateKey"),
                    TrueTimeController.getTrueTimeMillis()
            );
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError( TAG, "generate key pair failed ", e);
            if (errorListener != null) {
                errorListener.onGenerateFailed(e);
            }
        }
        String encryptedUid = RsaSignatureUtils.sha256Hex(uid);
        if (TextUtils.isEmpty(encryptedUid)) {
            AdapterCore.getLogHandler().logWarn("SignKeyPairManager", "[generateKeyPair] sha256EncryptUid failed ~");
        }
        storeKeyPair(uid, keyPairWrapper);
    }

    /**
     * Returns the cached pair, or else decrypts and parses the stored JSON; it returns null for an
     * empty uid, a missing entry or a parse failure.
     */
    @Nullable
    public static SignKeyPair getKeyPair(@NonNull String uid) {
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().logWarn(TAG, "[getKeyPair] uid is null ~");
            return null;
        }
        if (isCachedFor(uid)) return cachedKeyPair;

        String encryptedUid = RsaSignatureUtils.sha256Hex(uid);
        String jsonKeyPair = StorageManager2.getInstance().getDefaultMMKV().getString(
                KEY_PREFIX + encryptedUid,
                ""
        );
        // This check runs on the stored ciphertext, before decryption, so only an absent or empty
        // raw entry returns early here and leaves the cache untouched.
        if (TextUtils.isEmpty(jsonKeyPair)) {
            AdapterCore.getLogHandler().logWarn(TAG, "[getKeyPair] jsonKeyPair is null ~");
            return null;
        }
        SignKeyPair keyPairWrapper = null;
        try {
            keyPairWrapper = GsonUtils.fromJson(
                    KeyStoreUtils.getInstance().decryptString(jsonKeyPair),
                    SignKeyPair.class
            );
        } catch (Exception e) {
            AdapterCore.getLogHandler().logWarn(TAG, "GsonUtils.fromJson Exception " + e + "\n jsonKeyPair: " + jsonKeyPair);
        }
        // A failed parse caches null under this uid, which isCachedFor treats as a miss, so
        // storage is read again on the next call.
        cacheKeyPair(uid, keyPairWrapper);
        return keyPairWrapper;
    }

    /**
     * 本地是否有可用的密钥对
     */
    public static boolean isKeyPairValid(@NonNull String uid) {
        // A pair counts as valid when the uid is non-empty, the hash succeeds, a pair can be
        // loaded, and it is no older than KEY_VALIDITY_MS; the key strings themselves are not
        // checked.
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().logWarn(TAG, "check key pair is valid or not, uid is empty");
            return false;
        }
        String encryptedUid = RsaSignatureUtils.sha256Hex(uid);
        if (TextUtils.isEmpty(encryptedUid)) {
            AdapterCore.getLogHandler().logWarn("SignKeyPairManager", "[keyPairValid] sha256EncryptUid failed ~");
            return false;
        }
        SignKeyPair keyPairWrapper = getKeyPair(uid);
        if (keyPairWrapper == null) {
            return false;
        }
        if (isExpired(keyPairWrapper)) {
            return false;
        }
        return true;
    }

}
