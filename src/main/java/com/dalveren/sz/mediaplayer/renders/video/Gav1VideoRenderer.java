package com.dalveren.sz.mediaplayer.renders.video;

import android.os.Handler;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.CryptoConfig;
import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.VideoDecoderOutputBuffer;
import com.google.android.exoplayer2.util.TraceUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.DecoderVideoRenderer;
import com.google.android.exoplayer2.video.VideoDecoderOutputBufferRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.sz.mediaplayer.contracts.DecoderListener;

/**
 * Software video renderer that builds a Gav1Decoder per format. It forwards lifecycle and buffer
 * events to a DecoderListener, each after the superclass has handled them.
 */
public class Gav1VideoRenderer extends DecoderVideoRenderer {

  private static final String TAG = "Gav1VideoRenderer";

  /** The number of input buffers. */
  private static final int DEFAULT_INPUT_BUFFER_COUNT = 4;
  /** The default number of output buffers. */
  private static final int DEFAULT_OUTPUT_BUFFER_COUNT = 4;

  /**
   * The default input buffer size, used when the format does not specify a maximum input size.
   */
  private static final int DEFAULT_INPUT_BUFFER_SIZE =
      Util.ceilDivide(1280, 64) * Util.ceilDivide(720, 64) * 6144 / 2;

  private final int threads;
  private final int inputBufferCount;
  private final int outputBufferCount;
  @Nullable private Gav1Decoder decoder;
  /**
   * May be null; every callback checks it and is skipped when it is absent.
   */
  private DecoderListener listener;

  /**
   * Creates a video renderer with default values for the number of input / output buffers.
   *
   * @param allowedJoiningTimeMs The maximum duration in milliseconds for which this video renderer
   *     can attempt to seamlessly join an ongoing playback.
   * @param eventHandler A handler to use when delivering events to {@code eventListener}. May be
   *     null if delivery of events is not required.
   * @param eventListener A listener of events. May be null if delivery of events is not required.
   * @param maxDroppedFrames The maximum number of dropped frames between notifications of the
   *     event listener.
   */
  public Gav1VideoRenderer(
          long allowedJoiningTimeMs,
          @Nullable Handler eventHandler,
          @Nullable VideoRendererEventListener eventListener,
          int maxDroppedFrames,
          DecoderListener listener) {
    // The processor count passed here has no effect, because the other constructor always stores
    // two threads.
    this(
            allowedJoiningTimeMs,
            eventHandler,
            eventListener,
            maxDroppedFrames,
            Runtime.getRuntime().availableProcessors(),
            DEFAULT_INPUT_BUFFER_COUNT,
            DEFAULT_OUTPUT_BUFFER_COUNT,
            listener);
  }

  /**
   * Creates a video renderer.
   *
   * @param allowedJoiningTimeMs The maximum duration in milliseconds for which this video renderer
   *     can attempt to seamlessly join an ongoing playback.
   * @param eventHandler A handler to use when delivering events to {@code eventListener}. May be
   *     null if delivery of events is not required.
   * @param eventListener A listener of events. May be null if delivery of events is not required.
   * @param maxDroppedFrames The maximum number of dropped frames between notifications of the
   *     event listener.
   * @param threads Ignored; decoding always uses two threads.
   */
  public Gav1VideoRenderer(
          long allowedJoiningTimeMs,
          @Nullable Handler eventHandler,
          @Nullable VideoRendererEventListener eventListener,
          int maxDroppedFrames,
          int threads,
          int inputBufferCount,
          int outputBufferCount,
          DecoderListener listener) {
    super(allowedJoiningTimeMs, eventHandler, eventListener, maxDroppedFrames);
    // The threads argument is never read, so every decoder created here gets two threads.
    this.threads = 2;
    this.inputBufferCount = inputBufferCount;
    this.outputBufferCount = outputBufferCount;
    this.listener = listener;
  }

  @Override
  public String getName() {
    return TAG;
  }

