package com.dalveren.bke.lib.jni.tee;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.Keep;

import com.dalveren.bke.lib.tee.DetectParams;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.LibraryLoader;

import java.util.ArrayList;

/**
 * Native bridge for the detector. Initializing this class loads the shared library.
 */
public class vvvuuuwu {
    public static boolean libraryLoaded;
    public static final String LIBRARY_NAME = "bkutils";
    public static final String DETECTOR_TAG = "NativeDetector";

    static {
        // The flag is shared with uvwuvwuv, so whichever class initializes first loads the library
        // and the other skips it.
        if (!libraryLoaded) {
            LibraryLoader.loadLibrary(LIBRARY_NAME);
            libraryLoaded = true;
        }
    }

    /**
     * invoke native code, detect security environment in the device.
     *
     * @param detectParams detect parameters
     * @param callback a callback that conveys detection result to java layer.
     */
    public static void vuvuwuu(Context context, DetectParams detectParams, DetectCallback callback) {
        // Stand-in for the native detector (its library is not part of this build): nothing is
        // found, so both result lists are empty.
        callback.onDetect(new ArrayList<>(), new ArrayList<>(), detectParams.methodConfig, detectParams.extendParams);
    }

    /**
     * invoke native code, set detect open status.
     *
     * @param detectOpen true:开启native检测 false:关闭native检测
     */
    public static void vuvuwvu(boolean detectOpen) {
        // Stand-in for the native detector: it keeps no state of its own.
    }

    /**
     * invoke native code, initialize the native detector.
     *
     * @param callback a callback that conveys detection result to java layer.
     * @param manager  use manager to access assets directly in native code.
     */
    public static int vuvuwwv(DetectCallback callback, AssetManager manager, boolean detectOpen) {
        // Stand-in for the native detector: initialisation succeeds (0).
        return 0;
    }

    /**
     * Called from native code to get the java config.
     */
    @Keep
    public static String vuvuwuv() {
        // Concatenated, decrypted config. @Keep keeps this name resolvable from native code after
        // shrinking.
        return TeConfigManager.getConfig();
    }

    // Called from native code.
    @Keep
    public static boolean vuvuwwu() {
        // Tells native code whether the app runs as a release build.
        return AppProxy.getInstance().isRelease();
    }
}
