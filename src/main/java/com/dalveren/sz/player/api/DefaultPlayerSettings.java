/*
 * Holds player settings as mutable public fields with defaults, implementing the PlayerSettings
 * setters and adding getters plus extra setters for seek, cache, preload, start position and
 * timeout. fromOptions builds one by starting from the field defaults and overwriting most of them
 * from a PlayerOptions. Neither the setters nor fromOptions validate or clamp values, and callers
 * can also write the fields directly.
 */
package com.dalveren.sz.player.api;

/**
 * PlayerSettings 的默认实现。
 */
public class DefaultPlayerSettings implements PlayerSettings {

    /**
     * 409,600 bytes (400 × 1024); fromOptions writes this into bufferSize whenever options is
     * non-null, whatever those options contain.
     */
    public static final int BUFFER_SIZE_BYTES = 400 * 1024;

    public boolean autoPlay = true;
    public boolean looping = false;
    public boolean muted = false;
    /**
     * Keeps its default of 800 only when the object is constructed directly or fromOptions
     * receives null.
     */
    public int bufferSize = 800;
    public float minBufferDuration = 5.0f;
    public float maxBufferDuration = 5.0f;
    public float playbackSpeed = 1.0f;
    public int retryCount = 3;
    public int connectRetryCount = 3;
    public boolean preload = false;
    public boolean seekEnabled = false;
    public int seekStepMs = 500;
    /**
     * fromOptions sets neither this nor seekStepMs, so after conversion both keep these defaults
     * unless their setters are called.
     */
    public int timeoutMs = 2000;
    public boolean cacheEnabled = false;
    /**
     * Defaults to 500 here, but PlayerOptions defaults to 0, so fromOptions with untouched options
     * yields 0.
     */
    public int startPositionMs = 500;

    /**
     * A null options leaves every field at its declared default; otherwise values are copied one
     * by one without checks, so options with retryCount 5 give settings whose getRetryCount
     * returns 5.
     */
    public static DefaultPlayerSettings fromOptions(PlayerOptions options) {
        DefaultPlayerSettings settings = new DefaultPlayerSettings();
        if (options != null) {
            settings.setMinBufferDuration(options.getBufferMinSeconds());
            settings.setMaxBufferDuration(options.getBufferMaxSeconds());
            settings.setPlaybackSpeed(options.getPlaybackSpeed());
            settings.setBufferSize(BUFFER_SIZE_BYTES);
            settings.setRetryCount(options.getRetryCount());
            settings.setConnectRetryCount(options.getConnectRetryCount());
            settings.setAutoPlay(options.isAutoPlay());
            settings.setMuted(options.isMuted());
            settings.setLooping(options.isLooping());
            settings.setPreload(options.isPreload());
            // With default options, seekEnabled and cacheEnabled come out true, because
            // PlayerOptions starts both at true while this class starts them at false.
            settings.setSeekEnabled(options.isSeekEnabled());
            settings.setCacheEnabled(options.isCacheEnabled());
            settings.setStartPositionMs(options.getStartPositionMs());
        }
        return settings;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Override
    public void setMinBufferDuration(float durationSeconds) {
        this.minBufferDuration = durationSeconds;
    }

    public void setSeekEnabled(boolean enabled) {
        this.seekEnabled = enabled;
    }

    @Override
    public void setMaxBufferDuration(float durationSeconds) {
        this.maxBufferDuration = durationSeconds;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    @Override
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSeekStepMs(int seekStepMs) {
        this.seekStepMs = seekStepMs;
    }

    @Override
    public void setConnectRetryCount(int retryCount) {
        this.connectRetryCount = retryCount;
    }

    public void setStartPositionMs(int startPositionMs) {
        this.startPositionMs = startPositionMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }


    public int getConnectRetryCount() {

        return connectRetryCount;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isMuted() {
        return muted;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public float getMinBufferDuration() {
        return minBufferDuration;
    }

    public float getMaxBufferDuration() {
        return maxBufferDuration;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isSeekEnabled() {
        return seekEnabled;
    }

    public int getSeekStepMs() {
        return seekStepMs;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public int getStartPositionMs() {
        return startPositionMs;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }
}
