package com.dalveren.iv.inhousefacedetection;

import android.content.Context;

public class FaceDetector {

    static {
        // Every native method below binds to this library. If it fails to load, class
        // initialization throws.
        System.loadLibrary("ifd-native-lib");
    }

    private native boolean nativeFaceDetectorIntialize(Context ctx, Config config);

    private native float[] nativeFaceDetectorInference();

    private native void nativeFaceDetectorFinalize();

    private native void nativeFaceDetectorSetNmsBoxThreshold(float score);

    private native void nativeFaceDetectorSetPostNmsFaceConfThreshold(float score);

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
