package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;

/**
 * One recorded segment: its file, duration limits, recorded video and audio durations, how it was captured, and the effects used.
 */
public class CameraData implements Serializable {
    private String filePath;
    private int minDuration;
    private int maxDuration;
    private long duration;
    private long audioDuration;
    private String captureMode;
    private boolean recordCompleted;
    private boolean timerUsed;
    private String magicId;
    private String beautyType;
    private int beautyPct;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getCaptureMode() {
        return captureMode;
    }

    public void setCaptureMode(String captureMode) {
        this.captureMode = captureMode;
    }

    public boolean isRecordCompleted() {
        return recordCompleted;
    }

    public void setRecordCompleted(boolean recordCompleted) {
        this.recordCompleted = recordCompleted;
    }

    public boolean isTimerUsed() {
        return timerUsed;
    }

    public void setTimerUsed(boolean timerUsed) {
        this.timerUsed = timerUsed;
    }

    public String getMagicId() {
        return magicId;
    }

    public void setMagicId(String magicId) {
        this.magicId = magicId;
    }

    public String getBeautyType() {
        return beautyType;
    }

    public void setBeautyType(String beautyType) {
        this.beautyType = beautyType;
    }

    public int getBeautyPct() {
        return beautyPct;
    }

    public void setBeautyPct(int beautyPct) {
        this.beautyPct = beautyPct;
    }

    public CameraData(String filePath, int minDuration, int maxDuration) {
        this.filePath = filePath;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }
}
