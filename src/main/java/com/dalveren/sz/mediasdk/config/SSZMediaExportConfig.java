package com.dalveren.sz.mediasdk.config;

/**
 * Export settings: how results are processed and the picture and video compression targets.
 */
public class SSZMediaExportConfig {
    private int processType;
    private int pictureMaxWidth;
    private int pictureQuality;
    private int videoMaxWidth;
    private int videoFPS;
    private int videoBitrate;
    private int videoBiz;
    /** Factor applied to the target bitrate of re-encoded low-bitrate videos. */
    private float bitrateFactor = 1f;

    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public int getPictureMaxWidth() {
        return pictureMaxWidth;
    }

    public void setPictureMaxWidth(int pictureMaxWidth) {
        this.pictureMaxWidth = pictureMaxWidth;
    }

    public int getPictureQuality() {
        return pictureQuality;
    }

    public void setPictureQuality(int pictureQuality) {
        this.pictureQuality = pictureQuality;
    }

    public int getVideoMaxWidth() {
        return videoMaxWidth;
    }

    public void setVideoMaxWidth(int videoMaxWidth) {
        this.videoMaxWidth = videoMaxWidth;
    }

    public int getVideoFPS() {
        return videoFPS;
    }

    public void setVideoFPS(int videoFPS) {
        this.videoFPS = videoFPS;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getVideoBiz() {
        return videoBiz;
    }

    public void setVideoBiz(int videoBiz) {
        this.videoBiz = videoBiz;
    }

    public float getBitrateFactor() {
        return bitrateFactor;
    }
}
