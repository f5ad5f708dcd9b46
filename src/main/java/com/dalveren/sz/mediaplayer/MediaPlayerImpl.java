/*
 * Wraps one LivePlayerImpl, created in the constructor and kept for the object's life, and serves
 * both player interfaces by forwarding each call to it. Most methods pass values straight through,
 * though some change types or fix arguments on the way: a float volume becomes an int percent,
 * millisecond positions are narrowed to int, and URLs are opened with a fixed value chosen from
 * their form. Event listeners are adapted into a PlayerCallback so that events carry this object
 * as their source. Loading the class also probes the FFmpeg library once.
 */
package com.dalveren.sz.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.webkit.URLUtil;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.sz.mediaplayer.contracts.PlayerCallback;
import com.dalveren.sz.mediaplayer.contracts.MediaPlayerControl;
import com.dalveren.sz.mediaplayer.contracts.SnapshotCallback;
import com.dalveren.sz.mediaplayer.contracts.PlayerEventListener;
import com.dalveren.sz.mediaplayer.contracts.PlayerConfig;
import com.dalveren.sz.mediaplayer.contracts.LivePlayerConfig;
import com.dalveren.sz.mediaplayer.contracts.MediaItem;
import com.dalveren.sz.mediaplayer.contracts.VideoPlayer;
import com.dalveren.sz.mediaplayer.player.LivePlayerImpl;
import com.dalveren.sz.mediaplayer.renders.audio.AudioSegment;
import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerView;

public class MediaPlayerImpl implements MediaPlayerControl, VideoPlayer {
    // Probe the FFmpeg library once when this class is loaded.
    static {
        // Runs before any instance exists, so the library check has been made before the first
        // LivePlayerImpl is built.
        FfmpegLibrary.isAvailable();
    }

    /**
     * Set only in the constructor, so it is non-null for every method that uses it.
     */
    private LivePlayerImpl player;
    public MediaPlayerImpl(Context context) {
        player = new LivePlayerImpl(context);
    }

