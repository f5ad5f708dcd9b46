package com.dalveren.shpssdk;

import android.content.Context;

/**
 * Stand-in for the risk SDK's native check core (its JNI library is not part of this project and
 * cannot load on this JVM). Every check answers "nothing found": an empty PayloadInfo (pageSize 0,
 * no url) and empty strings, so callers take their no-risk and fallback paths.
 */
public final class CheckRunner {

    private CheckRunner() {
    }

    public static PayloadInfo runCheck(int checkId) {
        return new PayloadInfo();
    }

    public static PayloadInfo fetchPayload(int code) {
        return new PayloadInfo();
    }

    public static PayloadInfo fetchPayload(int code, String arg) {
        return new PayloadInfo();
    }

    public static PayloadInfo request(int code, String body) {
        return new PayloadInfo();
    }

    public static PayloadInfo sendPayload(int code, byte[] payload) {
        return new PayloadInfo();
    }

    public static PayloadInfo encode(int code, String value) {
        return new PayloadInfo();
    }

    public static void report(int code, String value) {
    }

    public static String sign(Context ctx, byte[] data, int appId, long timestamp, boolean withTimestamp,
                              boolean flag) {
        return "";
    }

    public static String collectEnv(Context ctx, boolean flag) {
        return "";
    }

    public static String defend(byte[] request, byte[] extra) {
        return "";
    }

    public static void updateConfig(byte[] config) {
    }

    public static PayloadInfo wuvwwuvvw(int code) {
        return new PayloadInfo();
    }

    public static String wwwuuwwuu() {
        return "";
    }

    public static void wwuwuwvvu(int code, String value) {
    }
}
