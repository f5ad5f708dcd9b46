/*
 * Static helpers route each call to one shared XorStringGuard with the single fixed KEY, so every
 * caller in the package reads its text constants through decodeString.
 */
package com.dalveren.livenesscheckaurora;

import com.dalveren.antifraud.stringguard.xor.XorStringGuard;

public final class StringDecoder {
    private static final XorStringGuard decoder = new XorStringGuard();

    public static String decodeString(String srcString) {
        return decoder.decrypt(srcString, KEY);
    }

    public static String decodeStringAlt(String srcString) {
        return decoder.encrypt(srcString, KEY);
    }

    public static boolean isDecodable(String srcString) {
        return decoder.isOversized(srcString, KEY);
    }

    private static final String KEY = "xxxxxxxx";
}
