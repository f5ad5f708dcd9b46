package com.dalveren.bke.biz.base.cer;

public final class CerCallbackUtils {

    public static void failWithReason(CerCallback callback, String reason, String rawData) {
        callback.onFail(reason);
    }

    public static void setCallbackPercent(CerCallback callback, int percent) {
    }

    public static String getCallbackTarget(CerCallback callback) {
        return "";
    }

    public static String getCallbackSource(CerCallback callback) {
        return "";
    }

}
