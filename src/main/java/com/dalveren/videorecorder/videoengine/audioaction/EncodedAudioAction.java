/*
 * Runs an AudioCopyLoopWorker only while read times fall inside this action's [start, end] window.
 * Each in-range read calls copyNextSample once and returns its result, and reads past the end
 * release the worker.
 */
package com.dalveren.videorecorder.videoengine.audioaction;

import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoprocessor.internal.AudioCopyLoopWorker;

public class EncodedAudioAction extends VideoEngine {

    private AudioCopyLoopWorker encoder;

    public EncodedAudioAction(long start, long end) {
        super(start, end);
    }

    public EncodedAudioAction(long start, long end, long offset) {
        super(start, end, offset);
    }

    public EncodedAudioAction(long start, long end, long offset, long trimLength) {
        super(start, end, offset, trimLength);
    }

    @Override
    public long readAt(long presentationTimeMs) {
        if (presentationTimeMs > getEndTime()) {
            release();
        }
        // -1 marks a time outside [start, end].
        if (presentationTimeMs > getEndTime() || presentationTimeMs < getStartTime()) {
            return -1L;
        }

        // Built and set up lazily on the first in-range read; after a release this repeats with a
        // new worker.
        if (!started) {
            if (encoder == null) {
                encoder = new AudioCopyLoopWorker(sourceConfig, muxer, listener, 0L);
            }

            encoder.setUp();
            started = true;
        }

        return encoder.copyNextSample();
    }

    @Override
    public void release() {
        // Does nothing unless started.
        if (started) {
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }
            started = false;
        }
    }
}
