/*
 * Turns progress, done, error and cancel signals from a transcoding run into listener callbacks on
 * one Looper thread, and drives teardown of the task. Any thread may call the public send methods,
 * and each one posts a message code that handleMessage handles on the looper. The progress fields,
 * done flags and task reference are therefore touched only there. When both done flags are set,
 * checkFinished closes the task and reports success. Error and cancel paths cancel the task and go
 * through finishWithError, and a shared report map collects values by key until reportAndRelease
 * flushes it once.
 */
package com.dalveren.videorecorder.videoprocessor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.sz.sztrackingkit.util.NetworkUtils;
import com.dalveren.szconfigurationcenter.VideoConfigManager;
import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.utils.FileUtils;

import java.io.File;

public class ProcessHandler extends Handler {

    /**
     * Each public send method below posts one of these codes, and its effect is whatever its case
     * in handleMessage does.
     */
    private static final int MSG_PROGRESS = 100;

    private static final int MSG_SUCCESS = 101;

    private static final int MSG_FAIL_CANCEL = 104;

    private static final int MSG_SWITCH_ENCODE = 105;

    private static final int MSG_VIDEO_DONE = 106;

    private static final int MSG_AUDIO_DONE = 107;


    private static final int MSG_PROGRESS_END = 108;

    private static final int MSG_FAIL_ERROR = 109;

    private static final int MSG_START_SWITCH = 110;

    private static final int MSG_CANCEL_ENCODER = 111;

    private static final int MSG_FRAME = 112;

    /**
     * Set to null after a finish, error, cancel or encoder switch, so later messages skip the task
     * calls.
     */
    private ProcessControl task;

    private ProcessCallback listener;

    private SSZTranscodeParams transcodeParams;

    /**
     * Written only by handleMessage. Both flags start false, and each done message sets one flag
     * and forces its matching progress field to 100.
     */
    private boolean videoDone;
    private int videoProgress;
    private boolean audioDone;
    private int audioProgress;

    /*****************************report******************************/
    private long startTime;

    // 视频源格式
    private SSZAVProcessType videoTypeSrc = SSZAVProcessType.TYPE_NONE;
    // 视频输出格式
    private SSZAVProcessType videoTypeDst = SSZAVProcessType.TYPE_NONE;

    // 音频源格式
    private SSZAVProcessType audioTypeSrc = SSZAVProcessType.TYPE_NONE;
    // 音频输出格式
    private SSZAVProcessType audioTypeDst = SSZAVProcessType.TYPE_NONE;


    /**
     * Set by setReportInfo. reportPath is the file checked and backed up on failure, and a null
     * reportContext skips the upload check in finishWithError.
     */
    private String reportPath;
    private int reportType;
    private Context reportContext;

    /**
     * Nulled by reportAndRelease; after that getErrorCode returns 0 and every put method does
     * nothing.
     */
    private SSZVideoRecorderReport report;


    public ProcessHandler(Looper looper, ProcessControl task, ProcessCallback listener) {
        super(looper);
        this.task = task;
        this.listener = listener;
        this.transcodeParams = new SSZTranscodeParams();
    }

    private int getConfigCount() {
        return VideoConfigManager.getInstance().getConvertFailFileSize();
    }

    /**
     * Upload is considered only for type 101 and a file that exists. The decision then comes from
     * VideoConfigManager, given the error code, the file length in bytes, and whether
     * getNetworkType returned 1, which the code takes as Wi-Fi.
     */
    private boolean needUpload(String path, int type, int code) {
        if (type != 101) {
            Log.w("FailedVideoUpload", "biz not fedds ");
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            long videoSize = file.length();
            boolean isWifi = NetworkUtils.getNetworkType(reportContext) == 1;
            boolean result = VideoConfigManager.getInstance().isVideoUploadNeeded(code, (int)videoSize, isWifi);
            Log.w("FailedVideoUpload", "isVideoUploadNead 是否需要上传:  " + result);
            return result;
        } else {
            return false;
        }
    }

    private void noop(String path, int type, Throwable throwable, int uis) {
    }

    /**
     * Runs only once both flags are set. onParams is sent with code 0 before close is tried. task
     * is then cleared, so later messages skip it.
     */
    private void checkFinished() {
        if (videoDone && audioDone) {
            if (listener != null) {
                transcodeParams.setResultCode(0);
                listener.onParams(transcodeParams);
            }
            if (task != null) {
                // A false result leads to reason 4. task is still set when finishWithError runs,
                // so handleFailure, when it is reached, can release the task before it is cleared
                // here.
                boolean result = task.close();
                if (!result) {
                    finishWithError(4, new Exception("result mp4  is fail"), getErrorCode());
                    task = null;
                    return;
                }
                // Key 14 is set to 0 here, so the code passed to onTranscodeFinished is 0 whenever
                // a report is attached.
                putIntReport(14, 0);
                listener.onTranscodeFinished(videoTypeSrc, videoTypeDst, audioTypeSrc, audioTypeDst, getErrorCode());
                task.release();
                task = null;
                reportAndRelease();
            }
        }
    }


