/*
 * Turns ExoPlayer media-source load callbacks into PlayerCallback events and player actions. Each
 * load start on a live-type player reports event 2014. A failed load that was not canceled reports
 * 2103, plus -2303 when the error's cause has a FileNotFoundException as its own cause. A canceled
 * load may restart the player at a segment end or stop its timers. clearListener silences events,
 * but the canceled-load actions on player still run.
 */
package com.dalveren.sz.mediaplayer.player.listeners;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.dalveren.sz.mediaplayer.contracts.PlayerCallback;
import com.dalveren.sz.mediaplayer.player.LivePlayerImpl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;

public class LoadErrorListener implements MediaSourceEventListener {
    private PlayerCallback listener;
    private final LivePlayerImpl player;

    public LoadErrorListener(PlayerCallback listener, LivePlayerImpl player) {
        this.listener = listener;
        this.player = player;
    }

    public void clearListener() {
        listener = null;
    }

    @Override
    public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (listener != null && player != null && player.isLiveType()) {
            listener.onEvent(2014, null);
        }
    }

    @Override
    public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // The two branches below are reached only for canceled loads, so an error that was not
        // canceled never restarts the player or cancels timers.
        if (!wasCanceled) {
            if (listener != null) {
                listener.onEvent(2103, null);

                if (error != null) {
                    // Only the cause of the cause is inspected, two levels under the IOException;
                    // a FileNotFoundException that is the direct cause does not raise -2303.
                    Throwable info = error.getCause();
                    if (info != null && info.getCause() != null) {
                        if (info.getCause() instanceof FileNotFoundException) {
                            listener.onEvent(-2303, null);
                        }
                    }
                }
            }
        } else if (error instanceof HttpDataSource.InvalidResponseCodeException) {
            int code = ((HttpDataSource.InvalidResponseCodeException)error).responseCode;
            // Restarts from mediaLoadData.mediaEndTimeMs only for a canceled 404, while
            // isPlayingType() holds and mediaLoadData.trackType is positive.
            if (code == 404 && player.isPlayingType() && mediaLoadData.trackType > 0) {
                player.restartAndSeek(mediaLoadData.mediaEndTimeMs);
            }
        } else if (error instanceof HttpDataSource.HttpDataSourceException) {
            // A canceled HTTP error counts as a timeout only when its direct cause is a
            // SocketTimeoutException; the timers are canceled even when no listener is attached.
            Throwable cError = error.getCause();
            if (cError != null && cError instanceof SocketTimeoutException) {
                if (listener != null) {
                    listener.onEvent(-2301, null);
                }
                player.cancelTimers();
            }
        }
    }
}
