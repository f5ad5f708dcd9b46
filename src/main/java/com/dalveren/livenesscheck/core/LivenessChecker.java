/*
 * Runs a per-frame state machine for a face liveness check, fed by a face detector through
 * receiveDetections. It first waits for exactly one large, frontal, centred and steady face,
 * optionally approved by an image-quality classifier, and saves a first snapshot. It then prompts
 * a sequence of random actions (blink, mouth, nose, head turn), judged by a LivenessDetector over
 * the frames it collects. After the last action, a second still, frontal position triggers a final
 * snapshot. All state lives in fields shared across calls and timed with System.currentTimeMillis.
 * Progress and outcomes go to the LivenessCallback as numeric state and result codes; reset ends a
 * session and disables the checker.
 */
package com.dalveren.livenesscheck.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;
import com.dalveren.livenesscheck.LivenessCallback;
import com.dalveren.livenesscheck.data.Config;
import com.dalveren.livenesscheck.tflite.Classifier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The detector calls receiveDetections once per processed frame. Pixel data for cropping and
 * snapshots comes from the shared FrameHolder rather than from the detections, so the holder is
 * expected to contain the frame that matches them.
 */
public class LivenessChecker implements Detector.Processor<Face> {
    private static final String LOG_TAG = "Bright";
    // check from start n ms to end
    private long checkFromMs;
    // image snapshot quality
    private int photoQuality = 100;
    // stop after n ms in total
    private long livenessTimePeriodMs;
    // set step number
    private int stepNumber = 1;
    // wait after a step succeeds
    private long successWaitMs;
    /**
     * Pause length in ms that handleTimeout starts (wait type 1) when it is above 0; 0 or less
     * means no pause.
     */
    private long timeoutWaitMs;
    // frame x direction diff max, diff/face_width
    private float lastFrameXDiffMax;
    // frame y direction diff max, diff/face_height
    private float lastFrameYDiffMax;
    // check this duration and don't detect any frontal face, then stop
    private long frontalCheckPeriodMs;
    // y-axis rotation angle
    private float frontalEulerYMax;
    // z-axis rotation angle
    private float frontalEulerZMax;
    /**
     * Minimum face width divided by upright frame width for checkFrontalFace to accept a face; the
     * height rate below works the same way.
     */
    private float frontalWidthMinRate;
    private float frontalHeightMinRate;
    private float frontalCenterXMax;
    private float frontalCenterYMax;
    // check liveness after this duration, not detect any face
    private long noFaceFrameThreshold;
    // check liveness after this duration, not only one person
    private long multiFaceFrameThreshold;
    // check liveness every n ms
    private long checkPeriodMs;
    // skip the first n ms before detecting faces
    private long skipFirstMs;
    /**
     * Multiplies lastFrameXDiffMax and lastFrameYDiffMax to give the looser still-face tolerance
     * that isFaceAtStepPosition uses for the final snapshot.
     */
    private float secondSnapshotDiffScale;
    /**
     * Start time of the current run of frames with no valid face; -1 means no run is being timed.
     * It is used only when oneFrameNoFaceReject is false, as is multiFaceSinceMs for runs of
     * frames with several faces.
     */
    private long noFaceSinceMs = -1;
    private long multiFaceSinceMs = -1;
    /**
     * When true, one frame with zero or several valid faces is enough to call retryStep; when
     * false, the condition must persist past the frame thresholds.
     */
    private boolean oneFrameNoFaceReject = true;

    private Context context;
    private Classifier classifier;

    // face position of the previous frame before a frontal face is selected
    private float initialFaceX, initialFaceY;
    // after liveness finished, record face position
    private float stepFaceX, stepFaceY;

    // retry limit when not exactly one face is found
    private int maxNotOneFaceTimes;
    // return to repeat state n times if not start moving head after timeout
    private int maxTimeOutTimes;

    /**
     * Both counters grow across retries within a session; only reset() sets them back to 0.
     */
    private int timeOutCount = 0;
    private int notOneFaceCount = 0;

    /**
     * Margins as fractions of the upright frame size; checkFrontalFace requires the whole face box
     * to lie inside them.
     */
    private float xThresholdLeft;
    private float xThresholdRight;
    private float yThresholdTop;
    private float yThresholdBottom;
    /**
     * A face counts as valid only if its width and height ratios to the frame are both strictly
     * above this rate.
     */
    private float significantFaceRate;

    /**
     * 0-based index of the current action; it becomes equal to stepNumber once the last action has
     * passed.
     */
    private int stepIndex = 0;
    private boolean startedFlag = false;
    /**
     * startTimeMs is the base for frontalCheckPeriodMs. stepStartMs is the time of the last action
     * check, so checks run at most once per checkPeriodMs.
     */
    private long startTimeMs = System.currentTimeMillis(), stepStartMs = startTimeMs;
    /**
     * True once a face has been accepted as frontal; it switches receiveDetections from face
     * search to the action phase.
     */
    private boolean faceDetected = false;
    /**
     * One entry per step, set once chooseStepDirection has given that step a direction, so calling
     * it on every frame does not pick a new one.
     */
    private boolean[] stepDone;
    private int lastStepResult = -1;
    /**
     * Set when an earlier step was a blink or mouth action (0 or 1). If it stays false, the last
     * step is limited to those two.
     */
    private boolean hasPassedStep = false;
    /**
     * Time the face was accepted or the current step began. It is the base for the
     * livenessTimePeriodMs timeout and the checkFromMs delay.
     */
    private long faceSeenMs = System.currentTimeMillis();
    /**
     * Base for skipFirstMs; reset() restarts it so each new session skips its first frames again.
     */
    private long checkStartMs = System.currentTimeMillis();
    private LivenessDetector stepTracker;
    private int stepFrameCount = 0;
    private boolean stepPassed = false;
    private boolean enabled = true;
    /**
     * Action code 0–3 for the current step, or -1 before any is chosen.
     */
    private int currentStepDirection = -1;
    /**
     * stateNotified records that a general state message has been sent; stepStateNotified records
     * that the current action prompt has been sent. Each is cleared when the other kind is sent.
     */
    private boolean stateNotified = false;
    private boolean stepStateNotified = false;
    private boolean faceMoved = false;
    private boolean snapshotTaken = false;
    private boolean startNotified = false;
    private boolean waitingFlag = false;
    private long waitStartMs = System.currentTimeMillis();
    /**
     * Length of the active wait. waitType selects what the waiting frames do: 1 after a timeout, 2
     * after a passed step.
     */
    private long waitDurationMs = -1;
    private int waitType = -1;// 1-waitingTimeAfterTimeout, 2-waitingTimeAfterSuccess
    /**
     * Quality result of the current frame (0 pass, 1–4 failure kind), or -1 when the classifier
     * did not run; cleared at the start of every frame.
     */
    private int errorCode = -1;
    /**
     * The initial literal acts as a marker: the first frame appends a UUID to it. reset() does not
     * restore it, so an instance keeps one session id.
     */
    private String sessionId = "ds_liveness_check_android";

