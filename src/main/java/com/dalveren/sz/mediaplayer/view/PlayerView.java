package com.dalveren.sz.mediaplayer.view;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.dalveren.sz.mediaplayer.contracts.SnapshotCallback;
import com.dalveren.videorecorder.render.BaseRender;

import java.util.List;

/**
 * Contract for a view that shows video from an ExoPlayer player with sticker renders on top; getView
 * returns the Android view to add to a layout.
 */
public interface PlayerView {

    View getView();

    void setPlayer(ExoPlayer player);

    void setVideoSize(int width, int height, int rotation);

    void setRenderMode(int mode);

    void setViewSize(int width, int height);

    void setRenderRotation(int rotation);

    void release();

    void setStickerRenders(List<BaseRender> list);

    void setEventListener(SnapshotCallback listener);

    void setStickerVisible(String path, boolean isShow);

    void setPaused(boolean paused);
}
