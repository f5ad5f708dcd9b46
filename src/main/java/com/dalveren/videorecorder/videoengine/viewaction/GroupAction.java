/*
 * Groups child actions under one time window, which the constructor converts from milliseconds to
 * microseconds. Each lifecycle call (initData, initSurface, seekTo, release) goes to every child
 * in insertion order. renderInAction draws all children at the same time, but only while that time
 * lies inside the window. Children keep their own ranges, so a child can still skip a time that
 * the group accepts.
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
 * Action node that renders all of its children within its time range.
 */
public class GroupAction extends Action {

    /**
     * Holds children in insertion order, which is also the order in which they are initialised,
     * rendered, sought and released.
     */
    private List<Action> children;

    public GroupAction(long startTime, long endTime) {
        children = new ArrayList<>();
        timeRange = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime), TimeUnit.MILLISECONDS.toMicros(endTime));
    }

    @Override
    public String getFilePath() {
        return null;
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public boolean initData() {

        // Stops at the first child whose initData fails and returns false, so later children are
        // not initialised.
        for (OfflineRenderer offlineRenderer : children) {
            if (!offlineRenderer.initData()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean initSurface(VideoConfig configSurface) {
        // Every child gets the config, but child results are not checked, so this returns true in
        // all cases.
        for (OfflineRenderer offlineRenderer : children) {
            offlineRenderer.initSurface(configSurface);
        }
        return true;
    }

    @Override
    public void release() {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).release();
        }
    }

    @Override
    public long render(long start) {
        return 0;
    }

    @Override
    public long renderInAction(long time) {

        // Every call with a time past the end releases the children again before the range check
        // returns -1.
        if (time > getEndTime()) {
            release();
        }
        if (time > getEndTime() || time < getStartTime()) {
            return -1;
        }

        // Child return values are ignored; the group reports the input time whenever it lies
        // inside the group's own range.
        for (Action child : children) {
            child.renderInAction(time);
        }

        return time;
    }

    @Override
    public void seekTo(long offset) {
        for (OfflineRenderer offlineRenderer : children) {
            offlineRenderer.seekTo(offset);
        }
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SSZGroupAction");
        stringBuilder.append(":").append("[");
        stringBuilder.append(timeRange.getStart());
        stringBuilder.append(":");
        stringBuilder.append(timeRange.getEnd());
        stringBuilder.append("]");

        for (int i = 0; i < children.size(); i++) {
            Action child = children.get(i);
            stringBuilder.append(child.toString());
        }



        stringBuilder.append("SSZGroupAction End").append("\n");


        return stringBuilder.toString();

    }

    /**
     * A child added after initData or initSurface has not been initialised by this group.
     */
    public void addChild(Action action) {
        children.add(action);
    }
}
