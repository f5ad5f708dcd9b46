package com.dalveren.sz.mediaplayer.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.dalveren.sz.mediaplayer.contracts.DecoderListener;
import com.dalveren.sz.mediaplayer.contracts.LivePlayerConfig;
import com.dalveren.sz.mediaplayer.player.listeners.BandwidthLoadListener;
import com.dalveren.sz.mediaplayer.player.listeners.PlaybackStatsListener;
import com.dalveren.sz.mediaplayer.player.listeners.PlayerEventListener;
import com.google.android.exoplayer2.audio.AudioProcessor;

/**
 * What one playback is made of (source, renderers, loading) and the figures LivePlayerImpl reports
 * from it. Built from a {@link PlayerBuilder}; subclasses choose the components.
 */
public abstract class BasePlayerWrapper {

    protected final Context appContext;
    protected final LivePlayerConfig config;
    protected final String url;
    protected final int playType;
    protected final LoadErrorHandlingPolicy errorPolicy;
    protected final Handler eventHandler;
    protected final MediaSourceEventListener eventListener;
    /** Receives decoder events of the renderers. */
    protected final DecoderListener renderHandler;
    /** The PCM processor the audio renderers run their output through. */
    protected final AudioProcessor playerListener;
    protected final TransferListener transferListener;
    protected final AnalyticsListener analyticsCollector;
    /** The player whose state the load control reads. */
    protected final LivePlayerImpl bufferingMode;

    private final PlaybackStatsListener statsListener;
    private final PlayerEventListener playerEvents;
    private final BandwidthLoadListener bandwidthListener;
    private BandwidthMeter bandwidthMeter;
    private int lastBitrate;

    protected BasePlayerWrapper(PlayerBuilder builder) {
        appContext = builder.context.getApplicationContext();
        config = builder.config;
        url = builder.url;
        playType = builder.playType;
        errorPolicy = builder.errorPolicy;
        eventHandler = builder.handler;
        eventListener = builder.loadErrorListener;
        renderHandler = builder.statsListener;
        playerListener = builder.audioProcessor;
        transferListener = builder.bandwidthListener;
        analyticsCollector = builder.eventListener;
        bufferingMode = builder.player;
        statsListener = builder.statsListener;
        playerEvents = builder.eventListener;
        bandwidthListener = builder.bandwidthListener;
    }

    public abstract MediaSource createMediaSource();

    public abstract RenderersFactory createRenderersFactory();

    public abstract ExtractorsFactory createExtractorsFactory();

    public abstract DataSource.Factory createDataSourceFactory();

    public abstract AnalyticsListener getAnalyticsCollector();

    public abstract LoadControl createLoadControl();

    public BandwidthMeter getBandwidthMeter() {
        if (bandwidthMeter == null) {
            bandwidthMeter = new DefaultBandwidthMeter.Builder(appContext).build();
        }
        return bandwidthMeter;
    }

    /**
     * Called once the first frame is shown: the frame-rate and audio windows start from there.
     */
    public void start() {
        if (statsListener != null) {
            statsListener.reset();
        }
    }

    public int getVideoFps() {
        return statsListener != null ? (int) statsListener.getFrameRate() : 0;
    }

    public int getVideoGop() {
        return statsListener != null ? statsListener.getKeyFrameIntervalSec() : 0;
    }

    public float getVideoBitrate() {
        return statsListener != null ? statsListener.getVideoBitrate() : 0;
    }

    public float getAudioBitrate() {
        return statsListener != null ? statsListener.getAudioBitrate() : 0;
    }

    public int getVideoWidth() {
        return playerEvents != null ? playerEvents.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return playerEvents != null ? playerEvents.getVideoHeight() : 0;
    }

    public String getAudioPlayInfo() {
        return statsListener != null ? statsListener.getAudioFormatInfo() : "";
    }

    public String getVideoPlayInfo() {
        return statsListener != null ? statsListener.getVideoFormatInfo() : "";
    }

    /**
     * How much the download bitrate moved since the last call.
     */
    public int getNetJitter() {
        int bitrate = bandwidthListener != null ? bandwidthListener.getBytesLoaded() : 0;
        int jitter = Math.abs(bitrate - lastBitrate);
        lastBitrate = bitrate;
        return jitter;
    }

    /**
     * True while the player is buffering, so the load control keeps loading.
     */
    public boolean isReady() {
        return playerEvents != null && playerEvents.isBuffering();
    }
}
