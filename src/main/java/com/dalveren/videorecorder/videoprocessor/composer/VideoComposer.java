/*
 * Maps the Composer lifecycle onto an EngineController built from an AudioConfig, a ProcessHandler
 * and a VideoEngine. start creates the controller and calls startEngine; pause, resume, seekTo,
 * release and stop become requests on it. Before start and after stop, every other call does
 * nothing because the controller is null.
 */
package com.dalveren.videorecorder.videoprocessor.composer;

import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;
import com.dalveren.videorecorder.videoprocessor.internal.EngineController;

public class VideoComposer implements Composer {

    private final VideoEngine engine;
    private final AudioConfig config;
    private final ProcessHandler handler;

    private EngineController controller;

    public VideoComposer(AudioConfig config, ProcessHandler handler, VideoEngine engine) {
        this.engine = engine;
        this.config = config;
        this.handler = handler;
    }

    @Override
    public void pause() {
        if (controller != null) {
            controller.requestPause();
        }
    }

    /**
     * Maps to requestFlush and keeps the controller, so stop is still needed to end it.
     */
    @Override
    public void release() {
        if (controller != null) {
            controller.requestFlush();
        }
    }

    @Override
    public void seekTo(long timeUs) {
        if (controller != null) {
            controller.seekTo(timeUs);
        }
    }

    /**
     * No config check happens here, and a second start replaces the controller without stopping
     * the earlier one.
     */
    @Override
    public void start() {
        controller = new EngineController(config, handler, engine, 0);
        controller.startEngine();
    }

    /**
     * Clears the field after requestStop, so later pause, resume, seekTo and release calls do
     * nothing.
     */
    @Override
    public void stop() {
        if (controller != null) {
            controller.requestStop();
            controller = null;
        }
    }

    @Override
    public void resume() {
        if (controller != null) {
            controller.requestResume();
        }
    }
}
