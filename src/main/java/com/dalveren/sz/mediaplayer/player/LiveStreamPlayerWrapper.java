package com.dalveren.sz.mediaplayer.player;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

/**
 * The wrapper for live streams (play types 0 and 1): an HLS playlist URL plays as HLS, any other
 * URL as a progressive stream.
 */
public class LiveStreamPlayerWrapper extends ExoPlayerWrapper {

    public LiveStreamPlayerWrapper(PlayerBuilder builder) {
        super(builder);
    }

    @Override
    public MediaSource createMediaSource() {
        if (mediaSource == null && url != null && Uri.parse(url).getPath() != null
                && Uri.parse(url).getPath().endsWith(".m3u8")) {
            mediaSource = new HlsMediaSource.Factory(createDataSourceFactory())
                    .setLoadErrorHandlingPolicy(errorPolicy)
                    .createMediaSource(MediaItem.fromUri(url));
            mediaSource.addEventListener(eventHandler, eventListener);
        }
        return super.createMediaSource();
    }
}
