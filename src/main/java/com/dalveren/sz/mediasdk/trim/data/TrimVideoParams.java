package com.dalveren.sz.mediasdk.trim.data;

import java.io.Serializable;

/**
 * Trim state of one video: its file, size, the chosen time range and the range bar and scroll positions (times in milliseconds).
 */
public class TrimVideoParams implements Serializable {
    private String videoPath;
    private String path;
    private String mimeType;
    private int width;
    private int height;
    private long size;
    private boolean mute;
    private long chooseLeftTime;
    private long chooseRightTime;
    private long leftRange;
    private long rightRange;
    private long trimMaxTime;
    private long trimMinTime;
    private double normalizedMinValue;
    private double normalizedMaxValue;
    private double normalizedLineValue;
    private int scrollPosition;
    private int scrollX;
    private int offset;
    private SerializableRect visualCropRect;
    /** Text of the trim page's next button. */
    private String buttonContent;
    /** Icon of the trim page's close button. */
    private int leftResId;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public long getChooseLeftTime() {
        return chooseLeftTime;
    }

    public void setChooseLeftTime(long chooseLeftTime) {
        this.chooseLeftTime = chooseLeftTime;
    }

    public long getChooseRightTime() {
        return chooseRightTime;
    }

    public void setChooseRightTime(long chooseRightTime) {
        this.chooseRightTime = chooseRightTime;
    }

    public long getLeftRange() {
        return leftRange;
    }

    public void setLeftRange(long leftRange) {
        this.leftRange = leftRange;
    }

    public long getRightRange() {
        return rightRange;
    }

    public void setRightRange(long rightRange) {
        this.rightRange = rightRange;
    }

    public long getTrimMaxTime() {
        return trimMaxTime;
    }

    public void setTrimMaxTime(long trimMaxTime) {
        this.trimMaxTime = trimMaxTime;
    }

    public long getTrimMinTime() {
        return trimMinTime;
    }

    public void setTrimMinTime(long trimMinTime) {
        this.trimMinTime = trimMinTime;
    }

    public double getNormalizedMinValue() {
        return normalizedMinValue;
    }

    public void setNormalizedMinValue(double normalizedMinValue) {
        this.normalizedMinValue = normalizedMinValue;
    }

    public double getNormalizedMaxValue() {
        return normalizedMaxValue;
    }

    public void setNormalizedMaxValue(double normalizedMaxValue) {
        this.normalizedMaxValue = normalizedMaxValue;
    }

    public double getNormalizedLineValue() {
        return normalizedLineValue;
    }

    public void setNormalizedLineValue(double normalizedLineValue) {
        this.normalizedLineValue = normalizedLineValue;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public int getScrollX() {
        return scrollX;
    }

    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public SerializableRect getVisualCropRect() {
        return visualCropRect;
    }

    public void setVisualCropRect(SerializableRect visualCropRect) {
        this.visualCropRect = visualCropRect;
    }

    public String getButtonContent() {
        return buttonContent;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }

    public int getLeftResId() {
        return leftResId;
    }

    public void setLeftResId(int leftResId) {
        this.leftResId = leftResId;
    }
}
