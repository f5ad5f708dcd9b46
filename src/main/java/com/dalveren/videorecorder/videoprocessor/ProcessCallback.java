package com.dalveren.videorecorder.videoprocessor;

import android.graphics.Bitmap;

import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;

/**
 * Receives the progress and outcome of a transcode, on the processor's handler thread.
 */
public interface ProcessCallback {

    void onStart();

    void onTranscodeCanceled(int code);

    void onTranscodeFailed(Throwable exception, int code);

    /**
     * Progress from 0 to 100.
     */
    void onTranscodeProgress(int progress);

    /**
     * The collected transcode parameters, sent before the result is closed.
     */
    void onParams(SSZTranscodeParams params);

    void onFirstFrame(Bitmap frame);

    void onTranscodeFinished(SSZAVProcessType videoDecodeType, SSZAVProcessType videoEncodeType,
                             SSZAVProcessType audioDecodeType, SSZAVProcessType audioEncodeType, int code);
}