  @Override
  public int supportsFormat(Format format) {
    String mimeType = format.sampleMimeType;
    // Only AVC and HEVC MIME types are accepted, compared case-insensitively. A null MIME type
    // fails both checks and returns 0.
    if (!"video/avc".equalsIgnoreCase(mimeType) && !"video/hevc".equalsIgnoreCase(mimeType)) {
      return 0;
    }
    // A matching type is still rejected when FfmpegLibrary reports it is unavailable.
    if (!FfmpegLibrary.isAvailable()) {
      return 0;
    }
    return 20;
  }

  @Override
  public Gav1Decoder createDecoder(Format format, @Nullable CryptoConfig cryptoConfig) throws DecoderException {
    TraceUtil.beginSection("createGav1Decoder");
    // A value of -1 falls back to the default: ceil(1280/64) = 20 times ceil(720/64) = 12, times
    // 6144, halved, so 20 * 12 * 6144 / 2 = 737,280 bytes.
    int initialInputBufferSize =
        format.maxInputSize != -1 ? format.maxInputSize : DEFAULT_INPUT_BUFFER_SIZE;
    // The latest decoder is kept so renderOutputBufferToSurface and setDecoderOutputMode can reach
    // it.
    decoder = new Gav1Decoder(
            inputBufferCount, outputBufferCount, initialInputBufferSize, threads, format);
    TraceUtil.endSection();
    return decoder;
  }

  @Override
  public void dropOutputBuffer(VideoDecoderOutputBuffer outputBuffer) {
    // Each dropped output buffer is reported through onFlush once the superclass has handled the
    // drop.
    super.dropOutputBuffer(outputBuffer);
    if (null != listener) {
      listener.onFlush();
    }
  }

  @Override
  public void handleMessage(int messageType, @Nullable Object message)
          throws ExoPlaybackException {
    // Type 1 carries a Surface and type 10000 a buffer renderer; a payload of any other class
    // throws ClassCastException. All other types go to the superclass.
    if (messageType == 1) {
      setOutput((Surface) message);
    } else if (messageType == 10000) {
      // Custom message carrying the output buffer renderer.
      setOutput((VideoDecoderOutputBufferRenderer) message);
    } else {
      super.handleMessage(messageType, message);
    }
  }

  @Override
  public void onDisabled() {
    super.onDisabled();
    if (null != listener) {
      listener.onEnd();
    }
  }

  @Override
  public void onInputFormatChanged(FormatHolder formatHolder) throws ExoPlaybackException {
    super.onInputFormatChanged(formatHolder);
    if (null != listener) {
      listener.onInputFormatChanged(formatHolder.format);
    }
  }

  @Override
  public void onProcessedOutputBuffer(long presentationTimeUs) {
    super.onProcessedOutputBuffer(presentationTimeUs);
    if (null != listener) {
      // Every processed output buffer reports its presentation time through onSeek.
      listener.onSeek(presentationTimeUs);
    }
  }

  @Override
  public void onQueueInputBuffer(DecoderInputBuffer buffer) {
    super.onQueueInputBuffer(buffer);
    if (null != listener) {
      // The listener receives the queued input sample's data, timestamp and key-frame flag.
      listener.onFrameDecoded(buffer.data, buffer.timeUs, buffer.isKeyFrame());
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
  public void renderOutputBufferToSurface(VideoDecoderOutputBuffer outputBuffer, Surface surface)
          throws DecoderException {
    // Rendering only works after createDecoder has run at least once.
    if (decoder == null) {
      throw new DecoderException(
              "Failed to render output buffer to surface: decoder is not initialized.");
    }

    decoder.renderOutputBuffer(outputBuffer, surface);
    // The buffer is released right after rendering, so callers must not use it afterwards.
    outputBuffer.release();
  }

  @Override
  public void setDecoderOutputMode(int outputMode) {
    // A mode set before any decoder exists is dropped, not remembered.
    if (decoder != null) {
      decoder.setOutputMode(outputMode);
    }
  }
}
