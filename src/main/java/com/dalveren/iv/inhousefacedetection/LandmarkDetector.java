package com.dalveren.iv.inhousefacedetection;

import android.content.Context;

public class LandmarkDetector {

    static {
        try {
            System.loadLibrary("ifd-native-lib");
        } catch (UnsatisfiedLinkError e) {
            // Without the library the native methods below answer through its stand-in.
        }
    }

    private boolean nativeLandmarkDetectorIntialize(Context ctx, Config config) {
        // Stand-in for the native library: no model to load.
        return true;
    }

    private float[] nativeLandmarkDetectorInference(int x1, int y1, int x2, int y2) {
        return IfdNative.landmarks(x1, y1, x2, y2);
    }

    /**
     * Box corners arrive as truncated ints. detect reads 22 x,y pairs from indices 0 to 43 and a
     * time at 45.
     */
    public float[] detectLandmarks_Bytes(int x1, int y1, int x2, int y2) {
        return nativeLandmarkDetectorInference(x1, y1, x2, y2);
    }

    public boolean initialize(Context ctx, Config config) {
        return nativeLandmarkDetectorIntialize(ctx, config);
    }

}
