/*
 * Callback interface through which a liveness check reports captured image files, a generated
 * identifier, progress as step, result and error codes, and a final result with a message. The
 * nested annotation types group the int constants used to annotate onStateChanged's parameters.
 */
package com.dalveren.livenesscheck;

import androidx.annotation.NonNull;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LivenessCallback {

    /**
     * Source retention only: these annotations are gone after compilation and merely document
     * which ints are expected, without restricting callers to these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ErrorCode {
        int ERROR_NONE = 0;
        int ERROR_NO_FACE = 1;
        int ERROR_MULTIPLE_FACES = 2;
        int ERROR_CAMERA = 3;
        int ERROR_TIMEOUT = 4;
        int ERROR_LOW_LIGHT = 5;
        int ERROR_CANCELED = 6;
        int ERROR_UNKNOWN = 7;
    }
    @Retention(RetentionPolicy.SOURCE)
    @interface StepCode {
        int STATE_IDLE = 0;
        int STATE_FACE_DETECTED = 1;
        int STATE_BLINK = 2;
        int STATE_HEAD_TURN = 3;
        int STATE_MOUTH_OPEN = 4;
        int STATE_NOD = 5;
        int STATE_RECORDING = 6;
        int STATE_UPLOADING = 7;
        int STATE_DONE = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ResultCode {
        int RESULT_NONE = 0;
        int RESULT_SUCCESS = 1;
        int RESULT_FAILED = 2;
        int RESULT_CANCELED = 3;
        /**
         * RESULT_UNKNOWN is -1, outside the 0 to 3 run of the other result codes.
         */
        int RESULT_UNKNOWN = -1;
    }

    void onSaveCaptureImage(@NonNull File fileFrom);
    void onGeneratedUUID(@NonNull String uuid);
    void onStateChanged(@StepCode int state, @ResultCode int result, @ErrorCode int errorCode);
    /**
     * This errorCode carries no ErrorCode annotation, so nothing in the signature ties it to those
     * constants.
     */
    void onResult(int errorCode, String errorMessage);
}
