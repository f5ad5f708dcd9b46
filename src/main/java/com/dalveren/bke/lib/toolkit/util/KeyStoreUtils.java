/*
 * Encrypts and decrypts strings and byte arrays with a key chosen by Android API level. On API 23
 * and up it uses an AES-GCM key held in the AndroidKeyStore under an alias, on API 18 to 22 an RSA
 * key pair held there, and below 18 a software AES key derived from the alias text. One shared
 * instance holds the context, the default alias and the loaded KeyStore. init must run first: it
 * stores the alias, and through the key-generation helpers it is what assigns the KeyStore field.
 * Ciphertext travels as Base64 text, and the encrypt and decrypt methods log failures and return
 * an empty string or array instead of throwing.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class KeyStoreUtils {
    private static final String TAG = "KeyStoreUtils";
    private static final String AES_ALGORITHM = "AES";
    private static final String UTF8_NAME = "UTF-8";
    /**
     * Needed only by the RSA key-pair spec builder; the static instance keeps it alive, hence the
     * StaticFieldLeak suppression on that field.
     */
    private Context context;
    /**
     * Default alias set by init; used by the string methods, encryptBytes and decryptBytes, and
     * below API 18 also as the text the AES key is derived from.
     */
    private String keyAlias;
    /**
     * Assigned and loaded only when init runs on API 18 or higher; below that it stays null and
     * strings go through the software AES path.
     */
    private KeyStore keyStore;
    private final static String ANDROID_KEY_STORE = "AndroidKeyStore";

    /**
     * Resolves to AES/GCM/NoPadding; GCM needs no padding, matching the ENCRYPTION_PADDING_NONE
     * restriction set on the key.
     */
    private static final String AES_GCM_TRANSFORMATION =
            // API level 23
            KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_GCM + "/"
                    + KeyProperties.ENCRYPTION_PADDING_NONE;

    /**
     * Fixed 12-byte IV passed to every GCM encrypt and decrypt, so the ciphertext carries no IV
     * and decryption only needs the same key and this constant.
     */
    private static final byte[] GCM_IV = {'s', 'e', 'c', 'u', 'r', 'i', 't', 'y', '_', 's', 'd', 'k'};

    @SuppressLint("StaticFieldLeak")
    public static volatile KeyStoreUtils instance;

    private KeyStoreUtils() {

    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from both creating
     * one.
     */
    public static KeyStoreUtils getInstance() {
        if (instance == null) {
            synchronized (KeyStoreUtils.class) {
                if (instance == null) {
                    instance = new KeyStoreUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Can be called again: a new alias replaces the default and the KeyStore is reloaded, while an
     * existing key under that alias is reused rather than replaced.
     */
    public void init(Context context, String alias) {
        this.context = context;
        this.keyAlias = alias;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            generateAesKey();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            generateRsaKeyPair();
        }
    }

    /**
     * The branch must match the one decryptString takes on the same device, since each path's
     * output is only readable by its counterpart. A null input is caught inside the helper and
     * yields an empty string.
     */
    public String encryptString(final String str) {
        String ret;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ret = encryptGcm(str);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ret = encryptRsaLegacy(str);
        } else {
            ret = encryptAesDefault(str);
        }
        return ret;
    }

    public String encryptBytes(byte[] bytes) {
        return encryptBytesWithAlias(bytes,keyAlias);
    }

    /**
     * Unlike encryptString there is no below-18 branch: every API level under 23 goes to the RSA
     * path.
     */
    public String encryptBytesWithAlias(byte[] bytes, String alias) {
        String ret;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ret = encryptGcmBytes(bytes,alias);
        } else {
            ret = encryptRsaLegacyBytes(bytes, alias);
        }
        return ret;
    }

    public byte[] decryptBytes(byte[] bytes){
        return decryptBytesWithAlias(bytes,keyAlias);
    }


    /**
     * Takes raw ciphertext bytes, not Base64, so callers must Base64-decode the string from
     * encryptBytes first; null gives an empty array.
     */
    public byte[] decryptBytesWithAlias(byte[] bytes,String alias) {
        if(null == bytes){
            return new byte[0];
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return decryptGcmBytes(bytes,alias);
        }else{
            return decryptRsaLegacy(bytes,alias);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initAesKey(final String alias) {
        try {
            keyStore.load(null);
            if (!keyStore.containsAlias(alias)) {
                KeyGenerator keyGen = KeyGenerator.getInstance(AES_ALGORITHM, ANDROID_KEY_STORE);
                // Same settings as the init key, so encryptBytesWithAlias and
                // decryptBytesWithAlias can use this alias, and an existing key is kept.
                // Randomized encryption is turned off because every encrypt call supplies its own
                // IV, which the keystore otherwise rejects. Needs init first, since this reloads
                // the KeyStore field but does not create it.
                KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(alias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .build();
                keyGen.init(keySpec);
                keyGen.generateKey();
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().exception(TAG, "initAESKeyByAlias exception: ", e);
        }
    }

    /**
     * Data encrypted under the alias can no longer be decrypted. If it is the init alias, later
     * calls get a null key, fail and return empty until init recreates the key.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void deleteKey(final String alias) {
        try {
            keyStore.deleteEntry(alias);
        } catch (Exception e) {
            AdapterCore.getLogHandler().exception(TAG, "deleteAESKey exception: ", e);
        }
    }

    /**
     * Returns null when the alias has no entry or the KeyStore has not been loaded.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public Date getKeyCreationDate(final String alias) {
        try {
            return keyStore.getCreationDate(alias);
        } catch (KeyStoreException e) {
            AdapterCore.getLogHandler().exception(TAG, "getCreationDate exception: ", e);
        }
        return null;
    }

    /**
     * Pre-API-18 path with no keystore: the key is rebuilt from the alias on each call, so the
     * same alias text always gives the same key.
     */
    private String encryptAesDefault(final String text) {
        try {
            byte[] key = keyAlias.getBytes(UTF8_NAME);
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            key = sha.digest(key);
            // SHA-1 gives 20 bytes; keeping the first 16 yields an AES-128 key.
            key = Arrays.copyOf(key, 16);
            byte[] cleartext = text.getBytes(UTF8_NAME);
            // Plain "AES" leaves mode and padding to the provider default and passes no IV, so
            // decryptAesDefault must request the same transformation.
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            SecretKeySpec keySpec = new SecretKeySpec(key, AES_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            cleartext = cipher.doFinal(cleartext);
            return Base64.encodeToString(cleartext, Base64.DEFAULT);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils encryptDataDefault:" + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * Reverses encryptAesDefault with the same alias-derived key, Base64-decoding the input before
     * decrypting; any failure yields an empty string.
     */
    private String decryptAesDefault(final String text) {
        try {
            byte[] key = keyAlias.getBytes(UTF8_NAME);
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            key = sha.digest(key);
            key = Arrays.copyOf(key, 16);
            byte[] cleartext = Base64.decode(text, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, AES_ALGORITHM));
            cleartext = cipher.doFinal(cleartext);
            return new String(cleartext, 0, cleartext.length, UTF8_NAME);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils decryptDataDefault:" + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * @param text 加密的明文
     * @return String
     */
    @TargetApi(Build.VERSION_CODES.M)
    private String encryptGcm(final String text) {
        try {
            byte[] cleartext = text.getBytes(UTF8_NAME);
            // An alias with no key makes getKey return null and the cipher init throw, which lands
            // in the catch and returns an empty string.
            SecretKey key = (SecretKey) keyStore.getKey(keyAlias, null);
            final Cipher cipher = Cipher.getInstance(AES_GCM_TRANSFORMATION);
            // A 128-bit tag is appended to the ciphertext: 5 plaintext bytes become 21 output
            // bytes, which Base64 turns into 28 characters plus a trailing newline.
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, GCM_IV));
            byte[] resultByte = cipher.doFinal(cleartext);
            // Flag 0 is Base64.DEFAULT, the same flag the decoders use.
            return Base64.encodeToString(resultByte, 0);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils encryptDataM:" + Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * @param text 解密的密文
     * @return String
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private String decryptGcmString(final String text) {
        try {
            byte[] encryption = Base64.decode(text, 0);
            Cipher cipher = Cipher.getInstance(AES_GCM_TRANSFORMATION);
            SecretKey key = (SecretKey) keyStore.getKey(keyAlias, null);
            // Must use the same IV and tag length as encryption; GCM checks the tag in doFinal, so
            // altered text or a different key throws and returns empty.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, GCM_IV));
            byte[] resultByte = cipher.doFinal(encryption);
            return new String(resultByte, UTF8_NAME);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils decryptDataM:" + Log.getStackTraceString(e));
            return "";
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private String encryptGcmBytes(byte[] bytes, String keyAlias) {
        try {
            SecretKey key = (SecretKey) keyStore.getKey(keyAlias, null);
            final Cipher cipher = Cipher.getInstance(AES_GCM_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, GCM_IV));
            byte[] resultByte = cipher.doFinal(bytes);
            return Base64.encodeToString(resultByte, Base64.DEFAULT);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils encryptDataM:" + Log.getStackTraceString(e));
            return "";
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private byte[] decryptGcmBytes(byte[] decode,String keyAlias) {

        try {
            Cipher cipher = Cipher.getInstance(AES_GCM_TRANSFORMATION);
            SecretKey key = (SecretKey) keyStore.getKey(keyAlias, null);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, GCM_IV));
            // Input is the raw ciphertext with its tag; a tag mismatch throws and yields an empty
            // array.
            return cipher.doFinal(decode);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils decryptDataM:" + Log.getStackTraceString(e));
            return new byte[0];
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void generateAesKey() {
        try {
            // Loading with null opens the AndroidKeyStore, which needs no stream or password.
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            // Skipping generation when the alias exists keeps earlier ciphertext decryptable
            // across restarts.
            if (!keyStore.containsAlias(keyAlias)) {
                KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
                KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(keyAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .build();
                keyGen.init(keySpec);
                keyGen.generateKey();
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils generateKeyStoreM:" + Log.getStackTraceString(e));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void generateRsaKeyPair() {
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            if (!keyStore.containsAlias(keyAlias)) {
                // The keystore wraps the public key in a self-signed certificate built from these
                // fields, valid from now for 20 years.
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 20);
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(keyAlias)
                        .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
                generator.initialize(spec);
                generator.generateKeyPair();
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils generateKeyStoreJ:" + Log.getStackTraceString(e));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private String encryptRsaLegacy(final String text) {
        try {
            // Encryption needs only the public key, read from the entry's certificate. The
            // plaintext must fit in one RSA block: the modulus length minus 11 bytes for PKCS#1
            // v1.5 padding.
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyAlias, null);
            RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
            cipherOutputStream.write(text.getBytes(UTF8_NAME));
            // Closing runs the cipher's final step; reading the buffer before close would give no
            // RSA output.
            cipherOutputStream.close();
            byte[] vals = outputStream.toByteArray();
            return Base64.encodeToString(vals, Base64.DEFAULT);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils encryptDataJ:" + Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * Byte version of encryptRsaLegacy. The alias parameter shadows the field, so the caller's key
     * pair is used.
     */
    private String encryptRsaLegacyBytes(byte[] bytes,String keyAlias) {
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyAlias, null);
            RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
            cipherOutputStream.write(bytes);
            cipherOutputStream.close();
            byte[] vals = outputStream.toByteArray();
            return Base64.encodeToString(vals, Base64.DEFAULT);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils encryptDataJ:" + Log.getStackTraceString(e));
            return "";
        }
    }

    private byte[] decryptRsaLegacy(byte[] decode, String keyAlias) {
        try {
            // Takes raw ciphertext bytes, unlike decryptRsaString, which takes Base64 text; the
            // private key from the entry does the decryption.
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyAlias, null);
            RSAPrivateKey privateKey = (RSAPrivateKey) privateKeyEntry.getPrivateKey();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(decode), cipher);
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            // Reads one decrypted byte at a time until end of stream and buffers them as boxed
            // Bytes, then copies them into a right-sized array.
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }
            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i).byteValue();
            }
            return bytes;
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils decryptDataJ:" + Log.getStackTraceString(e));
        }

        return new byte[0];
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private String decryptRsaString(final String text) {
        try {
            // String counterpart of the RSA path: Base64-decodes first, then decrypts as
            // decryptRsaLegacy does and reads the bytes as UTF-8.
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyAlias, null);
            RSAPrivateKey privateKey = (RSAPrivateKey) privateKeyEntry.getPrivateKey();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] enCodeFormat = Base64.decode(text, Base64.DEFAULT);
            CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(enCodeFormat), cipher);
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }

            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i);
            }
            return new String(bytes, 0, bytes.length, UTF8_NAME);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "KeyStoreUtils decryptDataJ:" + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * 解密
     *
     * @param str 解密的字符串
     * @return String
     */
    public String decryptString(final String str) {
        String ret;
        // Null or empty input returns empty at once and never reaches a cipher.
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        // API checks mirror encryptString, so each ciphertext goes back to the path that made it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ret = decryptGcmString(str);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ret = decryptRsaString(str);
        } else {
            ret = decryptAesDefault(str);
        }
        return ret;
    }

}
