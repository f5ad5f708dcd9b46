package com.dalveren.sz.mediasdk.photoedit.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalveren.sz.mediaplayer.MediaPlayerImpl;
import com.dalveren.sz.mediaplayer.contracts.PlayerConstants;
import com.dalveren.sz.mediaplayer.contracts.PlayerEventListener;
import com.dalveren.sz.mediaplayer.contracts.VideoPlayer;
import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerView;

/**
 * Plays the edited video inside the editor, with its first frame as a cover until it plays.
 * States: 0 idle, 1 loaded, 2 playing, 3 paused, 4 stopped.
 */
public class SSZWrapVideoView extends FrameLayout {

    private final ImageView coverView;
    private SSZMediaVideoPlayerView videoView;
    private MediaPlayerImpl player;
    private VideoEventListener videoEventListener;
    private String videoUrl;
    private boolean looping;
    private int seekWhenPrepared;
    private int state;

    public SSZWrapVideoView(Context context) {
        this(context, null);
    }

    public SSZWrapVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The render view exists from the start: the editor sets its effect before any video loads.
        videoView = new SSZMediaVideoPlayerView(context, null, 0, 0);
        addView(videoView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setVideoUrl(String url, boolean looping) {
        this.videoUrl = url;
        this.looping = looping;
    }

    public void setAutoReplay(boolean autoReplay) {
        looping = autoReplay;
        if (player != null) {
            player.setLooping(autoReplay);
        }
    }

    public void setSeekWhenPrepared(int position) {
        seekWhenPrepared = position;
    }

    public void setVideoEventListener(VideoEventListener listener) {
        videoEventListener = listener;
    }

    /** Makes the player and view for the url and opens it. */
    public void load() {
        if (videoUrl == null) {
            return;
        }
        if (player == null) {
            player = new MediaPlayerImpl(getContext());
            player.setRenderView(videoView);
            player.setPlayerEventListener(new PlayerEventListener() {
                @Override
                public void onPlayerState(VideoPlayer videoPlayer, Bundle bundle) {
                }

                @Override
                public void onPlayerEvent(VideoPlayer videoPlayer, int eventId, Bundle bundle) {
                    if (eventId == PlayerConstants.EVENT_VIDEO_PLAY_PREPARED) {
                        onPrepared();
                    }
                }
            });
        }
        player.setLooping(looping);
        player.setDataSource(videoUrl);
        state = 1;
    }

    private void onPrepared() {
        if (seekWhenPrepared > 0) {
            player.seekTo(seekWhenPrepared);
            seekWhenPrepared = 0;
        }
        if (videoEventListener != null) {
            videoEventListener.onVideoSizeChanged(player.getWidth(), player.getHeight());
            videoEventListener.onVideoPrepared();
        }
    }

    /** Shows the video's first frame until it plays. */
    public void loadCoverFrame() {
        if (videoUrl == null) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                coverView.setImageBitmap(frame);
            }
        } catch (RuntimeException e) {
            // no cover for an unreadable file
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    public void play() {
        if (player == null) {
            load();
        }
        if (player != null) {
            player.start();
            state = 2;
            showVideo();
        }
    }

    public void pause() {
        if (player != null && state == 2) {
            player.pause();
            state = 3;
        }
    }

    public void restart() {
        if (player == null) {
            load();
        }
        if (player != null) {
            player.seekTo(0);
            player.start();
            state = 2;
            showVideo();
        }
    }

    public void stop() {
        if (player != null) {
            player.stopPlayback();
            state = 4;
        }
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void mute() {
        if (player != null) {
            player.setMuted(true);
        }
    }

    public void unmute() {
        if (player != null) {
            player.setMuted(false);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getCurrentState() {
        return state;
    }

    public MediaPlayerImpl getPlayer() {
        return player;
    }

    public SSZMediaVideoPlayerView getVideoView() {
        return videoView;
    }

    public void showCover() {
        coverView.setVisibility(VISIBLE);
    }

    public void showVideo() {
        coverView.setVisibility(GONE);
    }

    public void release() {
        if (player != null) {
            player.stopPlayback();
            player.setPlayerEventListener(null);
            player = null;
        }
        state = 0;
    }
}
