// Stand-in for the native library "sdkutils" (not part of this project and not loadable on this
// JVM): the methods of uwuwuwuw and the password check, PIN check and default card number of
// uvuvuvuv call it. It hands out object handles; the secure keyboard's text transform
// (decodeStringA/C) passes the typed text through as it is, so what the keyboard stores reads back
// the same; the password check applies the one rule its callers document, the length (result bit 4
// outside the 8..16 characters of bke_seabank_pwd_min_len/max_len, 0 otherwise); the PIN check
// answers 1, a weak PIN, when the PIN's digits stand in a row among the birthday's digits or the
// phone number's digits as written (birthday 1990-05-17 makes 900517 weak), else 0; there is no
// default card number for a PIN block (""; the caller keeps its own). The other transforms are
// hidden in the native code and are not rebuilt, so they report that they are not available. It
// holds no keys (the hidden key strings stay undecoded).
package com.dalveren.bke.lib.jni;

import java.util.concurrent.atomic.AtomicLong;

final class SdkUtilsNative {
    private static final AtomicLong HANDLES = new AtomicLong();

    private SdkUtilsNative() {
    }

    /** A new native object's handle. */
    static long create() {
        return HANDLES.incrementAndGet();
    }

    /** The keyboard text transform: the text as typed. */
    static String keyboardText(String content) {
        return content;
    }

    /** The password check's result bits: 4 when the length is outside 8..16, else 0. */
    static int checkPassword(String password) {
        int length = password == null ? 0 : password.length();
        return length < 8 || length > 16 ? 4 : 0;
    }

    /** The PIN check: 1 when the PIN is taken from the birthday's or the phone number's digits, else 0. */
    static int checkPin(String phone, String birthday, String pin) {
        String digits = digitsOf(pin);
        return !digits.isEmpty() && (digitsOf(birthday).contains(digits) || digitsOf(phone).contains(digits)) ? 1 : 0;
    }

    private static String digitsOf(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    /** The default card number for a PIN block: none. */
    static String defaultPan() {
        return "";
    }

    /** A transform of the native library, which is not available here. */
    static <T> T unavailable() {
        throw new UnsupportedOperationException("The native sdkutils library is not available");
    }
}
