/*
 * Accumulates per-frame measurements from Mobile Vision faces and judges from the whole history
 * whether a blink, head turn, mouth movement or isNoseMoving event happened. Each addFrame call
 * appends samples to parallel lists, and reset empties them for a new attempt. Every check labels
 * samples against a high and a low threshold (absolute for eye openness, otherwise measured from
 * the history's minimum), drops samples in between, and reports a gesture when labels switch,
 * provided other measurements stayed steady enough. Thresholds and the minimum sample count come
 * from a Config, a default one when null is passed.
 */
package com.dalveren.livenesscheck.core;

import androidx.annotation.Nullable;

import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;
import com.dalveren.livenesscheck.data.Config;

import java.util.ArrayList;

public class LivenessDetector {

    /**
     * The constructor's applyConfig always overwrites every threshold here, and skip, with values
     * from a Config.
     */
    private float eulerYUpperThreshold = 20;
    private float eulerYLowerThreshold = 15;
    private float eulerYDiffThreshold = 40; // used to avoid false positive

    private float eyeOpenTopThreshold = 0.7f;
    private float eyeOpenBottomThreshold = 0.51f;
    private float marDiffThreshold = 0.25f; // used to avoid false positive

    private float marLowerThreshold = 0.110f;
    private float marUpperThreshold = 0.16f;

    private float eyeNoseDistThreshold = 0.5f; // used to avoid false positive

    private float eyeNoseDistUpperThreshold = 0.10f;
    private float eyeNoseDistLowerThreshold = 0.09f;

    private float relativeMouthDiffYThreshold = 0.15f;

    /**
     * Each check returns false while its list holds skip or fewer entries.
     */
    private int skip = 0;

    /**
     * All lists except eyeOpenProbabilities get one entry per addFrame, so heights and mouthYs
     * stay index-aligned, which the offset rebuild relies on; mouthYOffsets is recomputed whole on
     * every frame.
     */
    private ArrayList<Float> heights;
    private ArrayList<Float> eyeOpenProbabilities;
    private ArrayList<Float> eulerYs;
    private ArrayList<Float> widthHeightRatios;
    private ArrayList<Float> mouthYOffsets;
    private ArrayList<Float> noseDistances;
    private ArrayList<Float> mouthYs;

    public LivenessDetector(@Nullable Config config) {

        applyConfig(config);

        heights = new ArrayList<>();
        this.eyeOpenProbabilities = new ArrayList<>();
        eulerYs = new ArrayList<>();
        widthHeightRatios = new ArrayList<>();
        mouthYOffsets = new ArrayList<>();
        noseDistances = new ArrayList<>();
        mouthYs = new ArrayList<>();
    }

    private void applyConfig(@Nullable Config customConfig) {
        Config config = customConfig;
        // A null config falls back to a fresh Config, so the thresholds always come from some
        // Config.
        if(config == null){
            config = new Config();
        }
        eulerYUpperThreshold = config.getEULER_ANGLE_Y_UPPER_THREDHOLD();
        eulerYLowerThreshold = config.getEULER_ANGLE_Y_LOWER_THREDHOLD();
        eulerYDiffThreshold = config.getEULER_ANGLE_Y_DIFF_THREDHOLD();

        eyeOpenTopThreshold = config.getEYE_OPEN_PROBABILITY_TOP_THRESHOLD();
        eyeOpenBottomThreshold = config.getEYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD();
        marDiffThreshold = config.getMAR_DIFF_THRESHOLD();

        marLowerThreshold = config.getMAR_LOWER_THRESHOLD();
        marUpperThreshold = config.getMAR_UPPER_THRESHOLD();

        eyeNoseDistThreshold = config.getEYE_NOSE_DIST_THRESHOLD();

        eyeNoseDistUpperThreshold = config.getEYE_NOSE_DIST_UPPER_THRESHOLD();
        eyeNoseDistLowerThreshold = config.getEYE_NOSE_DIST_LOWER_THRESHOLD();

        relativeMouthDiffYThreshold = config.getRELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD();

        skip = config.getSKIP();
    }

