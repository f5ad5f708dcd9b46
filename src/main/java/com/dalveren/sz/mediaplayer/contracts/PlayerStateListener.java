/*
 * Notifies one observer of player changes: state codes, progress, buffer percent, speed, mute,
 * playing, volume, loading and error codes, each through its own method.
 */
package com.dalveren.sz.mediaplayer.contracts;

public interface PlayerStateListener {
    void onStateChanged(int what);

    void onProgressChanged(float movie);

    void onBufferStateChanged(int bufferPercent);

    void onSpeedChanged(float PlayType);

    void onMuteChanged(boolean mute);

    void onPlayingChanged(boolean isPlaying);

    void onVolumeChanged(float volume);

    void onLoadingChanged(boolean isLoading);

    void onErrorChanged(int error);
}
