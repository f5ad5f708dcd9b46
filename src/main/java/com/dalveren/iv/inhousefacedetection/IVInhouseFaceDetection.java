/*
 * Runs face and landmark detection on Android bitmaps and keeps smoothed per-face landmark state
 * between calls. loadModels must run first, because it creates the two detectors that detect
 * dereferences. Each detect call feeds the bitmap's bytes to IfdNative and reads boxes from the
 * face detector's flat float array. It fetches landmarks for each box above the configured
 * confidence, smooths them, and writes the results into one reused SparseArray of Face objects.
 * convertYuvToBitmap turns NV21 frames into rotated bitmaps for detect.
 */
package com.dalveren.iv.inhousefacedetection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class IVInhouseFaceDetection {


    private static final String TAG = "InhouseFaceDetector";

    private FaceDetector faceDetectorModel;
    private LandmarkDetector landmarkDetectorModel;
    private final Config config;

    private final Context mContext;

    /**
     * Reused and returned directly, so a caller's reference changes on the next detect call; slot
     * i holds the i-th face that passed the threshold.
     */
    private SparseArray<Face> detectedFaces;
    /**
     * faceDetectorInvokeTime comes from output[2] on every call; landmarkDetectorInvokeTime comes
     * from the last accepted face only and stays 0 when none passes.
     */
    private int faceDetectorInvokeTime;
    private int landmarkDetectorInvokeTime;


    /**
     * Maps a slot index to 22 filters, one per landmark point; entries are created on first use of
     * a slot and reused by whatever face later fills it.
     */
    private final Map<Integer, SparseArray<NoiseFilterSmooth>> trackingFaces;

    static {
        try {
            System.loadLibrary("ifd-native-lib");
        } catch (UnsatisfiedLinkError e) {
            // Without the library the native methods below answer through its stand-in.
        }
    }

    /**
     * Config parses configFilePath, and its JSONException reaches the caller; no model is loaded
     * here.
     */
    public IVInhouseFaceDetection(Context context, String configFilePath) throws JSONException {
        mContext = context;
        detectedFaces = new SparseArray<Face>();
        faceDetectorInvokeTime = 0;
        landmarkDetectorInvokeTime = 0;
        trackingFaces = new HashMap<Integer, SparseArray<NoiseFilterSmooth>>();
        config = new Config(configFilePath);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // decode image size
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private static byte[] convertToImageMatRGB(byte[] pixels, int width, int height) {
        int idx = 0;
        byte[] output = new byte[width * height * 3];
        int outputIdx = 0;
        for(int i = 0 ; i < width ; i++) {
            for(int j = 0 ; j < height ; j++) {
                idx = (i * height + j) * 4;
                for(int z = 0 ; z < 3 ; z++) {
                    output[outputIdx] = (byte) (pixels[idx + z] & 0xFF);
                    outputIdx += 1;
                }
            }
        }
        return output;
    }

    private void nativeConvertToImageMatRGB(byte[] pixels, int width, int height) {
        IfdNative.feed(pixels, width, height);
    }

    private void nativeReleaseFeedImage() {
        IfdNative.release();
    }

    /**
     * Copies the bitmap's raw pixel memory, four bytes per pixel for ARGB_8888, so a 640x480
     * bitmap yields 1,228,800 bytes; allocate gives a heap buffer whose array() holds the copy.
     */
    private byte[] getPixelsARGB(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    private byte[] halveYUV420(byte[] data, int imageWidth, int imageHeight) {
        byte[] yuv = new byte[imageWidth / 2 * imageHeight / 2 * 3 / 2];
        int i = 0;
        for (int y = 0; y < imageHeight; y += 2) {
            for (int x = 0; x < imageWidth; x += 2) {
                yuv[i] = data[y * imageWidth + x];
                i++;
            }
        }
        for (int y = 0; y < imageHeight / 2; y += 2) {
            for (int x = 0; x < imageWidth; x += 4) {
                yuv[i] = data[imageWidth * imageHeight + (y * imageWidth + x)];
                i++;
                yuv[i] = data[imageWidth * imageHeight + (y * imageWidth + x + 1)];
                i++;
            }
        }
        return yuv;
    }

    /**
     * On a slot's first use, the 22 (x, y) pairs in faceLandmarks[0..43] seed new filters with
     * tolerance 5.5 and are left unchanged; on later calls each pair is overwritten in place by
     * its filter's average, truncated to int.
     */
    private void performSmoothingLandmarks(int detectedFaceIndex, float[] faceLandmarks) {
        if(!trackingFaces.containsKey(detectedFaceIndex)) {
            SparseArray<NoiseFilterSmooth> faceTracking = new SparseArray<>();
            for(int i=0, j=0; i < 22; i++,j+=2) {
                int x = (int) faceLandmarks[j];
                int y = (int) faceLandmarks[j+1];
                Point point = new Point();
                point.x = x;
                point.y = y;
                faceTracking.put(i, new NoiseFilterSmooth(5.5f, point));
            }
            trackingFaces.put(detectedFaceIndex, faceTracking);
        }else {
            SparseArray<NoiseFilterSmooth> faceTracking = trackingFaces.get(detectedFaceIndex);
            for(int i=0; i < 22; i++) {
                int x = (int) faceLandmarks[i*2];
                int y = (int) faceLandmarks[i*2+1];
                Point point = new Point();
                point.x = x;
                point.y = y;
                Point result = faceTracking.get(i).update(point);
                int px = (int) result.x;
                int py = (int) result.y;
                faceLandmarks[i*2] = px;
                faceLandmarks[i*2+1] = py;
            }
        }
    }

    /**
     * Rotates about the centre and mirrors horizontally for 90 or 270 degrees only; createBitmap
     * sizes the result to the transformed bounds, so 640x480 at 90 degrees becomes 480x640.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int rotationDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegree, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);

        if (rotationDegree == 270 || rotationDegree == 90) {
            matrix.postScale(-1, 1);
        } else {
            matrix.postScale(1, 1);
        }

        return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix,
                true);
    }

    /**
     * yuv must be NV21 data of imageWidth x imageHeight; YuvImage only offers JPEG compression, so
     * the frame goes through a quality-100 JPEG before being decoded as ARGB_8888 and rotated.
     */
    public Bitmap convertYuvToBitmap(
            byte[] yuv,
            int imageWidth,
            int imageHeight,
            int rotationDegree
    ) {
        Bitmap bitmap = null;
        YuvImage yuvImage = new YuvImage(yuv, ImageFormat.NV21, imageWidth, imageHeight, null);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, imageWidth, imageHeight), 100, os);
        byte[] jpegByteArray = os.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.length, options);

        return rotateBitmap(bitmap, rotationDegree);

    }

    /**
     * Detect faces and landmarks in an ARGB_8888 bitmap.
     */
    public SparseArray<Face> detect(Bitmap bitmap) {
        // Reset first so the timings afterwards describe only this call.
        faceDetectorInvokeTime = 0;
        landmarkDetectorInvokeTime = 0;
        byte[] pixels = getPixelsARGB(bitmap);
        byte[] imagemat = pixels;

        // Pixels go in before inference and are released only after the loop has fetched landmarks
        // for every face.
        nativeConvertToImageMatRGB(imagemat, bitmap.getWidth(), bitmap.getHeight());

        // output[0] is the face count and output[2] the detection time; face i's confidence is
        // read at output[4 + 5i] and its box at output[5 + 5i..8 + 5i], so face 1 uses output[9]
        // and output[10..13].
        float[] output = faceDetectorModel.detectBox_Bytes();
        int numberOfFaceDetected = (int) output[0];
        faceDetectorInvokeTime = (int) output[2];

        // Remembered so slots left from a call with more faces can be removed after the loop.
        int oldLength = detectedFaces.size();

        int index = 0;
        for (int i = 0; i < numberOfFaceDetected; i++) {
            int currentFace = 1 + 5 * i;

            float confidence = output[currentFace + 3 + 0];
            // Rejected faces take no slot: with three faces where the middle one fails, the others
            // land in slots 0 and 1.
            if (confidence >= config.getPostNmsFaceConfThreshold()) {
                float x1 = output[currentFace + 3 + 1];
                float y1 = output[currentFace + 3 + 2];
                float x2 = output[currentFace + 3 + 3];
                float y2 = output[currentFace + 3 + 4];

                // Reuses the Face already in this slot, creating one only for an unfilled slot.
                Face face = detectedFaces.get(index, new Face());
                face.setBoundingBoxes(x1, y1, x2, y2, confidence);

                // Box corners are truncated to int; the result holds 22 x, y pairs in 0..43 and
                // the landmark time at 45.
                float[] landmarkOutputs = landmarkDetectorModel.detectLandmarks_Bytes((int) x1, (int) y1, (int) x2, (int) y2);
                landmarkDetectorInvokeTime = (int) landmarkOutputs[45];

                // Edits landmarkOutputs in place before the Face reads it.
                performSmoothingLandmarks(index, landmarkOutputs);

                face.setLandMarksAndRotationAxis(landmarkOutputs);
                detectedFaces.put(index, face);
                ++index;
            }
        }

        nativeReleaseFeedImage();

        // If the last call kept 4 faces and this one 2, slots 2 and 3 are removed.
        for (int i = index; i < oldLength; i++) {
            detectedFaces.remove(i);
        }

        return detectedFaces;
    }

    public int getFaceDetectorInvokeTime() {
        return faceDetectorInvokeTime;
    }

    public int getLandmarkDetectorInvokeTime() {
        return landmarkDetectorInvokeTime;
    }

    /**
     * The array needs at least two slots: 0 gets the face detector's load time and 1 the landmark
     * detector's, in wall-clock milliseconds. Both detectors are initialized even if the first
     * fails, and the result is true only when both succeed.
     */
    public boolean loadModels(long[] timeTakenLoadModelFaceDetector) {
        long startTime, endTime;

        startTime = System.currentTimeMillis();
        faceDetectorModel = new FaceDetector();
        boolean isFaceDetectorLoadSuccess =    faceDetectorModel.initialize(mContext, config);
        endTime = System.currentTimeMillis();
        timeTakenLoadModelFaceDetector[0] = (endTime - startTime);

        startTime = System.currentTimeMillis();
        landmarkDetectorModel = new LandmarkDetector();
        boolean isLandmarkDetectorLoadSuccess =  landmarkDetectorModel.initialize(mContext, config);
        endTime = System.currentTimeMillis();
        timeTakenLoadModelFaceDetector[1] = (endTime - startTime);

        LogToFile.log("isFaceDetectorLoadSuccess: " + (isFaceDetectorLoadSuccess ? "True" : "False"));
        LogToFile.log("isLandmarkDetectorLoadSuccess: " + (isLandmarkDetectorLoadSuccess ? "True" : "False"));

        return isFaceDetectorLoadSuccess && isLandmarkDetectorLoadSuccess;
    }


}
