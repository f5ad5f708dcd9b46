package com.dalveren.livenesscheckaurora;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Callbacks of the liveness check engine, called from the thread that feeds the frames.
 */
public interface LivenessCheckListener {

    /** A new check state (guidance prompt) of the engine. */
    void onStateChanged(int checkState);

    /** The screen color to flash: 0 red, 1 green, 2 blue, 3 yellow, other values none. */
    void onColorChange(int checkColor);

    /** The check is over: its result code and the check's id. */
    void onResult(int checkResult, String uuid);

    /** The id of this check, once known. */
    void onGeneratedUUID(@NonNull String uniqueID);

    void onNativeLog(@NonNull String logMessage);

    /** A debug file the engine wrote, with the folder it keeps them in. */
    void onSaveDebugFile(@NonNull File file, @NonNull String fileName);

    /** A captured face image to upload with the result. */
    void onSaveCaptureImage(@NonNull File file);
}
