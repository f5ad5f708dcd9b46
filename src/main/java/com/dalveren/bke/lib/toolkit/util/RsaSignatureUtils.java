/*
 * Verifies SHA256withRSA signatures supplied as hex against public keys supplied as Base64, and
 * computes SHA-256 hex digests. verifySignature parses the key via parsePublicKey and turns the
 * hex signature into Base64 with hexToBase64. It then decodes that back to bytes and checks it
 * against the UTF-8 plaintext. bytesToHex also formats the sha256Hex digest.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class RsaSignatureUtils {
    private static String SIGNATURE_ALGORITHM = "SHA256withRSA";


    private static byte[] hexToBytes(String hex) {
        // Each pair of hex digits becomes one byte, an odd final digit is dropped and non-hex text
        // throws NumberFormatException. "ff" parses to 255, which byteValue wraps to -1.
        byte[] ret = new byte[hex.length() / 2];
        for (int i = 0; i < ret.length; i++) {
            Integer step = i * 2;
            Integer n = Integer.valueOf(hex.substring(step, step + 2), 16);
            ret[i] = n.byteValue();
        }
        return ret;
    }

    /**
     * sha256摘要
     *
     * @param str
     * @return
     */
    public static String sha256Hex(String str) {
        byte[] src;
        MessageDigest md5;
        try {
            src = str.getBytes("UTF-8");
            md5 = MessageDigest.getInstance("SHA-256");
            md5.update(src);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("MAIN", "sha256 error :" + e.toString());
            return "";
        }
        // The digest is 32 bytes, so the result is 64 lowercase hex characters; any failure
        // returns an empty string instead.
        return bytesToHex(md5.digest());

    }

    /**
     * 验证签名
     * plainText:原文
     * signedText:十六进制签名文本
     * pubkeyText:公钥文本
     **/
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean verifySignature(final String plainText,
                                          final String signedText,
                                          String pubkeyText) {
        boolean value;
        try {
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(parsePublicKey(pubkeyText));
            signature.update(plainText.getBytes(StandardCharsets.UTF_8));
            // The hex signature is converted to Base64 and decoded straight back, so the bytes
            // verified are exactly those hexToBytes produced.
            boolean result = signature.verify(Base64.decode(hexToBase64(signedText), Base64.DEFAULT));
            value = result;
        } catch (Exception e) {
            // Any failure, including a malformed key or malformed signature text, reports the
            // signature as invalid.
            value = false;
            AdapterCore.getLogHandler().e("ReactUpdateManager", "verify signature error:", e);
            e.printStackTrace();
        }
        return value;
    }

    //数组转字符串
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                // Adding 256 maps a signed byte into 0..255, so -1 becomes 255 and is written
                // "ff"; values under 16 get a leading zero, so 10 becomes "0a".
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toLowerCase();
    }


    public static byte[] decodeBase64(String key) throws Exception {
        return Base64.decode(key, Base64.DEFAULT);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String encodeBase64(byte[] key) throws Exception {
        // NO_WRAP leaves out line breaks; decodeBase64, which uses DEFAULT, still accepts the
        // result.
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }

    /**
     * hex to Base64
     *
     * @param hex
     * @return String
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String hexToBase64(String hex) throws Exception {
        byte[] bytes = hexToBytes(hex);
        String s = encodeBase64(bytes);
        return s;
    }


    /**
     * base64 to publicKey
     *
     * @param base64PublicKey
     * @return java.security.PublicKey
     */
    public static PublicKey parsePublicKey(String base64PublicKey) throws Exception {
        byte[] keyBytes = decodeBase64(base64PublicKey);
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo DER structure for an RSA key;
        // anything else makes generatePublic throw.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicK = keyFactory.generatePublic(keySpec);
        return publicK;
    }

}