    public void addFrame(Face face) {
        heights.add(face.getHeight());

        // An uncomputed Mobile Vision probability is -1, so such a frame adds no eye value.
        float lEyeOpenProbability = face.getIsLeftEyeOpenProbability();
        float rEyeOpenProbability = face.getIsRightEyeOpenProbability();

        if (lEyeOpenProbability != Face.UNCOMPUTED_PROBABILITY && rEyeOpenProbability != Face.UNCOMPUTED_PROBABILITY) {
            eyeOpenProbabilities.add((lEyeOpenProbability + rEyeOpenProbability) / 2);
        }

        eulerYs.add(face.getEulerY());
        // Landmark positions stored by type index; a type not reported for this face leaves its
        // slot at 0.
        float[] xs = new float[12];
        float[] ys = new float[12];

        for (Landmark landmark : face.getLandmarks()) {
            xs[landmark.getType()] = landmark.getPosition().x;
            ys[landmark.getType()] = landmark.getPosition().y;
        }

        float rightCorner = xs[6], leftCorner = xs[0];
        float topLip = ys[5], bottomLip = ys[11];

        // Euclidean distances between points 0 and 6 and between points 5 and 11; their quotient
        // is the ratio that the mouth checks track.
        float width = (float) Math.sqrt((leftCorner - rightCorner) * (leftCorner - rightCorner) + (ys[0] - ys[6]) * (ys[0] - ys[6]));
        float height = (float) Math.sqrt((xs[5] - xs[11]) * (xs[5] - xs[11]) + (topLip - bottomLip) * (topLip - bottomLip));



        // If points 5 and 11 coincide, height is 0 and the ratio becomes infinite or NaN, which
        // then enters every range computed over this list.
        float marRatio = width / height;
        widthHeightRatios.add(marRatio);

        // Midpoint y of points 5 and 11, later turned into an offset normalized by face height.
        mouthYs.add((ys[5] + ys[11]) / 2);


        // Distance of landmark 6 from the line through landmarks 4 and 10, relative to their spacing
        double m = (ys[4] - ys[10]) / (xs[4] - xs[10] + Math.pow(10, -10));
        // m is the slope, with 1e-10 added to the denominator so a vertical line does not divide
        // by zero; b works out to y4 - m*x4, the intercept.
        double b = -(ys[4] * -1 + xs[4] * m);
        float density = (float) Math.sqrt((xs[4] - xs[10]) * (xs[4] - xs[10]) + (ys[4] - ys[10]) * (ys[4] - ys[10]));
        // Point-line distance |m*x6 - y6 + b| / sqrt(m² + 1), divided by the spacing of points 4
        // and 10 so face size cancels out; e.g. 4 at (0,0), 10 at (10,0) and 6 at (5,3) give 3 /
        // 10 = 0.3.
        float distance = (float) Math.abs((xs[6] * m + ys[6] * -1 + b) / Math.sqrt((m * m) + 1) / density);

        noseDistances.add(distance);

        // The pivot is the lowest mouth y so far, and a new minimum shifts every offset, so the
        // list is rebuilt from scratch. Example: mouthYs [100, 110] with heights [200, 200] give
        // offsets [0, 0.05].
        float mouthYPivot = min(mouthYs);
        if(mouthYs.size() > 0) {
            mouthYOffsets.clear();
            for(int i = 0; i < mouthYs.size(); i++) {
                float offset = mouthYs.get(i) - mouthYPivot;
                mouthYOffsets.add(offset / heights.get(i));
            }
        }
    }

    /**
     * Clears every history but keeps the thresholds, so one detector can be reused.
     */
    public void reset() {
        heights.clear();
        eyeOpenProbabilities.clear();
        eulerYs.clear();
        widthHeightRatios.clear();
        mouthYOffsets.clear();

        noseDistances.clear();
        mouthYs.clear();
    }

    /**
     * On an empty list this returns -Float.MAX_VALUE and min returns Float.MAX_VALUE, so a range
     * max - min overflows to negative infinity and no varying check fires.
     */
    private float max(ArrayList<Float> arr) {
        float res = -Float.MAX_VALUE;
        for(int i = 0; i < arr.size(); i++) {
            if(arr.get(i) > res) {
                res = arr.get(i);
            }
        }
        return res;
    }

    private float min(ArrayList<Float> arr) {
        float res = Float.MAX_VALUE;
        for(int i = 0; i < arr.size(); i++) {
            if(arr.get(i) < res) {
                res = arr.get(i);
            }
        }
        return res;
    }


    /**
     * Labels each averaged eye probability 1 above the top threshold and 0 below the bottom one,
     * dropping values in between so noise near one threshold cannot flip labels. With 0.7 and
     * 0.51, [0.9, 0.6, 0.3, 0.8] becomes [1, 0, 1], a transition, so a blink is reported unless
     * the mouth ratio, yaw or mouth height varied too much.
     */
    public boolean isBlinking() {
        if(eyeOpenProbabilities.size() <= skip)
            return false;
        int n = eyeOpenProbabilities.size();
        int count = 0;
        for(int i = 0;i < n;i++) {
            if(eyeOpenProbabilities.get(i) > eyeOpenTopThreshold || eyeOpenProbabilities.get(i) < eyeOpenBottomThreshold)
                count += 1;
        }
        // The first pass only sizes the array; this pass fills it in frame order.
        int[] list = new int[count];
        int c = 0;
        for(int i = 0;i < n;i++) {
            if(eyeOpenProbabilities.get(i) > eyeOpenTopThreshold) {
                list[c] = 1;
                c += 1;
            }
            else if(eyeOpenProbabilities.get(i) < eyeOpenBottomThreshold) {
                list[c] = 0;
                c += 1;
            }
        }
        if(hasTransition(list, count) && !isRatioVarying() &&
                !isEulerYVarying() &&
                !isMouthYVarying())
            return true;
        return false;
    }

    private boolean isRatioVarying() {
        // An event is not due to blinking if the mouth width / height ratio changes too much
        return max(widthHeightRatios) - min(widthHeightRatios) > marDiffThreshold;
    }

