/*
 * Runs an AudioResampleWorker only while read times fall inside this action's [start, end] window.
 * The worker is built and set up lazily on the first such read and released once reads pass the
 * end.
 */
package com.dalveren.videorecorder.videoengine.audioaction;

import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoprocessor.internal.AudioResampleWorker;

public class AudioDecodeAction extends VideoEngine {

    private AudioResampleWorker decoder;

    public AudioDecodeAction(long start, long end) {
        super(start, end);
    }

    public AudioDecodeAction(long start, long end, long offset) {
        super(start, end, offset);
    }

    public AudioDecodeAction(long start, long end, long offset, long trimLength) {
        super(start, end, offset, trimLength);
    }

    @Override
    public long readAt(long presentationTimeMs) {
        // Passing the end releases the worker before the range check, so a later in-range read
        // starts over with a fresh worker and setUp.
        if (presentationTimeMs > getEndTime()) {
            release();
        }
        if (presentationTimeMs > getEndTime() || presentationTimeMs < getStartTime()) {
            return -1L;
        }

        if (!started) {
            if (decoder == null) {
                decoder = new AudioResampleWorker(sourceConfig, muxer, listener, 0L);
            }

            decoder.setUp();
            started = true;
        }

        return decoder.getNextPresentationMs();
    }

    @Override
    public void release() {
        // Does nothing unless started, so repeated calls are harmless.
        if (started) {
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }
            started = false;
        }
    }
}
