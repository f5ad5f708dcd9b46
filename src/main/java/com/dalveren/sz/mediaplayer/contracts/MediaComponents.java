package com.dalveren.sz.mediaplayer.contracts;

import com.google.android.exoplayer2.d0;
import com.google.android.exoplayer2.s0;
import com.google.android.exoplayer2.source.h0;
import com.google.android.exoplayer2.upstream.n;

/**
 * Accessors only, each returning an ExoPlayer type, so callers of this interface depend on that
 * library directly.
 */
public interface MediaComponents {
    s0 getPlayer();

    h0 getMediaSource();

    com.google.android.exoplayer2.extractor.l getExtractorsFactory();

    n.a_2 getDataSourceFactory();

    com.google.android.exoplayer2.analytics.c getAnalyticsCollector();

    com.google.android.exoplayer2.upstream.g getAllocator();

    d0 getPlaybackParameters();
}
