/*
 * Mutable set of playback options with public fields, defaults and plain getters and setters, some
 * marked deprecated. fromConfig builds one from a PlayerConfig, and
 * DefaultPlayerSettings.fromOptions then copies a subset into player settings, so values flow from
 * config to options to settings. Fields that fromOptions does not read, such as the strings,
 * headers, maxBitrate, lowLatency, hardwareDecode and debug, only matter to code that reads them
 * directly.
 */
package com.dalveren.sz.player.api;

import java.util.Map;

public class PlayerOptions {

	/**
	 * These setters assign without range checks, so negative counts or zero durations pass through
	 * unchanged.
	 */
	public void setConnectRetryCount(int connectRetryCount) {
		this.connectRetryCount = connectRetryCount;
	}

	public void setSeekEnabled(boolean enabled) {
		this.seekEnabled = enabled;
	}

	public boolean isSeekEnabled() {
		return seekEnabled;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setBufferMaxSeconds(float bufferMaxSeconds) {
		this.bufferMaxSeconds = bufferMaxSeconds;
	}

	public float getBufferMaxSeconds() {
		return bufferMaxSeconds;
	}

	public void setSeekStepMs(int seekStepMs) {
		this.seekStepMs = seekStepMs;
	}

	public int getSeekStepMs() {
		return seekStepMs;
	}

	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}

	public String getCachePath() {
		return cachePath;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public String getReferer() {
		return referer;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public String sourceUrl;
	public float bufferMinSeconds = 5.0f;
	public float bufferMaxSeconds = 5.0f;
	public float playbackSpeed = 1.0f;
	/**
	 * Not read by DefaultPlayerSettings.fromOptions, which sets bufferSize to a fixed 409,600
	 * instead.
	 */
	public int maxBitrate = 800;
	/**
	 * Defaults to 0, and fromOptions does not carry it over, so DefaultPlayerSettings keeps its
	 * own 2000.
	 */
	public int timeoutMs;
	public int retryCount = 3;
	public int connectRetryCount = 3;
	public boolean autoPlay = true;
	public boolean muted = false;
	public boolean hardwareDecode = true;
	public boolean lowLatency = false;
	public boolean looping = false;
	public boolean preload = false;
	/**
	 * Copied by fromOptions, so the default 0 replaces DefaultPlayerSettings' default of 500.
	 */
	public int startPositionMs = 0;
	/**
	 * This and seekEnabled default to true, unlike in DefaultPlayerSettings where both start
	 * false; fromOptions copies them across.
	 */
	public boolean cacheEnabled = true;
	public boolean seekEnabled = true;
	/**
	 * Set by fromConfig but not passed on by DefaultPlayerSettings.fromOptions.
	 */
	public boolean debug = false;
	public int seekStepMs = 500;
	public String cachePath;
	public String userAgent;
	public String referer;
	public String proxyHost;

	/**
	 * Null until setHeaders stores the caller's map reference; later changes to that map show
	 * through getHeaders.
	 */
	public Map<String, String> headers;

	/**
	 * A null config returns all field defaults; otherwise only these six values come from the
	 * config and every other field keeps its default. For example, a config with retry count 5
	 * gives options with retryCount 5, which fromOptions then copies into DefaultPlayerSettings.
	 */
	public static PlayerOptions fromConfig(PlayerConfig config) {
		PlayerOptions options = new PlayerOptions();
        if (config != null) {
            options.setRetryCount(config.getRetryCount());
            options.setConnectRetryCount(config.getConnectRetryCount());
            options.setSeekEnabled(config.isSeekEnabled());
            options.setCacheEnabled(config.isCacheEnabled());
            options.setDebug(config.isDebug());
            options.setSeekStepMs(config.getSeekStepMs());
        }
		return options;
	}

	@Deprecated
	public String getSourceUrl() {
		return sourceUrl;
	}

	@Deprecated
	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public float getBufferMinSeconds() {
		return bufferMinSeconds;
	}

	public void setBufferMinSeconds(float bufferMinSeconds) {
		this.bufferMinSeconds = bufferMinSeconds;
	}

	public float getPlaybackSpeed() {
		return playbackSpeed;
	}

	public void setPlaybackSpeed(float playbackSpeed) {
		this.playbackSpeed = playbackSpeed;
	}

	public int getMaxBitrate() {
		return maxBitrate;
	}

	public void setMaxBitrate(int maxBitrate) {
		this.maxBitrate = maxBitrate;
	}

	@Deprecated
	public int getTimeoutMs() {
		return timeoutMs;
	}

	@Deprecated
	public void setTimeoutMs(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getConnectRetryCount() {
		return connectRetryCount;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public boolean isMuted() {
		return muted;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	@Deprecated
	public boolean isHardwareDecode() {
		return hardwareDecode;
	}

	@Deprecated
	public void setHardwareDecode(boolean hardwareDecode) {
		this.hardwareDecode = hardwareDecode;
	}

	public boolean isLowLatency() {
		return lowLatency;
	}

	public void setLowLatency(boolean lowLatency) {
		this.lowLatency = lowLatency;
	}

	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public boolean isPreload() {
		return preload;
	}

	public void setPreload(boolean preload) {
		this.preload = preload;
	}

	@Deprecated
	public int getStartPositionMs() {
		return startPositionMs;
	}

	@Deprecated
	public void setStartPositionMs(int startPositionMs) {
		this.startPositionMs = startPositionMs;
	}

	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	public void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}

	@Deprecated
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Deprecated
	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}
}
