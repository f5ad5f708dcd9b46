/*
 * Provides hex and Base64 conversions, SHA-256 hashing and SHA256withRSA signature checking.
 * verify ties them together, reading the public key as Base64 X.509 bytes and the signature as a
 * hex string.
 */
package com.dalveren.bke.lib.react.util;

import android.util.Base64;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SeacurityUtil {
    private static String algorithm = "SHA256withRSA";

    /**
     * Each byte is shifted into 0..255 and written as two lowercase hex digits: -1 becomes 255 and
     * "ff", 10 becomes "0a". The output is therefore twice the input length.
     */
    public static String bytesToHex(byte[] mac) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mac.length; i++) {
            int intValue = mac[i];
            if (intValue < 0) {
                intValue += 256;
            }
            if (intValue < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(intValue));
        }
        return sb.toString().toLowerCase();
    }

    public static byte[] decryptBASE64(String key) throws Exception {
        return Base64.decode(key, Base64.DEFAULT);

    }


    /**
     * 功   能：得到BASE64编码的秘钥
     * 字符串的格式
     */
    public static String encryptBASE64(byte[] key) throws Exception {
        // NO_WRAP leaves out line breaks, so the result is a single line of Base64.
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }

    /**
     * Turns a hex string into the Base64 text of the same bytes.
     */
    public static String getBase64FromHEX(String sourchString) throws Exception {
        byte[] sourceData = hexToByte(sourchString);
        return encryptBASE64(sourceData);
    }

    /**
     * 功   能：得到公钥
     * 转换秘钥
     */
    public static PublicKey getPublicKey(String publickey) throws Exception {
        byte[] publicKeyBytes = decryptBASE64(publickey);

        X509EncodedKeySpec x509 = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePublic(x509);
    }

    /**
     * 十六进制字符串转为byte数组
     */
    private static byte[] hexToByte(String str) {
        // Two hex digits make one byte. With an odd length the last digit is dropped, so "abc"
        // gives the single byte 0xab; non-hex characters throw NumberFormatException.
        byte[] btout = new byte[str.length() / 2];
        for (int i = 0; i + 1 < str.length(); i += 2) {
            btout[i / 2] = Integer.valueOf(str.substring(i, i + 2), 16).byteValue();
        }
        return btout;
    }

    /**
     * 功 能： 计算字符串通过SHA-256加密后的摘要算法
     */
    public static String sha256(String str) {
        // Hashes the UTF-8 bytes and returns 64 lowercase hex characters, or an empty string after
        // logging if the digest fails.
        try {
            byte[] data = str.getBytes("UTF-8");
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(data);
            return bytesToHex(messageDigest.digest());
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(
                    "MAIN", "sha256 error :" + e.toString()
            );
        }
        return "";
    }

    /**
     * 功   能：验证签名
     */
    public static boolean verify(final String src, final String sign, String publicKey) {
        // The hex signature is re-encoded as Base64 and decoded back into raw bytes for
        // Signature.verify. A malformed key, hex string or signature throws inside the try, so the
        // result is false rather than an exception.
        try {
            Signature signature = Signature.getInstance(algorithm);
            signature.initVerify(getPublicKey(publicKey));
            signature.update(src.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(getBase64FromHEX(sign), Base64.DEFAULT));
        } catch (Exception e) {
            AdapterCore.getLogHandler().logThrowable("ReactUpdateManager", "verify signature error:", e);
            e.printStackTrace();
            return false;
        }
    }
}
