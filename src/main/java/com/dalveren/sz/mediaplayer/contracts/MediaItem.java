package com.dalveren.sz.mediaplayer.contracts;

/**
 * The per-item playback settings a caller hands to {@link VideoPlayer#setConfig(MediaItem)}:
 * retry and reconnect limits, the audio and video switches, low latency and the timeout.
 */
public class MediaItem {

    private int retryTimes = 3;
    private int reconnectLimit = 3;
    private boolean enableVideo = true;
    private boolean enableAudio = true;
    private boolean lowLatency;
    private int timeoutMs = 500;

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getReconnectLimit() {
        return reconnectLimit;
    }

    public void setReconnectLimit(int reconnectLimit) {
        this.reconnectLimit = reconnectLimit;
    }

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }

    public boolean isLowLatency() {
        return lowLatency;
    }

    public void setLowLatency(boolean lowLatency) {
        this.lowLatency = lowLatency;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
