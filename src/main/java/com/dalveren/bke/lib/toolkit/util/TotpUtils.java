/*
 * Computes time-based one-time codes. The counter, given as hex, is left-padded to 16 digits,
 * turned into 8 bytes and signed with HMAC keyed by the UTF-8 bytes of the secret. The last hash
 * byte chooses an offset, and the four bytes from there form a 31-bit number. Its remainder by a
 * power of ten is zero-padded to the requested digit count. The SHA-1, SHA-256 and SHA-512 entry
 * points differ only in the Mac algorithm name, and timeStepHex builds the counter from a
 * millisecond clock.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.math.BigInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TotpUtils {
    private static final String TAG = "TotpUtils";

    private TotpUtils() {
        // Prevent instantiation
    }

    private static byte[] hexToTimeBytes(String timeHex) {
        // adding one byte to get the right conversion,
        // then dropping it again after the BigInteger conversion
        BigInteger timeInt = new BigInteger("10" + timeHex, 16);
        byte[] b = timeInt.toByteArray();
        int length = b.length - 1;
        byte[] timeBytes = new byte[length];
        if (length >= 0) {
            System.arraycopy(b, 1, timeBytes, 0, length);
        }
        return timeBytes;
    }

    private static byte[] hmac(String crypto, byte[] keyBytes, byte[] text) throws Exception {
        Mac hmac = Mac.getInstance(crypto);
        SecretKeySpec macKey = new SecretKeySpec(keyBytes, "RAW");
        hmac.init(macKey);
        return hmac.doFinal(text);
    }

    private static final int[] DIGITS_POWER
            // 0 1 2 3 4 5 6 7 8
            = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    public static final String DEFAULT_DIGITS = "6";

    public static String generateTotpSha1(
            String secret,
            String timeSteps,
            String returnDigits) throws Exception {
        return generateTotp(secret, timeSteps, returnDigits, "HmacSHA1");
    }

    public static String generateTotp(
            String secret,
            String timeSteps,
            String returnDigits,
            String crypto) throws Exception {
        // codeDigits must be 0 to 8, the indexes of DIGITS_POWER; a larger value throws
        // ArrayIndexOutOfBoundsException at the modulo below.
        int codeDigits = Integer.parseInt(returnDigits);
        String result = "";

        // Using the counter
        // First 8 bytes are for the movingFactor
        StringBuilder timer = new StringBuilder(timeSteps);
        // Pads on the left only, so "3" becomes fifteen zeros followed by 3.
        while (timer.length() < 16) {
            timer.insert(0, "0");
        }
        timeSteps = timer.toString();

        // Get the HEX in a Byte[]
        byte[] msg = hexToTimeBytes(timeSteps);
        // The secret is used as its raw UTF-8 bytes, not decoded from any text encoding first.
        byte[] k = secret.getBytes("UTF-8");
        byte[] hash = hmac(crypto, k, msg);

        // put selected bytes into result int
        int offset = hash[hash.length - 1] & 0xf;

        // Masking the first byte with 0x7f clears the sign bit, so binary is never negative.
        int binary =
                ((hash[offset] & 0x7f) << 24) |
                        ((hash[offset + 1] & 0xff) << 16) |
                        ((hash[offset + 2] & 0xff) << 8) |
                        (hash[offset + 3] & 0xff);

        // For example binary 1234567 with 6 digits gives 234567, and binary 5012 gives "5012",
        // padded below to "005012".
        int otp = binary % DIGITS_POWER[codeDigits];
        result = Integer.toString(otp);
        StringBuilder resultBuilder = new StringBuilder(result);
        while (resultBuilder.length() < codeDigits) {
            resultBuilder.insert(0, "0");
        }
        result = resultBuilder.toString();
        if (TextUtils.isEmpty(result)) {
            AdapterCore.getLogHandler().i(TAG, "generate softtoken failed key length:" + secret.length());
            AdapterCore.getLogHandler().i(TAG, "generate softtoken failed steps:" + timeSteps);
        }
        return result;
    }

    public static String generateTotpSha256(
            String secret,
            String timeSteps,
            String returnDigits) throws Exception {
        return generateTotp(secret, timeSteps, returnDigits, "HmacSHA256");
    }

    public static String generateTotpSha512(
            String secret,
            String timeSteps,
            String returnDigits) throws Exception {
        return generateTotp(secret, timeSteps, returnDigits, "HmacSHA512");
    }

    /**
     * The TOTP counter, in hex, of 30 s steps of the given epoch milliseconds (callers pass the
     * true-time clock in milliseconds).
     */
    public static String timeStepHex(long millis) {
        // For example 95000 ms gives 3 and so "3", which generateTotp pads to 16 digits.
        return Long.toHexString(millis / 30000);
    }
}
