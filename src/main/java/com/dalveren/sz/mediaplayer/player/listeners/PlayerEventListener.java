/*
 * Turns ExoPlayer analytics callbacks into numeric events on a PlayerCallback, calling it directly
 * rather than through a handler. It also records the latest playback state, video size, reported
 * rotation and buffering time. It drives LivePlayerImpl as well: timers start on the first
 * rendered frame and are cancelled when playback ends or fails. On codec and decoder failures it
 * reports the track type and asks the controller to switch source, passing either 0 or the current
 * position plus one. After detachCallback no more events are sent, but the controller calls go on.
 */
package com.dalveren.sz.mediaplayer.player.listeners;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.util.Util;
import com.dalveren.sz.mediaplayer.contracts.PlayerCallback;
import com.dalveren.sz.mediaplayer.player.LivePlayerImpl;

import java.io.IOException;
import java.security.InvalidKeyException;

public class PlayerEventListener implements AnalyticsListener {
    private final LivePlayerImpl playerController;
    /**
     * Last format.rotationDegrees sent with event 2011. It stays -1 until one is sent.
     */
    private int lastReportedRotation = -1;

    /**
     * Last state passed to onPlayerStateChanged; isBuffering reads it.
     */
    private int playbackState;
    /**
     * Wall-clock time of the latest STATE_BUFFERING. Each STATE_READY adds the time since then to
     * totalBufferingMs; for example, buffering at 1000 and ready at 1800 adds 800.
     */
    private long bufferStartTimeMs = 0;
    private long totalBufferingMs = 0;
    // 当前视频宽高
    private int videoHeight;
    private int videoWidth;
    /**
     * Cleared by detachCallback, so every event is sent only after a null check.
     */
    private PlayerCallback callback;

    public PlayerEventListener(PlayerCallback callback, LivePlayerImpl player) {
        this.callback = callback;
        this.playerController = player;
    }

