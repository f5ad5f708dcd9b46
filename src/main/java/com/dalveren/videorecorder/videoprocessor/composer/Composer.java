/*
 * Lifecycle interface for composers: start, stop, pause, resume, seek to a time, and release.
 */
package com.dalveren.videorecorder.videoprocessor.composer;

public interface Composer {

    void start();

    void stop();

    void pause();

    void resume();

    void seekTo(long timeUs);

    void release();
}
