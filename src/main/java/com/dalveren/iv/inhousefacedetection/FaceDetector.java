package com.dalveren.iv.inhousefacedetection;

import android.content.Context;

public class FaceDetector {

    static {
        // Every native method below binds to this library.
        try {
            System.loadLibrary("ifd-native-lib");
        } catch (UnsatisfiedLinkError e) {
            // Without the library the native methods below answer through its stand-in.
        }
    }

    private boolean nativeFaceDetectorIntialize(Context ctx, Config config) {
        // Stand-in for the native library: no model to load.
        return true;
    }

    private float[] nativeFaceDetectorInference() {
        return IfdNative.detect();
    }

    private void nativeFaceDetectorFinalize() {
        IfdNative.release();
    }

    private void nativeFaceDetectorSetNmsBoxThreshold(float score) {
        // Stand-in for the native library: one box per image, nothing to suppress.
    }

    private void nativeFaceDetectorSetPostNmsFaceConfThreshold(float score) {
        // Stand-in for the native library: detect filters by Config instead.
    }

    /**
     * Takes no image: a frame must first be fed through the native conversion, as detect does.
     */
    public float[] detectBox_Bytes() {
        return nativeFaceDetectorInference();
    }

    public void finalizeFaceDetector() {
        nativeFaceDetectorFinalize();
    }

    public boolean initialize(Context ctx, Config config) {
        return nativeFaceDetectorIntialize(ctx, config);
    }

    public void setNmsBoxThreshold(float score) {
        nativeFaceDetectorSetNmsBoxThreshold(score);
    }

    public void setPostNmsFaceConfThreshold(float score) {
        nativeFaceDetectorSetPostNmsFaceConfThreshold(score);
    }
}
