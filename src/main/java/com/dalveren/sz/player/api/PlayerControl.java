/*
 * Declares the control surface of a player: output surface and view, rendering, audio, listeners,
 * playback commands, position queries and release. Several methods return an int or boolean whose
 * meaning is left to implementations. Positions are plain ints, and seekTo takes milliseconds.
 */
package com.dalveren.sz.player.api;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;

/**
 * 播放控制接口。
 */
public interface PlayerControl {

    void setAutoPlay(boolean autoPlay);

    void setMuted(boolean muted);

    void setSurface(Surface surface);

    void setScaleSize(int width, int height);

    void setCoverImage(Bitmap bitmap);

    void setVolume(int volume);

    void setPlayerOptions(PlayerOptions options);

    void setRenderMode(int fillMode);

    void setRenderRotation(int rotation);

    void addEventListener(PlayerEventListener listener);

    boolean setSmoothSeek(boolean smoothSeek);

    /**
     * The screenshot comes back through ScreenshotCallback.onScreenshot rather than as a return
     * value.
     */
    void captureScreenshot(ScreenshotCallback callback);

    void pause();

    void stop();

    int selectTrack(int trackIndex);

    boolean isPlaying();

    int setFullscreenMode(boolean fullscreen);

    int setIntOption(String key, int value);

    void seekTo(int positionMs);

    int getCurrentPosition();

    int getBufferedPosition();

    int getDuration();

    void releasePlayer();

    int sendCommand(int commandType, Bundle params);

    boolean isSupportedUrl(String url);

    void setRenderView(View view);
}
