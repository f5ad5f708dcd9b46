/*
 * Wraps an externally owned video player in a view that shows a cover image until the first frame
 * renders, a spinner while loading, and a play icon while paused. Callers set the path, effect,
 * stickers and trim data, attach a VideoPlayerController with setPlayer, then call startPlayback;
 * player events then drive the cover, spinner and callback. A click toggles between pausing and
 * resuming, and videoRendered decides whether resuming can just call play() or must load the
 * source again. resetPlayer and releasePlayer drop the player so the view can take another one.
 */
package com.dalveren.sz.mediasdk.widget.template;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Task;

import com.dalveren.sz.ffmpeg.FfmpegMediaMetadataRetriever;
import com.dalveren.sz.mediaplayer.cache.MediaCache;
import com.dalveren.sz.mediaplayer.contracts.PlayerEventListener;
import com.dalveren.sz.mediaplayer.contracts.VideoPlayer;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.util.StringUtils;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.sz.mediasdk.widget.VideoPlayerController;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaCircleProgressBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SSZExoPlayerWrapperView extends FrameLayout {

    private FrameLayout playerContainer;
    private ImageView coverView;
    private ImageView bgCoverView;
    private ImageView playView;
    private SSZMediaCircleProgressBar loadingView;

    /**
     * Player hosting the video. It is null until setPlayer is called and again after resetPlayer;
     * while it is null, most setters only update stored state.
     */
    private VideoPlayerController player;

    private String videoPath;
    private String effectPath;
    private String imageStickerPath;

    /**
     * Optional trim data. A positive start time makes startPlayback begin there without looping.
     */
    private SSZTrimmerEntity trimmerEntity;

    /**
     * When false, the spinner is never shown or hidden, and showLoading also leaves the play icon
     * alone.
     */
    private boolean loadingEnabled = true;

    private VideoPlayCallback playCallback;
    /**
     * Chooses which of two mode arguments startPlayback passes to setSource.
     */
    private boolean startPlayWithCache;
    /**
     * Kept so that startPlayback can apply the stickers to whichever player is attached at that
     * time.
     */
    private List<StickerCompressEntity> stickerEntities = new ArrayList<>();

    /**
     * Hooks for the host. shouldInterceptClick is asked only while paused, onPlayStateChanged
     * follows click toggles, two player events are forwarded as onPlayerInfo and onBufferingInfo,
     * and onError follows onPlaybackError.
     */
    public interface VideoPlayCallback {
        boolean shouldInterceptClick();

        void onPlayStateChanged(boolean isPaused);

        void onPlayerInfo(VideoPlayer controller, int what, Bundle extra);

        void onBufferingInfo(VideoPlayer controller, int what, Bundle extra);

        void onError();
    }

    public SSZExoPlayerWrapperView(@NonNull Context context) {
        this(context, null);
    }

    public SSZExoPlayerWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZExoPlayerWrapperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflating with attachToRoot true returns this FrameLayout itself, so the lookups find
        // the inflated children.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.media_sdk_template_video_play, this, true);
        playerContainer = rootView.findViewById(R.id.fl_player_container);
        coverView = rootView.findViewById(R.id.iv_cover);
        bgCoverView = rootView.findViewById(R.id.iv_bg_cover);
        playView = rootView.findViewById(R.id.iv_play);
        loadingView = rootView.findViewById(R.id.loading);
        setOnClickListener(this::onPlayerClick);
    }

    public void setTrimmerEntity(SSZTrimmerEntity trimmerEntity) {
        this.trimmerEntity = trimmerEntity;
    }

    /**
     * One-shot flag: the next click is swallowed and the flag is cleared.
     */
    private boolean ignoreNextClick = false;

    public void setIgnoreNextClick(boolean ignore) {
        this.ignoreNextClick = ignore;
    }

    /**
     * While playing, a click always pauses. While not playing with a callback set, the click is
     * blocked if the callback asks for it or if the play icon is hidden, as it is during loading;
     * with no callback set, the click always toggles. Nothing happens without a player.
     */
    private void onPlayerClick(View view) {
        if (ignoreNextClick) {
            ignoreNextClick = false;
        } else if (player == null) {
            //nothing
        } else {
            boolean interceptClick = false;
            if (!player.isPlaying() && playCallback != null) {
                interceptClick = playCallback.shouldInterceptClick();
                if (playView.getVisibility() != View.VISIBLE) {
                    interceptClick = true;
                }
            }
            if (interceptClick) {
                //nothing
            } else {
                togglePlayback();
            }
        }
    }

    /**
     * Fills the background cover with the same image. onlyScaleDown keeps smaller images at their
     * own size, and RGB_565 uses half the memory per pixel of ARGB_8888.
     */
    private void loadCover(String url, int width, int height) {
        SSZMediaPicasso.with(coverView.getContext())
                .load(url)
                .resize(width, height)
                .placeholder(R.drawable.shape_default_photo)
                .config(Bitmap.Config.RGB_565)
                .onlyScaleDown()
                .error(R.drawable.shape_default_photo)
                .priority(Picasso.Priority.HIGH)
                .tag("media_sdk_photo_tag")
                .into(bgCoverView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    private void hideLoading() {
        if (this.loadingEnabled) {
            this.loadingView.stopAnimation();
            this.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes a frame off the main thread, using the platform retriever on API 21 and later or the
     * ffmpeg retriever before that. The retriever is released in finally even when setDataSource
     * throws. The bitmap is posted back through the Activity, so the view's context must be an
     * Activity. A null frame, or an exception that ends the task, leaves the cover unchanged.
     */
    private void loadFirstFrame() {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Bitmap bitmap = null;
                if (Build.VERSION.SDK_INT >= 21) {
                    //use system method
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(videoPath);
                        bitmap = retriever.getFrameAtTime();
                    } finally {
                        retriever.release();
                    }
                } else {
                    //fallback to ffmpeg method
                    FfmpegMediaMetadataRetriever ffmpegMediaMetadataRetriever = new FfmpegMediaMetadataRetriever();
                    try {
                        ffmpegMediaMetadataRetriever.setDataSource(videoPath);
                        bitmap = ffmpegMediaMetadataRetriever.getFrameAtTime();
                    } finally {
                        ffmpegMediaMetadataRetriever.release();
                    }
                }
                final Bitmap finalBitmap = bitmap;
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalBitmap != null) {
                            coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            coverView.setImageBitmap(finalBitmap);
                        }
                    }
                });
                return null;
            }
        });
    }

    public boolean isVideoRendered() {
        return videoRendered;
    }

    /**
     * Leaves the cover visible with neither spinner nor play icon, then tells the callback.
     */
    public void onPlaybackError() {
        this.hideLoading();
        playView.setVisibility(View.GONE);
        coverView.setVisibility(VISIBLE);
        if (playCallback != null) {
            playCallback.onError();
        }
    }

    /**
     * An empty path is ignored and the previous path is kept. freeFrame also starts loadFirstFrame
     * so that a frame from the video appears on the cover.
     */
    public void prepareVideo(String path, boolean freeFrame) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        this.videoPath = path;
        if (freeFrame) {
            loadFirstFrame();
        }
    }

    /**
     * Set to true once the player reports that rendering started, and cleared by startPlayback and
     * resetPlayer. It selects resume versus reload in togglePlayback and resumeOrPlay, and decides
     * whether stopPlayback drops the player.
     */
    private boolean videoRendered = false;

    /**
     * Sets the stored path as the source again on every call, so playback restarts rather than
     * resumes.
     */
    public void startPlayback() {
        videoRendered = false;
        if (player != null) {
            player.setPlaybackEnabled(true);
            if (startPlayWithCache) {
                player.setSource(this.videoPath, 5);
            } else {
                player.setSource(this.videoPath, 2);
            }
            // A trim start is used only when trim params exist and the start time is positive.
            // Trimmed playback does not loop, while untrimmed playback loops.
            if (trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null && trimmerEntity.getStartTime() > 0) {
                player.loadVideoFrom((int) trimmerEntity.getStartTime(), effectPath, true);
                player.setLooping(false);
            } else {
                player.loadVideo(effectPath, true);
                player.setLooping(true);
            }
            // Sticker state is reapplied because the player may have been attached after the
            // setters ran.
            player.validateFilePath(imageStickerPath);
            player.setStickers(stickerEntities);
        }
        // Runs even without a player. The spinner is shown only when MediaCache does not report
        // the path as cached.
        if (!MediaCache.isCached(getContext(), videoPath, 100 * 1024L)) {
            showLoading();
        }
    }

    private void showLoading() {
        if (this.loadingEnabled) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.startAnimation();
            this.playView.setVisibility(View.GONE);
        }
    }

    /**
     * The size is 60% of the screen width at a 9:16 aspect ratio; for example, a 1080-pixel-wide
     * screen gives 648 by 1152. Only after the cover loads is the same URL loaded into the
     * background cover.
     */
    public void loadThumbnail(String url) {
        final int w = (int) (ScreenUtils.getScreenWidth(coverView.getContext()) * 0.6);
        final int h = w * 16 / 9;
        SSZMediaPicasso.with(coverView.getContext())
                .load(url)
                .resize(w, h)
                .placeholder(R.drawable.shape_default_photo)
                .config(Bitmap.Config.RGB_565)
                .onlyScaleDown()
                .error(R.drawable.shape_default_photo)
                .priority(Picasso.Priority.HIGH)
                .tag("media_sdk_photo_tag")
                .into(coverView, new Callback() {
                    @Override
                    public void onSuccess() {
                        loadCover(url, w, h);
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Removes this view's listener from the old player and re-enables its playback before dropping
     * the reference. The player is neither paused nor detached here.
     */
    public void resetPlayer() {
        videoRendered = false;
        hideLoading();
        coverView.setVisibility(View.VISIBLE);
        playView.setVisibility(View.GONE);
        if (this.player != null) {
            this.player.setPlayerListener(null);
            this.player.setPlaybackEnabled(true);
        }
        this.player = null;
    }

    /**
     * Always pauses. If no frame has rendered yet, the player is also dropped, so a later click
     * finds no player and does nothing until setPlayer is called again.
     */
    public void stopPlayback() {
        if (this.player != null) {
            this.player.pause();
        }
        if (!videoRendered) {
            resetPlayer();
            hideLoading();
        }
    }

    /**
     * Unlike resetPlayer, this also detaches the player from its view before dropping it.
     */
    public void releasePlayer() {
        if (this.player != null) {
            this.player.detachView();
        }
        this.resetPlayer();
    }

    public void setTouchEnabled(boolean enabled) {
        this.setEnabled(enabled);
    }

    public void setVideoPath(String path) {
        this.prepareVideo(path, false);
    }

    public void setVideoPlayCallback(VideoPlayCallback callback) {
        this.playCallback = callback;
    }

    /**
     * Setting the same instance again does nothing, so the listener is not registered twice. A
     * previous player is neither detached nor unsubscribed here, and passing null only drops the
     * reference.
     */
    public void setPlayer(VideoPlayerController newPlayer) {
        if (this.player == newPlayer) {
            return;
        }
        this.player = newPlayer;
        if (newPlayer != null) {
            newPlayer.attachTo(this.playerContainer);
            newPlayer.setPlayerListener(new PlayerEventListener() {
                @Override
                public void onPlayerState(VideoPlayer controller, Bundle extra) {

                }

                @Override
                public void onPlayerEvent(VideoPlayer controller, int what, Bundle extra) {
                    // Event codes are handled as follows: one marks rendering started, one hides
                    // the spinner, one shows the spinner again but only after the first frame, one
                    // is treated as a playback error, and two are passed to the callback
                    // unchanged.
                    if (what == 3902) {
                        onRenderingStart();
                    } else if (what == 2004) {
                        hideLoading();
                    } else if (what == 2007) {
                        if (videoRendered) {
                            showLoading();
                        }
                    } else if (what == -2301) {
                        onPlaybackError();
                    } else if (what == 2006) {
                        if (playCallback != null) {
                            playCallback.onPlayerInfo(controller, what, extra);
                        }
                    } else if (what == 2005) {
                        if (playCallback != null) {
                            playCallback.onBufferingInfo(controller, what, extra);
                        }
                    }
                }
            });
        }
    }

    /**
     * Ignored when no player is attached, such as after resetPlayer.
     */
    public void onRenderingStart() {
        if (player == null) {
            return;
        }
        coverView.setVisibility(View.GONE);
        videoRendered = true;
    }

    // Pauses when playing, otherwise resumes or starts playback.
    private void togglePlayback() {
        // Pausing goes through stopPlayback, which may drop a player that has not rendered yet.
        // The play icon is shown either way.
        if (player != null && player.isPlaying()) {
            this.stopPlayback();
            playView.setVisibility(View.VISIBLE);
            if (playCallback != null) {
                playCallback.onPlayStateChanged(true);
            }
        } else {
            // A rendered video resumes in place; otherwise startPlayback sets the source again and
            // loads from the start or the trim point.
            if (videoRendered) {
                if (this.player != null) {
                    this.player.play();
                }
                playView.setVisibility(View.GONE);
            } else {
                this.startPlayback();
            }
            if (playCallback != null) {
                playCallback.onPlayStateChanged(false);
            }
        }
    }

    /**
     * Reloads an attached player immediately. Unlike startPlayback, this checks only the start
     * time and not the trim params, and it leaves looping unchanged.
     */
    public void setEffectPath(String effectPath) {
        this.effectPath = effectPath;
        if (player != null) {
            if (trimmerEntity != null && trimmerEntity.getStartTime() > 0) {
                player.loadVideoFrom((int) trimmerEntity.getStartTime(), effectPath, true);
            } else {
                player.loadVideo(effectPath, true);
            }
        }
    }

    /**
     * Stored for the next startPlayback and applied now to an attached player.
     */
    public void setImageStickerPath(String imageStickerPath) {
        this.imageStickerPath = imageStickerPath;
        if (player != null) {
            player.validateFilePath(imageStickerPath);
        }
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    public void setStartPlayWithCache(boolean startPlayWithCache) {
        this.startPlayWithCache = startPlayWithCache;
    }

    /**
     * Replaces the stored list used by startPlayback and pushes it now to an attached player.
     */
    public void setStickerCompressEntityList(List<StickerCompressEntity> stickerCompressEntityList) {
        this.stickerEntities = stickerCompressEntityList;
        if (this.player != null) {
            this.player.setStickers(stickerCompressEntityList);
        }
    }

    public void setVolume(float percent) {
        if (player != null) {
            player.seekToPercent(percent);
        }
    }

    /**
     * Works like the resume branch of togglePlayback, but does nothing without a player and sends
     * no callback.
     */
    public void resumeOrPlay() {
        if (player != null) {
            if (videoRendered) {
                player.play();
                playView.setVisibility(View.GONE);
            } else {
                startPlayback();
            }
        }
    }
}
