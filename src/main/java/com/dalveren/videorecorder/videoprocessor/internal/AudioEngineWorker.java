/*
 * Drives a VideoEngine on a worker thread to produce the audio pass. setUp hands the engine the
 * config, the process handler and the muxer. run then pumps the engine repeatedly, each time
 * passing the timestamp it returned last. When pumping ends, run reports the elapsed copy time and
 * tells the handler to cancel if the thread was interrupted, or to switch to encoding otherwise.
 * The engine is released after run's try block, both on success and after a caught exception.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.os.SystemClock;
import android.util.Log;

import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

public class AudioEngineWorker extends BaseCodecWorker {
    private static final String TAG = "AudioEngineWorker";

    /**
     * Timestamp last returned by pump, fed back into the next call. It starts at 0 and keeps the
     * last non-negative value, because a negative result ends the loop before it is stored.
     */
    private long lastTimeUs = 0;

    private final AudioConfig config;
    private final ProcessHandler listener;
    private final Muxer muxerListener;
    private final VideoEngine engine;

    public AudioEngineWorker(AudioConfig config,
                             Muxer muxerListener,
                             ProcessHandler listener,
                             VideoEngine engine) {
        super("AudioEngineWorker");
        this.config = config;
        this.listener = listener;
        this.muxerListener = muxerListener;
        this.engine = engine;
    }

    private void release() {
        if (engine != null)
            engine.release();
    }

    private void copyLoop() {
        // isStopThread ends the loop just as an interrupt does, but only an interrupt leads to the
        // cancel message in run; the stop flag alone still reports switch-encode.
        while (!isInterrupted() && !isStopThread) {
            long time = engine.pump(lastTimeUs);
            if (time < 0) {
                break;
            }
            lastTimeUs = time;
        }
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                long copyStart = SystemClock.elapsedRealtime();
                copyLoop();
                // report entries for this pass, the second one carries the elapsed copy time
                listener.putIntReport(23, 0);
                listener.putLongReport(25, SystemClock.elapsedRealtime() - copyStart);
                if (isInterrupted()) {
                    listener.sendCancel();
                } else {
                    listener.sendSwitchEncode();
                }
            } else {
                listener.sendErrorMessage("AudioCopyWorker setup faile, the video has not audio or filepath is error");
            }
        } catch (Exception e) {
            String stacktrace = Log.getStackTraceString(e);
            String msg = "AudioCopyWorker run with Exception:" + stacktrace;
            Log.d(TAG, msg);
            if (listener != null) {
                // failure type and reason
                listener.putIntReport(14, 2007);
                listener.putStringReport(13, msg);
                listener.sendError(e);
            }
        }
        release();
    }

    @Override
    public boolean setUp() {
        // Fails only when no engine was given; nothing else is checked.
        if (engine != null) {
            engine.setConfig(config);
            engine.setListeners(listener, muxerListener);
            return true;
        }
        return false;
    }
}
