package com.dalveren.livenesscheck.tflite;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.Map;

/**
 * Face quality classifier: scores a face crop as ok, blur, block, bright or dark. It runs an image
 * model on the TensorFlow Lite runtime, which this build does not include, so create fails and
 * the checker goes on without quality checks.
 */
public class Classifier {

    /** The image models the classifier can run. */
    public enum Model {
        MOBILENET_V2
    }

    /** Where the model runs. */
    public enum Device {
        CPU,
        GPU,
        NNAPI
    }

    private Classifier() {
    }

    /**
     * Loads the model for the given device and thread count.
     *
     * @throws IOException when the model can't be loaded: always here, as no runtime is present
     */
    public static Classifier create(Context context, Model model, Device device, int numThreads) throws IOException {
        throw new IOException("No TensorFlow Lite runtime for model " + model + " on " + device);
    }

    /** Scores a face crop: label (ok, blur, block, bright, dark) to confidence. */
    public Map<String, Float> recognize(Bitmap bitmap, int sensorOrientation) {
        throw new IllegalStateException("classifier not loaded");
    }

    public void close() {
    }
}
