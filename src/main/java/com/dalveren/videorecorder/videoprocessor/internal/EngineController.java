/*
 * Forwards control requests to a VideoEngine, each as a numbered command or a flush call.
 * startEngine hands over the audio config and the listener before it sends command 1. Every method
 * does nothing when the engine is null.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

public class EngineController {
    private final AudioConfig config;
    private final ProcessHandler listener;
    private final VideoEngine engine;
    private final long durationUs;
    private long startTimeMs;


    public EngineController(AudioConfig config, ProcessHandler listener, VideoEngine engine, long startTimeMs) {
        this.config = config;
        this.listener = listener;
        this.engine = engine;
        this.startTimeMs = startTimeMs;
        // Span of the source in microseconds; for example, lastTimeUs 9,000,000 and offsetUs
        // 1,000,000 give 8,000,000.
        this.durationUs = config.lastTimeUs - config.offsetUs;
    }

    public void requestStop() {
        if (engine != null) {
            engine.handleCommand(2, null);
        }
    }

    public void requestPause() {
        if (engine != null) {
            engine.handleCommand(3, null);
        }
    }

    public void requestFlush() {
        if (engine != null) {
            engine.flush();
        }
    }

    public void requestResume() {
        if (engine != null) {
            engine.handleCommand(4, null);
        }
    }

    public void seekTo(long startTimeMs) {
        if (engine != null) {
            // The requested time is passed as the argument of command 5.
            engine.handleCommand(5, startTimeMs);
        }
    }

    public void startEngine() {
        if (engine != null) {
            // Config and listeners are set first, so the engine already holds them when command 1
            // arrives.
            engine.setConfig(config);
            engine.setListeners(listener, null);
            engine.handleCommand(1, null);
        }
    }
}
