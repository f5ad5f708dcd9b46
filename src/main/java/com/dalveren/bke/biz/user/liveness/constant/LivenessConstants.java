/*
 * Constants for the liveness check: a preference key for a debug upload-failure switch, a mapping
 * from raw result codes to LivenessResultCode values, the code table itself, and a Gson error
 * model.
 */
package com.dalveren.bke.biz.user.liveness.constant;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.PreferencesUtils;

public class LivenessConstants {

    public static final String AURORA_LC = "aurora_lc";
    /**
     * Preference key read by isDebugFacialUploadFail, with false as the default.
     */
    public static final String DEBUG_FACIAL_UPLOAD_FAIL_KEY = "key_debug_facial_upload_fail";

    /**
     * In release builds the check short-circuits to false without reading preferences.
     */
    public static boolean isDebugFacialUploadFail() {
        return !AppProxy.getInstance().isRelease() && PreferencesUtils.getInstance().getBoolean(DEBUG_FACIAL_UPLOAD_FAIL_KEY, false);
    }

    // Maps a raw liveness result to a LivenessResultCode value.
    public static int mapResultCode(int code) {
        // The mapping is not an identity. Raw 1 gives 14, raw 3 gives 1, raw 8 gives 2 and raw 15
        // gives 22, while raw 0 gives 0. Any value outside 0–15, negatives included, gives 99999.
        switch (code) {
            case 0:
                return LivenessResultCode.RESULT_CODE_0;
            case 1:
                return LivenessResultCode.RESULT_CODE_14;
            case 2:
                return LivenessResultCode.RESULT_CODE_15;
            case 3:
                return LivenessResultCode.RESULT_CODE_1;
            case 4:
                return LivenessResultCode.RESULT_CODE_5;
            case 5:
                return LivenessResultCode.RESULT_CODE_6;
            case 6:
                return LivenessResultCode.RESULT_CODE_7;
            case 7:
                return LivenessResultCode.RESULT_CODE_8;
            case 8:
                return LivenessResultCode.RESULT_CODE_2;
            case 9:
                return LivenessResultCode.RESULT_CODE_3;
            case 10:
                return LivenessResultCode.RESULT_CODE_4;
            case 11:
                return LivenessResultCode.RESULT_CODE_16;
            case 12:
                return LivenessResultCode.RESULT_CODE_17;
            case 13:
                return LivenessResultCode.RESULT_CODE_18;
            case 14:
                return LivenessResultCode.RESULT_CODE_19;
            case 15:
                return LivenessResultCode.RESULT_CODE_22;
            default:
                return LivenessResultCode.RESULT_CODE_99999;
        }
    }

    /**
     * Each constant equals the number in its name. mapResultCode never produces 9–13, 20, 21 or
     * 100.
     */
    public interface LivenessResultCode {
        int RESULT_CODE_0 = 0;
        int RESULT_CODE_1 = 1;
        int RESULT_CODE_2 = 2;
        int RESULT_CODE_3 = 3;
        int RESULT_CODE_4 = 4;
        int RESULT_CODE_5 = 5;
        int RESULT_CODE_6 = 6;
        int RESULT_CODE_7 = 7;
        int RESULT_CODE_8 = 8;
        int RESULT_CODE_9 = 9;
        int RESULT_CODE_10 = 10;
        int RESULT_CODE_11 = 11;
        int RESULT_CODE_12 = 12;
        int RESULT_CODE_13 = 13;
        int RESULT_CODE_14 = 14;
        int RESULT_CODE_15 = 15;
        int RESULT_CODE_16 = 16;
        int RESULT_CODE_17 = 17;
        int RESULT_CODE_18 = 18;
        int RESULT_CODE_19 = 19;
        int RESULT_CODE_20 = 20;
        int RESULT_CODE_21 = 21;
        int RESULT_CODE_22 = 22;
        int RESULT_CODE_99999 = 99999;
        int RESULT_CODE_100 = 100;
    }

    /**
     * Gson model for an error with a numeric code and a message. The constructor sets both fields.
     */
    public static class ErrorResponse {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;

        public ErrorResponse(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
