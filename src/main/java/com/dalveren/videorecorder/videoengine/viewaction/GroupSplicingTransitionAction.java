/*
 * Combines ordinary children with splicing transitions inside one window, given in milliseconds
 * and stored in microseconds. For each time in range, the time is first offered to the
 * transitions, and a transition that accepts it draws itself. The ordinary children are rendered
 * only when no transition accepts the time. initSurface and release cover both lists, while
 * initData and seekTo reach only the ordinary children.
 */
package com.dalveren.videorecorder.videoengine.viewaction;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.Action;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * segment action，All child Action are added into {@link GroupSplicingTransitionAction#children} list.
 */
public class GroupSplicingTransitionAction extends Action {

    private List<Action> children;
    private List<SplicingTransitionAction> transitions;

    public GroupSplicingTransitionAction(long startTime, long endTime) {
        children = new ArrayList<>();
        transitions = new ArrayList<>();
        timeRange = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime), TimeUnit.MILLISECONDS.toMicros(endTime));
    }

    /**
     * Asking a transition for its render result is what draws it, so this check has a side effect.
     * It stops at the first transition that returns more than -1, and later transitions are
     * neither checked nor drawn for that time.
     */
    private boolean isTransitionActive(long start) {
        // whether in transition active time range，if not, render children directly.
        for (SplicingTransitionAction sts : transitions) {
            // 判断是否在转场时间段内
            if (sts.renderInAction(start) > -1) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public boolean initData() {

        // Transitions are not initialised here; false comes only from the first ordinary child
        // whose initData fails, and later children are skipped.
        for (OfflineRenderer offlineRenderer : children) {
            if (!offlineRenderer.initData()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean initSurface(VideoConfig configSurface) {
        for (OfflineRenderer offlineRenderer : children) {
            offlineRenderer.initSurface(configSurface);
        }
        // Transitions get the same config because they keep it and rebuild their frame buffers
        // from it after a release.
        for (OfflineRenderer offlineRenderer : transitions) {
            offlineRenderer.initSurface(configSurface);
        }

        return true;
    }

    @Override
    public void release() {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).release();
        }

        for (int i = 0; i < transitions.size(); i++) {
            transitions.get(i).release();
        }
    }

    @Override
    public long render(long start) {
        return 0;
    }

    @Override
    public long renderInAction(long time) {

        // Each call past the end releases both the children and the transitions, and then -1 is
        // returned.
        if (time > getEndTime()) {
            release();
        }
        if (time > getEndTime() || time < getStartTime()) {
            return -1;
        }



        // 判断是否在转场时间段内，如果不在转场时间范围内，直接render强制子节点
        if (!isTransitionActive(time)) {
            // Example: a transition spanning 2,000,000 to 3,000,000 µs alone draws the time
            // 2,500,000, while a time of 1,000,000 draws every child.
            for (Action child : children) {
                child.renderInAction(time);
            }
        }

        // return -1 if segment out of range
        return time;
    }

    @Override
    public void seekTo(long offset) {
        // Transitions are not told to seek here.
        for (OfflineRenderer offlineRenderer : children) {
            offlineRenderer.seekTo(offset);
        }
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SSZGroupSplicingTransitionAction");
        stringBuilder.append(":").append("[");
        stringBuilder.append(timeRange.getStart());
        stringBuilder.append(":");
        stringBuilder.append(timeRange.getEnd());
        stringBuilder.append("]");
        stringBuilder.append("\n");

        // The description lists children first, then transitions.
        for (int i = 0; i < children.size(); i++) {
            Action child = children.get(i);
            stringBuilder.append(child.toString());

        }
        for (int i = 0; i < transitions.size(); i++) {
            Action child = transitions.get(i);
            stringBuilder.append(child.toString());

        }

        stringBuilder.append("SSZGroupSplicingTransitionAction End").append("\n");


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
     * Transition order matters: the first transition whose range contains the time is the one
     * drawn by isTransitionActive.
     */
    public void addTransition(SplicingTransitionAction action) {transitions.add(action);}
}
