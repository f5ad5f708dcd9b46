package com.dalveren.bke.lib.jni.tee;

import android.content.Context;
import android.content.res.AssetManager;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.tee.DetectParams;

/**
 * Thin Java entry points over the native detector methods in vvvuuuwu.
 */
public class DetectorWrapper {

    private static final String LOG_TAG = "DetectorWrapper";

    /**
     * NativeDetector encapsulate class.
     * Call the following detection
     *
     * @param callback a callback that conveys detection result to java layer.
     */
    public static void invokeDetect(Context context, DetectParams params, DetectCallback callback) {
        // Runs on BkeDetector's executor thread; results come back through the callback, not a
        // return value.
        vvvuuuwu.vuvuwuu(context, params, callback);
    }

    /**
     * NativeDetector encapsulate class.
     * initial detect resource and validate params from java layer
     *
     * @param callback a callback that conveys detection result to java layer.
     * @param manager  manager to access assets
     */
    public static int initNative(DetectCallback callback, AssetManager manager, boolean detectOpen) {
        // Stays -1 if the native call throws, and BkeDetector treats that like any non-zero
        // failure code.
        int ret = -1;
        try {
            ret = vvvuuuwu.vuvuwwv(callback, manager, detectOpen);
        }catch (Exception e) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "<vvvuuuwu.vuvuwwv> is throw: ", e);
        }
        return ret;
    }

    /**
     * NativeDetector encapsulate class.
     * set detect open status
     *
     * @param detectOpen true: open detect, false: close detect
     */
    public static void setNativeOpenDetect(boolean detectOpen) {
        // Unlike initNative, this catches nothing, so an exception reaches the caller.
        vvvuuuwu.vuvuwvu(detectOpen);
    }

}
