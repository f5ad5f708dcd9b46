/*
 * Supplies an AES/CBC cipher bound to an Android Keystore key that requires user authentication
 * and, from Android N on, is invalidated when new biometrics are enrolled. A caller takes an
 * uninitialized cipher from getCipher and passes it to initCipher, which creates the key on first
 * use and initializes the cipher in wrap mode. When the key has been invalidated, initCipher
 * deletes it and returns false, so the next call generates a new key.
 */
package com.dalveren.bke.lib.biometric.utils;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

/**
 * 如果指纹发生变化, 那么 cipher.init 的时候，会抛出异常 KeyPermanentlyInvalidatedException
 */
@RequiresApi(api = android.os.Build.VERSION_CODES.M)
public class CipherHelper {

    private static final String TAG = "CipherHelper";
    /**
     * The alias is the fully qualified class name, so moving or renaming the class makes lookups
     * miss a key made under the old alias.
     */
    private static final String KEY_ALIAS = CipherHelper.class.getName();
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    private static final String ALGORITHM_AES = "AES";
    private static final String MODE_CBC = "CBC";
    private static final String PADDING = "PKCS7Padding";
    /**
     * Composes to "AES/CBC/PKCS7Padding", which must match the block mode and padding the key is
     * generated with.
     */
    private static final String TRANSFORMATION = ALGORITHM_AES + "/" + MODE_CBC + "/" + PADDING;

    private final KeyStore keyStore;

    public CipherHelper() throws Exception {
        keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        // AndroidKeyStore must be loaded, with a null parameter, before entries can be checked or
        // read; failures surface from the constructor.
        keyStore.load(null);
    }

    private void createKey() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM_AES, ANDROID_KEYSTORE);
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                .setBlockModes(MODE_CBC)
                .setEncryptionPaddings(PADDING)
                .setUserAuthenticationRequired(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setInvalidatedByBiometricEnrollment(true);
        }
        keyGenerator.init(
                builder.build());
        keyGenerator.generateKey();
    }

    /**
     * The key is created only when no entry exists under the alias, so an existing key is reused
     * across calls and instances.
     */
    private Key getOrCreateKey() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, KeyStoreException, UnrecoverableKeyException {
        if (!keyStore.isKeyEntry(KEY_ALIAS)) {
            createKey();
        }
        return keyStore.getKey(KEY_ALIAS, null);
    }

    /**
     * @return cipher
     * @throws NoSuchPaddingException   no padding
     * @throws NoSuchAlgorithmException no alg
     */
    public Cipher getCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        // The cipher comes back uninitialized; initCipher must run on it before use.
        return Cipher.getInstance(TRANSFORMATION);
    }

    public void deleteKey() {
        try {
            if (keyStore != null && keyStore.isKeyEntry(KEY_ALIAS)) {
                keyStore.deleteEntry(KEY_ALIAS);
            }
        } catch (KeyStoreException e) {
            AdapterCore.getLogHandler().error(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Returns true only when init succeeds. Only the invalidated-key case deletes the key; the
     * other listed failures keep it and just return false.
     */
    public boolean initCipher(Cipher cipher) {
        boolean result = true;
        try {
            cipher.init(Cipher.WRAP_MODE, getOrCreateKey());
            result = true;
        } catch (KeyPermanentlyInvalidatedException e) {
            AdapterCore.getLogHandler().warnWithThrowable(TAG, "initCipher is throw :", e);
            deleteKey();
            result = false;
        } catch (NoSuchProviderException | NoSuchAlgorithmException
                | InvalidAlgorithmParameterException | KeyStoreException
                | UnrecoverableKeyException | InvalidKeyException
                e) {
            AdapterCore.getLogHandler().warnWithThrowable(TAG, "initCipher is throw :", e);
            result = false;
        }
        return result;
    }
}
