// Stand-in for Google Mobile Vision (play-services-vision, not served): com.google.android.gms.vision.face.FaceDetector.
// The real detector runs a face model that Play services downloads to the device; no such engine
// exists on this JVM, so this detector reports itself not operational and finds no face.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

/**
 * Face detector; built with its mode, classification and landmark options.
 */
public final class FaceDetector extends Detector<Face> {
    public static final int FAST_MODE = 0;
    public static final int ACCURATE_MODE = 1;
    public static final int NO_LANDMARKS = 0;
    public static final int ALL_LANDMARKS = 1;
    public static final int NO_CLASSIFICATIONS = 0;
    public static final int ALL_CLASSIFICATIONS = 1;

    private FaceDetector() {
    }

    @Override
    public SparseArray<Face> detect(Frame frame) {
        return new SparseArray<>();
    }

    /** False: the face model is not available here. */
    @Override
    public boolean isOperational() {
        return false;
    }

    /** Builds a FaceDetector. */
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setMode(int mode) {
            return this;
        }

        public Builder setLandmarkType(int landmarkType) {
            return this;
        }

        public Builder setClassificationType(int classificationType) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