    // face qc
    private boolean qcFeatureOn;
    /**
     * reset() clears this so the classifier, which reset closes, is created again on the next
     * enabled frame.
     */
    private boolean classifierInitDone = false;
    /**
     * When 0 or less, classifyFaceQuality ignores the "ok" score and fails a face only on a
     * failure score above its threshold.
     */
    private float qcThresholdOk;
    private float qcThresholdBlur;
    private float qcThresholdBlock;
    private float qcThresholdBright;
    private float qcThresholdDark;
    /**
     * Minimum ms before a quality error message is repeated, or before the normal prompt returns
     * after one.
     */
    private long qcErrorMessageChangeMs;
    /**
     * True only on frames where classifyFaceQuality ran; the code that restores the normal prompt
     * after a quality error waits for a frame where it is false.
     */
    private boolean faceCaptureFlag = false;
    private int faceCaptureResult = -1;
    private boolean errorNotified = false;
    private long errorNotifiedMs = System.currentTimeMillis();
    /**
     * Numbers snapshot file names; it is never reset, so names differ across sessions of one
     * instance.
     */
    private int snapshotCount = 0;

    @Nullable
    private File snapshotDir;
    @Nullable
    private LivenessCallback listener;
    private FrameHolder frameHolder;

    /**
     * A null config falls back to default Config values here; the LivenessDetector gets the same,
     * possibly null, config. stepDone must be sized after applyConfig has set stepNumber.
     */
    public LivenessChecker(@Nullable Config config, FrameHolder frameHolder, Context context) {
        applyConfig(config);
        this.frameHolder = frameHolder;
        this.context = context;
        this.stepTracker = new LivenessDetector(config);
        this.stepDone = new boolean[stepNumber];
        for (int i = 0; i < stepNumber; i++) stepDone[i] = false;
    }

    public void setListener(@Nullable LivenessCallback listener) {
        this.listener = listener;
    }

    /**
     * Does nothing; to stop processing, use setEnabled(false).
     */
    public void stop() {}

    /**
     * Detector.Processor release hook; it does nothing, and the classifier is closed only by
     * reset.
     */
    @Override
    public void release() {}

    /**
     * Called when the face count is wrong after a face was accepted. Below maxNotOneFaceTimes it
     * restarts the steps and sends state 0 for step 1. At the limit it saves a snapshot, reports
     * result 3 and resets. If the snapshot fails, saveSnapshot has already reported result 4 and
     * reset, hence the early return.
     */
    private void retryStep() {
        notOneFaceCount++;

        if (notOneFaceCount < maxNotOneFaceTimes) {
            resetStep();
            errorNotified = false;
            waitingFlag = false;

            if (listener != null) {
                listener.onStateChanged(0, -1, 1);
            }

            stateNotified = true;
            stepStateNotified = false;
        } else {
            // snap final photo
            if (!saveSnapshot(frameHolder)) return;
            if (listener != null) {
                listener.onResult(3, sessionId);
            }

            reset();
        }
    }

    /**
     * With null, snapshots go to the app's private files folder.
     */
    public void setSnapshotDir(@Nullable File dir) {
        this.snapshotDir = dir;
    }

    /**
     * After reset() has turned processing off, this is the way to start a new session.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Appends "_" and a random UUID to the current id; it runs only while the id still equals the
     * initial marker.
     */
    private void generateSessionId() {
        sessionId = sessionId
                + "_"
                + UUID.randomUUID().toString();
    }

