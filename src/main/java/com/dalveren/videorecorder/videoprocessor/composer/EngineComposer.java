/*
 * Produces audio from a VideoEngine by running one AudioEngineWorker thread that writes to the
 * shared Muxer and reports through the ProcessHandler. stop interrupts and joins that thread.
 * pause, resume and seekTo pass to ComposerUtils, and release does nothing.
 */
package com.dalveren.videorecorder.videoprocessor.composer;

import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;
import com.dalveren.videorecorder.videoprocessor.internal.AudioEngineWorker;
import com.dalveren.videorecorder.videoprocessor.internal.BaseCodecWorker;

public class EngineComposer implements Composer {

    private final AudioConfig config;
    private final ProcessHandler handler;
    private final Muxer muxer;
    private final VideoEngine engine;

    private BaseCodecWorker worker;

    public EngineComposer(AudioConfig config, Muxer muxer,
                          ProcessHandler handler, VideoEngine engine) {
        this.config = config;
        this.handler = handler;
        this.muxer = muxer;
        this.engine = engine;
    }

    @Override
    public void start() {
        // No null or enabled check is made on config here. Each call creates a new worker and
        // overwrites the field, so pair every start with a stop, which only reaches the worker the
        // field holds.
        worker = new AudioEngineWorker(config, muxer, handler, engine);
        worker.start();
    }

    /**
     * Blocks until the worker ends; if the caller is interrupted while waiting, the worker is
     * interrupted again and the field is cleared.
     */
    @Override
    public void stop() {
        if (worker != null) {
            worker.interrupt();
            try {
                worker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                worker.interrupt();
            }
            worker = null;
        }
    }

    @Override
    public void pause() {
        ComposerUtils.pause(this);
    }

    @Override
    public void resume() {
        ComposerUtils.resume(this);
    }

    @Override
    public void seekTo(long timeUs) {
        ComposerUtils.seekTo(this, timeUs);
    }

    @Override
    public void release() {

    }
}
