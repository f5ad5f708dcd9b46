package com.dalveren.bke.biz.user.encypt;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.CharacterCryptoWrapper;

/**
 * Logs null or empty input and output around the decoding.
 */
public class CharacterCryptoDelegate extends CharacterCryptoWrapper {

    /**
     * The tag string differs from the class name; search logs for it as written.
     */
    private static final String TAG = "CharacterCryptoManagerDelegate";

    @Override
    public String decodeStringC(String encrypt) {

        if (encrypt == null) {
            AdapterCore.getLogHandler().info(TAG, "param is null");
        } else if ("".equals(encrypt)) {
            AdapterCore.getLogHandler().info(TAG, "param is empty");
        }

        // Null or empty input still goes to the decoder unchanged, because the checks above only
        // log.
        String decryptResult = super.decodeStringC(encrypt);

        if (decryptResult == null) {
            AdapterCore.getLogHandler().info(TAG, "result is null");
        } else if ("".equals(decryptResult)) {
            AdapterCore.getLogHandler().info(TAG, "result is empty");
        }

        // Null or empty results are returned as they are; the only trace is the log line.
        return decryptResult;
    }

    /**
     * Keyboard-side encryption of typed text (decodeStringA), as the secure keyboard stores it.
     */
    public String encrypt(String plain) {
        return decodeStringA(plain);
    }

    /**
     * Reads keyboard-encrypted text back (decodeStringC, with the logging above).
     */
    public String decrypt(String encrypted) {
        return decodeStringC(encrypted);
    }
}
