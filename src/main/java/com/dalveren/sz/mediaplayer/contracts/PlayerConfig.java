/*
 * Holds the settings for one playback as public fields with declared defaults, plus getters and
 * setters over those same fields. Direct field writes and setter calls are therefore
 * interchangeable. copyFrom builds a fresh config and overwrites only the retry, reconnect, audio,
 * video, low-latency and timeout values from a MediaItem, so every other field keeps its default.
 * The setters store values as given, and this class ties no field to another.
 */
package com.dalveren.sz.mediaplayer.contracts;

import java.util.Map;

public class PlayerConfig {
    // ==========================
    // 播放核心控制
    // ==========================

    /** 播放地址 */
    public String playUrl;

    /** 最大缓冲时间 */
    public float maxBufferSec = 5f;

    /** 最小缓冲时间 */
    public float minBufferSec = 5f;

    /** 播放速度 */
    public float playbackSpeed = 1.0f;

    // ==========================
    // 缓冲 / 网络配置
    // ==========================

    /** 缓冲区大小 */
    public int bufferSize = 800;

    /** 重试次数 */
    public int retryTimes = 3;

    /** 旧的重试次数 */
    public int retryCount;

    /** 是否低延迟 */
    public boolean lowLatency;

    /**
     * 重连次数
     */
    public int reconnectLimit = 3;

    /** 网络请求 header */
    public Map<String, String> headers;

    /** UserAgent */
    public String userAgent;

    /** Referer */
    public String referer;

    // ==========================
    // 播放行为控制
    // ==========================

    /** 是否自动播放 */
    public boolean autoPlay = true;

    /** 是否静音 */
    public boolean muted = false;

    /** 是否启用硬解 */
    public boolean hardwareDecode = true;

    /** 是否循环播放 */
    public boolean loop = false;

    /** 是否启用缓存 */
    public boolean cacheEnabled = false;

    /** 渲染模式 */
    public int renderMode = 0;

    // ==========================
    // 音视频开关
    // ==========================

    /** 是否启用音频 */
    public boolean enableAudio = true;

    /** 是否启用视频 */
    public boolean enableVideo = true;

    // ==========================
    // 缓存配置
    // ==========================

    /** 缓存目录 */
    public String cacheDir;

    // ==========================
    // 其他参数
    // ==========================

    /** 超时时间 */
    public int timeoutMs = 500;

    /** 代理地址 */
    public String proxyAddress;

    /**
     * Starting from a new instance means every field not copied keeps its declared default. For
     * example, an item with a timeout of 2000 yields timeoutMs 2000, while maxBufferSec and
     * minBufferSec stay 5 and bufferSize stays 800. playUrl, headers, userAgent and referer stay
     * null.
     */
    public static PlayerConfig copyFrom(MediaItem playUrl) {
        PlayerConfig playerConfig = new PlayerConfig();
        // A null item is accepted and gives pure defaults: retryTimes 3, reconnectLimit 3, audio
        // and video on, lowLatency off, timeoutMs 500.
        if (playUrl != null) {
            // Only retryTimes is filled here, so the deprecated retryCount stays at the int
            // default 0 and getRetryCount returns 0 after copyFrom.
            playerConfig.setRetryTimes(playUrl.getRetryTimes());
            playerConfig.setReconnectLimit(playUrl.getReconnectLimit());
            playerConfig.setEnableVideo(playUrl.isEnableVideo());
            playerConfig.setEnableAudio(playUrl.isEnableAudio());
            playerConfig.setLowLatency(playUrl.isLowLatency());
            // Copied as given, so zero or negative timeouts from the item pass straight through.
            playerConfig.setTimeoutMs(playUrl.getTimeoutMs());
        }
        return playerConfig;
    }

    /**
     * Stored as given; nothing here keeps it at or below maxBufferSec, so callers that need min
     * not above max must check it themselves.
     */
    public void setMinBufferSec(float minBufferSec) {
        this.minBufferSec = minBufferSec;
    }

    /**
     * Writes retryCount only; it is a separate field from retryTimes, and neither setter updates
     * the other.
     */
    @Deprecated
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isLowLatency() {
        return lowLatency;
    }

    public int getReconnectLimit() {
        return reconnectLimit;
    }

    /**
     * Returns the stored map itself rather than a copy, so edits through the result change this
     * config; it is null until set.
     */
    @Deprecated
    public Map<String, String> getHeaders() {
        return headers;
    }

    public float getMinBufferSec() {
        return minBufferSec;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * The deprecated pair still reads and writes the public renderMode field, which defaults to 0.
     */
    @Deprecated
    public int getRenderMode() {
        return renderMode;
    }

    public void setPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getReferer() {
        return referer;
    }

    /**
     * Null unless set through setPlayUrl or the public field; copyFrom never fills it.
     */
    @Deprecated
    public String getPlayUrl() {
        return playUrl;
    }

    public float getMaxBufferSec() {
        return maxBufferSec;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    @Deprecated
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Deprecated
    public int getRetryCount() {
        return retryCount;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setLowLatency(boolean lowLatency) {
        this.lowLatency = lowLatency;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    @Deprecated
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Same as setMinBufferSec, order is not enforced: with both defaults at 5, lowering max to 3
     * leaves min at 5.
     */
    public void setMaxBufferSec(float maxBufferSec) {
        this.maxBufferSec = maxBufferSec;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }

    public void setReconnectLimit(int reconnectLimit) {
        this.reconnectLimit = reconnectLimit;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * cacheEnabled defaults to false and is independent of cacheDir; setting a directory does not
     * turn caching on.
     */
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Deprecated, yet it still writes the public hardwareDecode field, which defaults to true.
     */
    @Deprecated
    public void setHardwareDecode(boolean hardwareDecode) {
        this.hardwareDecode = hardwareDecode;
    }

    /**
     * Keeps the caller's map reference, so later changes to that map show through getHeaders.
     */
    @Deprecated
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Deprecated
    public boolean isHardwareDecode() {
        return hardwareDecode;
    }
}