    private boolean isEulerYVarying() {
        // An event is not a blink, mouth or nose event if the head turns too much
        return max(eulerYs) - min(eulerYs) > eulerYDiffThreshold;
    }

    /**
     * Offsets are measured from their own minimum, which is therefore 0, so this compares the
     * largest mouth shift as a fraction of face height with the threshold; e.g. 0.2 > 0.15 counts
     * as varying.
     */
    private boolean isMouthYVarying() {
        return max(mouthYOffsets) - min(mouthYOffsets) > relativeMouthDiffYThreshold;
    }

    /**
     * Yaw is measured from the smallest yaw in the history, so a swing toward either side
     * registers. With 20 and 15, yaws [0, -25, 0] become [25, 0, 25] and labels [1, 0, 1], which
     * returns true.
     */
    public boolean isHeadTurning() {
        if(eulerYs.size() <= skip)
            return false;
        int n = eulerYs.size();
        int count = 0;
        for(int i = 0;i < n;i++) {
            if(eulerYs.get(i) - min(eulerYs) > eulerYUpperThreshold || eulerYs.get(i) - min(eulerYs) < eulerYLowerThreshold)
                count += 1;
        }
        int[] list = new int[count];
        int c = 0;
        for(int i = 0;i < n;i++) {
            if(eulerYs.get(i) - min(eulerYs) > eulerYUpperThreshold) {
                list[c] = 1;
                c += 1;
            }
            else if(eulerYs.get(i) - min(eulerYs) < eulerYLowerThreshold) {
                list[c] = 0;
                c += 1;
            }
        }
        if(hasTransition(list, count))
            return true;
        return false;
    }

    /**
     * Same labelling on the mouth ratio, measured from its minimum; the result also needs steady
     * yaw, steady mouth height and a nose distance range small relative to the ratio range.
     */
    public boolean isMouthOpen() {
        if(widthHeightRatios.size() <= skip)
            return false;
        int n = widthHeightRatios.size();
        int count = 0;
        for(int i = 0;i < n;i++) {
            if(widthHeightRatios.get(i) - min(widthHeightRatios) > marUpperThreshold || widthHeightRatios.get(i) - min(widthHeightRatios) < marLowerThreshold)
                count += 1;
        }
        int[] list = new int[count];
        int c = 0;
        for(int i = 0;i < n;i++) {
            if(widthHeightRatios.get(i) - min(widthHeightRatios) > marUpperThreshold) {
                list[c] = 1;
                c += 1;
            }
            else if(widthHeightRatios.get(i) - min(widthHeightRatios) < marLowerThreshold) {
                list[c] = 0;
                c += 1;
            }
        }
        if(hasTransition(list, count) && !isEulerYVarying() && !isMouthYVarying() && !isNoseRatioVarying())
            return true;
        return false;
    }

    /**
     * Needs more than two labelled samples, so a lone switch like [1, 0] is not enough; otherwise
     * returns true at the first adjacent 0→1 or 1→0 pair, e.g. [1, 1, 0], and false for [1, 1, 1].
     */
    private boolean hasTransition(int[] list, int n) {
        if(n <= 2)
            return false;
        boolean hasDecrease = false, hasIncrease = false;
        for(int i = 0;i < n - 1;i++) {
            if(list[i] == 0 && list[i + 1] == 1)
                hasIncrease = true;
            if(list[i] == 1 && list[i + 1] == 0)
                hasDecrease = true;
            if(hasIncrease || hasDecrease)
                return true;

        }

        return false;
    }

    private boolean isNoseRatioVarying() {
        // An event is not the mouth event if the nose distance changes too much relative to the mouth ratio
        float maxRatio = (max(noseDistances) - min(noseDistances)) / (max(widthHeightRatios) - min(widthHeightRatios));
        return maxRatio > eyeNoseDistThreshold;
    }

    /**
     * Labels the normalized distances from addFrame relative to their minimum, and only yaw
     * steadiness gates the result. With 0.10 and 0.09, relative values [0, 0.12, 0.01] give [0, 1,
     * 0] and return true.
     */
    public boolean isNoseMoving() {
        if(noseDistances.size() <= skip)
            return false;
        int n = noseDistances.size();
        int count = 0;
        for(int i = 0;i < n;i++) {
            if(noseDistances.get(i) - min(noseDistances) > eyeNoseDistUpperThreshold || noseDistances.get(i) - min(noseDistances) < eyeNoseDistLowerThreshold)
                count += 1;
        }
        int[] list = new int[count];
        int c = 0;
        for(int i = 0;i < n;i++) {
            if(noseDistances.get(i) - min(noseDistances) > eyeNoseDistUpperThreshold) {
                list[c] = 1;
                c += 1;
            }
            else if(noseDistances.get(i) - min(noseDistances) < eyeNoseDistLowerThreshold) {
                list[c] = 0;
                c += 1;
            }
        }
        if(hasTransition(list, count) && !isEulerYVarying())
            return true;
        return false;
    }
}