    /**
     * A codec error is either a MediaCodec.CodecException on API 21 and up, or any exception whose
     * top stack frame is in android.media.MediaCodec. On older releases only the stack frame test
     * runs.
     */
    private static boolean isCodecError(Exception e) {
        if (Util.SDK_INT >= 21 && isMediaCodecException(e)) {
            return true;
        }
        StackTraceElement[] stackTraceElements = e.getStackTrace();
        if (stackTraceElements.length > 0) {
            if ("android.media.MediaCodec".equals(stackTraceElements[0].getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Kept in its own method and marked for API 21 so that MediaCodec.CodecException, which first
     * appeared in that release, is referenced only after the SDK check in isCodecError has passed.
     */
    @TargetApi(21)
    private static boolean isMediaCodecException(Exception e) {
        return e instanceof MediaCodec.CodecException;
    }

    /**
     * Sends 2107 on every report, whatever the number of dropped frames.
     */
    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        if (callback != null) {
            callback.onEvent(2107, null);
        }
    }

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        playerController.startTimers();
    }

    /**
     * STATE_ENDED sends 2006 and cancels the timers. STATE_READY sends 2014 for live streams,
     * followed by 2004. STATE_BUFFERING sends 2007. STATE_IDLE only updates playbackState.
     */
    @Override
    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
        this.playbackState = playbackState;
        switch (playbackState) {
            case Player.STATE_ENDED:
                if (callback != null) {
                    callback.onEvent(2006, null);
                }
                if (playerController != null) {
                    playerController.cancelTimers();
                }
                break;
            case Player.STATE_READY:
                //播放准备好，结束buffering状态
                long now = System.currentTimeMillis();
                totalBufferingMs += now - bufferStartTimeMs;

                if (callback != null) {
                    if (playerController.isLiveType()) {
                        callback.onEvent(2014, null);
                    }
                    callback.onEvent(2004, null);
                }
                break;
            case Player.STATE_BUFFERING:
                //开始buffering状态
                bufferStartTimeMs = System.currentTimeMillis();

                if (callback != null) {
                    callback.onEvent(2007, null);
                }
                break;
        }
    }

    /**
     * Stores the size for the getters and sends 2009 with the width in EVT_PARAM1 and the height
     * in EVT_PARAM2; the rotation and pixel ratio are not passed on.
     */
    @Override
    public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        videoWidth = width;
        videoHeight = height;
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("EVT_PARAM1", videoWidth);
            bundle.putInt("EVT_PARAM2", videoHeight);
            callback.onEvent(2009, bundle);
        }
    }

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation evaluation) {
        // Sends 2011 only when the rotation changes. For formats rotated 0, 0 and 90, the events
        // carry 0 and then 90; the first is sent because lastReportedRotation starts at -1.
        if (callback != null && format.rotationDegrees != lastReportedRotation) {
            Bundle bundle = new Bundle();
            bundle.putInt("EVT_PARAM1", format.rotationDegrees);
            callback.onEvent(2011, bundle);
            lastReportedRotation = format.rotationDegrees;
        }
    }

    /**
     * Both getters return the size from the last onVideoSizeChanged, or 0 before any call.
     */
    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public boolean isBuffering() {
        return Player.STATE_BUFFERING == playbackState;
    }

    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {
        // Only video decoder setup is reported. Live streams get 2010 before 2008.
        if (callback != null) {
            if (playerController.isLiveType()) {
                callback.onEvent(2010, null);
            }
            callback.onEvent(2008, null);
        }
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, int reason) {
        // Only an automatic move to the next item is handled. Stats resume and 2006 is sent, as at
        // the end of playback, but the timers are not cancelled.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            if (playerController != null) {
                playerController.resumeStats();
            }
            if (callback != null) {
                callback.onEvent(2006, null);
            }
        }
    }

    public void detachCallback() {
        this.callback = null;
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException playbackError) {
        // Errors of other PlaybackException types are ignored, and the timers keep running.
        if (!(playbackError instanceof ExoPlaybackException)) {
            return;
        }
        ExoPlaybackException exception = (ExoPlaybackException) playbackError;

        // Timers are cancelled for every ExoPlaybackException before its type is examined; other
        // types send no event.
        if (playerController != null) {
            playerController.cancelTimers();
        }
        switch (exception.type) {
            // A source error can send -2306 for a parser error on a live stream. It can send -2305
            // for an InvalidKeyException two causes deep while in playing type. It always ends
            // with -2301 when a callback is set; for example, a live manifest parse failure yields
            // -2306 and then -2301.
            case ExoPlaybackException.TYPE_SOURCE:
                IOException sourceException = exception.getSourceException();
                if (sourceException != null) {
                    IOException error = sourceException;
                    if (error instanceof ParserException) {
                        //直播manifest解析错误
                        if (playerController.isLiveType() && callback != null) {
                            callback.onEvent(-2306, null);
                        }
                    }

                    //RuntimeException(InvalidKeyException)
                    Throwable throwableCause = error.getCause();
                    if (throwableCause instanceof RuntimeException) {
                        Throwable causeExpCause = throwableCause.getCause();
                        if ((playerController.isPlayingType()) && (causeExpCause != null) && (causeExpCause instanceof InvalidKeyException) && (callback != null)) {
                            callback.onEvent(-2305, null);
                        }
                    }
                }
                if (callback != null) {
                    callback.onEvent(-2301, null);
                }
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                Exception rendererException = exception.getRendererException();
                // A decoder that failed to start sends 2106 and switches source from position 0.
                // The flag is true when the failing MIME type starts with "video".
                if (rendererException instanceof MediaCodecRenderer.DecoderInitializationException) {
                    if (callback != null) {
                        callback.onEvent(2106, null);
                    }
                    MediaCodecRenderer.DecoderInitializationException decoderException = (MediaCodecRenderer.DecoderInitializationException) rendererException;
                    if (decoderException != null && decoderException.mimeType != null) {
                        playerController.switchSource(decoderException.mimeType.startsWith("video"), 0);
                    }
                } else if (isCodecError(rendererException)) {
                    if (playerController == null) {
                        break;
                    }

                    // A negative renderer index ends handling with no event and no source switch.
                    int rendererIdx = exception.rendererIndex;
                    int rendererType = playerController.getRendererType(rendererIdx);
                    if (rendererIdx < 0) {
                        return;
                    }

                    // The flag is true only for video renderers. Video sends 2101, audio sends
                    // 2102, and other types send neither. All of them switch source at the current
                    // position plus one; for example, 12000 gives 12001.
                    boolean bHardware = false;
                    if (rendererType == C.TRACK_TYPE_VIDEO) {
                        if (callback != null) {
                            callback.onEvent(2101, null);
                        }
                        bHardware = true;
                    } else if (rendererType == C.TRACK_TYPE_AUDIO) {
                        if (callback != null) {
                            callback.onEvent(2102, null);
                        }
                    }

                    playerController.switchSource(bHardware, (int) playerController.getCurrentPosition() + 1);
                }
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                // Handled like a renderer codec error, with two differences: a negative renderer
                // index is treated as video, and a negative renderer type from the controller ends
                // handling.
                Exception unexpectedException = exception.getUnexpectedException();
                if (isCodecError(unexpectedException)) {
                    if (playerController == null) {
                        break;
                    }
                    int rendererIdx = exception.rendererIndex;
                    int rendererType = C.TRACK_TYPE_VIDEO;
                    if (rendererIdx >= 0) {
                        rendererType = playerController.getRendererType(rendererIdx);
                    }
                    if (rendererType < 0) {
                        break;
                    }

                    boolean bHardware = false;
                    if (rendererType == C.TRACK_TYPE_VIDEO) {
                        if (callback != null) {
                            callback.onEvent(2101, null);
                        }
                        bHardware = true;
                    } else if (rendererType == C.TRACK_TYPE_AUDIO) {

                        if (callback != null) {
                            callback.onEvent(2102, null);

                        }
                    }

                    playerController.switchSource(bHardware, (int) playerController.getCurrentPosition() + 1);
                }

        }
    }
}
