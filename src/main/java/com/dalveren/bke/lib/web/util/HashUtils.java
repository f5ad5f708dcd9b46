/*
 * Turns strings, byte arrays and bitmaps into lowercase hex text, either directly or as MD5 or
 * SHA-256 digests. Every digest path ends in bytesToHex, and strings are encoded as UTF-8 before
 * hashing or hex conversion. Caught encoding and algorithm failures are logged through
 * AdapterCore's log handler and returned as null rather than thrown. doubleHash chains the MD5 and
 * SHA-256 string methods, and bitmapToMd5 compresses the bitmap before hashing its bytes.
 */
package com.dalveren.bke.lib.web.util;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    private static final String TAG = "SecurityHelper";
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Indexed by a 4-bit value from 0 to 15, so each byte yields two lowercase characters.
     */
    private static char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    public static String stringToHex(String raw) {
        try {
            return bytesToHex(raw.getBytes(CHARSET_NAME));
        } catch (UnsupportedEncodingException e) {
            AdapterCore.getLogHandler().error(TAG, "toHex Exception:", e);
        }
        return null;
    }

    public static String bytesToHex(final byte[] src) {
        // Each byte becomes exactly two characters, so the buffer is twice the input length; an
        // empty array gives an empty string.
        char[] buf = new char[2 * src.length];
        int i = 0;
        for (byte b : src) {
            // The byte is sign-extended to int before the shift, so the 0xf mask keeps only the
            // high nibble; for byte 0xAB (-85) this picks 'a' here and 'b' from the low nibble,
            // giving "ab".
            buf[i++] = HEX_DIGITS[(b >>> 4) & 0xf];
            buf[i++] = HEX_DIGITS[b & 0xf];
        }
        return new String(buf);
    }

    /**
     * This method do hash for string twice.
     *
     * @param raw raw string
     * @return hashed string
     */
    public static String doubleHash(final String raw) {
        // The inner MD5 yields a 32-character hex string, which is UTF-8 encoded and hashed with
        // SHA-256 into 64 hex characters; if the MD5 step returns null, sha256OfString catches the
        // resulting exception and returns null too.
        return sha256OfString(md5OfString(raw));
    }

    public static String bitmapToMd5(@Nullable Bitmap bitmap) {
        if (bitmap == null) {
            // A fixed marker string is returned for a null bitmap instead of null.
            return "null_bitmap";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The pixels are re-encoded as JPEG at quality 100, so the digest covers the compressed
        // bytes rather than the raw pixel buffer.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return md5OfBytes(baos.toByteArray());
    }

    /**
     * transfer string to md5
     *
     * @param s string
     * @return md5 result
     */
    public static String md5OfString(final String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            AdapterCore.getLogHandler().error(TAG, "NoSuchAlgorithmException:", e);
            return null;
        }
        try {
            digest.update(s.getBytes(CHARSET_NAME));
        } catch (UnsupportedEncodingException e) {
            AdapterCore.getLogHandler().severe(TAG, "md5 error :" + e.toString());
            return null;
        }
        // MD5 produces 16 bytes, which bytesToHex turns into 32 hex characters.
        byte messageDigest[] = digest.digest();
        return bytesToHex(messageDigest);
    }

    public static String md5OfBytes(final byte[] bytes) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            AdapterCore.getLogHandler().error(TAG, "Exception:", e);
            return null;
        }
        digest.update(bytes);
        byte[] messageDigest = digest.digest();
        return bytesToHex(messageDigest);
    }

    /**
     * @param originString origin string
     * @return sha256 String encoded
     */
    public static String sha256OfString(String originString) {
        try {
            byte[] hash = originString.getBytes(CHARSET_NAME);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(hash);
            byte[] messageDigest = digest.digest();
            return bytesToHex(messageDigest);
        } catch (Exception e) {
            // Every exception lands here, including the NullPointerException from a null input, so
            // the method logs it and returns null.
            AdapterCore.getLogHandler().error(TAG, "sha256 Exception:", e);
        }
        return null;
    }

}
