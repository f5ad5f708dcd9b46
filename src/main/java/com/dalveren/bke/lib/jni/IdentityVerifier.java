/*
 * Static front for uvuvuvuv's verification entry points, each returning the int it gets back
 * unchanged. The String variants pass their arguments straight through. The char-array variants
 * encode the sensitive arguments (phone, id number, pin or password) to UTF-8 bytes and hand those
 * bytes on. After the call they overwrite the byte arrays with zeros. birthday, countryCode and
 * cyCode stay plain strings in every variant.
 */
package com.dalveren.bke.lib.jni;

import com.dalveren.bke.lib.jni.utils.Utf8Codec;

import java.util.Arrays;

public class IdentityVerifier {

    /**
     * FLAG_ID, FLAG_COUNTRY and FLAG_PIN are distinct bits and can be combined with OR, for
     * example 1 | 4 = 5; FLAG_BASIC is zero, so it adds no bit.
     */
    public static final int FLAG_BASIC = 0;
    public static final int FLAG_ID = 1;
    public static final int FLAG_COUNTRY = 2;
    public static final int FLAG_PIN = 4;

    public static int verifyAll(String phone, String birthday, String idNumber, String countryCode, String pin) {
        return uvuvuvuv.uuuuvuuu(phone, birthday, idNumber, countryCode, pin);
    }

    public static int verifyAllChars(char[] phone, String birthday, char[] idNumber, String countryCode, char[] pin) {
        byte[] bytes1 = Utf8Codec.encodeUtf8(phone);
        byte[] bytes3 = Utf8Codec.encodeUtf8(idNumber);
        byte[] bytes5 = Utf8Codec.encodeUtf8(pin);
        int result = uvuvuvuv.uvvvvvu(bytes1, birthday, bytes3, countryCode, bytes5);
        // Only the encoded byte copies are wiped; the caller's char arrays are left untouched and
        // stay the caller's to clear.
        Arrays.fill(bytes1, (byte) 0);
        Arrays.fill(bytes3, (byte) 0);
        Arrays.fill(bytes5, (byte) 0);
        return result;
    }

    /**
     * Per uvuvuvuv.uuuuvvv, only password reaches the check; phone and cyCode are accepted but not
     * used there.
     */
    public static int verifyCyPassword(String phone, String cyCode, String password) {
        return uvuvuvuv.uuuuvvv(phone, cyCode, password);
    }

    /**
     * Returns the 64-bit value the native method computes from uid.
     */
    public static long hashUid(String uid) {
        return uvuvuvuv.uuuuvvvu(uid);
    }

    public static int verifyPin(String phone, String birthday, String pin) {
        return uvuvuvuv.uuuuvvvv(phone, birthday, pin);
    }

    public static int verifyPinChars(char[] phone, String birthday, char[] pin) {
        byte[] bytes1 = Utf8Codec.encodeUtf8(phone);
        byte[] bytes3 = Utf8Codec.encodeUtf8(pin);
        int result = uvuvuvuv.uuvvvuuu(bytes1, birthday, bytes3);
        Arrays.fill(bytes1, (byte) 0);
        Arrays.fill(bytes3, (byte) 0);
        return result;
    }

    public static int verifyIdAndPin(String phone, String birthday, String idNumber, String pin) {
        return uvuvuvuv.uuuuvvuu(phone, birthday, idNumber, pin);
    }

    /**
     * Same encode, call, wipe order as verifyPinChars; cyCode is passed as a String.
     */
    public static int verifyCyPasswordChars(char[] phone, String cyCode, char[] password) {
        byte[] bytes1 = Utf8Codec.encodeUtf8(phone);
        byte[] bytes3 = Utf8Codec.encodeUtf8(password);
        int result = uvuvuvuv.uuuvvuuu(bytes1, cyCode, bytes3);
        Arrays.fill(bytes1, (byte) 0);
        Arrays.fill(bytes3, (byte) 0);
        return result;
    }

    public static int verifyIdAndPinChars(char[] phone, String birthday, char[] idNumber, char[] pin) {
        byte[] bytes1 = Utf8Codec.encodeUtf8(phone);
        byte[] bytes3 = Utf8Codec.encodeUtf8(idNumber);
        byte[] bytes4 = Utf8Codec.encodeUtf8(pin);
        int result = uvuvuvuv.uvvvvuu(bytes1, birthday, bytes3, bytes4);
        Arrays.fill(bytes1, (byte) 0);
        Arrays.fill(bytes3, (byte) 0);
        Arrays.fill(bytes4, (byte) 0);
        return result;
    }
}
