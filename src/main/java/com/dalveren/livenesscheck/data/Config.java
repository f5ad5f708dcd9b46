package com.dalveren.livenesscheck.data;

/**
 * Liveness checker settings, read by Gson from a JSON config (field names are the JSON keys);
 * new Config() holds the defaults.
 */
public class Config {
    // JPEG quality of the snapshots
    private int photo_quality = 100;
    // number of random challenges
    private int stepNumberSet = 1;
    // first step check this long after the face is accepted
    private long CHECK_FROM_N_Milliseconds = 500;
    // frames ignored after start
    private long skipFirstNMilliseconds = 1000;
    // step check interval
    private long CHECK_PER_N_Milliseconds = 300;
    private long waitingTimeAfterTimeout = 1000;
    private long waitingTimeAfterSuccess = 1000;
    // face box margins, as frame fractions
    private float xThreshold_left = 0.1f;
    private float xThreshold_right = 0.1f;
    private float yThreshold_top = 0.1f;
    private float yThreshold_bottom = 0.1f;
    // minimum time between quality prompts
    private long qcErrorMessageChangeTime = 2000;
    // face quality classifier
    private boolean qcFeatureOn = false;
    private float qcModelThresholdOK = 0.5f;
    private float qcModelThresholdBlur = 0.5f;
    private float qcModelThresholdBlock = 0.5f;
    private float qcModelThresholdBright = 0.5f;
    private float qcModelThresholdDark = 0.5f;
    // time allowed to find the start face
    private long frontalFaceCheckPeriod = 10000;
    // time allowed per step
    private long livenessCheckTimePeriod = 8000;
    // start face head angles, degrees
    private float frontalFaceEulerYThreshold = 10;
    private float frontalFaceEulerZThreshold = 10;
    // start face size, as frame fractions
    private float frontalFaceWidthMinRate = 0.2f;
    private float frontalFaceHeightMinRate = 0.2f;
    // steadiness between frames, as face size fractions
    private float lastFrameXDiffThreshold = 0.1f;
    private float lastFrameYDiffThreshold = 0.1f;
    private float checkFrontalFaceCenterXThreshold = 0.1f;
    private float checkFrontalFaceCenterYThreshold = 0.1f;
    private float lastFrameDiffScaleOfSecondSnapshot = 2;
    private long consecutiveNoFaceFrameThreshold = 1000;
    private long consecutiveMoreThanOneFaceFrameThreshold = 1000;
    private boolean oneFrameNoFaceReject = true;
    private int maximumTimeOutTimes = 3;
    private int maximumNotOneFaceTimes = 3;
    // a face counts when larger than this frame fraction
    private float significantFaceRate = 0.2f;
    // gesture thresholds
    private float EULER_ANGLE_Y_UPPER_THREDHOLD = 20;
    private float EULER_ANGLE_Y_LOWER_THREDHOLD = 15;
    private float EULER_ANGLE_Y_DIFF_THREDHOLD = 40;
    private float EYE_OPEN_PROBABILITY_TOP_THRESHOLD = 0.7f;
    private float EYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD = 0.51f;
    private float MAR_DIFF_THRESHOLD = 0.25f;
    private float MAR_LOWER_THRESHOLD = 0.110f;
    private float MAR_UPPER_THRESHOLD = 0.16f;
    private float EYE_NOSE_DIST_THRESHOLD = 0.5f;
    private float EYE_NOSE_DIST_UPPER_THRESHOLD = 0.10f;
    private float EYE_NOSE_DIST_LOWER_THRESHOLD = 0.09f;
    private float RELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD = 0.15f;
    // frames needed before a gesture counts
    private int SKIP = 0;

    public int getPhoto_quality() {
        return photo_quality;
    }

    public int getStepNumberSet() {
        return stepNumberSet;
    }

    public long getCHECK_FROM_N_Milliseconds() {
        return CHECK_FROM_N_Milliseconds;
    }

    public long getSkipFirstNMilliseconds() {
        return skipFirstNMilliseconds;
    }

    public long getCHECK_PER_N_Milliseconds() {
        return CHECK_PER_N_Milliseconds;
    }

    public long getWaitingTimeAfterTimeout() {
        return waitingTimeAfterTimeout;
    }

    public long getWaitingTimeAfterSuccess() {
        return waitingTimeAfterSuccess;
    }

    public float getxThreshold_left() {
        return xThreshold_left;
    }

