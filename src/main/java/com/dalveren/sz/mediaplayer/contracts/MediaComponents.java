/*
 * Exposes, through one object, the ExoPlayer pieces a playback setup is built from: the player,
 * its media source, the extractors and data source factories, the analytics listener and the
 * allocator.
 */
package com.dalveren.sz.mediaplayer.contracts;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaComponents {
    ExoPlayer getPlayer();

    MediaSource getMediaSource();

    ExtractorsFactory getExtractorsFactory();

    DataSource.Factory getDataSourceFactory();

    AnalyticsListener getAnalyticsCollector();

    Allocator getAllocator();

    /**
     * Returns the LoadControl, the ExoPlayer component that decides when media loading continues
     * and when buffering is enough.
     */
    LoadControl getPlaybackParameters();
}
