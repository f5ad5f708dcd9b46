/*
 * Encrypts and decrypts short strings with RSA keys that are passed as Base64 text, in both key
 * directions. Public keys are parsed as X.509 encodings and private keys as PKCS#8 encodings.
 * Ciphertext travels as Base64, and each call builds its own Cipher with the provider's default
 * mode and padding for "RSA".
 */
package com.dalveren.bke.lib.toolkit.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

@Deprecated
public class RsaCipherUtils {

    /**
     * The Base64 string must hold a DER X.509 SubjectPublicKeyInfo; other input makes
     * generatePublic throw.
     */
    private static PublicKey loadPublicKey(String publicKey) throws Exception {

        byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);

        KeyFactory kf = KeyFactory.getInstance("RSA");

        return kf.generatePublic(keySpec);

    }

    /**
     * 用私钥解密
     */
    public static String decryptByPrivateKey(String base64EncodedStr,
                                             String base64PrivateKey) throws Exception {

        PrivateKey privateKey = loadPrivateKey(base64PrivateKey);

        // decrypt
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        // A single doFinal handles one RSA block only, so the Base64-decoded input must fit the
        // key's block size.
        byte[] source = cipher.doFinal(Base64.decode(base64EncodedStr, Base64.DEFAULT));

        // The bytes are decoded with the platform default charset, which matches
        // content.getBytes() in the encrypt methods on the same platform.
        return new String(source);
    }

    /**
     * 用公钥解密
     */
    public static String decryptByPublicKey(String base64EncodedStr,
                                            String base64PublicKey) throws Exception {

        // This reverses encryptByPrivateKey: data encrypted with the private key is recovered with
        // the matching public key.
        PublicKey publicKey = loadPublicKey(base64PublicKey);

        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        byte[] source = cipher.doFinal(Base64.decode(base64EncodedStr, Base64.DEFAULT));

        return new String(source);

    }

    /**
     * 用私钥加密
     */
    public static String encryptByPrivateKey(String content,
                                             String base64PrivateKey) throws Exception {

        PrivateKey privateKey = loadPrivateKey(base64PrivateKey);

        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);

        byte[] data = cipher.doFinal(content.getBytes());

        // Base64.DEFAULT inserts line breaks into long output; the decrypt methods decode with
        // DEFAULT, which accepts them.
        return Base64.encodeToString(data, Base64.DEFAULT);

    }

    /**
     * 用公钥加密
     */
    public static String encryptByPublicKey(String content, String base64PublicKey) throws Exception {

        // load public key
        PublicKey publicKey = loadPublicKey(base64PublicKey);

        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        byte[] data = cipher.doFinal(content.getBytes());

        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * The Base64 string must hold a PKCS#8 encoded private key.
     */
    private static PrivateKey loadPrivateKey(String privateKey) throws Exception {

        byte[] decoded = Base64.decode(privateKey, Base64.DEFAULT);

        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decoded);

        KeyFactory kf = KeyFactory.getInstance("RSA");

        return kf.generatePrivate(keySpec);

    }

}