    public float getxThreshold_right() {
        return xThreshold_right;
    }

    public float getyThreshold_top() {
        return yThreshold_top;
    }

    public float getyThreshold_bottom() {
        return yThreshold_bottom;
    }

    public long getQcErrorMessageChangeTime() {
        return qcErrorMessageChangeTime;
    }

    public boolean isQcFeatureOn() {
        return qcFeatureOn;
    }

    public float getQcModelThresholdOK() {
        return qcModelThresholdOK;
    }

    public float getQcModelThresholdBlur() {
        return qcModelThresholdBlur;
    }

    public float getQcModelThresholdBlock() {
        return qcModelThresholdBlock;
    }

    public float getQcModelThresholdBright() {
        return qcModelThresholdBright;
    }

    public float getQcModelThresholdDark() {
        return qcModelThresholdDark;
    }

    public long getFrontalFaceCheckPeriod() {
        return frontalFaceCheckPeriod;
    }

    public long getLivenessCheckTimePeriod() {
        return livenessCheckTimePeriod;
    }

    public float getFrontalFaceEulerYThreshold() {
        return frontalFaceEulerYThreshold;
    }

    public float getFrontalFaceEulerZThreshold() {
        return frontalFaceEulerZThreshold;
    }

    public float getFrontalFaceWidthMinRate() {
        return frontalFaceWidthMinRate;
    }

    public float getFrontalFaceHeightMinRate() {
        return frontalFaceHeightMinRate;
    }

    public float getLastFrameXDiffThreshold() {
        return lastFrameXDiffThreshold;
    }

    public float getLastFrameYDiffThreshold() {
        return lastFrameYDiffThreshold;
    }

    public float getCheckFrontalFaceCenterXThreshold() {
        return checkFrontalFaceCenterXThreshold;
    }

    public float getCheckFrontalFaceCenterYThreshold() {
        return checkFrontalFaceCenterYThreshold;
    }

    public float getLastFrameDiffScaleOfSecondSnapshot() {
        return lastFrameDiffScaleOfSecondSnapshot;
    }

    public long getConsecutiveNoFaceFrameThreshold() {
        return consecutiveNoFaceFrameThreshold;
    }

    public long getConsecutiveMoreThanOneFaceFrameThreshold() {
        return consecutiveMoreThanOneFaceFrameThreshold;
    }

    public boolean isOneFrameNoFaceReject() {
        return oneFrameNoFaceReject;
    }

    public int getMaximumTimeOutTimes() {
        return maximumTimeOutTimes;
    }

    public int getMaximumNotOneFaceTimes() {
        return maximumNotOneFaceTimes;
    }

    public float getSignificantFaceRate() {
        return significantFaceRate;
    }

    public float getEULER_ANGLE_Y_UPPER_THREDHOLD() {
        return EULER_ANGLE_Y_UPPER_THREDHOLD;
    }

    public float getEULER_ANGLE_Y_LOWER_THREDHOLD() {
        return EULER_ANGLE_Y_LOWER_THREDHOLD;
    }

    public float getEULER_ANGLE_Y_DIFF_THREDHOLD() {
        return EULER_ANGLE_Y_DIFF_THREDHOLD;
    }

    public float getEYE_OPEN_PROBABILITY_TOP_THRESHOLD() {
        return EYE_OPEN_PROBABILITY_TOP_THRESHOLD;
    }

    public float getEYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD() {
        return EYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD;
    }

    public float getMAR_DIFF_THRESHOLD() {
        return MAR_DIFF_THRESHOLD;
    }

    public float getMAR_LOWER_THRESHOLD() {
        return MAR_LOWER_THRESHOLD;
    }

    public float getMAR_UPPER_THRESHOLD() {
        return MAR_UPPER_THRESHOLD;
    }

    public float getEYE_NOSE_DIST_THRESHOLD() {
        return EYE_NOSE_DIST_THRESHOLD;
    }

    public float getEYE_NOSE_DIST_UPPER_THRESHOLD() {
        return EYE_NOSE_DIST_UPPER_THRESHOLD;
    }

    public float getEYE_NOSE_DIST_LOWER_THRESHOLD() {
        return EYE_NOSE_DIST_LOWER_THRESHOLD;
    }

    public float getRELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD() {
        return RELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD;
    }

    public int getSKIP() {
        return SKIP;
    }
}