    @Override
    public int getHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getWidth() {
        return player.getVideoWidth();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pause() {
        player.pausePlayback();
    }

    @Override
    public void setRenderMode(int i) {
        player.setRenderMode(i);
    }

    @Override
    public void setRenderRotation(int rotation) {
        player.setRenderRotation(rotation);
    }

    public void setPlayerSettings(LivePlayerConfig playerConfig) {
        player.setConfig(playerConfig);
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setPlayWhenReady(autoPlay);
    }

    @Override
    public void setVolume(float leftVolume) {
        // The cast drops the fraction, so 75.9f becomes 75 and 0.4f becomes 0.
        player.setVolumePercent((int) leftVolume);
    }

    @Override
    public void setMuted(boolean isMuted) {
        player.setMutedVolume(isMuted);
    }

    @Override
    public int selectTrack(boolean selectSourceVideo) {
        return player.releasePlayer(selectSourceVideo);
    }

    @Override
    public void setSnapshotListener(SnapshotCallback callback) {
        player.setRenderListener(callback);
    }

    @Override
    public void setVideoSize(int width, int height) {
        player.onVideoSizeChanged(width, height);
    }

    public void setMaxBufferSize(int size) {
        player.setAudioMode(size);
    }

    @Override
    public void setPlayerCallback(PlayerCallback callback) {
        player.setListener(callback);
    }

    @Override
    public boolean isCached(String url) {
        if (player != null) {
            return player.hasCache(url);
        }
        return false;
    }

    @Override
    public void start() {
        player.resumeAfterSeek();
    }

    @Override
    public void setLooping(boolean looping) {
        player.setRepeatEnabled(looping);
    }

    @Override
    public int setDataSource(String url) {
        // Every URL given here opens with the fixed value 5, whatever its form.
        return player.startPlay(url, 5);
    }

    @Override
    public boolean setHardwareEnabled(boolean enabled) {
        return player.enableHardwareDecode(enabled);
    }

    @Override
    public void setSurface(Surface surface) {
        player.onSurfaceChanged(surface);
    }

    @Override
    public void seekTo(long milliseconds) {
        player.seekTo(milliseconds, false);
    }

    private boolean isHlsUrl(String url) {
        return URLUtil.isNetworkUrl(url) &&(url.endsWith(".m3u")  || url.endsWith(".m3u8"));
    }
    @Override
    public int selectTrack(String url) {
        // HLS playlist URLs open with 3 and every other URL with 2, so changing isHlsUrl changes
        // which value reaches startPlay.
        if (isHlsUrl(url)) {
            return player.startPlay(url, 3);
        }
        return player.startPlay(url, 2);
    }

    @Override
    public void seekTo(int i) {
        player.onPlaybackState(i);
    }

    @Override
    public void setCoverBitmap(Bitmap bitmap) {
        //TODO 实现方法
    }

    @Override
    public void stopPlayback() {
        //TODO 实现方法
    }

    @Override
    public int sendCommand(int i, Bundle bundle) {
        //TODO 实现方法
        return 0;
    }

    @Override
    public float getCurrentPlayRate() {
        return player.getCurrentPosition();
    }

    @Override
    public float getVolume() {
        return player.getDuration()/1000f;
    }

    @Override
    public float getCacheDuration() {
        return player.getCurrentPosition();
    }

    @Override
    public float getBufferProgress() {
        return player.getBufferedPosition();
    }


    @Override
    public void setRenderView(View view) {
        // A null view also fails this instanceof test, so null ends in the exception below.
        if (view instanceof SSZMediaVideoPlayerView) {
            player.setPlayerView((SSZMediaVideoPlayerView) view);
            return;
        }
        throw new IllegalArgumentException("Unsupported player view: " + view);
    }

    @Override
    public int addSubtitle(String url, int selectSourceAudio) {
        return player.startPlay(url, selectSourceAudio);
    }

    @Override
    public void setPlaybackSpeed(int varargs) {
        player.setVolumePercent(varargs);
    }

    @Override
    public void setPlayerConfig(PlayerConfig config) {
        player.setSource(config);
    }

    @Override
    public void seekToKeyFrame(long milliseconds, boolean nextKeyFrame) {
        player.seekTo(milliseconds, nextKeyFrame);
    }


    @Override
    public int getDuration() {
        // The long duration is narrowed to int, so values above Integer.MAX_VALUE milliseconds
        // (about 24.8 days) wrap around.
        return (int) player.getDuration();
    }


    @Override
    public int getCurrentPosition() {
        // Narrowed to int in the same way as getDuration.
        return (int) player.getCurrentPosition();
    }

    /**
     * Silences the player, or restores the last volume, without pausing it.
     */
    public void setMute(boolean mute) {
        player.setMutedVolume(mute);
    }

    @Override
    public void setPlayerEventListener(final PlayerEventListener listener) {
        // Null is passed through rather than wrapped, so the player gets no callback instead of
        // one that calls a null listener.
        if(listener == null) {
            player.setListener(null);
        } else {
            // setPlayerCallback feeds the same setListener method, so these two setters compete
            // for that one listener.
            player.setListener(new PlayerCallback() {
                @Override
                public void onEvent(int event, Bundle message) {
                    // MediaPlayerImpl.this names the wrapper rather than the anonymous callback,
                    // so the listener sees the object it registered on.
                    listener.onPlayerEvent(MediaPlayerImpl.this, event, message);
                }

                @Override
                public void onInfo(Bundle metaData) {
                    listener.onPlayerState(MediaPlayerImpl.this, metaData);
                }
            });
        }

    }

    @Override
    public void setConfig(MediaItem mediaItem) {
        // The MediaItem is turned into a PlayerConfig first, so this takes the same setSource path
        // as setPlayerConfig.
        player.setSource(PlayerConfig.copyFrom(mediaItem));
    }

    public void setAudioSink(AudioSegment audioSegment) {
        player.setAudioSink(audioSegment);
    }

    public void setAudioVolumeLevel(int level) {
        player.setAudioLevel(level);
    }
}
