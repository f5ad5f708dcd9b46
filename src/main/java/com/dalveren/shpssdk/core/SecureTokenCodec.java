/*
 * Manages per-id key material kept in EncryptedPrefs and builds Base64-encoded JSON tokens from it
 * using CheckRunner requests. For a given id, fetchAndCacheKey must run first: it obtains a seed,
 * derives key material, caches the seed in memory and returns an upload payload. storeKeyValue
 * then decrypts a supplied key with that cached seed and persists the result re-encrypted.
 * buildRequestToken later reads the persisted value back, decrypts it and wraps a CheckRunner
 * result with the device token. Each method reports failure as an empty string or false instead of
 * throwing.
 */
package com.dalveren.shpssdk.core;

import android.text.TextUtils;

import com.dalveren.shpssdk.core.ntp.Clock;
import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.PayloadInfo;
import com.dalveren.shpssdk.CheckRunner;

import java.util.HashMap;

import org.json.JSONObject;

public class SecureTokenCodec {

    /**
     * Prepended to an id to form the EncryptedPrefs key that storeKeyValue writes and
     * buildRequestToken reads.
     */
    private static final String KEY_PREFIX = StringDecoder.decode("05135B", "vwvwwvwvu");
    /**
     * Passed to padKey with length 32 when deriving the per-id encryption key.
     */
    private static final String KEY_SALT = StringDecoder.decode("3437343132", "uuwuwuvvu");

    /**
     * Maps an id to its Base64 seed; written by fetchAndCacheKey and read by storeKeyValue.
     * Entries are never removed and last only for the life of the process.
     */
    private static final HashMap<String, String> keyCache = new HashMap<>();

    /**
     * build request token
     */
    public static String buildRequestToken(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return "";
        }
        try {
            // Empty unless storeKeyValue earlier succeeded with this same value as keyValue.
            String persistedKey = EncryptedPrefs.getEncryptedString(KEY_PREFIX + sessionId, "");
            if (TextUtils.isEmpty(persistedKey)) {
                return "";
            }

            JSONObject tokenJson = new JSONObject();
            // The key is the padded sessionId in Base64, the same derivation storeKeyValue used to
            // encrypt the value.
            tokenJson.put(StringDecoder.decode("04121011", "wwuuwuuwu"), CryptoUtils.decrypt(persistedKey,
                    CryptoUtils.base64Encode(CryptoUtils.padKey(sessionId, KEY_SALT, 32))));
            // Integer division groups times into steps of 3000 clock units, sent in hex; e.g. 7500
            // gives 2, written "2", and 30000 gives 10, written "a".
            tokenJson.put(StringDecoder.decode("021E1A13", "vwwvvwvww"), Long.toHexString(Clock.now() / 3000));
            tokenJson.put(StringDecoder.decode("191018", "uuvwwvvuu"), 6);

            PayloadInfo temp = CheckRunner.request(20481, tokenJson.toString());
            // Only a pageSize of 1 together with a non-empty url counts as success.
            if (temp.pageSize != 1 || TextUtils.isEmpty(temp.url)) {
                return "";
            }
            JSONObject finalJson = new JSONObject();
            finalJson.put(StringDecoder.decode("131005", "wvuvuvwwv"), SPSClient.getInstance().getDeviceToken(SdkController.getInstance().getContext()));
            finalJson.put(StringDecoder.decode("031304141A1213", "uvvwuvvww"), temp.url);
            return CryptoUtils.base64Encode(finalJson.toString().getBytes());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String fetchAndCacheKey(String currentSessionId) {
        if (TextUtils.isEmpty(currentSessionId)) {
            return "";
        }

        try {
            // Acquire the seed payload
            PayloadInfo payloadInfo = CheckRunner.fetchPayload(20480);
            // Both CheckRunner calls must report pageSize 3, and each must return non-empty
            // extraData, before anything is cached.
            if (payloadInfo.pageSize != 3) {
                return "";
            }

            byte[] seedPayload = payloadInfo.extraData;
            if (seedPayload == null || seedPayload.length <= 0) {
                return "";
            }

            // Derive key material from the seed
            PayloadInfo secondPayload = CheckRunner.sendPayload(20482, seedPayload);
            // The second call takes the seed bytes from the first call as input.
            if (secondPayload.pageSize != 3) {
                return "";
            }

            byte[] keyMaterial = secondPayload.extraData;
            if (keyMaterial == null || keyMaterial.length <= 0) {
                return "";
            }

            JSONObject uploadJson = new JSONObject();
            uploadJson.put(StringDecoder.decode("111307", "uuwuuvwwv"), SPSClient.getInstance().getDeviceToken(SdkController.getInstance().getContext()));
            // Uses the derived key material, not the seed; the seed is only cached locally.
            uploadJson.put(StringDecoder.decode("1E130E", "uvwwuwwvv"), CryptoUtils.base64Encode(secondPayload.extraData));
            uploadJson.put(StringDecoder.decode("071D", "wvuuuvvvw"), StringDecoder.decode("47", "vuuvuvuvw"));

            // Cache the seed for storeKeyValue
            keyCache.put(currentSessionId, CryptoUtils.base64Encode(seedPayload));
            
            // Return the JSON as a Base64 string
            return CryptoUtils.base64Encode(uploadJson.toString().getBytes());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Finds the seed by userId, so this argument must equal the id given to fetchAndCacheKey.
     * Without a cached seed the method returns false.
     */
    public static boolean storeKeyValue(String keyValue, String userId, String encryptedKey) {
        if (TextUtils.isEmpty(keyValue) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(encryptedKey)) {
            return false;
        }

        try {
            String xorSeed = keyCache.get(userId);
            if (TextUtils.isEmpty(xorSeed)) {
                return false;
            }
            
            // The cached Base64 seed serves as the decryption key for encryptedKey.
            String realKeyForKeyValue = CryptoUtils.decrypt(encryptedKey, xorSeed);

            // Re-encrypts under a key derived from keyValue, so buildRequestToken can decrypt the
            // value when given keyValue as its sessionId.
            EncryptedPrefs.putString(KEY_PREFIX + keyValue, CryptoUtils.encrypt(realKeyForKeyValue,
                    CryptoUtils.base64Encode(CryptoUtils.padKey(keyValue, KEY_SALT, 32))));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
