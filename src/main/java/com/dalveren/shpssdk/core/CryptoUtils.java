/*
 * Holds static crypto and encoding helpers built on javax.crypto, MessageDigest and
 * android.util.Base64, with algorithm, transformation and charset names supplied by StringDecoder.
 * encrypt and decrypt mirror each other: both Base64-decode the key, use its first half as the IV,
 * and exchange ciphertext as Base64. padKey shapes a key string to a fixed length. The digest
 * helpers hash text or a certificate's public key to lowercase hex through toHexString, and
 * xorDecode reverses a chained XOR over Base64 data.
 */
package com.dalveren.shpssdk.core;

import android.os.Build;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    public static String encrypt(String input, String key) throws
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        // A null or empty input or key returns "" without touching the cipher, so an empty result
        // does not always mean an empty plaintext.
        if (TextUtils.isEmpty(input)
            || TextUtils.isEmpty(key)) {
            return "";
        }

        byte[] rawKey = base64Decode(key);
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, StringDecoder.decode("", ""));
        byte[] encrypted = input.getBytes(StandardCharsets.UTF_8);

        // The IV is the first half of the raw key bytes; for example, a 32-byte key gives a
        // 16-byte IV made of bytes 0 to 15. decrypt derives it the same way, which is what lets
        // the two methods round-trip.
        byte[] iv = new byte[rawKey.length / 2];
        System.arraycopy(rawKey, 0, iv, 0, rawKey.length / 2);
        IvParameterSpec ivspec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance(StringDecoder.decode("", ""));
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivspec);
        byte[] clear = cipher.doFinal(encrypted);
        // Output is Base64 with NO_WRAP, so it has no line breaks; the DEFAULT decoding used by
        // decrypt accepts it.
        return base64Encode(clear);
    }

    public static String decrypt(String input, String key)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        if (TextUtils.isEmpty(input)
            || TextUtils.isEmpty(key)) {
            return "";
        }

        byte[] rawKey = base64Decode(key);
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, StringDecoder.decode("", ""));
        byte[] encrypted = base64Decode(input);

        byte[] iv = new byte[rawKey.length / 2];
        System.arraycopy(rawKey, 0, iv, 0, rawKey.length / 2);
        IvParameterSpec ivspec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance(StringDecoder.decode("", ""));

        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);
        // Unlike the digest helpers, which return "", a cipher failure here is thrown to the
        // caller.
        byte[] decrypted = cipher.doFinal(encrypted);

        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * Truncates or extends key to size characters. For example, "abcdefgh" with size 4 gives
     * "abcd", and "abc" with pad "xy" and size 6 appends x, y, x to give "abcxyx". An empty
     * padString falls back to a decoded default. The length counts chars, so the returned byte
     * array can be longer for non-ASCII text.
     */
    public static byte[] padKey(String key, String padString, int size) {
        if (TextUtils.isEmpty(key)) return null;
        String result;
        int i;
        if (key.length() >= size) {
            result = key.substring(0, size);
        } else {
            StringBuilder sb = new StringBuilder(key);
            if (TextUtils.isEmpty(padString)) {
                padString = StringDecoder.decode("", "");
            }
            int padStringLength = padString.length();
            int restSize = size - key.length();
            for (i = 0; i < restSize; i++) {
                sb.append(padString.charAt(i % padStringLength));
            }
            result = sb.toString();
        }
        return result.getBytes();
    }

    public static String sha256Text(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                // From API 19 the text is encoded with the charset named by a decoded string;
                // older levels use the platform default. Any failure yields "".
                return sha256Hex(Build.VERSION.SDK_INT >= 19 ? text.getBytes(StringDecoder.decode("", "")) : text.getBytes());
            } catch (Throwable th) {
                th.printStackTrace();
                return "";
            }
        }
        return "";
    }

    public static String sha256Hex(byte[] buf) {
        try {
            // The digest algorithm is named by a decoded string. Any failure, including an unknown
            // name or a null buf, returns "".
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("", ""));
            messageDigest.update(buf);
            return toHexString(messageDigest.digest());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return "";
    }

    public static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        while (i < b.length) {
            // Java bytes are signed, so adding 256 maps -1 to 255, which prints as ff.
            int v = b[i];
            if (v < 0) {
                v += 256;
            }
            // Values below 16 get a single hex digit from Integer.toHexString, so a decoded string
            // is appended before that digit.
            if (v < 16) {
                buffer.append(StringDecoder.decode("", ""));
            }
            buffer.append(Integer.toHexString(v));
            i++;
        }
        return buffer.toString().toLowerCase();
    }

    public static String getCertificateHash(X509Certificate cert) {
        if (cert == null) {
            return "";
        }
        // Only the encoded public key is hashed, not the whole certificate. Keys shorter than 25
        // bytes return "" because nothing would remain after the skip below.
        byte[] publicKey = cert.getPublicKey().getEncoded();
        if (publicKey == null || publicKey.length < 25) {
            return "";
        }
        int len = publicKey.length;
        // Copies bytes 24 onward: for example, a 294-byte key yields a 270-byte slice, and only
        // that slice goes to the digest.
        byte[] subPublicKey = new byte[len - 24];
        int j = 0;
        for (int i = 24; i < len; i++) {
            subPublicKey[j] = publicKey[i];
            j++;
        }

        final MessageDigest message;
        try {
            // A missing digest algorithm returns "" instead of throwing.
            message = MessageDigest.getInstance(StringDecoder.decode("", ""));
            message.update(subPublicKey);
        } catch (Throwable ignore) {
            return "";
        }

        return toHexString(message.digest());
    }

    // base64 functions
    public static byte[] base64Decode(String input) {
        // DEFAULT decoding tolerates line breaks. Malformed Base64 makes android.util.Base64 throw
        // IllegalArgumentException.
        return android.util.Base64.decode(input,
                android.util.Base64.DEFAULT);
    }

    public static String base64Encode(byte[] input) {
        return android.util.Base64.encodeToString(input,
                android.util.Base64.NO_WRAP);

    }

    /**
     * XOR 解码
     * @param input 输入字符串
     * @param encryptKey 密钥字符的下标
     * @return 解密后的字符串
     */
    public static String xorDecode(String input, int encryptKey) {
        try {
            String baseStr = StringDecoder.decode("", "");

            byte in[] = android.util.Base64.decode(input, android.util.Base64.NO_WRAP);
            final int len = in.length;
            // encryptKey is an index into a decoded base string. An out-of-range index, bad Base64
            // or empty input (where in[0] does not exist) throws, and the method returns null.
            char keyChar = baseStr.charAt(encryptKey);

            // Each byte is XORed with the encoded byte before it. Running from the end keeps every
            // in[j-1] unmodified when it is used, so [e0, e1, e2] becomes [e0, e1^e0, e2^e1]
            // before the first byte is fixed with the key char.
            for (int j = len - 1; j > 0; j--) {
                in[j] ^= in[j - 1];
            }
            in[0] = (byte) (keyChar ^ in[0]);

            // The result is decoded with a charset named by another decoded string.
            return new String(in, StringDecoder.decode("", ""));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
