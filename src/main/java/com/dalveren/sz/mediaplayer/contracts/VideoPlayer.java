package com.dalveren.sz.mediaplayer.contracts;

import android.view.Surface;
import android.view.View;

/**
 * Seek positions here are long milliseconds, unlike the int used by MediaPlayerControl. setConfig
 * takes a MediaItem, and PlayerConfig.copyFrom turns one into a PlayerConfig with defaults for the
 * fields it does not copy.
 */
public interface VideoPlayer {

    /**
     * set the data source of player
     *
     * @param dataPath data source in local file or network url.
     */
    int setDataSource(String dataPath);

    /**
     * Set the surface to display the video.
     *
     * @param videoSurface surface.
     */
    void setSurface(Surface videoSurface);

    /**
     * Set the render view to display the video.
     *
     * @param renderView render view.
     */
    void setRenderView(View renderView);

    /**
     * Set the player configuration.
     *
     * @param config config which to configure.
     */
    void setConfig(MediaItem config);

    /**
     * Start the player.
     */
    void start();

    /**
     * Pause the player.
     */
    void pause();

    /**
     * Set the media volume.
     *
     * @param volume set volume of media.
     */
    void setVolume(float volume);
    
    /**
     * Seek to special position.
     *
     * @param totalMills total mill seconds to seek from beginning.
     */
    void seekTo(long totalMills);

    /**
     * Set player in loop mode.
     *
     * @param needLoop true means need loop play false mean not.
     */
    void setLooping(boolean needLoop);

    /**
     * Check player is playing or not.
     *
     * @return player is playing return true, otherwise return false.
     */
    boolean isPlaying();

    /**
     * Get the buffered progress
     *
     * @return buffered progress
     */
    float getBufferProgress();

    /**
     * Set the player in mute mode.
     *
     * @param muted force player in mute mode if it is true otherwise false.
     */
    void setMuted(boolean muted);

    /**
     * Set the player event listener to get the player status changed or event notification.
     *
     * @param listener observer to add.
     */
    void setPlayerEventListener(PlayerEventListener listener);

    /**
     * Choose a track.
     *
     * @param trackId track selector
     */
    int selectTrack(boolean trackId);

    /**
     * Scale effect to video source.
     *
     * @param renderMode Zoom mode
     */
    void setRenderMode(int renderMode);

    /**
     * Set the rotation angle of the view.
     *
     * @param rotation angle
     */
    void setRenderRotation(int rotation);

    /**
     * Enable hardware decoding.
     *
     * @param enable Whether to enable hardware decoding
     */
    boolean setHardwareEnabled(boolean enable);

    /**
     * Get the player width
     *
     * @return width of player window
     */
    int getWidth();

    /**
     * Get the player height
     *
     * @return height of player window
     */
    int getHeight();

    /**
     * Set the output result callback of snapshot taken
     *
     * @param snapshotCallback The snapshot callback function
     */
    void setSnapshotListener(SnapshotCallback snapshotCallback);

    /**
     * Get player volume level
     */
    float getVolume();

    /**
     * Get current playback rate
     */
    float getCurrentPlayRate();

    /**
     * Get cache duration.
     */
    float getCacheDuration();

    /**
     * Superseded by setPlayerEventListener, whose callbacks also name the emitting player.
     */
    @Deprecated
    void setPlayerCallback(PlayerCallback playerCallback);

    /**
     * Overload of selectTrack(boolean). A string argument binds here, and true or false binds to
     * the other.
     */
    int selectTrack(String trackId);

    /**
     * Seek time is a long, as in seekTo; the extra flag has no counterpart there.
     */
    void seekToKeyFrame(long seekTime, boolean isPlayVideo);
}
