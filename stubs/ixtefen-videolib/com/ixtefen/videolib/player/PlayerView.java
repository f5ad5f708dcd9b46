// Stand-in for the com.ixtefen.videolib library (player.PlayerView), which no registry serves. It
// plays a URL with the served ExoPlayer into a SurfaceView.
package com.ixtefen.videolib.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * A video surface with its own player.
 */
public class PlayerView extends FrameLayout {

    private final SurfaceView surfaceView;
    private SimpleExoPlayer player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Plays the url; type is 0 DASH, 1 SmoothStreaming, 2 HLS, else progressive. A seek of 0 or
     * more starts at that position in milliseconds.
     */
    public void initPlayer(String url, int type, boolean autoPlay, int seek) {
        release();
        player = new SimpleExoPlayer.Builder(getContext()).build();
        player.setVideoSurfaceView(surfaceView);
        MediaItem.Builder item = new MediaItem.Builder().setUri(url);
        if (type == 0) {
            item.setMimeType(MimeTypes.APPLICATION_MPD);
        } else if (type == 1) {
            item.setMimeType(MimeTypes.APPLICATION_SS);
        } else if (type == 2) {
            item.setMimeType(MimeTypes.APPLICATION_M3U8);
        }
        player.setMediaItem(item.build());
        if (seek > 0) {
            player.seekTo(seek);
        }
        player.setPlayWhenReady(autoPlay);
        player.prepare();
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setAutoPlay(boolean autoPlay) {
        if (player != null) {
            player.setPlayWhenReady(autoPlay);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
