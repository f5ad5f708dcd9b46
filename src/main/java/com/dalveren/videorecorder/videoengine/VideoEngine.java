package com.dalveren.videorecorder.videoengine;

import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

/**
 * An audio action of the video engine: it reads the audio of its source within its time window
 * [start, end], starting {@code offset} into the source and for at most {@code trimLength}.
 */
public abstract class VideoEngine {

    /** Set by subclasses once their worker is set up for the current pass. */
    protected boolean started;
    /** The audio settings with the source path, once both are known. */
    protected AudioConfig sourceConfig;
    protected final long offset;
    protected final long trimLength;
    protected ProcessHandler listener;
    protected Muxer muxer;

    private String sourcePath;
    private final long startTime;
    private final long endTime;

    public VideoEngine(long start, long end) {
        this(start, end, 0);
    }

    public VideoEngine(long start, long end, long offset) {
        this(start, end, offset, end - start);
    }

    public VideoEngine(long start, long end, long offset, long trimLength) {
        this.startTime = start;
        this.endTime = end;
        this.offset = offset;
        this.trimLength = trimLength;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return endTime - startTime;
    }

    /**
     * Sets the audio file this action reads; it replaces the path of the audio settings.
     */
    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        if (sourceConfig != null) {
            sourceConfig = sourceConfig.toBuilder().setOutputPath(sourcePath).build();
        }
    }

    public void setConfig(AudioConfig config) {
        this.sourceConfig = sourcePath == null ? config : config.toBuilder().setOutputPath(sourcePath).build();
    }
    public void setListeners(ProcessHandler listener, Muxer muxer) {
        this.listener = listener;
        this.muxer = muxer;
    }

    /**
     * Handles a playback command (1 start, 2 release, 3 pause, 4 resume, 5 seek, 6 restart,
     * 7 volume); actions that are not played ignore commands.
     */
    public void handleCommand(int command, Object data) {
    }

    /**
     * Drops buffered audio; actions without a buffer have nothing to drop.
     */
    public void flush() {
    }

    /**
     * Reads the audio at {@code presentationTimeMs}; returns the time reached, or -1 when the time
     * lies outside this action.
     */
    public abstract long readAt(long presentationTimeMs);

    /**
     * Writes what this action has read to the muxer; single actions write through their worker.
     */
    public void render(ProcessHandler handler, Muxer encoder) {
    }

    /**
     * Reads the next block after {@code lastTime} and renders it; returns the time reached or -1
     * when the action is done.
     */
    public long pump(long lastTime) {
        long time = readAt(lastTime);
        if (time >= 0) {
            render(listener, muxer);
        }
        return time;
    }

    public abstract void release();
}