    /**
     * The first two branches end in noop, after a backup thread in the second case; only the last
     * branch reaches handleFailure, which notifies the listener. Callers pass 1 for error messages
     * and failed setup, 2 for finish errors, 3 for cancel and 4 for a failed close.
     */
    public void finishWithError(int reason, Throwable throwable, int uis) {
        if (reportContext != null && needUpload(reportPath, reportType, uis)) {
            noop(reportPath, reason, throwable, uis);
        } else {
            int count = getConfigCount();
            if (count > 0) {
                retryFailure(reportPath, reason, throwable, uis, count);
            } else {
                handleFailure(reason, throwable, uis);
            }
        }
    }

    /**
     * The copy runs on a new thread so the looper is not blocked. The target is the path with
     * ".mp4" appended, so "out" is backed up to "out.mp4", and count is passed to
     * FileUtils.backupFile.
     */
    private void retryFailure(String path, int type, Throwable throwable, int uis, int count) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                String targetPath = path + ".mp4";
                FileUtils.backupFile(path, targetPath, count);
                noop(targetPath, type, throwable, uis);
            }
        };

        thread.start();
    }

    /**
     * Reasons 1, 2 and 4 call onTranscodeFailed and reason 3 calls onTranscodeCanceled, each
     * followed by reportAndRelease. Any other reason does nothing. The task is released only when
     * a reason was handled and task is still set.
     */
    private void handleFailure(int reason, Throwable throwable, int uis) {
        boolean hasHandled = false;
        if (reason == 1) {
            listener.onTranscodeFailed(throwable, uis);
            reportAndRelease();
            hasHandled = true;
        } else if (reason == 2) {
            listener.onTranscodeFailed(throwable, uis);
            reportAndRelease();
            hasHandled = true;
        } else if (reason == 3) {
            listener.onTranscodeCanceled(uis);
            reportAndRelease();
            hasHandled = true;
        } else if (reason == 4) {
            listener.onTranscodeFailed(throwable, uis);
            reportAndRelease();
            hasHandled = true;
        }

        if (hasHandled && task != null) {
            task.release();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // With no listener every message is dropped, including done and error messages, so the
        // task is never closed or cancelled from here.
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case MSG_PROGRESS: {
                listener.onStart();
                // reportAndRelease subtracts this from the current time to get the elapsed time of
                // the run.
                startTime = SystemClock.elapsedRealtime();
                break;
            }
            // Posted by sendVideoProgress. The value goes into audioProgress, and the listener
            // gets the integer mean of both fields, so 55 and 50 give 52.
            case MSG_PROGRESS_END: {
                audioProgress = msg.arg1;
                int p = (videoProgress + audioProgress) / 2;
                listener.onTranscodeProgress(p);
                break;
            }
            // Posted by sendAudioProgress. The value goes into videoProgress, and the mean is
            // reported as above.
            case MSG_AUDIO_DONE: {
                videoProgress = msg.arg1;
                int p = (videoProgress + audioProgress) / 2;
                listener.onTranscodeProgress(p);
                break;
            }
            // Posted by sendAudioDone, which startProcess also sends when video is disabled.
            case MSG_VIDEO_DONE: {
                audioDone = true;
                audioProgress = 100;
                checkFinished();
                break;
            }
            // Posted by sendErrorMessage and sendError. The code is read before finishWithError
            // because reportAndRelease in handleFailure nulls the report, after which getErrorCode
            // would return 0.
            case MSG_SUCCESS: {
                int errorCode = getErrorCode();
                if (task != null) {
                    task.cancel();
                    task.stopComposers();
                    finishWithError(1, (Throwable) msg.obj, errorCode);
                    task = null;
                }

                // 通报合成结果
                transcodeParams.setResultCode(errorCode);
                // onParams is still sent when task was already null, so a later error also reports
                // its result code.
                if (listener != null) {
                    listener.onParams(transcodeParams);
                }
                break;
            }
            case MSG_FAIL_CANCEL: {
                if (task != null) {
                    task.cancel();
                    finishWithError(3, null, getErrorCode());
                    task = null;
                }
                break;
            }
            case MSG_FAIL_ERROR: {
                int errorCode = getErrorCode();
                if (task != null) {
                    task.cancel();
                    finishWithError(2, (Throwable) msg.obj, errorCode);
                    task = null;
                }

                // 通报合成结果
                transcodeParams.setResultCode(errorCode);
                if (listener != null) {
                    listener.onParams(transcodeParams);
                }

                break;
            }
            // Posted by sendSwitchEncode, which startProcess also sends when no audio composer is
            // created.
            case MSG_SWITCH_ENCODE: {
                videoDone = true;
                videoProgress = 100;
                checkFinished();
                break;
            }
            // Posted by sendSwitchError. On a VideoProcessor, abort sets mirror and runs
            // startProcess again, which builds a new ProcessHandler, so this handler drops task
            // and ignores later task work.
            case MSG_START_SWITCH: {
                if (task != null) {
                    transcodeParams.setSwitchEncode(true);
                    task.stopComposers();
                    task.cancel();
                    task.abort();

                    removeMessages(MSG_START_SWITCH);
                    // 报告切换压缩
                    putIntReport(35, 1);
                    task = null;
                }
                break;
            }

            // Posted by sendAbort. Unlike the switch case, composers are not stopped and task
            // stays set.
            case MSG_CANCEL_ENCODER: {
                if (task != null) {
                    task.abort();
                }
                break;
            }
            case MSG_FRAME: {
                Bitmap bitmap = (Bitmap) msg.obj;
                if (listener != null) {
                    listener.onFirstFrame(bitmap);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Does its work at most once per attached report. It stores the milliseconds since startTime
     * under key 33, sends the event and destroys the report. Without a start message startTime is
     * 0, so the stored value is the whole elapsedRealtime cast to int.
     */
    public void reportAndRelease() {
        if (report != null) {
            int spinTime = (int) (SystemClock.elapsedRealtime() - startTime);
            putIntReport(33, spinTime);
            report.reportInteractVideoRecorederEvent();
            report.onDestory();
            report = null;
        }
    }

    /**************************************public function**************************************/
    public void sendSwitchError(String reaseon) {
        obtainMessage(MSG_START_SWITCH, new VideoProcessException(reaseon)).sendToTarget();
    }

    public void sendSwitchEncode() {
        sendEmptyMessage(MSG_SWITCH_ENCODE);
    }

    public void sendVideoProgress(int progress) {
        obtainMessage(MSG_PROGRESS_END, progress, 0).sendToTarget();
    }

    public void sendAudioProgress(int progress) {
        obtainMessage(MSG_AUDIO_DONE, progress, 0).sendToTarget();
    }

    public void sendAudioDone() {
        sendEmptyMessage(MSG_VIDEO_DONE);
    }

    public void sendErrorMessage(String reason) {
        obtainMessage(MSG_SUCCESS, new VideoProcessException(reason)).sendToTarget();
    }

    public void sendStart() {
        sendMessage(obtainMessage(MSG_PROGRESS));
    }

    public void sendCancel() {
        sendMessage(obtainMessage(MSG_FAIL_CANCEL));
    }

    public void sendError(Throwable throwable) {
        obtainMessage(MSG_SUCCESS, throwable).sendToTarget();
    }

    public void sendFinishError(String reason) {
        obtainMessage(MSG_FAIL_ERROR, new VideoProcessException(reason)).sendToTarget();
    }

    public void sendFrame(Bitmap bitmap) {
        obtainMessage(MSG_FRAME, bitmap).sendToTarget();
    }

    public void sendAbort() {
        obtainMessage(MSG_CANCEL_ENCODER).sendToTarget();
    }

    /**
     * Each type setter stores its value and records the ordinal: key 27 for the video source, 29
     * for the video output, 22 for the audio source and 24 for the audio output.
     */
    public void setVideoSrcType(SSZAVProcessType type) {
        this.videoTypeSrc = type;
        putIntReport(27, videoTypeSrc.ordinal());
    }


    public void setVideoDstType(SSZAVProcessType type) {
        this.videoTypeDst = type;
        putIntReport(29, videoTypeDst.ordinal());
    }

    public void setAudioSrcType(SSZAVProcessType type) {
        this.audioTypeSrc = type;
        putIntReport(22, audioTypeSrc.ordinal());
    }

    public void setAudioDstType(SSZAVProcessType type) {
        this.audioTypeDst = type;
        putIntReport(24, audioTypeDst.ordinal());
    }

    /**
     * Reads key 14, where VideoProcessor stores codes such as 2010 and 2011. Returns 0 when no
     * report is attached or after it was released.
     */
    public int getErrorCode() {
        return report != null ? report.getReportMap().getInteger(14) : 0;
    }


    public void setReportInfo(Context context, String path, int type) {
        this.reportContext = context;
        this.reportType = type;
        this.reportPath = path;
    }

    public void setReport(SSZVideoRecorderReport report) {
        this.report = report;
    }

    public void putIntReport(int key, int value) {
        if (report != null) {
            report.getReportMap().putInteger(key, value);
        }
    }

    public void putLongReport(int key, Long value) {
        if (report != null) {
            report.getReportMap().putLong(key, value);
        }
    }

    public void putStringReport(int key, String value) {
        if (report != null) {
            report.getReportMap().putString(key, value);
        }
    }

    public void putBooleanReport(int key, Boolean value) {
        if (report != null) {
            report.getReportMap().putBoolean(key, value);
        }
    }

    public SSZTranscodeParams getTranscodeParams() {
        return transcodeParams;
    }
}
