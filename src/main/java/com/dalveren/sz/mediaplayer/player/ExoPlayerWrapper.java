/*
 * Supplies the parts an ExoPlayer needs for progressive playback of a single URL: a media source
 * built from a data source factory and an extractors factory, a renderers factory, and a load
 * control. Each create method builds its object on the first call and stores it in a public field,
 * so later calls return that same instance, as does any value assigned to the field beforehand.
 * createMediaSource calls the other two source factory methods, so calling it alone builds all
 * three.
 */
package com.dalveren.sz.mediaplayer.player;

import android.net.Uri;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dalveren.sz.mediaplayer.cache.MediaCache;
import com.dalveren.sz.mediaplayer.player.loadcontrollers.BufferingLoadControl;
import com.dalveren.sz.mediaplayer.player.renders.MediaRenderersFactory;

public class ExoPlayerWrapper extends BasePlayerWrapper {

    /**
     * Cached results of the create methods; null means the object has not been built yet.
     */
    public RenderersFactory renderersFactory;
    public LoadControl loadControl;

    public MediaSource mediaSource;
    public ExtractorsFactory extractorsFactory;
    public DataSource.Factory dataSourceFactory;

    public ExoPlayerWrapper(PlayerBuilder builder) {
        super(builder);
    }

    @Override
    public MediaSource createMediaSource() {
        if (mediaSource == null) {
            // The URL comes from the inherited url field and is parsed as-is; load errors go
            // through the inherited errorPolicy, and media source events reach eventListener
            // through eventHandler.
            ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(createDataSourceFactory(),
                    createExtractorsFactory()).setLoadErrorHandlingPolicy(errorPolicy);
            mediaSource = factory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            mediaSource.addEventListener(eventHandler, eventListener);
        }
        return mediaSource;
    }

    @Override
    public RenderersFactory createRenderersFactory() {
        if (renderersFactory == null) {
            renderersFactory = new MediaRenderersFactory(appContext, renderHandler, config.isSoftwareDecode(),
                    config.isDecoderFallback(), playerListener);
        }
        return renderersFactory;
    }

    @Override
    public ExtractorsFactory createExtractorsFactory() {
        if (extractorsFactory == null) {
            extractorsFactory = new DefaultExtractorsFactory();
        }
        return extractorsFactory;
    }

    @Override
    public DataSource.Factory createDataSourceFactory() {
        if (dataSourceFactory == null) {
            DefaultDataSourceFactory baseDataSourceFactory =
                    new DefaultDataSourceFactory(appContext, Util.getUserAgent(appContext, "exampleMediaPlayer"),
                            transferListener);

            // For playType 5 the base network factory is wrapped by MediaCache, so reads can go
            // through the cache; every other type reads directly through the base factory.
            if (playType == 5) {
                dataSourceFactory = MediaCache.createDataSourceFactory(appContext, baseDataSourceFactory);
            } else {
                dataSourceFactory = baseDataSourceFactory;
            }
        }
        return dataSourceFactory;
    }

    @Override
    public AnalyticsListener getAnalyticsCollector() {
        return analyticsCollector;
    }

    @Override
    public LoadControl createLoadControl() {
        if (loadControl == null) {
            // playType 6 gets ExoPlayer's stock buffering thresholds; every other type uses
            // BufferingLoadControl, which takes the config and bufferingMode.
            if (playType == 6) {
                loadControl = new DefaultLoadControl();
            } else {
                loadControl = new BufferingLoadControl(config, bufferingMode);
            }
        }

        return loadControl;
    }
}
