/*
 * Encrypts string values before putting them in MMKV, under "wwuuvv_" plus the caller's key, as
 * Base64 text. The encryption key comes from BkeKeyManager's Base64 AES key, and its first half
 * doubles as the IV. Reads prefer the prefixed entry. Otherwise they migrate a plaintext value
 * found under the bare key: encrypt it, write it under the prefix, and delete the bare key only
 * when that write succeeds. Encrypt and decrypt failures are reported through an optional static
 * callback. The default-instance methods lazily set up MMKV first.
 */
package com.dalveren.bke.biz.base.security;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.jni.utils.CryptoHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;
import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;

public class StorageSecurityAdapter {
    private static final String TAG = "BkeStorageSecurityAdapter";
    private static final String KEY_PREFIX = "wwuuvv_";
    /**
     * Static and possibly null; each encrypt or decrypt failure path checks it before calling.
     */
    private static SecurityCallback callback;
    /**
     * Created on first use by initDefaultMMKV and reused afterwards.
     */
    private static MMKV defaultMmkv;

    public interface SecurityCallback {
        void onEncryptError();

        void onDecryptError();
    }

    public static boolean saveEncryptedValue(String key, String value) {
        AdapterCore.getLogHandler()
                .logFormat(TAG, "saveValueTransformEncryptToDefaultMMKV, key is %s", key);
        initDefaultMMKV();
        return saveEncryptedValueToMMKV(defaultMmkv, key, value);
    }

    public static boolean saveEncryptedValueToMMKV(MMKV mmkv, String key, String value) {
        if (mmkv == null) {
            AdapterCore.getLogHandler().logDebug(TAG, "saveValueWithEncryptToMMKVInstance mmkv null!");
            return false;
        }
        // An empty value is also written under the bare key, and execution continues to the
        // prefixed write below.
        if (TextUtils.isEmpty(value)) {
            AdapterCore.getLogHandler().logInfo(TAG, "clear value of key:" + key);
            mmkv.encode(key, value);
        }
        AdapterCore.getLogHandler().logInfo(TAG, "clear value of key:" + KEY_PREFIX + key);
        String ciphertext = encryptValue(value);
        // Only a non-empty value whose encryption came back empty is rejected; an empty value
        // passes through unchanged, because encryptValue returns it as is.
        if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(ciphertext)) {
            return false;
        }
        return mmkv.encode(KEY_PREFIX + key, ciphertext);
    }

    public static void setCallback(SecurityCallback storageSecurityInterface) {
        callback = storageSecurityInterface;
    }

    /**
     * MMKV is initialized with the application only when it has no root directory yet, since
     * defaultMMKV needs an initialized library.
     */
    private static void initDefaultMMKV() {
        String rootDir = MMKV.getRootDir();
        if (TextUtils.isEmpty(rootDir)) {
            MMKV.initialize(AppProxy.getInstance().getApplication());
        }
        if (defaultMmkv == null) {
            defaultMmkv = MMKV.defaultMMKV();
        }
    }

    private static String decryptValue(String ciphetext) {
        AdapterCore.getLogHandler().logInfo(TAG, "decryptValue ciphetext is: " + ciphetext);
        // Empty or null ciphertext returns "" without touching the key.
        if (TextUtils.isEmpty(ciphetext)) {
            return "";
        }
        try {
            byte[] key = RsaUtils.decodeBase64(BkeKeyManager.getInstance().getAesKey());
            // the IV is the first half of the key
            byte[] iv = new byte[key.length / 2];
            System.arraycopy(key, 0, iv, 0, key.length / 2);
            byte[] inputData = RsaUtils.decodeBase64(ciphetext);
            byte[] outputData = CryptoHelper.decryptBlock(inputData, key, iv);
            String result = new String(outputData, StandardCharsets.UTF_8);
            AdapterCore.getLogHandler().logDebug(TAG, "decryptValue done");
            // An empty decrypted string is reported as a decrypt error but still returned.
            if (TextUtils.isEmpty(result)) {
                if (callback != null) {
                    callback.onDecryptError();
                }
            }
            return result;
        } catch (Exception e) {
            AdapterCore.getLogHandler().logException(TAG, "decryptValue exception", e);
            SecurityCallback currCallback = callback;
            if (currCallback != null) {
                currCallback.onDecryptError();
            }
            return "";
        }
    }

    private static String encryptValue(String value) {
        AdapterCore.getLogHandler().logInfo(TAG, "encryptValue");
        // Null or empty input is returned unchanged, so null stays null.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            byte[] key = RsaUtils.decodeBase64(BkeKeyManager.getInstance().getAesKey());
            // the IV is the first half of the key
            byte[] iv = new byte[key.length / 2];
            System.arraycopy(key, 0, iv, 0, key.length / 2);
            byte[] inputData = value.getBytes(StandardCharsets.UTF_8);
            byte[] outputData = CryptoHelper.encryptBlock(inputData, key, iv);
            // The ciphertext bytes are Base64-encoded with commons-codec to store them as text;
            // decryptValue reverses this with RsaUtils.decodeBase64.
            String result = new String(Base64.encodeBase64(outputData));
            AdapterCore.getLogHandler().logDebug(TAG, "encryptValue result is: " + result);
            if (TextUtils.isEmpty(result)) {
                SecurityCallback currCallback = callback;
                if (currCallback != null) {
                    currCallback.onEncryptError();
                }
            }
            return result;
        } catch (Exception e) {
            AdapterCore.getLogHandler().logException(TAG, "encryptValue exception", e);
            SecurityCallback currCallback = callback;
            if (currCallback != null) {
                currCallback.onEncryptError();
            }
            return "";
        }
    }

    public static String getEncryptedValue(String key) {
        AdapterCore.getLogHandler().logInfo(TAG, "getValueWithEncryptFromDefaultMMKV, key is " + key);
        initDefaultMMKV();
        return getEncryptedValueFromMMKV(defaultMmkv, key);
    }

    public static String getEncryptedValueFromMMKV(MMKV mmkv, String key) {
        if (mmkv == null) {
            AdapterCore.getLogHandler().logDebug(TAG, "getValueWithEncryptFromMMKVInstance mmkv null!");
            return "";
        }
        // An existing prefixed entry takes priority, even if a plaintext entry is still present
        // under the bare key.
        String ciphertext = mmkv.decodeString(KEY_PREFIX + key, null);
        if (ciphertext != null) {
            AdapterCore.getLogHandler().logFormat(TAG, "get encrypted value of %s:%s", key, ciphertext);
            return decryptValue(ciphertext);
        }
        // Legacy plaintext migration. Example: "abc" under "token" is encrypted, written to
        // "wwuuvv_token", removed from "token", and "abc" is returned; the next read decrypts the
        // prefixed entry instead.
        String plaintext = mmkv.decodeString(key, null);
        if (plaintext != null) {
            String ciphertextNew = encryptValue(plaintext);
            // If encryption fails, the plaintext stays where it is and is returned, so migration
            // is attempted again on the next read.
            if (!TextUtils.isEmpty(plaintext) && TextUtils.isEmpty(ciphertextNew)) {
                return plaintext;
            }
            // The plaintext is removed only after the encrypted copy is written, so a failed write
            // never loses the value.
            if (mmkv.encode(KEY_PREFIX + key, ciphertextNew)) {
                // remove plaintext
                mmkv.removeValueForKey(key);
            } else {
                AdapterCore.getLogHandler().logInfo(TAG, "save value transform to encrypt value failed, with key: " + KEY_PREFIX + key);
            }
            return plaintext;
        }
        return "";
    }

}
