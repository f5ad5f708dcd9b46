/*
 * Extends ExoPlayer's MediaCodecAudioRenderer to report renderer events to a DecoderListener,
 * which may be null. Each override calls the base method first and then notifies the listener, so
 * the base renderer's state is updated before the listener hears of it: disable maps to onRelease,
 * start and stop to onResume and onPause, reset to onStop, queued input to onBufferReady and
 * processed output to onDecodeStart.
 */
package com.dalveren.sz.mediaplayer.renders.audio;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.dalveren.sz.mediaplayer.contracts.DecoderListener;

public class SzAudioRenderer extends MediaCodecAudioRenderer {
    private DecoderListener listener;
    public SzAudioRenderer(Context context, DecoderListener decoderListener, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, @Nullable Handler eventHandler, @Nullable AudioRendererEventListener eventListener, AudioSink audioSink) {
        super(context, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, audioSink);
        this.listener = decoderListener;
    }

    @Override
    public void handleMessage(int messageType, @Nullable Object message) throws ExoPlaybackException {
        super.handleMessage(messageType, message);
    }

    @Override
    public void onDisabled() {
        super.onDisabled();
        if (listener != null) {
            listener.onRelease();
        }
    }

    @Override
    public DecoderReuseEvaluation onInputFormatChanged(FormatHolder formatHolder) throws ExoPlaybackException {
        DecoderReuseEvaluation evaluation = super.onInputFormatChanged(formatHolder);
        if (listener != null) {
            listener.onOutputFormatChanged(formatHolder.format);
        }
        return evaluation;
    }

    @Override
    public void onProcessedOutputBuffer(long presentationTimeUs) {
        super.onProcessedOutputBuffer(presentationTimeUs);
        if (listener != null) {
            listener.onDecodeStart(presentationTimeUs);
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onStarted() {
        super.onStarted();
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void onQueueInputBuffer(DecoderInputBuffer buffer) {
        super.onQueueInputBuffer(buffer);
        if (listener != null) {
            listener.onBufferReady(buffer.data, buffer.timeUs);
        }
    }
}
