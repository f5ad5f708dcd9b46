/*
 * Handles RSA keys, OAEP encryption with SHA-256 and SHA256withRSA signatures, with keys and
 * results exchanged as Base64 text. Encryption splits input into chunks that fit one OAEP block
 * and concatenates the fixed-size ciphertext blocks; decryption splits on the modulus length in
 * bytes to reverse this. encryptToBase64 pairs with decryptWithPrivateKeyStr for a string round
 * trip, and generateKeyPair yields strings that getPublicKey and getPrivateKey parse.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.util.Base64;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class RsaUtils {
    public static final String ALGORITHM = "RSA";
    public static final String MGF1_NAME = "MGF1";
    public static final String OAEP_DIGEST = "SHA-256";
    /**
     * This transformation must agree with the OAEPParameterSpec built in encryptBytes and
     * decryptBytes.
     */
    public static final String OAEP_TRANSFORMATION = "RSA/ECB/OAEPWITHSHA-256ANDMGF1PADDING";
    public static final String PRIVATE_KEY_NAME = "RSAPrivateKey";
    public static final String PUBLIC_KEY_NAME = "RSAPublicKey";
    public static final String SIGN_ALGORITHM = "SHA256WithRSA";
    private static final String TAG = "RSAUtils";

    /**
     * DEFAULT decoding accepts input with or without line breaks, so NO_WRAP output from
     * encodeBase64 decodes here.
     */
    public static byte[] decodeBase64(String input) throws Exception {
        return Base64.decode(input, Base64.DEFAULT);
    }

    public static String encodeBase64(byte[] input) throws Exception {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    public static String encryptWithPublicKeyStr(String input, String publicKeyStr) throws Exception {
        return encryptToBase64(input, getPublicKey(publicKeyStr));
    }

    /**
     * Returns raw plaintext bytes; the caller chooses how to turn them back into text.
     */
    public static byte[] decryptWithPrivateKeyStr(String input, String privateKeyStr) throws Exception {
        return decryptBytes(input, getPrivateKey(privateKeyStr));
    }

    public static String encryptToBase64(String data, PublicKey key) throws Exception {
        // getBytes uses the platform default charset, so the decrypting side must decode with the
        // same charset.
        byte[] plainText = data.getBytes();
        byte[] cipherText = encryptBytes(plainText, key);
        return encodeBase64(cipherText);
    }

    public static byte[] encryptBytesWithKeyStr(byte[] source, String publicKeyStr) throws Exception {
        return encryptBytes(source, getPublicKey(publicKeyStr));
    }

    public static byte[] encryptBytes(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(OAEP_TRANSFORMATION);
        // The explicit spec sets both the OAEP hash and the MGF1 hash to SHA-256 with an empty
        // label, instead of leaving the MGF1 digest to the provider's default for this
        // transformation.
        OAEPParameterSpec oaepParams = new OAEPParameterSpec(OAEP_DIGEST, MGF1_NAME,
                MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
        cipher.init(Cipher.ENCRYPT_MODE, key, oaepParams);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // OAEP fits at most k - 2*hLen - 2 bytes in one block, where k is the modulus length in
        // bytes and hLen is 32 for SHA-256; a 2048-bit key gives 256 - 64 - 2 = 190.
        int maxEncryptBlock = ((RSAKey) key).getModulus().bitLength() / 8 - 2 * 32 - 2;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > maxEncryptBlock) {
                cache = cipher.doFinal(data, offSet, maxEncryptBlock);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * maxEncryptBlock;
        }

        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    public static byte[] decryptBytes(String encryptedData, PrivateKey privateKey) throws Exception {
        // Takes Base64 text, unlike encryptBytes, which returns raw bytes; encryptToBase64
        // provides the matching encoding.
        byte[] data = decodeBase64(encryptedData);
        Cipher cipher = Cipher.getInstance(OAEP_TRANSFORMATION);
        OAEPParameterSpec oaepParams = new OAEPParameterSpec(OAEP_DIGEST, MGF1_NAME,
                MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
        cipher.init(Cipher.DECRYPT_MODE, privateKey, oaepParams);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        int i = 0;
        byte[] cache;
        // Each ciphertext block is exactly the modulus length, 256 bytes for a 2048-bit key, so
        // 768 input bytes are decrypted as three blocks and their plaintexts are concatenated in
        // order.
        int maxBlockSize = ((RSAKey) privateKey).getModulus().bitLength() / 8;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > maxBlockSize) {
                cache = cipher.doFinal(data, offSet, maxBlockSize);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * maxBlockSize;
        }
        byte[] decryptedData = out.toByteArray();
        return decryptedData;
    }

    public static PrivateKey getPrivateKey(String privateKeyString) throws Exception {
        byte[] keyBytes = decodeBase64(privateKeyString);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        return keyFactory.generatePrivate(pkcs8KeySpec);
    }

    /**
     * Expects a java.security.Key stored under "RSAPrivateKey" and returns its encoded form as
     * unwrapped Base64.
     */
    public static String getPrivateKeyString(Map<String, Object> keyPair) throws Exception {
        Key key = (Key) keyPair.get("RSAPrivateKey");
        return encodeBase64(key.getEncoded());
    }

    public static PublicKey getPublicKey(String publicString) throws Exception {
        byte[] keyBytes;
        keyBytes = decodeBase64(publicString);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        return keyFactory.generatePublic(x509KeySpec);
    }

    /**
     * Same as getPrivateKeyString, but for the Key stored under "RSAPublicKey".
     */
    public static String getPublicKeyString(Map<String, Object> keyMap) throws Exception {
        Key key = (Key) keyMap.get("RSAPublicKey");
        return encodeBase64(key.getEncoded());
    }

    /**
     * size is the modulus length in bits, such as 2048; the map holds the X.509 public key and the
     * PKCS#8 private key as NO_WRAP Base64 under PUBLIC_KEY_NAME and PRIVATE_KEY_NAME.
     */
    public static Map<String, String> generateKeyPair(int size) throws Exception {
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        keyGen.initialize(size);
        KeyPair keyPair = keyGen.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        Map<String, String> keyMap = new HashMap<>(2);
        keyMap.put(RsaUtils.PUBLIC_KEY_NAME, encodeBase64(publicKey.getEncoded()));
        keyMap.put(RsaUtils.PRIVATE_KEY_NAME, encodeBase64(privateKey.getEncoded()));
        return keyMap;
    }

    /**
     * Builds a public key from its raw numbers, for example a 2048-bit modulus with exponent
     * 65537, for use with encryptBytes or encryptToBase64.
     */
    public static PublicKey buildPublicKey(BigInteger modulus, BigInteger publicExponent) throws Exception {
        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, publicExponent);
        KeyFactory keyFactory = KeyFactory.getInstance(RsaUtils.ALGORITHM);
        return keyFactory.generatePublic(rsaPublicKeySpec);
    }

    /**
     * On any failure, such as a bad key string, the error is logged and "" is returned, so callers
     * must treat an empty result as a failed signature.
     */
    public static String sign(String data, String privateKey) {
        try {
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(decodeBase64(privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            PrivateKey realPriKey = keyFactory.generatePrivate(pkcs8KeySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(realPriKey);
            // data is converted to bytes with the platform default charset, so the verifying side
            // must use the same bytes.
            signature.update(data.getBytes());
            return encodeBase64(signature.sign());
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "sign is throw: ", e);
        }
        return "";
    }

}
