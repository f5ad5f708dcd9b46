/*
 * Combines several engine actions into one: setConfig, render and release are forwarded to every
 * child in the order they were added, and readAt asks the children in that order and returns the
 * first non-negative answer.
 */
package com.dalveren.videorecorder.videoengine.audioaction;

import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.util.ArrayList;
import java.util.List;

public class AudioChainAction extends VideoEngine {

    private List<VideoEngine> actions = new ArrayList<>();
    /**
     * Mirrors actions.size() and is refreshed by addAction; every loop stops at this count.
     */
    private int actionCount = 0;

    public AudioChainAction(long start, long end) {
        super(start, end);
    }

    public AudioChainAction(long start, long end, long offset) {
        super(start, end, offset);
    }

    public AudioChainAction(long start, long end, long offset, long trimLength) {
        super(start, end, offset, trimLength);
    }

    public void addAction(VideoEngine action) {
        actions.add(action);
        actionCount = actions.size();
    }

    @Override
    public void setConfig(AudioConfig config) {
        for (int i = 0; i < actionCount; i++) {
            actions.get(i).setConfig(config);
        }
    }

    @Override
    public long readAt(long presentationTimeMs) {
        long result;
        // Order matters here: children before the first non-negative result are still called and
        // later ones are not, so an earlier child whose window covers the time shadows the rest.
        for (int i = 0; i < actionCount; i++) {
            result = actions.get(i).readAt(presentationTimeMs);
            if (result >= 0) {
                return result;
            }
        }
        // No child answered, which includes the empty-chain case.
        return -1L;
    }

    @Override
    public void render(final ProcessHandler handler, final Muxer encoder) {
        for (int i = 0; i < actionCount; i++) {
            actions.get(i).render(handler, encoder);
        }
    }

    @Override
    public void release() {
        for (int i = 0; i < actionCount; i++) {
            actions.get(i).release();
        }
    }
}
