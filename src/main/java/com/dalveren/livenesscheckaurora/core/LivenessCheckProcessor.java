/*
 * Drives one liveness session: the constructor reads optional device and location fields from a
 * JSON config, opens a native instance keyed by a fresh event id, loads face-detection models and
 * takes a one-time location reading. Each camera frame passed to receiveFrames is turned into a
 * bitmap, searched for faces and stored in the FrameBank, and the face list is then handed to the
 * native side together with this processor. The native handle lives in nativePointer until
 * finalize releases it, and a false mLoadStaticLibSuccess makes both the constructor and
 * receiveFrames return early.
 */
package com.dalveren.livenesscheckaurora.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.ExifInterface;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.dalveren.iv.inhousefacedetection.Face;
import com.dalveren.iv.inhousefacedetection.IVInhouseFaceDetection;
import com.dalveren.livenesscheckaurora.LivenessCheckListener;
import com.dalveren.livenesscheckaurora.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LivenessCheckProcessor {
    /**
     * Checked at the start of the constructor and of receiveFrames; the static block here does not
     * change it.
     */
    public static boolean mLoadStaticLibSuccess = true;
    static {
        try {
            System.loadLibrary(StringDecoder.decodeString(""));
        } catch (UnsatisfiedLinkError | Exception usl) {
            // Without the library the native methods below answer through its stand-in.
        }
    }

    /**
     * Only eventId reaches AuroraNative.createInstance; the context, config and device fields are
     * accepted but not forwarded, and the returned handle is kept for the later detection and
     * destroy calls.
     */
    private void nativeCreateInstance(Context androidContext,
                                             String eventContent,
                                             String eventId,
                                             String deviceCpuArch,
                                             String model,
                                             String cpuCores,
                                             String latitude,
                                             String longitude,
                                             String managerToken,
                                             String enableAntiFraud) {
        nativePointer = AuroraNative.createInstance(eventId);
    }
    private void nativeReceiveDetection(SparseArray<com.dalveren.iv.inhousefacedetection.Face> faces) {
        AuroraNative.receiveDetection(this, nativePointer, faces);
    }
    private void nativeDestroyInstance(long pointer) {
        AuroraNative.destroyInstance(pointer);
    }

    private final FrameBank mFrameBank;
    private final Context mContext;
    private long nativePointer = 0;
    @Nullable private LivenessCheckListener checkListener;
    private IVInhouseFaceDetection mIVInhouseFaceDetection;
    private boolean isIfdModelLoadSuccess;
    private Double latitude, longitude;

    public LivenessCheckProcessor(@Nullable String configJsonStr, FrameBank frameBank, Context context) throws JSONException {
        mFrameBank = frameBank;
        mContext = context;
        // Returning here leaves nativePointer at 0 and the detector null, which receiveFrames
        // tolerates only because it checks the same flag first.
        if (!mLoadStaticLibSuccess) return;
        String eventId = UUID.randomUUID().toString();

        String deviceCpuArch = "";
        String model = "";
        String cpuCores = "";
        String latitude = "";
        String longitude = "";
        String managerToken = "";
        String enableAntiFraud = "";

        // Each field keeps its empty default when the config is null, empty, lacks the key or
        // fails to parse; a parse error is printed and not rethrown.
        if (configJsonStr != null && !configJsonStr.isEmpty()) {
            try {
                JSONObject json = new JSONObject(configJsonStr);
                deviceCpuArch = json.has(StringDecoder.decodeString("")) ? json.getString(StringDecoder.decodeString("")) : "";
                model = json.has(StringDecoder.decodeString("")) ? json.getString(StringDecoder.decodeString("")) : "";
                cpuCores = json.has(StringDecoder.decodeString("")) ? json.getString(StringDecoder.decodeString("")) : "";
                latitude = json.has(StringDecoder.decodeString("")) ? json.getString(StringDecoder.decodeString("")) : "";
                longitude = json.has(StringDecoder.decodeString("")) ? json.getString(StringDecoder.decodeString("")) : "";
                managerToken =  json.has(StringDecoder.decodeString("")) ? json.getString(StringDecoder.decodeString("")) : "";
                enableAntiFraud =  json.has(StringDecoder.decodeString("")) ? json.getString(StringDecoder.decodeString("")) : "";

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        nativeCreateInstance(mContext, configJsonStr, eventId, deviceCpuArch, model, cpuCores, latitude, longitude, managerToken, enableAntiFraud);

        mIVInhouseFaceDetection = new IVInhouseFaceDetection(mContext, configJsonStr);
        // The result gates receiveFrames: when false, frames skip detection and the native side
        // gets an empty face list.
        isIfdModelLoadSuccess = mIVInhouseFaceDetection.loadModels(new long[2]);

        requestNewLocationData();
    }

    @Override
    public void finalize() {
        // Runs at garbage collection, so the native instance outlives the last use of this object
        // by an unknown time.
        nativeDestroyInstance(nativePointer);
    }

    public void stop() {
    }

    public void release() {
    }

    private String generateUUID() {
        return UUID.randomUUID().toString();
    }

    private void logMemory() {
        String externalStorageAvailable = com.dalveren.livenesscheckaurora.core.DeviceInfo.getAvailableExternalStorage();
        String externalStorageTotal = com.dalveren.livenesscheckaurora.core.DeviceInfo.getTotalExternalStorage();
        String ram = com.dalveren.livenesscheckaurora.core.DeviceInfo.getTotalMemory(mContext);
        Log.i(StringDecoder.decodeString(""), StringDecoder.decodeString("") + externalStorageAvailable);
        Log.i(StringDecoder.decodeString(""), StringDecoder.decodeString("") + externalStorageTotal);
        Log.i(StringDecoder.decodeString(""), StringDecoder.decodeString("") + ram);
    }

    /**
     * Reads the tracker once; when it cannot get a location the fields stay null, and when it can
     * but has no fix they become 0.0.
     */
    private void requestNewLocationData() {
        com.dalveren.livenesscheckaurora.core.LocationTracker tracker = new com.dalveren.livenesscheckaurora.core.LocationTracker(mContext);
        if(tracker.canGetLocation()){
            latitude = tracker.getLatitude();
            longitude = tracker.getLongitude();
        }
    }

    /**
     * Stamps the file with the current frame's size, the current time in a decoded format and both
     * coordinates, choosing each reference value from the coordinate's sign; an IOException ends
     * the write silently and the attributes are not saved.
     */
    private void writeExifData(File file) {
        SimpleDateFormat sdf
            = new SimpleDateFormat(StringDecoder.decodeString(""));
        Date date = new Date();

        String stringDate = sdf.format(date);

        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(StringDecoder.decodeString(""), "" + mFrameBank.getFrame().getWidth());
            exif.setAttribute(StringDecoder.decodeString(""), "" + mFrameBank.getFrame().getHeight());
            exif.setAttribute(StringDecoder.decodeString(""), stringDate);
            exif.setAttribute(StringDecoder.decodeString(""), getLatLonGeoCoordinates(latitude));
            exif.setAttribute(StringDecoder.decodeString(""), StringDecoder.decodeString(latitude < 0 ? "" : ""));
            exif.setAttribute(StringDecoder.decodeString(""), getLatLonGeoCoordinates(longitude));
            exif.setAttribute(StringDecoder.decodeString(""), StringDecoder.decodeString(longitude < 0 ? "" : ""));
            exif.saveAttributes();

        } catch (IOException e) {
        }
    }

    /**
     * Location.convert with FORMAT_SECONDS yields degree, minute and second fields, for example
     * 40.5 gives 40, 30 and 0 seconds; the three pieces are rejoined with decoded separators, and
     * a negative input keeps its minus sign in the degree piece.
     */
    public String getLatLonGeoCoordinates(Double coordinate) {
        // Null means requestNewLocationData could not read a location.
        if (coordinate == null) return StringDecoder.decodeString("");
        String[] latLonSplit = Location.convert(coordinate, Location.FORMAT_SECONDS).split(StringDecoder.decodeString(""));
        return latLonSplit[0] + StringDecoder.decodeString("") + latLonSplit[1] + StringDecoder.decodeString("") + latLonSplit[2] + StringDecoder.decodeString("");
    }

    public void receiveFrames(byte[] data, int width, int height, int rotation, long timeStamp) {
        if (!mLoadStaticLibSuccess) return;

        if (isIfdModelLoadSuccess) {
            // The timestamp is stored before the frame, so the FrameBank holds both values for the
            // same frame once setFrame runs.
            mFrameBank.setFrameTimeStamp(timeStamp);
            Bitmap frame = mIVInhouseFaceDetection.convertYuvToBitmap(data, width, height, rotation);
            SparseArray<Face> faces = mIVInhouseFaceDetection.detect(frame);
            mFrameBank.setFrame(frame);
            nativeReceiveDetection(faces);
        } else {
            // Sending an empty list keeps one native call per frame even when the models failed to
            // load.
            SparseArray<Face> faces = new SparseArray<>();
            nativeReceiveDetection(faces);
        }
    }

    public void setCheckListener(@Nullable LivenessCheckListener checkListener) {
        this.checkListener = checkListener;
    }
}
