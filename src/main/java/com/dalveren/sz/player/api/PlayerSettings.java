/*
 * Setter-only contract for basic playback settings; DefaultPlayerSettings implements it, adds
 * matching getters, and fills it from PlayerOptions in fromOptions.
 */
package com.dalveren.sz.player.api;

/**
 * 播放器设置接口。
 */
public interface PlayerSettings {

    void setAutoPlay(boolean autoPlay);

    void setLooping(boolean loop);

    void setMuted(boolean muted);

    void setBufferSize(int bufferSize);

    void setMinBufferDuration(float durationSeconds);

    void setMaxBufferDuration(float durationSeconds);

    void setPlaybackSpeed(float speed);

    void setRetryCount(int retryCount);

    void setConnectRetryCount(int retryCount);
}
