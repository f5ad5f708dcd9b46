/*
 * Drives a whole composition frame by frame. initSurface takes the duration, frame rate,
 * background colour and the head and tail effect lists from the config. Each render call clears
 * the frame, then draws the head effects, every child action and the tail effects at an internal
 * clock. The clock advances one frame interval per call, and render returns the next time until
 * the clock passes the duration. At that point everything is released and -1 is returned; seekTo
 * moves the clock so the next render draws at the sought time.
 */
package com.dalveren.videorecorder.videoengine.viewaction;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.graphics.Color;
import com.dalveren.videorecorder.offlinerender.OfflineRenderHelper;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.render.BaseRender;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.Action;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Order of execution：Execute{@link  RootAction#headEffects} -> Execute{@link RootAction#children} -> Execute{@link RootAction#tailEffects}
 *
 */
public class RootAction implements OfflineRenderer {

    /**
     * dependencies
     */
    private List<Action> children;

    private Color backgroundColor;
    private boolean released = false;
    /**
     * Playback clock in microseconds, read and advanced by render and set by seekTo.
     */
    private long currentTime;
    private long duration;
    private int frameRate;
    private long frameIntervalMicros;

    private List<BaseRender> headEffects;
    private List<BaseRender> tailEffects;

    public RootAction() {
        children = new ArrayList<>();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean initData() {

        // Child results are ignored, so this reports true in all cases.
        for (OfflineRenderer offlineRenderer : children) {
            offlineRenderer.initData();
        }
        return true;
    }

    @Override
    public boolean initSurface(VideoConfig configSurface) {
        // Overwrites any value set earlier through setDuration.
        duration = configSurface.timeOffsetUs;
        frameRate = configSurface.frameRate;
        backgroundColor = configSurface.fillMode;
        // Whole microseconds per frame: 30 fps gives 33,333. A frame rate of 0 throws
        // ArithmeticException from the integer division.
        frameIntervalMicros = 1000000 / frameRate;
        headEffects = configSurface.renderEffects;
        tailEffects = configSurface.overlays;

        if (headEffects != null) {
            for (int i = 0; i < headEffects.size(); i++) {
                headEffects.get(i).setViewport(
                        configSurface.width,
                        configSurface.height,
                        configSurface.alignedWidth,
                        configSurface.alignedHeight);
            }
        }

        if (tailEffects != null) {
            for (int i = 0; i < tailEffects.size(); i++) {
                tailEffects.get(i).setViewport(
                        configSurface.width,
                        configSurface.height,
                        configSurface.alignedWidth,
                        configSurface.alignedHeight);
            }
        }

        boolean success = true;
        for (OfflineRenderer offlineRenderer : children) {
            // The non-short-circuit & still runs initSurface on every child after one fails, and
            // the overall result stays false.
            success = success & offlineRenderer.initSurface(configSurface);
        }
        return success;
    }

    @Override
    public void release() {

        if (headEffects != null) {
            for (int i = 0; i < headEffects.size(); i++) {
                headEffects.get(i).release();
            }
        }

        if (tailEffects != null) {
            for (int i = 0; i < tailEffects.size(); i++) {
                tailEffects.get(i).release();
            }
        }

        for (OfflineRenderer offlineRenderer : children) {
            offlineRenderer.release();
        }
    }

    @Override
    public long render(long start) {

        // background color
        if (backgroundColor != null) {
            GLES20.glClearColor(backgroundColor.red, backgroundColor.green, backgroundColor.blue, backgroundColor.alpha);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }

        // same frame
        if (start == Long.MAX_VALUE - 1001) {
            // For this one start value the clock steps back one interval, so the increment at the
            // end brings it back and the same moment is drawn again.
            currentTime -= frameIntervalMicros;
        }

        // first frame
        if (currentTime < 0) {
            // Clamps a clock that was stepped back from 0, or sought to a negative offset.
            currentTime = 0;
        }

        // head effects
        if (headEffects != null) {
            for (int i = 0; i < headEffects.size(); i++) {
                headEffects.get(i).draw(null, currentTime);
            }
        }

        // children Action render
        for (Action child : children) {
            // Every child gets the same clock and checks it against its own range; their results
            // are ignored.
            child.renderInAction(currentTime);
        }


        // tail effects
        if (tailEffects != null) {
            for (int i = 0; i < tailEffects.size(); i++) {
                tailEffects.get(i).draw(null, currentTime);
            }
        }

        // updated time
        currentTime += frameIntervalMicros;
        long nextTime = currentTime;
        // Example: a duration of 1,000,000 µs at 30 fps draws at 0, 33,333 and so on up to
        // 999,990. After that frame the clock reaches 1,033,323, so everything is released and -1
        // is returned.
        if (currentTime > duration) {
            release();
            nextTime = -1;
        }
        return nextTime;
    }

    @Override
    public void seekTo(long offset) {
        // children seekTo
        for (OfflineRenderer offlineRenderer : children) {
            offlineRenderer.seekTo(offset);
        }

        // Set after the children seek, so the next render draws exactly at offset before the clock
        // advances.
        currentTime = offset;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("SSZRootAction:");
        stringBuilder.append(duration);
        stringBuilder.append("\n");

        for (int i = 0; i < children.size(); i++) {
            Action child = children.get(i);

            stringBuilder.append(child.toString());
        }

        stringBuilder.append("SSZRootAction End").append("\n");

        return stringBuilder.toString();

    }

    @Override
    public String getFilePath() {
        return null;
    }

    public void addChild(Action action) {
        children.add(action);
    }

    /**
     * 设置总时长
     * @param timeOffsetMicro 总时长句柄，单位：毫秒
     */
    public void setDuration(long timeOffsetMicro) {
        // Converts milliseconds to the clock's microseconds, for example 5000 ms to 5,000,000 µs;
        // a later initSurface replaces this value.
        this.duration = TimeUnit.MILLISECONDS.toMicros(timeOffsetMicro);
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public boolean initSurface(VideoConfig config, boolean needRelease) {
        // This overload, renderInAction and updateRange all delegate to OfflineRenderHelper with
        // this root as the renderer.
        return OfflineRenderHelper.initSurface(this, config, needRelease);
    }

    @Override
    public long renderInAction(long time) {
        return OfflineRenderHelper.render(this, time);
    }

    @Override
    public void updateRange(long timeOffset, long duration) {
        OfflineRenderHelper.updateRange(this, timeOffset, duration);
    }
}
