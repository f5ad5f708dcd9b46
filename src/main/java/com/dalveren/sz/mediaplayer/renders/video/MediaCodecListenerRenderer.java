/*
 * Extends ExoPlayer's MediaCodec video renderer so that a DecoderListener sees lifecycle and
 * buffer events. Every overridden hook first runs the superclass behaviour and then, only when a
 * listener was supplied, forwards one event: start, stop, disable and reset map to onStart,
 * onClose, onEnd and onReset, and queued input, processed output, rendered output and format
 * changes map to onFrameDecoded, onSeek, onFlush and onInputFormatChanged. The listener may be
 * null, in which case the renderer behaves exactly like its superclass.
 */
package com.dalveren.sz.mediaplayer.renders.video;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.dalveren.sz.mediaplayer.contracts.DecoderListener;

public class MediaCodecListenerRenderer extends MediaCodecVideoRenderer {
  /**
   * Optional receiver of the forwarded events; every use is guarded by a null check.
   */
  private DecoderListener listener;

  public MediaCodecListenerRenderer(Context context,
                                    DecoderListener listener,
                                    MediaCodecSelector mediaCodecSelector,
                                    long allowedJoiningTimeMs,
                                    boolean enableDecoderFallback,
                                    @Nullable Handler eventHandler,
                                    @Nullable VideoRendererEventListener eventListener,
                                    int maxDroppedFramesToNotify) {
    super(context, mediaCodecSelector, allowedJoiningTimeMs, enableDecoderFallback, eventHandler, eventListener, maxDroppedFramesToNotify);
    this.listener = listener;
  }

  @Override
  public void handleMessage(int messageType, @Nullable Object message)
          throws ExoPlaybackException {
    // Adds nothing of its own; all message types go to the superclass.
    super.handleMessage(messageType, message);
  }

  @Override
  public void onDisabled() {
    super.onDisabled();
    if (null != listener) {
      listener.onEnd();
    }
  }

  @Override
  public void onQueueInputBuffer(DecoderInputBuffer buffer) throws ExoPlaybackException {
    super.onQueueInputBuffer(buffer);
    if (null != listener) {
      // Called with the compressed input sample as it is queued to the codec, so despite the event
      // name no decoded frame exists yet; passes its data, timestamp in microseconds and key-frame
      // flag.
      listener.onFrameDecoded(buffer.data, buffer.timeUs, buffer.isKeyFrame());
    }
  }

  @Override
  public DecoderReuseEvaluation onInputFormatChanged(FormatHolder formatHolder) throws ExoPlaybackException {
    // The superclass decides whether the existing codec can be reused; that evaluation is returned
    // unchanged so codec reuse is not affected by the listener.
    DecoderReuseEvaluation evaluation = super.onInputFormatChanged(formatHolder);
    if (null != listener) {
      listener.onInputFormatChanged(formatHolder.format);
    }
    return evaluation;
  }

  @Override
  public void onProcessedOutputBuffer(long presentationTimeUs) {
    super.onProcessedOutputBuffer(presentationTimeUs);
    if (null != listener) {
      // Reports the presentation time of each output buffer the superclass has finished with,
      // whether it was rendered, skipped or dropped.
      listener.onSeek(presentationTimeUs);
    }
  }

  @Override
  public void onReset() {
    super.onReset();
    if (null != listener) {
      listener.onReset();
    }
  }

  @Override
  public void onStarted() {
    super.onStarted();
    if (null != listener) {
      listener.onStart();
    }
  }

  @Override
  public void onStopped() {
    super.onStopped();
    if (null != listener) {
      listener.onClose();
    }
  }

  @Override
  public void renderOutputBuffer(MediaCodecAdapter codec, int index, long presentationTimeUs) {
    super.renderOutputBuffer(codec, index, presentationTimeUs);

    if (null != listener) {
      // Sent through onFlush only after the superclass call to renderOutputBuffer returns.
      listener.onFlush();
    }
  }
}
