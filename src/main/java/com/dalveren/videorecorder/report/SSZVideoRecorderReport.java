package com.dalveren.videorecorder.report;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

/**
 * Collects the report of the current transcode and sends it when the transcode ends. There is
 * one shared report; {@link #onDestory()} clears it for the next transcode.
 */
public class SSZVideoRecorderReport {

    private static final String TAG = "SSZVideoRecorderReport";
    private static SSZVideoRecorderReport instance;

    private final SSZVideoRecorderReportMap reportMap = new SSZVideoRecorderReportMap();
    private Context context;
    private String lastReport;

    private SSZVideoRecorderReport() {
    }

    /**
     * The shared report; a non-null context is kept for sending.
     */
    public static synchronized SSZVideoRecorderReport getInstance(Context context) {
        if (instance == null) {
            instance = new SSZVideoRecorderReport();
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public SSZVideoRecorderReportMap getReportMap() {
        return reportMap;
    }

    /**
     * Sends the collected values as one JSON event to the log.
     */
    public void reportInteractVideoRecorederEvent() {
        lastReport = new Gson().toJson(reportMap.snapshot());
        Log.i(TAG, "video_recorder_event " + lastReport);
    }

    /**
     * The JSON last sent by {@link #reportInteractVideoRecorederEvent()}.
     */
    public String getLastReport() {
        return lastReport;
    }

    /**
     * Clears the values for the next transcode.
     */
    public void onDestory() {
        reportMap.clear();
    }
}
