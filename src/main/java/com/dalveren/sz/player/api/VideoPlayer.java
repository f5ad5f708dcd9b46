/*
 * Declares a player handle that takes its settings from a PlayerConfig and reports through
 * PlayerStateListener, with every callback naming this player. Unlike PlayerControl, it takes a
 * float volume, and its position and duration getters return floats named in seconds while seekTo
 * takes an int in milliseconds.
 */
package com.dalveren.sz.player.api;

import android.view.Surface;
import android.view.View;

public interface VideoPlayer {

    void setAutoPlay(boolean autoPlay);

    void setMuted(boolean muted);

    void setSurface(Surface surface);

    void addStateListener(PlayerStateListener listener);

    void setVolume(float volume);

    void applyConfig(PlayerConfig config);

    void setPlaybackRate(float speed);

    void setRenderMode(int fillMode);

    void setRenderRotation(int rotation);

    /**
     * Superseded by addStateListener, whose callbacks also identify the player.
     */
    @Deprecated
    void addEventListener(PlayerEventListener listener);

    boolean setSmoothSeek(boolean smoothSeek);

    void captureScreenshot(ScreenshotCallback callback);

    void pause();

    void stop();

    String getStringOption(String key);

    boolean isPlaying();

    int setFullscreenMode(boolean fullscreen);

    int getIntOption(String key);

    void seekTo(int positionMs);

    float getCurrentPositionSeconds();

    int getWidth();

    int getHeight();

    float getDurationSeconds();

    float getVolume();

    float getPlaybackRate();

    void setRenderView(View view);
}
