/*
 * Runs one audio worker thread built from an AudioConfig: an AudioCopyWorker when the config is
 * muted, otherwise an AudioFfmpegWorker; each worker gets the shared Muxer and ProcessHandler.
 * stop interrupts and joins that worker. pause, resume and seekTo pass to ComposerUtils, and
 * release does nothing.
 */
package com.dalveren.videorecorder.videoprocessor.composer;

import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;
import com.dalveren.videorecorder.videoprocessor.internal.AudioCopyWorker;
import com.dalveren.videorecorder.videoprocessor.internal.AudioFfmpegWorker;
import com.dalveren.videorecorder.videoprocessor.internal.BaseCodecWorker;

public class AudioComposer implements Composer {

    private final AudioConfig config;
    private final ProcessHandler handler;
    private final Muxer muxer;

    private BaseCodecWorker worker;

    public AudioComposer(AudioConfig config, Muxer muxer, ProcessHandler handler) {
        this.config = config;
        this.handler = handler;
        this.muxer = muxer;
    }

    /**
     * A null or disabled config starts nothing and leaves worker null, so a later stop does
     * nothing.
     */
    @Override
    public void start() {
        if (config == null || !config.enabled) {
            return;
        }
        if (config.muted) {
            worker = new AudioCopyWorker(config, muxer, handler, 0);
            worker.start();
        } else {
            worker = new AudioFfmpegWorker(config, muxer, handler);
            worker.start();
        }
    }

    /**
     * Blocks until the worker thread ends. If the caller is interrupted while waiting, the worker
     * is interrupted again and the field is cleared anyway.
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
