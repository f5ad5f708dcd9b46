package com.dalveren.sz.mediaplayer.contracts;

/**
 * The settings the player itself runs on: buffering (fixed, or adjusting between a minimum and a
 * maximum in steps), retries, decoding and the progress interval. Times are in seconds unless
 * named otherwise.
 */
public class LivePlayerConfig {

    private boolean autoAdjustCache;
    private float cacheTime = 5f;
    private float minCacheTime = 5f;
    private float maxCacheTime = 5f;
    private long cacheStepMs = 500;
    private int cacheStepInterval = 2000;
    private int retryCount = 3;
    private int retryInterval = 3;
    private boolean softwareDecode;
    private boolean decoderFallback;
    private boolean loop;
    private int progressInterval = 500;

    /**
     * Takes buffering, retries, looping and decoding from {@code config}: buffering adjusts when
     * the maximum buffer is above the minimum. A null config gives the defaults.
     */
    public static LivePlayerConfig fromPlayerConfig(PlayerConfig config) {
        LivePlayerConfig result = new LivePlayerConfig();
        if (config != null) {
            result.autoAdjustCache = config.getMaxBufferSec() > config.getMinBufferSec();
            result.cacheTime = config.getMinBufferSec();
            result.minCacheTime = config.getMinBufferSec();
            result.maxCacheTime = Math.max(config.getMinBufferSec(), config.getMaxBufferSec());
            result.retryCount = config.getRetryTimes();
            result.loop = config.isLoop();
            result.softwareDecode = !config.isHardwareDecode();
        }
        return result;
    }

    public boolean isAutoAdjustCache() {
        return autoAdjustCache;
    }

    public void setAutoAdjustCache(boolean autoAdjustCache) {
        this.autoAdjustCache = autoAdjustCache;
    }

    public float getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(float cacheTime) {
        this.cacheTime = cacheTime;
    }

    public float getMinCacheTime() {
        return minCacheTime;
    }

    public void setMinCacheTime(float minCacheTime) {
        this.minCacheTime = minCacheTime;
    }

    public float getMaxCacheTime() {
        return maxCacheTime;
    }

    public void setMaxCacheTime(float maxCacheTime) {
        this.maxCacheTime = maxCacheTime;
    }

    /** Milliseconds the start threshold grows by after each rebuffer. */
    public long getCacheStepMs() {
        return cacheStepMs;
    }

    /** Least milliseconds between two growth steps. */
    public int getCacheStepInterval() {
        return cacheStepInterval;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public void setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
    }

    public boolean isSoftwareDecode() {
        return softwareDecode;
    }

    public void setSoftwareDecode(boolean softwareDecode) {
        this.softwareDecode = softwareDecode;
    }

    public boolean isDecoderFallback() {
        return decoderFallback;
    }

    public void setDecoderFallback(boolean decoderFallback) {
        this.decoderFallback = decoderFallback;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Milliseconds between progress events. */
    public int getProgressInterval() {
        return progressInterval;
    }

    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }
}
