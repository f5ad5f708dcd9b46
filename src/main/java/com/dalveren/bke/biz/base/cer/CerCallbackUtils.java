/*
 * failWithReason passes only the reason to callback.onFail, setCallbackPercent has an empty body,
 * and both getters return an empty string.
 */
package com.dalveren.bke.biz.base.cer;

public final class CerCallbackUtils {

    public static void failWithReason(CerInterface callback, String reason, String rawData) {
        callback.onFail(reason);
    }

    public static void setCallbackPercent(CerInterface callback, int percent) {
    }

    public static String getCallbackTarget(CerInterface callback) {
        return "";
    }

    public static String getCallbackSource(CerInterface callback) {
        return "";
    }

}
