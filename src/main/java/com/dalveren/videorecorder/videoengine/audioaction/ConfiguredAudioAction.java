/*
 * Runs an AudioMixerWorker built with a caller-supplied AudioConfig, but only while read times
 * fall inside this action's [start, end] window. The worker is released once reads pass the end.
 */
package com.dalveren.videorecorder.videoengine.audioaction;

import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;
import com.dalveren.videorecorder.videoprocessor.internal.AudioMixerWorker;

public class ConfiguredAudioAction extends VideoEngine {

    /**
     * Read only when the worker is constructed, so a setConfig call after that has no effect until
     * a release and the next in-range read rebuild the worker.
     */
    private AudioConfig config;
    private AudioMixerWorker processor;

    public ConfiguredAudioAction(long start, long end) {
        super(start, end);
    }

    public ConfiguredAudioAction(long start, long end, long offset) {
        super(start, end, offset);
    }

    public ConfiguredAudioAction(long start, long end, long offset, long trimLength) {
        super(start, end, offset, trimLength);
    }

    public void setConfig(AudioConfig config) {
        this.config = config;
    }

    @Override
    public long readAt(long presentationTimeMs) {
        if (presentationTimeMs > getEndTime()) {
            // Passing the end releases the worker before the range check, so a later in-range read
            // sets up a fresh worker with the current config.
            release();
        }
        if (presentationTimeMs > getEndTime() || presentationTimeMs < getStartTime()) {
            return -1L;
        }

        // The worker is built on the first read inside [start, end] after creation or release; -1 means the time lies
        // outside this action.
        if (!started) {
            if (processor == null) {
                processor = new AudioMixerWorker(sourceConfig, muxer, listener, config);
            }

            processor.setUp();
            started = true;
        }

        return processor.getPresentationMs();
    }

    @Override
    public void release() {
        // Does nothing unless started, so it can be called repeatedly.
        if (started) {
            if (processor != null) {
                processor.release();
                processor = null;
            }
            started = false;
        }
    }
}