    /**
     * Treats the backing array of the frame's grayscale buffer as an NV21 image with the given
     * metadata size. It encodes that to a JPEG at quality 100 and decodes it back to a Bitmap.
     * ByteBuffer.array() throws if the buffer has no accessible array, so callers catch failures.
     */
    private Bitmap frameToBitmap(Frame frame, Frame.Metadata preResizeMetadata) {
        ByteBuffer buffer = frame.getGrayscaleImageData();
        byte[] bytes = buffer.array();
        YuvImage yuvimage =
                new YuvImage(bytes, ImageFormat.NV21, preResizeMetadata.getWidth(), preResizeMetadata.getHeight(), null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvimage.compressToJpeg(new Rect(0, 0, preResizeMetadata.getWidth(), preResizeMetadata.getHeight()), 100, baos);
        byte[] jdata = baos.toByteArray();
        return BitmapFactory.decodeByteArray(jdata, 0, jdata.length);
    }

    /**
     * Needs a non-empty array; with all values equal it returns values[0].
     */
    private float maxValue(float[] values) {
        float maxValue = values[0];

        for (int i = 1; i < values.length; i++) {
            if (values[i] > maxValue) {
                maxValue = values[i];
            }
        }

        return maxValue;
    }

    /**
     * Ties keep the first index: {0.2, 0.5, 0.5, 0.1} gives 1.
     */
    private int argMax(float[] values) {
        int maxIndex = 0;
        float maxValue = values[0];

        for (int i = 1; i < values.length; i++) {
            if (values[i] > maxValue) {
                maxIndex = i;
                maxValue = values[i];
            }
        }

        return maxIndex;
    }

    /**
     * Returns the position in the SparseArray (for valueAt), not the key, of the face with the
     * largest width × height. Ties keep the earliest position; an empty array gives -1.
     */
    private int largestFaceIndex(SparseArray<Face> items) {
        int maxIndex = -1;

        if (items.size() > 0) {
            float maxArea = -1;

            for (int i = 0; i < items.size(); i++) {
                Face item = items.valueAt(i);
                float area = item.getWidth() * item.getHeight();

                if (area > maxArea) {
                    maxArea = area;
                    maxIndex = i;
                }
            }
        }

        return maxIndex;
    }

    /**
     * Returns 0 when the face passes, or 1 blur, 2 block, 3 bright, 4 dark. It crops the face from
     * the raw frame, turns the crop upright with rotateBitmap, runs the classifier, and applies
     * the per-label thresholds.
     */
    private int classifyFaceQuality(Face face) {
        long processStartNano = System.nanoTime();
        // Indexed by landmark type, so a type at or above 12 would throw. Types not reported by
        // the detector stay at 0.
        float[] landmarkX = new float[12];
        float[] landmarkY = new float[12];

        for (Landmark landmark : face.getLandmarks()) {
            landmarkX[landmark.getType()] = landmark.getPosition().x;
            landmarkY[landmark.getType()] = landmark.getPosition().y;
        }

        // calculate crop rectangle of current detected face;
        // cropRectRight and cropRectBottom hold the crop width and height
        float cropRectLeft = Math.min(landmarkX[2], landmarkX[3]);
        // Crop width runs from the smaller x of landmark types 2 and 3 to the larger x of types 8
        // and 9; the absolute value keeps it positive if the order is reversed.
        float cropRectBottom = Math.abs(Math.max(landmarkX[8], landmarkX[9]) - cropRectLeft);

        // Sets a 2-pixel minimum width so createBitmap never gets a width of zero.
        if (cropRectBottom < 2) {
            cropRectBottom = 2;
        }

        float cropRectTop = face.getPosition().y;

        // crop face
        Frame frame = frameHolder.getFrame();
        Frame.Metadata preResizeMetadata = frame.getMetadata();
        float cropRectRight = face.getWidth();
        float swapTmp;
        // handle the frame's rotate degree.
        switch (preResizeMetadata.getRotation()) {
            case 1:
                cropRectLeft = Math.abs((preResizeMetadata.getHeight() - cropRectBottom - cropRectLeft));
                cropRectRight = face.getHeight();
                swapTmp = cropRectTop;
                cropRectTop = cropRectLeft;
                cropRectLeft = swapTmp;
                break;
            case 2:
                cropRectLeft = Math.abs((preResizeMetadata.getWidth() - cropRectBottom - cropRectLeft));
                cropRectTop = Math.abs((preResizeMetadata.getHeight() - face.getHeight() - cropRectTop));
                cropRectBottom = face.getHeight();
                break;
            case 3:
                cropRectTop = Math.abs((preResizeMetadata.getWidth() - face.getHeight() - cropRectTop));
                cropRectRight = face.getHeight();
                swapTmp = cropRectTop;
                cropRectTop = cropRectLeft;
                cropRectLeft = swapTmp;
                break;
            default:
                cropRectBottom = face.getHeight();
                break;
        }

        // crop face image from a frame.
        if (cropRectRight >= preResizeMetadata.getWidth() - cropRectLeft - 1) {
            cropRectRight = preResizeMetadata.getWidth() - cropRectLeft - 1;
        }

        if (cropRectBottom >= preResizeMetadata.getHeight() - cropRectTop - 1) {
            cropRectBottom = preResizeMetadata.getHeight() - cropRectTop - 1;
        }

        // If the crop fails, this stays null. recognize then fails inside the next try, all scores
        // stay 0, and the face gets 1 when qcThresholdOk is above 0, or 0 otherwise.
        Bitmap croppedImage = null;
        try {
            Bitmap bmp = frameToBitmap(frame, preResizeMetadata);
            Bitmap tmpImage = Bitmap.createBitmap(bmp,
                    (int) cropRectLeft,
                    (int) cropRectTop,
                    (int) cropRectRight,
                    (int) cropRectBottom
            );

            // createBitmap may return the source bitmap itself, so it is recycled only when a new
            // bitmap was made; the same applies after rotation.
            if (bmp != tmpImage) {
                bmp.recycle();
            }

            croppedImage = rotateBitmap(tmpImage, preResizeMetadata);

            if (tmpImage != croppedImage) {
                tmpImage.recycle();
            }

        } catch (Throwable e) {
            Log.i(LOG_TAG, "Fail to convert frame to bitmap, crop face or rotate image.");
        }

        long processMs = (System.nanoTime() - processStartNano) / 1000000;
        Log.i(LOG_TAG, "Frame pre-processing time:" + processMs);

        long inferenceStartNano = System.nanoTime();
        float confidence = 0.0f;
        float[] faceFeaturesScore = new float[]{0, 0, 0, 0};

        String key;
        float value;
        int index;

        try {
            // The classifier returns a map of label to score. The crop is recycled as soon as
            // inference is done.
            Map<String, Float> output = classifier.recognize(croppedImage, 0);
            croppedImage.recycle();

            for (Map.Entry<String, Float> entry : output.entrySet()) {
                new DecimalFormat("0.00").format(entry.getValue());
                key = entry.getKey();
                value = entry.getValue();

                // Maps "ok" to the pass confidence and the four failure labels, in order, to
                // faceFeaturesScore slots 0–3; unknown labels are ignored.
                switch (key) {
                    case "ok":
                        index = 0;
                        break;
                    case "blur":
                        index = 1;
                        break;
                    case "block":
                        index = 2;
                        break;
                    case "bright":
                        index = 3;
                        break;
                    case "dark":
                        index = 4;
                        break;
                    default:
                        index = -1;
                        break;
                }

                switch (index) {
                    case 0:
                        confidence = value;
                        break;
                    case 1:
                        faceFeaturesScore[0] = value;
                        break;
                    case 2:
                        faceFeaturesScore[1] = value;
                        break;
                    case 3:
                        faceFeaturesScore[2] = value;
                        break;
                    case 4:
                        faceFeaturesScore[3] = value;
                        break;
                    default:
                        break;
                }

                Log.i(LOG_TAG, "Inference Result: " + entry.getKey() + ";" + entry.getValue());
            }
        } catch (Throwable e) {
            Log.i(LOG_TAG, "Fail to do inference.");
        }

        long inferenceMs = (System.nanoTime() - inferenceStartNano) / 1000000;
        Log.i(LOG_TAG, "Face part inference time:" + inferenceMs);

        // Each score keeps its value only when it is strictly above its own threshold; otherwise
        // it counts as 0.
        float thresholdedConfidence = confidence > qcThresholdOk ? confidence : 0;

        float[] thresholdedScores = new float[]{
                faceFeaturesScore[0] > qcThresholdBlur ? faceFeaturesScore[0] : 0,
                faceFeaturesScore[1] > qcThresholdBlock ? faceFeaturesScore[1] : 0,
                faceFeaturesScore[2] > qcThresholdBright ? faceFeaturesScore[2] : 0,
                faceFeaturesScore[3] > qcThresholdDark ? faceFeaturesScore[3] : 0
        };

        // 0 means the face passed, otherwise 1 + index of the strongest failure score
        if (qcThresholdOk > 0) {
            if (thresholdedConfidence > qcThresholdOk) {
                return 0;
            } else if (maxValue(thresholdedScores) > 0) {
                return 1 + argMax(thresholdedScores);
            } else if (confidence > faceFeaturesScore[0]
                    && confidence > faceFeaturesScore[1]
                    && confidence > faceFeaturesScore[2]
                    && confidence > faceFeaturesScore[3]) {
                return 0;
            } else {
                return 1 + argMax(faceFeaturesScore);
            }
        } else if (maxValue(thresholdedScores) > 0) {
            return 1 + argMax(thresholdedScores);
        } else {
            return 0;
        }
    }

    /**
     * Rotates by 90, 180 or 270 degrees for rotation codes 1–3 and not at all otherwise, with
     * filtering on. With no rotation, createBitmap may return the input itself, which is why
     * callers compare before recycling.
     */
    private Bitmap rotateBitmap(Bitmap input, Frame.Metadata preResizeMetadata) throws OutOfMemoryError {
        Matrix transformationMatrix = new Matrix();

        switch (preResizeMetadata.getRotation()) {
            case 1:
                transformationMatrix.setRotate(90);
                break;
            case 2:
                transformationMatrix.setRotate(180);
                break;
            case 3:
                transformationMatrix.setRotate(270);
                break;
            default:
                transformationMatrix.setRotate(0);
                break;
        }

        return Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), transformationMatrix, true);
    }

    /**
     * Closes any existing classifier before making a new MobileNetV2 CPU one. An IOException
     * reaches receiveDetections, which then turns the quality check off.
     */
    private void initClassifier() throws IOException {
        if (classifier != null) {
            classifier.close();
            classifier = null;
        }

        // Create the Classifier using current options.
        classifier = Classifier.create(context, Classifier.Model.MOBILENET_V2, Classifier.Device.CPU, 1);
    }

    /**
     * Writes faceSnapshot<count>_<yyyyMMdd_HHmmss>.jpg to snapshotDir or the app's private files
     * folder. snapshotCount is never reset. A missing frame or any failure, including
     * OutOfMemoryError, reports result 4, resets and returns false.
     */
    private boolean saveSnapshot(FrameHolder frameBuffer) {
        FileOutputStream outStream = null;
        Bitmap bmp;
        try {
            snapshotCount++;
            Frame frame = frameBuffer.getFrame();
            File rootDir = snapshotDir == null ? context.getFilesDir() : snapshotDir;
            String dateStr = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
            // The name holds the running count and a second-resolution timestamp, so two snapshots
            // in the same second still get different names.
            String fileName = rootDir.getAbsolutePath() + "/faceSnapshot" + snapshotCount + "_" + dateStr + ".jpg";

            if (frame != null) {
                File file = new File(fileName);
                // A failure here is only printed; opening the FileOutputStream below creates or
                // truncates the file anyway, or throws into the outer catch.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                outStream = new FileOutputStream(file);
                try {
                    Frame.Metadata preResizeMetadata = frame.getMetadata();
                    bmp = frameToBitmap(frame, preResizeMetadata);

                    Bitmap rotatedBmp = rotateBitmap(bmp, preResizeMetadata);

                    if (bmp != rotatedBmp) {
                        bmp.recycle();
                    }

                    rotatedBmp.compress(Bitmap.CompressFormat.JPEG, photoQuality, outStream);
                    rotatedBmp.recycle();
                } finally {
                    outStream.flush();
                    outStream.close();
                }
                // The callback receives the file only after it is closed and complete.
                if (listener != null) {
                    listener.onSaveCaptureImage(file);
                }
                return true;
            } else {
                if (listener != null) {
                    listener.onResult(4, sessionId);
                }
                reset();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onResult(4, sessionId);
            }

            reset();
        } catch (OutOfMemoryError e) {
            if (listener != null) {
                listener.onResult(4, sessionId);
            }
            reset();
        }
        return false;
    }

    /**
     * Both bounds are inclusive: randomInt(0, 3) calls nextInt(4) and yields 0–3.
     */
    private static int randomInt(int low, int high) {
        Random random = new Random();
        return random.nextInt(high - low + 1) + low;
    }

    // 0-BLINK, 1-MOUTH, 2-NOSE, 3-HEAD_TURNED
    private void chooseStepDirection() {
        // Picks a direction only once per step index, guarded by stepDone. For a step before the
        // last, it draws from 0–3, redrawing until the value differs from the previous step's.
        // Once stepIndex reaches stepNumber, neither branch runs and the direction stays
        // unchanged.
        if (stepIndex < stepNumber - 1 && !stepDone[stepIndex]) {
            currentStepDirection = randomInt(0, 3);

            while (currentStepDirection == lastStepResult) {
                currentStepDirection = randomInt(0, 3);
            }

            if (currentStepDirection == 0 || currentStepDirection == 1) {
                hasPassedStep = true;
            }

            lastStepResult = currentStepDirection;
            stepDone[stepIndex] = true;
        } else if (stepIndex == stepNumber - 1 && !stepDone[stepIndex]) {
            if (stepNumber > 1) {
                if (hasPassedStep) {
                    currentStepDirection = randomInt(0, 3);

                    while (currentStepDirection == lastStepResult) {
                        currentStepDirection = randomInt(0, 3);
                    }
                } else {
                    currentStepDirection = randomInt(0, 1);
                }
            }

            // just do one step
            if (stepNumber == 1) {
                currentStepDirection = randomInt(0, 3);
            }

            stepDone[stepIndex] = true;
        }
    }

    /**
     * Called when the action phase outlives livenessTimePeriodMs. Below maxTimeOutTimes, a
     * finished run reports success; otherwise an optional pause starts and resetStep sends the
     * user back to the face search. At the limit, it saves a snapshot and reports 0 if all steps
     * passed, else 2, then resets.
     */
    private void handleTimeout() {
        timeOutCount++;

        if (timeOutCount < maxTimeOutTimes) {
            if (stepIndex == stepNumber && stepPassed) {
                if (!saveSnapshot(frameHolder)) return;
                if (listener != null) {
                    listener.onResult(0, sessionId);
                }

                reset();
            } else {
                if (timeoutWaitMs > 0) {
                    startWait(timeoutWaitMs, 1);
                }

                resetStep();
            }
        } else {
            if (!saveSnapshot(frameHolder)) return;

            if (stepIndex == stepNumber && stepPassed) {
                if (listener != null) {
                    listener.onResult(0, sessionId);
                }
            } else {
                if (listener != null) {
                    listener.onResult(2, sessionId);
                }
            }

            reset();
        }
    }

    /**
     * Accepts the largest face once, when yaw and roll are within limits, the box is inside the
     * margins, it is large enough, and it moved little since the previous frame. Movement is
     * measured against the position receiveDetections stored last frame, relative to face size.
     * For example, x from 100 to 110 with width 200 gives 0.05.
     */
    private void checkFrontalFace(Face largestFace, float frameWidth, float frameHeight) {
        if (!faceDetected && Math.abs(largestFace.getEulerY()) <= frontalEulerYMax && Math.abs(largestFace.getEulerZ()) <= frontalEulerZMax) {
            float faceLeft = largestFace.getPosition().x;
            float faceRight = faceLeft + largestFace.getWidth();
            float faceTop = largestFace.getPosition().y;
            float faceBottom = faceTop + largestFace.getHeight();
            // For example, with frame width 480 and xThresholdLeft 0.1, the left edge must be
            // beyond 48 pixels.
            boolean centered = faceLeft > xThresholdLeft * frameWidth && faceRight < frameWidth - xThresholdRight * frameWidth && faceTop > yThresholdTop * frameHeight && faceBottom < frameHeight - yThresholdBottom * frameHeight;
            boolean rightSized = largestFace.getWidth() / frameWidth >= frontalWidthMinRate && largestFace.getHeight() / frameHeight >= frontalHeightMinRate;
            float xDiffRate = Math.abs(largestFace.getPosition().x - initialFaceX) / largestFace.getWidth();
            float yDiffRate = Math.abs(largestFace.getPosition().y - initialFaceY) / largestFace.getHeight();

            if (centered && rightSized && xDiffRate <= lastFrameXDiffMax && yDiffRate <= lastFrameYDiffMax) {
                // With quality checks on, the classifier result is kept in errorCode for this
                // frame; receiveDetections uses it for error prompts and to pick a failure result
                // code.
                if (qcFeatureOn) {
                    faceCaptureFlag = true;
                    errorCode = classifyFaceQuality(largestFace);
                    faceCaptureResult = errorCode;
                } else {
                    faceCaptureResult = 0;
                }

                if (faceCaptureResult == 0) {
                    faceDetected = true;

                    faceSeenMs = System.currentTimeMillis();

                    // Only the first acceptance in a session saves a snapshot; if saving fails,
                    // saveSnapshot has already reported result 4 and reset.
                    if (!snapshotTaken) {
                        saveSnapshot(frameHolder);
                        snapshotTaken = true;
                    }
                }
            }
        }
    }

    /**
     * While waitingFlag is set, the main detection phase is skipped; receiveDetections clears the
     * flag once more than the given duration has passed.
     */
    private void startWait(long duration, int type) {
        waitDurationMs = duration;
        waitType = type;
        waitingFlag = true;
        waitStartMs = System.currentTimeMillis();
    }

    /**
     * Restarts only the current step: clears the tracker and timers but keeps stepIndex and
     * faceDetected. Used after a wait that follows a passed step.
     */
    private void resetFaceStep() {
        stepFrameCount = 0;
        stepTracker.reset();
        stepPassed = false;
        stepStateNotified = false;

        faceSeenMs = System.currentTimeMillis();
        stepStartMs = faceSeenMs;
    }

    /**
     * Returns to the face search: clears acceptance, step index, chosen directions and per-step
     * flags. It restarts startTimeMs so frontalCheckPeriodMs counts from now. Retry and timeout
     * counters and notification flags are left alone.
     */
    private void resetStep() {
        stepFrameCount = 0;
        stepTracker.reset();
        faceDetected = false;
        stepPassed = false;
        stepIndex = 0;

        hasPassedStep = false;
        lastStepResult = -1;

        for (int i = 0; i < stepNumber; i++) stepDone[i] = false;

        startTimeMs = System.currentTimeMillis();

        stepStartMs = startTimeMs;
    }

    /**
     * Both callers run this only while faceDetected is true. In the debounced mode, the first bad
     * frame starts a timer and retryStep fires once the same condition lasts beyond its threshold;
     * a good frame, or a frame of the other bad kind, clears the timer. For example, with
     * threshold 500 and no face from t=1000, retry happens on the first such frame after t=1500.
     */
    private void updateNoFaceState(int validFaceCount) {
        if (oneFrameNoFaceReject) {
            if (validFaceCount != 1) {
                retryStep();
            }
        } else {
            if (validFaceCount > 1) {
                noFaceSinceMs = -1;

                if (multiFaceSinceMs < 0) {
                    multiFaceSinceMs = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - multiFaceSinceMs > multiFaceFrameThreshold) {
                    multiFaceSinceMs = -1;

                    retryStep();
                }
            } else {
                multiFaceSinceMs = -1;
            }

            if (validFaceCount < 1) {
                multiFaceSinceMs = -1;

                if (noFaceSinceMs < 0) {
                    noFaceSinceMs = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - noFaceSinceMs > noFaceFrameThreshold) {
                    noFaceSinceMs = -1;

                    retryStep();
                }
            } else {
                noFaceSinceMs = -1;
            }
        }
    }

    /**
     * True when the face is frontal and within the looser tolerance of the stored step position.
     * For example, a diff max of 0.1 and scale 2 allow movement of 0.2 face widths. The stored
     * position starts at 0, and the caller updates it whenever this returns false.
     */
    private boolean isFaceAtStepPosition(Face largestFace, float frameWidth, float frameHeight) {
        if (Math.abs(largestFace.getEulerY()) <= frontalEulerYMax && Math.abs(largestFace.getEulerZ()) <= frontalEulerZMax) {
            float xDiffRate = Math.abs(largestFace.getPosition().x - stepFaceX) / largestFace.getWidth();
            float yDiffRate = Math.abs(largestFace.getPosition().y - stepFaceY) / largestFace.getHeight();

            if (xDiffRate <= lastFrameXDiffMax * secondSnapshotDiffScale && yDiffRate <= lastFrameYDiffMax * secondSnapshotDiffScale) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the rotation-corrected frame size, so the ratios match the upright face coordinates.
     */
    private int countValidFaces(SparseArray<Face> items, float frameWidth, float frameHeight) {
        int validFaceCount = 0;

        for (int i = 0; i < items.size(); i++) {
            Face item = items.valueAt(i);

            if (item.getWidth() / frameWidth > significantFaceRate && item.getHeight() / frameHeight > significantFaceRate) {
                validFaceCount++;
            }
        }

        return validFaceCount;
    }

    /**
     * Called per detector result. It generates the session id, sends the start prompt, and sets up
     * the classifier once. Then it handles any active wait, skips the first skipFirstMs, and runs
     * either the face search or the action phase. A final result calls reset(), which disables
     * processing until setEnabled(true).
     */
    @Override
    public void receiveDetections(Detector.Detections<Face> detections) {
        // generate session id
        if (sessionId.equals("ds_liveness_check_android")) {
            generateSessionId();

            if (listener != null) {
                listener.onGeneratedUUID(sessionId);
            }
        }

        // Sends the start prompt once per session; reset() clears startNotified.
        if (!startNotified && enabled) {
            if (listener != null) {
                listener.onStateChanged(0, -1, stepIndex + 1);
            }

            stateNotified = true;
            startNotified = true;
        }

        // face quality check classifier
        if (qcFeatureOn && !classifierInitDone && enabled) {
            try {
                initClassifier();
                try {
                    // warming up. Infer 1 self-created frame.
                    long startNano = System.nanoTime();
                    Bitmap image = Bitmap.createBitmap(224, 224, Bitmap.Config.ARGB_8888);
                    classifier.recognize(image, 0);
                    image.recycle();

                    long ms = (System.nanoTime() - startNano) / 1000000;
                    Log.i(LOG_TAG, "First self created frame inference time:" + ms);
                } catch (Throwable e) {
                    Log.i(LOG_TAG, "Fail to do first self created frame inference.");
                }
            } catch (Throwable e) {
                Log.i(LOG_TAG, "Fail when init classifier.");
                qcFeatureOn = false;
            } finally {
                classifierInitDone = true;
            }
        }

        // These are per-frame values; clearing them here keeps a previous frame's quality result
        // from being reported again.
        errorCode = -1;
        faceCaptureFlag = false;

        // Get a frame from the detections info.
        Frame.Metadata metadata = detections.getFrameMetadata();
        float frameWidth = metadata.getWidth();
        float frameHeight = metadata.getHeight();

        // Rotation codes 1 and 3 are quarter turns, so width and height are swapped to match the
        // upright face coordinates.
        if (metadata.getRotation() == 1 || metadata.getRotation() == 3) {
            float tmpValue = frameWidth;
            frameWidth = frameHeight;
            frameHeight = tmpValue;
        }

        if (waitingFlag) {
            // Forcing acceptance here means face-count checks run on every waiting frame and the
            // face search is not restarted after the wait.
            faceDetected = true;

            if (System.currentTimeMillis() - waitStartMs > waitDurationMs) {
                waitingFlag = false;
            }

            if (faceDetected) {
                int validFaceCount = countValidFaces(detections.getDetectedItems(), frameWidth, frameHeight);
                updateNoFaceState(validFaceCount);
            }

            // After a timeout pause, a direction is drawn and kept, the steps are reset, then
            // chooseStepDirection runs again only to mark step 0 as chosen. The kept direction is
            // then put back in place. The net result is step 0 with one fresh direction and a new
            // acceptance time.
            if (waitType == 1 && faceDetected) {
                chooseStepDirection();

                int saveDirection = currentStepDirection;

                if (!stateNotified && enabled) {
                    if (listener != null) {
                        listener.onStateChanged(2, -1, 1);
                    }

                    stateNotified = true;
                    stepStateNotified = false;
                }

                resetStep();
                chooseStepDirection();

                currentStepDirection = saveDirection;

                if (currentStepDirection == 0 || currentStepDirection == 1) {
                    hasPassedStep = true;
                }

                lastStepResult = currentStepDirection;
                faceDetected = true;
                faceSeenMs = System.currentTimeMillis();
            } else if (waitType == 2 && faceDetected) {
                chooseStepDirection();

                if (!stateNotified && enabled) {
                    if (listener != null) {
                        listener.onStateChanged(3, -1, stepIndex + 1);
                    }

                    stateNotified = true;
                    stepStateNotified = false;
                }

                resetFaceStep();
            }
        }

        // The main phase runs only after the initial skip, while enabled and not waiting.
        if (System.currentTimeMillis() - checkStartMs > skipFirstMs && enabled && !waitingFlag) {
            // face detection
            if (!startedFlag) {
                startTimeMs = System.currentTimeMillis();
                startedFlag = true;
            }

            SparseArray<Face> items = detections.getDetectedItems();
            int validFaceCount = countValidFaces(items, frameWidth, frameHeight);

            // Face-count checks apply only after a face was accepted; before that, wrong counts
            // just block acceptance.
            if (faceDetected) {
                updateNoFaceState(validFaceCount);
            }

            int largestFaceIndex = largestFaceIndex(items); // Find out largest face.

            if (largestFaceIndex >= 0 && validFaceCount == 1) {
                Face largestFace = items.valueAt(largestFaceIndex);
                checkFrontalFace(largestFace, frameWidth, frameHeight);
                // While no face is accepted, the current position is kept for the next frame's
                // movement check in checkFrontalFace.
                if (!faceDetected) {
                    initialFaceX = largestFace.getPosition().x;
                    initialFaceY = largestFace.getPosition().y;
                }
            }

            // if no any frontal face detected after (frontalCheckPeriodMs) ms, take last frame as a snapshot,
            // and return immediately
            if (!faceDetected && enabled && System.currentTimeMillis() - startTimeMs > frontalCheckPeriodMs) {
                if (!saveSnapshot(frameHolder)) return;

                // With quality checks on, a failure kind 1–4 from this frame maps to result 5–8.
                // Any other value, including -1 when the classifier did not run this frame, gives
                // the generic result 1.
                if (listener != null) {
                    if (qcFeatureOn) {
                        switch (errorCode) {
                            case 1:
                                listener.onResult(5, sessionId);
                                break;
                            case 2:
                                listener.onResult(6, sessionId);
                                break;
                            case 3:
                                listener.onResult(7, sessionId);
                                break;
                            case 4:
                                listener.onResult(8, sessionId);
                                break;
                            default:
                                listener.onResult(1, sessionId);
                                break;
                        }
                    } else {
                        listener.onResult(1, sessionId);
                    }
                }
                reset();
            }

            if (!faceDetected && enabled) {
                if (qcFeatureOn) {
                    // Quality failures 1–4 map to states 4–7. A new message is sent at once if
                    // none is showing, otherwise only after qcErrorMessageChangeMs. For example,
                    // with 2000 ms, blur at t=0 and t=1500 sends one message, and again at t=2100
                    // sends a second.
                    if (errorCode > 0 && errorCode < 5) {
                        if (!errorNotified || System.currentTimeMillis() - errorNotifiedMs > qcErrorMessageChangeMs) {
                            if (listener != null) {
                                switch (errorCode) {
                                    case 1:
                                        listener.onStateChanged(4, -1, stepIndex + 1);
                                        break;
                                    case 2:
                                        listener.onStateChanged(5, -1, stepIndex + 1);
                                        break;
                                    case 3:
                                        listener.onStateChanged(6, -1, stepIndex + 1);
                                        break;
                                    case 4:
                                        listener.onStateChanged(7, -1, stepIndex + 1);
                                        break;
                                    default:
                                        break;
                                }

                                errorNotified = true;
                                errorNotifiedMs = System.currentTimeMillis();
                                stateNotified = false;
                            }
                        }
                    } else {
                        // The normal prompt returns only on a frame where the classifier did not
                        // run, after an error message has been showing for at least
                        // qcErrorMessageChangeMs.
                        if (errorNotified && !faceCaptureFlag && !stateNotified && System.currentTimeMillis() - errorNotifiedMs > qcErrorMessageChangeMs) {
                            if (listener != null) {
                                listener.onStateChanged(0, -1, stepIndex + 1);
                            }

                            stateNotified = true;
                            errorNotified = false;
                        }
                    }
                } else if (!stateNotified) {
                    if (listener != null) {
                        listener.onStateChanged(0, -1, stepIndex + 1);
                    }

                    stateNotified = true;
                    stepStateNotified = false;
                }
            }

            if (faceDetected) {
                // Chooses a direction only if this step has none yet; on later frames of the same
                // step it changes nothing.
                chooseStepDirection();

                if (System.currentTimeMillis() - faceSeenMs > livenessTimePeriodMs) {
                    handleTimeout();
                }

                if (largestFaceIndex >= 0) {
                    Face largestFace = items.valueAt(largestFaceIndex);
                    stepTracker.addFrame(largestFace);
                    stepFrameCount++;

                    // Sends the action prompt once per step as state 1 with the direction and
                    // 1-based step number. An unchosen direction (-1) sends nothing, but the flag
                    // is still set.
                    if (!stepStateNotified) {
                        int directionValue;

                        switch (currentStepDirection) {
                            case 0:
                                directionValue = 0;
                                break;
                            case 1:
                                directionValue = 1;
                                break;
                            case 2:
                                directionValue = 2;
                                break;
                            case 3:
                                directionValue = 3;
                                break;
                            default:
                                directionValue = -1;
                                break;
                        }

                        if (listener != null && directionValue != -1) {
                            listener.onStateChanged(1, directionValue, stepIndex + 1);
                        }

                        stepStateNotified = true;
                        stateNotified = false;
                    }

                    // The action is judged only once checkFromMs have passed since the step began,
                    // and at most once per checkPeriodMs. For example, with 1000 and 300, the
                    // first check comes after 1 s and later checks at least 300 ms apart.
                    if (System.currentTimeMillis() - faceSeenMs > checkFromMs && (System.currentTimeMillis() - stepStartMs) > checkPeriodMs) {
                        stepStartMs = System.currentTimeMillis();

                        // The tracker judges the frames collected since its last reset; an unknown
                        // direction leaves stepPassed unchanged.
                        switch (currentStepDirection) {
                            case 0:
                                stepPassed = stepTracker.isBlinking();
                                break;
                            case 1:
                                stepPassed = stepTracker.isMouthOpen();
                                break;
                            case 2:
                                stepPassed = stepTracker.isNoseMoving();
                                break;
                            case 3:
                                stepPassed = stepTracker.isHeadTurning();
                                break;
                        }

                        // Passing a step before the last moves to the next one with a cleared
                        // tracker, restarted timers and an optional success pause. stepPassed is
                        // cleared here, so the check below cannot advance twice in one pass.
                        if (stepPassed && stepIndex < stepNumber - 1) {
                            stepIndex++;
                            stepFrameCount = 0;
                            stepTracker.reset();

                            if (successWaitMs > 0) {
                                startWait(successWaitMs, 2);
                            }

                            stepPassed = false;
                            stepStateNotified = false;

                            stepStartMs = System.currentTimeMillis();
                            faceSeenMs = stepStartMs;
                        }

                        // Passing the last step makes stepIndex equal stepNumber, which starts the
                        // final still-position check below.
                        if (stepPassed && stepIndex == stepNumber - 1) {
                            stepIndex++;
                        }

                        // proceed to second snapshot
                        if (stepIndex == stepNumber) {
                            // take second frame and notify result
                            faceMoved = isFaceAtStepPosition(largestFace, frameWidth, frameHeight);

                            // When the face is not yet at the stored position, the current
                            // position is stored, so the next check at least checkPeriodMs later
                            // compares against it. The run finishes only when a frontal face stays
                            // within tolerance between two checks, or when a timeout ends it.
                            if (!faceMoved) {
                                stepFaceX = largestFace.getPosition().x;
                                stepFaceY = largestFace.getPosition().y;
                            }

                            if (faceMoved) {
                                if (!saveSnapshot(frameHolder)) return;

                                if (listener != null) {
                                    listener.onResult(0, sessionId);
                                }
                                reset();
                            }

                        }

                    }
                }
            }
        }
    }

    /**
     * A null config falls back to default values. Values are copied as given, with no range
     * checks.
     */
    private void applyConfig(@Nullable Config config) {
        if (config == null) config = new Config();
        this.photoQuality = config.getPhoto_quality();
        this.stepNumber = config.getStepNumberSet();
        this.checkFromMs = config.getCHECK_FROM_N_Milliseconds();
        this.skipFirstMs = config.getSkipFirstNMilliseconds();
        this.checkPeriodMs = config.getCHECK_PER_N_Milliseconds();
        this.timeoutWaitMs = config.getWaitingTimeAfterTimeout();
        this.successWaitMs = config.getWaitingTimeAfterSuccess();
        this.xThresholdLeft = config.getxThreshold_left();
        this.xThresholdRight = config.getxThreshold_right();
        this.yThresholdTop = config.getyThreshold_top();
        this.yThresholdBottom = config.getyThreshold_bottom();
        this.qcErrorMessageChangeMs = config.getQcErrorMessageChangeTime();
        this.qcFeatureOn = config.isQcFeatureOn();
        this.qcThresholdOk = config.getQcModelThresholdOK();
        this.qcThresholdBlur = config.getQcModelThresholdBlur();
        this.qcThresholdBlock = config.getQcModelThresholdBlock();
        this.qcThresholdBright = config.getQcModelThresholdBright();
        this.qcThresholdDark = config.getQcModelThresholdDark();
        this.frontalCheckPeriodMs = config.getFrontalFaceCheckPeriod();
        this.livenessTimePeriodMs = config.getLivenessCheckTimePeriod();
        this.frontalEulerYMax = config.getFrontalFaceEulerYThreshold();
        this.frontalEulerZMax = config.getFrontalFaceEulerZThreshold();
        this.frontalWidthMinRate = config.getFrontalFaceWidthMinRate();
        this.frontalHeightMinRate = config.getFrontalFaceHeightMinRate();
        this.lastFrameXDiffMax = config.getLastFrameXDiffThreshold();
        this.lastFrameYDiffMax = config.getLastFrameYDiffThreshold();
        this.frontalCenterXMax = config.getCheckFrontalFaceCenterXThreshold();
        this.frontalCenterYMax = config.getCheckFrontalFaceCenterYThreshold();
        this.secondSnapshotDiffScale = config.getLastFrameDiffScaleOfSecondSnapshot();
        this.noFaceFrameThreshold = config.getConsecutiveNoFaceFrameThreshold();
        this.multiFaceFrameThreshold = config.getConsecutiveMoreThanOneFaceFrameThreshold();
        this.oneFrameNoFaceReject = config.isOneFrameNoFaceReject();
        this.maxTimeOutTimes = config.getMaximumTimeOutTimes();
        this.maxNotOneFaceTimes = config.getMaximumNotOneFaceTimes();
        this.significantFaceRate = config.getSignificantFaceRate();
    }

    /**
     * Ends a session: turns processing off, closes the classifier, and clears counters, flags and
     * timers so the next enabled frame starts afresh. sessionId, snapshotCount, qcFeatureOn and
     * waitType keep their values.
     */
    private void reset() {
        enabled = false;
        snapshotTaken = false;
        notOneFaceCount = 0;
        timeOutCount = 0;
        faceMoved = false;
        startedFlag = false;
        waitingFlag = false;
        checkStartMs = System.currentTimeMillis();
        classifierInitDone = false;
        stateNotified = false;
        errorNotified = false;
        startNotified = false;
        errorCode = -1;

        if (classifier != null) {
            classifier.close();
            classifier = null;
        }

        resetStep();
    }}
