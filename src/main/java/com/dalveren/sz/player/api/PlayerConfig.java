package com.dalveren.sz.player.api;

/**
 * The retry, seek, cache and debug settings a {@link VideoPlayer} is configured with.
 */
public class PlayerConfig {

    private int retryCount = 3;
    private int connectRetryCount = 3;
    private boolean seekEnabled = true;
    private boolean cacheEnabled = true;
    private boolean debug;
    private int seekStepMs = 500;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getConnectRetryCount() {
        return connectRetryCount;
    }

    public void setConnectRetryCount(int connectRetryCount) {
        this.connectRetryCount = connectRetryCount;
    }

    public boolean isSeekEnabled() {
        return seekEnabled;
    }

    public void setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getSeekStepMs() {
        return seekStepMs;
    }

    public void setSeekStepMs(int seekStepMs) {
        this.seekStepMs = seekStepMs;
    }
}
