/*
 * Describes one media item of a template: its path, size, duration, begin and end times, clip
 * start, play time, picture type, video flag and an optional MediaActionExpand. The real start and
 * end times subtract the expand's accumulated offset, while handleTime passes the unadjusted times
 * to the expand.
 */
package com.dalveren.sz.mediasdk.template;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class SSZMediaTemplateFile implements Serializable, Cloneable {
    private String path;

    private int width;

    private int height;

    private long duration;

    private long beginTime;

    private long endTime;

    private boolean isVideo;

    private MediaActionExpand mediaActionExpand;

    private long clipStartTime;

    private long playTime;

    private String pictureType;

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the same MediaActionExpand, so handleTime or offset
        // changes made through either copy affect both.
        return super.clone();
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getClipStartTime() {
        return clipStartTime;
    }

    public long getDuration() {
        return duration;
    }


    public long getEndTime() {
        return endTime;
    }

    public int getHeight() {
        return height;
    }

    public MediaActionExpand getMediaActionExpand() {
        return mediaActionExpand;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public long getPlayTime() {
        return playTime;
    }

    public long getRealEndTime() {
        // The offset is subtracted only when it is positive. With endTime 9000 and an offset of
        // 2000 the result is 7000, and a zero or negative offset returns endTime unchanged.
        if (mediaActionExpand != null && mediaActionExpand.getTimeOffset() > 0) {
            return endTime - mediaActionExpand.getTimeOffset();
        }
        return endTime;
    }

    public long getRealStartTime() {
        if (mediaActionExpand != null && mediaActionExpand.getTimeOffset() > 0) {
            return beginTime - mediaActionExpand.getTimeOffset();
        }
        return beginTime;
    }

    public int getWidth() {
        return width;
    }

    public void handleTime() {
        // Passes the unadjusted times because setTimeRange subtracts the offset itself; unlike
        // getRealStartTime, setTimeRange also subtracts a negative offset.
        if (mediaActionExpand != null) {
            mediaActionExpand.setTimeRange(beginTime, endTime);
        }
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setClipStartTime(long clipStartTime) {
        this.clipStartTime = clipStartTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMediaActionExpand(MediaActionExpand mediaActionExpand) {
        this.mediaActionExpand = mediaActionExpand;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
