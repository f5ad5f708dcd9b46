package com.dalveren.sz.mediaplayer.contracts;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;

/**
 * Positions and duration are int milliseconds, so the largest, Integer.MAX_VALUE, is about
 * 2,147,483 s, roughly 24.8 days. Speed is an int here, whereas PlayerConfig keeps a float.
 * setHardwareEnabled, addSubtitle, selectTrack and sendCommand return a result for the caller to
 * read.
 */
public interface MediaPlayerControl {

    void setRenderView(View surfaceView);

    /**
     * PlayerConfig setters store values as given, so the config carries no range checks of its
     * own.
     */
    void setPlayerConfig(PlayerConfig config);

    void setCoverBitmap(Bitmap bitmap);

    /**
     * Same PlayerCallback type as the deprecated VideoPlayer.setPlayerCallback takes.
     */
    void setPlayerCallback(PlayerCallback playerCallback);

    /**
     * Start play.
     */
    void start();

    /**
     * Stop play.
     */
    void stopPlayback();

    /**
     * Pause play.
     */
    void pause();

    /**
     * Check is playing or not.
     *
     * @return `True` if this instance is playing, otherwise `false`.
     */
    boolean isPlaying();

    /**
     * Set playing speed
     *
     * @param playSpeed playing speed
     */
    void setPlaybackSpeed(int playSpeed);

    /**
     * Set whether to mute the video.
     *
     * @param isMute mute or not.
     */
    void setMuted(boolean isMute);

    /**
     * Set whether to enable hardware decoding
     *
     * @param enable hardware decoding flag
     */
    boolean setHardwareEnabled(boolean enable);

    /**
     * Set the video rendering mode
     *
     * @param mode render mode.
     */
    void setRenderMode(int mode);

    /**
     * Rotate video screen.
     *
     * @param angle The angle of image rotate
     */
    void setRenderRotation(int angle);

    /**
     * Set the video size
     *
     * @param Width video width
     * @param Height video height
     */
    void setVideoSize(int Width, int Height);

    /**
     * Add subtitle
     *
     * @param SubtitleURI the subtitle location
     */
    int addSubtitle(String SubtitleURI, int bReLoad);

    /**
     * Set whether to loop playback
     *
     * @param isLoop Whether to repeat play
     */
    void setLooping(boolean isLoop);

    /**
     * Seek to the given position
     *
     * @param nPosMs The playback position
     */
    void seekTo(int nPosMs);

    /**
     * Get playback current position
     *
     * @return return the playback current position
     */
    int getCurrentPosition();

    /**
     * Get playback duration
     *
     * @return return the playback duration
     */
    int getDuration();

    /**
     * Set the snapshot callback
     */
    void setSnapshotListener(SnapshotCallback snapshotListener);

    /**
     * Set the video render surface
     *
     * @param surface video render surface
     */
    void setSurface(Surface surface);

    /**
     * select the track
     */
    int selectTrack(boolean WhichStream);

    /**
     * Check whether the video has been cached
     *
     * @param Videourl : The URL of the video
     * @return If the video has been cached, return true, or false
     */
    boolean isCached(String Videourl);

    /**
     * Send a command to the player
     *
     * @param id player command id
     * @param arg player param
     * @return player command result
     */
    int sendCommand(int id, Bundle arg);
}
