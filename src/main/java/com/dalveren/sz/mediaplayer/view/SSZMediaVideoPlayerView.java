package com.dalveren.sz.mediaplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlayer;
import com.dalveren.sz.mediaplayer.contracts.SnapshotCallback;
import com.dalveren.videorecorder.render.BaseRender;

import java.util.List;

/**
 * The player view the app places in layouts: it hosts the GL video view (which draws the
 * player's frames with sticker renders on top) and a cover image. loadVideo shows a video's first
 * frame as the cover until the player is attached.
 */
public class SSZMediaVideoPlayerView extends FrameLayout {

    private final PlayerView videoView;
    private final ImageView coverView;
    private final int type;

    public SSZMediaVideoPlayerView(Context context) {
        this(context, null, 0, 0);
    }

    public SSZMediaVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    /**
     * {@code type} is kept for callers; every type shows the GL video view.
     */
    public SSZMediaVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int type) {
        super(context, attrs, defStyleAttr);
        this.type = type;
        videoView = new SSZMediaVideoPlayerRendererView(context);
        addView(videoView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverView.setVisibility(GONE);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(ExoPlayer player) {
        coverView.setVisibility(GONE);
        videoView.setPlayer(player);
    }

    public void setRenderMode(int mode) {
        videoView.setRenderMode(mode);
    }

    public void setRenderRotation(int rotation) {
        videoView.setRenderRotation(rotation);
    }

    public void setStickerRenders(List<BaseRender> renders) {
        videoView.setStickerRenders(renders);
    }

    /**
     * Plays the effect video at {@code path} over the playing video, repeating it with
     * {@code loop}; a null or empty path removes the effect.
     */
    public void setEffectPath(String path, boolean loop) {
        videoView.setStickerVisible(path, loop);
    }

    /**
     * With {@code showCover}, the video's first frame covers the view until a player is attached.
     * A path that can't be read leaves no cover.
     */
    public void loadVideo(String path, boolean showCover) {
        Bitmap frame = null;
        if (showCover && path != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                frame = retriever.getFrameAtTime(0);
            } catch (RuntimeException e) {
                frame = null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // Nothing left to free.
                }
            }
        }
        coverView.setImageBitmap(frame);
        coverView.setVisibility(frame != null ? VISIBLE : GONE);
    }

    /**
     * After playback ends; {@code clear} also drops the cover.
     */
    public void reset(boolean clear) {
        if (clear) {
            coverView.setImageBitmap(null);
            coverView.setVisibility(GONE);
        }
    }

    /**
     * Copies what the video view shows into a bitmap; the callback gets null when it can't.
     */
    public void takeSnapshot(final SnapshotCallback callback) {
        if (callback == null) {
            return;
        }
        SurfaceView surfaceView = (SurfaceView) videoView.getView();
        if (getWidth() <= 0 || getHeight() <= 0 || !surfaceView.getHolder().getSurface().isValid()) {
            callback.onSnapshot(null);
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(surfaceView, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int result) {
                callback.onSnapshot(result == PixelCopy.SUCCESS ? bitmap : null);
            }
        }, new Handler(Looper.getMainLooper()));
    }

    public void release() {
        videoView.release();
    }

    public int getType() {
        return type;
    }
}
