/*
 * Wraps a MediaPlayerImpl and the SSZMediaVideoPlayerView it renders into, both created in the
 * constructor. Most public methods pass the call on to the player, the view or both. Every method
 * first checks for null, so after release() each call does nothing and isPlaying returns false.
 * attachTo and detachView move the view between containers. setStickers turns sticker entries into
 * render objects on the view.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dalveren.sz.mediaplayer.MediaPlayerImpl;
import com.dalveren.sz.mediaplayer.contracts.PlayerConfig;
import com.dalveren.sz.mediaplayer.contracts.PlayerEventListener;
import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerView;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.videorecorder.render.BaseRender;
import com.dalveren.videorecorder.videoengine.render.TimedGifRender;
import com.dalveren.videorecorder.videoengine.render.TimedTextureRender;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayerController {
    public VideoPlayerController(Context context, int playerType, boolean enableAudio) {
        initPlayer(context, playerType, enableAudio);
    }

    /**
     * The config turns on low latency and auto play, sets a 10-second minimum buffer and turns
     * audio on or off by the flag. The player is then bound to the view it draws into.
     */
    private void initPlayer(Context context, int playerType, boolean enableAudio) {
        playerView = new SSZMediaVideoPlayerView(context, null, 0, playerType);

        player = new MediaPlayerImpl(context);
        PlayerConfig config = new PlayerConfig();
        config.setLowLatency(true);
        config.setEnableAudio(enableAudio);
        config.setMinBufferSec(10.0f);
        config.setAutoPlay(true);
        player.setPlayerConfig(config);
        player.setRenderMode(1);
        player.setRenderView(playerView);
    }

    /**
     * Both fields are set to null, so this instance cannot play again and a new controller is
     * needed.
     */
    public void release() {
        if (player != null) {
            player.selectTrack(false);
        }
        if (playerView != null) {
            playerView.release();
        }

        player = null;
        playerView = null;
    }

    public void play() {
        if (player != null) {
            player.start();
        }
    }

    public void seekTo(int progress) {
        if (player != null) {
            player.seekTo(progress);
        }
    }

    /**
     * The player is rewound to 0 before the view loads the new path, and the flag is passed to the
     * view unchanged.
     */
    public void loadVideo(String path, boolean loadCompleteCallBack) {
        if (player != null) {
            player.seekTo(0L);
        }
        if (playerView != null) {
            playerView.loadVideo(path, loadCompleteCallBack);
        }
    }

    public void validateFilePath(String path) {
        if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
            return;
        }
    }

    public void setLooping(boolean loop) {
        if (player != null) {
            player.setLooping(loop);
        }
    }

    public void setMuted(boolean mute) {
        if (player != null) {
            player.setMuted(mute);
        }
    }

    /**
     * The view is detached first because an Android view can have only one parent, and addView
     * throws if the child already has one. The container must be non-null.
     */
    public void attachTo(ViewGroup container) {
        detachView();
        if (playerView != null) {
            container.addView(playerView);
        }
    }

    public void detachView() {
        if (playerView != null) {
            ViewGroup parentContainer = (ViewGroup) playerView.getParent();
            if (parentContainer != null) {
                parentContainer.removeView(playerView);
            }
        }
    }

    /**
     * A null or empty list leaves the view's current sticker renders as they are.
     */
    public void setStickers(List<StickerCompressEntity> entities) {
        if (entities != null && entities.size() > 0) {
            List<BaseRender> renderList = new ArrayList<>();
            for (StickerCompressEntity entity : entities) {
                BaseRender renderItem;
                if (entity.isGif()) {
                    // Each render covers the time range 0 to Integer.MAX_VALUE, so the sticker
                    // shows for the whole video. GIF entries get a TimedGifRender and all others a
                    // TimedTextureRender.
                    renderItem = new TimedGifRender(0L, 2147483647L, entity.getPath(), entity.getRealDstPoints(), 1);
                } else {
                    renderItem = new TimedTextureRender(0L, 2147483647L, entity.getPath(), entity.getRealDstPoints(), 1);
                }

                renderList.add(renderItem);
            }

            if (playerView != null) {
                // The new list is handed to the view as a whole.
                playerView.setStickerRenders(renderList);
            }
        }
    }

    public void setPlayerListener(PlayerEventListener listener) {
        if (player != null) {
            player.setPlayerEventListener(listener);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekToPercent(float percent) {
        if (player != null) {
            player.setPlaybackSpeed((int) (percent * 100));
        }
    }

    public void setPlayWhenReady(boolean ready) {
        if (player != null) {
            player.setMuted(ready);
        }
    }

    /**
     * The player seeks to the given time before the view loads the path.
     */
    public void loadVideoFrom(int time, String path, boolean clipAlbum) {
        if (player != null) {
            player.seekTo(time);
        }
        if (playerView != null) {
            playerView.loadVideo(path, clipAlbum);
        }
    }

    public void setSource(String musicPath, int period) {
        if (player != null) {
            player.addSubtitle(musicPath, period);
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void setPlaybackEnabled(boolean enabled) {
        if (player != null) {
            player.selectTrack(enabled);
        }
    }

    /**
     * Set in initPlayer and cleared by release(); every method checks it for null before use.
     */
    private MediaPlayerImpl player;
    private SSZMediaVideoPlayerView playerView;
}
