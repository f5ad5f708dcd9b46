package com.dalveren.sz.mediasdk.config;

/**
 * Camera settings: camera type bit mask (1 photo, 2 video, 4 template), video and selected modes, duration limits (milliseconds), facing (1 front), segment recording and the tool bar.
 */
public class SSZMediaCameraConfig {
    private int cameraType = 3;
    private int videoMode;
    private int cameraSelectedMode;
    private int minDuration;
    private int maxDuration;
    private int cameraFacing;
    private boolean segmentMode;
    private int[] toolArrays;
    private int[] toolsSupportModes;
    private int leftToolType;
    private int leftToolSupportMode;
    private String albumFolderName;

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public int getCameraSelectedMode() {
        return cameraSelectedMode;
    }

    public void setCameraSelectedMode(int cameraSelectedMode) {
        this.cameraSelectedMode = cameraSelectedMode;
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

    public int getCameraFacing() {
        return cameraFacing;
    }

    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public boolean isSegmentMode() {
        return segmentMode;
    }

    public void setSegmentMode(boolean segmentMode) {
        this.segmentMode = segmentMode;
    }

    public int[] getToolArrays() {
        return toolArrays;
    }

    public void setToolArrays(int[] toolArrays) {
        this.toolArrays = toolArrays;
    }

    public int[] getToolsSupportModes() {
        return toolsSupportModes;
    }

    public void setToolsSupportModes(int[] toolsSupportModes) {
        this.toolsSupportModes = toolsSupportModes;
    }

    public int getLeftToolType() {
        return leftToolType;
    }

    public void setLeftToolType(int leftToolType) {
        this.leftToolType = leftToolType;
    }

    public int getLeftToolSupportMode() {
        return leftToolSupportMode;
    }

    public void setLeftToolSupportMode(int leftToolSupportMode) {
        this.leftToolSupportMode = leftToolSupportMode;
    }

    public String getAlbumFolderName() {
        return albumFolderName;
    }

    public void setAlbumFolderName(String albumFolderName) {
        this.albumFolderName = albumFolderName;
    }
}
