package com.dalveren.sz.mediasdk.trim.utils;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

/**
 * Fields shared by the thumbnail decode reports: the device and the source file.
 */
public final class TrackingUtils {

    private TrackingUtils() {
    }

    /**
     * Adds the device model, manufacturer and Android API level.
     */
    public static void addCommonFields(JSONObject json) {
        try {
            json.put("model", Build.MODEL);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("osVersion", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the file's size in bytes (0 when it does not exist).
     */
    public static void addPathInfo(JSONObject json, String path) {
        try {
            json.put("fileSize", TextUtils.isEmpty(path) ? 0L : new File(path).length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file extension in lower case, e.g. "mp4" for "/a/b.MP4"; "" when there is none.
     */
    public static String getVideoType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
