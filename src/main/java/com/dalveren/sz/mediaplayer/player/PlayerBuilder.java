package com.dalveren.sz.mediaplayer.player;

import android.content.Context;
import android.os.Handler;

import com.dalveren.sz.mediaplayer.contracts.LivePlayerConfig;
import com.dalveren.sz.mediaplayer.player.errorhandler.SszLoadErrorPolicy;
import com.dalveren.sz.mediaplayer.player.listeners.BandwidthLoadListener;
import com.dalveren.sz.mediaplayer.player.listeners.LoadErrorListener;
import com.dalveren.sz.mediaplayer.player.listeners.MessageListener;
import com.dalveren.sz.mediaplayer.player.listeners.PlaybackStatsListener;
import com.dalveren.sz.mediaplayer.player.listeners.PlayerEventListener;
import com.dalveren.sz.mediaplayer.renders.audio.BgmMixProcessor;

/**
 * Collects what a player wrapper is built from: the source, the config, the handler and the
 * listeners of one playback. LivePlayerImpl fills it before each start.
 */
public class PlayerBuilder {

    Context context;
    LivePlayerConfig config;
    LivePlayerImpl player;
    BandwidthLoadListener bandwidthListener;
    LoadErrorListener loadErrorListener;
    Handler handler;
    PlaybackStatsListener statsListener;
    SszLoadErrorPolicy errorPolicy;
    PlayerEventListener eventListener;
    MessageListener messageListener;
    BgmMixProcessor audioProcessor;
    String url;
    int playType;

    public PlayerBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public PlayerBuilder setConfig(LivePlayerConfig config) {
        this.config = config;
        return this;
    }

    public PlayerBuilder setPlayer(LivePlayerImpl player) {
        this.player = player;
        return this;
    }

    public PlayerBuilder setBandwidthListener(BandwidthLoadListener listener) {
        this.bandwidthListener = listener;
        return this;
    }

    public PlayerBuilder setLoadErrorListener(LoadErrorListener listener) {
        this.loadErrorListener = listener;
        return this;
    }

    public PlayerBuilder setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public PlayerBuilder setStatsListener(PlaybackStatsListener listener) {
        this.statsListener = listener;
        return this;
    }

    public PlayerBuilder setErrorPolicy(SszLoadErrorPolicy policy) {
        this.errorPolicy = policy;
        return this;
    }

    public PlayerBuilder setEventListener(PlayerEventListener listener) {
        this.eventListener = listener;
        return this;
    }

    public PlayerBuilder setSource(String url, int playType) {
        this.url = url;
        this.playType = playType;
        return this;
    }

    public PlayerBuilder setMessageListener(MessageListener listener) {
        this.messageListener = listener;
        return this;
    }

    public PlayerBuilder setAudioProcessor(BgmMixProcessor processor) {
        this.audioProcessor = processor;
        return this;
    }

    /**
     * Stops every listener of the current playback from reaching the caller's callback.
     */
    public void clearListeners() {
        if (bandwidthListener != null) {
            bandwidthListener.clearCallback();
        }
        if (loadErrorListener != null) {
            loadErrorListener.clearListener();
        }
        if (statsListener != null) {
            statsListener.release();
        }
        if (eventListener != null) {
            eventListener.detachCallback();
        }
    }
}
