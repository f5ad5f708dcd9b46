/*
 * Contract for step-driven audio sources: prepare, then repeated processStep calls, then release.
 */
package com.dalveren.sz.mediaplayer.renders.audio;

public interface AudioWorker {
    boolean prepare();

    void processStep();

    void release();

    int getSampleRate();

    int getChannelCount();

    int getPcmEncoding();

    void seekToStart();
}
