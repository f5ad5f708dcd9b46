package com.dalveren.iv.inhousefacedetection;

import android.graphics.RectF;

/**
 * One detected face: its box and confidence, its 22 landmarks and its head rotation (degrees).
 * IVInhouseFaceDetection reuses the same object for a result slot on every detect call.
 */
public class Face {
    private final RectF boundingBox = new RectF();
    private float confidence;
    private final float[] landmarks = new float[44];
    private float yaw;
    private float pitch;
    private float roll;

    public void setBoundingBoxes(float x1, float y1, float x2, float y2, float confidence) {
        boundingBox.set(x1, y1, x2, y2);
        this.confidence = confidence;
    }

    /**
     * Takes the landmark detector's output: 22 x,y pairs at indices 0 to 43 and, after the time at
     * 45, the yaw, pitch and roll at 46 to 48.
     */
    public void setLandMarksAndRotationAxis(float[] landmarkOutputs) {
        System.arraycopy(landmarkOutputs, 0, landmarks, 0, landmarks.length);
        if (landmarkOutputs.length > 48) {
            yaw = landmarkOutputs[46];
            pitch = landmarkOutputs[47];
            roll = landmarkOutputs[48];
        }
    }

    public RectF getBoundingBox() {
        return boundingBox;
    }

    public float getConfidence() {
        return confidence;
    }

    public float[] getLandmarks() {
        return landmarks;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }
}
