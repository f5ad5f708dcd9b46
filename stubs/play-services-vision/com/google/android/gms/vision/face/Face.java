// Stand-in for Google Mobile Vision (play-services-vision, not served): com.google.android.gms.vision.face.Face.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.Arrays;
import java.util.List;

/**
 * A detected face: its box, head angles, landmarks and classification probabilities (-1 when not
 * computed).
 */
public class Face {
    public static final float UNCOMPUTED_PROBABILITY = -1.0f;

    private final int id;
    private final PointF position;
    private final float width;
    private final float height;
    private final float eulerY;
    private final float eulerZ;
    private final List<Landmark> landmarks;
    private final float isLeftEyeOpenProbability;
    private final float isRightEyeOpenProbability;
    private final float isSmilingProbability;

    public Face(int id, PointF position, float width, float height, float eulerY, float eulerZ,
                Landmark[] landmarks, float isLeftEyeOpenProbability, float isRightEyeOpenProbability,
                float isSmilingProbability) {
        this.id = id;
        this.position = position;
        this.width = width;
        this.height = height;
        this.eulerY = eulerY;
        this.eulerZ = eulerZ;
        this.landmarks = Arrays.asList(landmarks);
        this.isLeftEyeOpenProbability = isLeftEyeOpenProbability;
        this.isRightEyeOpenProbability = isRightEyeOpenProbability;
        this.isSmilingProbability = isSmilingProbability;
    }

    public int getId() {
        return id;
    }

    /** Top-left corner of the face box. */
    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getEulerY() {
        return eulerY;
    }

    public float getEulerZ() {
        return eulerZ;
    }

    public List<Landmark> getLandmarks() {
        return landmarks;
    }

    public float getIsLeftEyeOpenProbability() {
        return isLeftEyeOpenProbability;
    }

    public float getIsRightEyeOpenProbability() {
        return isRightEyeOpenProbability;
    }

    public float getIsSmilingProbability() {
        return isSmilingProbability;
    }
}
