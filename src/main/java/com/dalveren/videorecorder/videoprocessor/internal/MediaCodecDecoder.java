/*
 * Decodes the audio track of a source file with a platform MediaCodec decoder and passes each
 * decoded buffer to the frame sink. prepare reads sample rate, channel count, PCM encoding and max
 * input size into audioParams, seeks to startTimeUs and starts the codec. Each pump then queues at
 * most one input sample and handles at most one output event. Input timestamps are rebased to zero
 * and looped between startTimeUs and loopEndTimeUs through timeOffsetUs, until they exceed
 * maxDurationUs and end of stream is queued.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaCodecDecoder {
  private static final String TAG = "AudioSimpleDecoder";
  private static final boolean DEBUG = false;
  private static final long TIMEOUT_US = 10000L;
  public final String sourcePath;
  private long maxDurationUs;
  private long startTimeUs;
  private long loopEndTimeUs;
  private final ProcessHandler errorCallback;
  private final FrameSink frameSink;
  private final int trackType;
  public MediaExtractorWrapper extractor;
  public int trackIndex;
  public MediaCodec codec;
  public ByteBuffer[] inputBuffers = null;
  public ByteBuffer[] outputBuffers = null;
  public boolean inputEos = false;
  public boolean outputEos = false;
  public MediaFormat outputFormat = null;
  public MediaCodec.BufferInfo bufferInfo = null;
  public IntQuad audioParams;
  /**
   * Total time added by completed loops; each wrap adds loopEndTimeUs - startTimeUs.
   */
  private long timeOffsetUs = 0L;

  public MediaCodecDecoder(String sourcePath, ProcessHandler errorCallback, FrameSink frameSink,
                           int trackType, long maxDurationUs, long startTimeUs, long loopEndTimeUs) {
    this.sourcePath = sourcePath;
    this.maxDurationUs = maxDurationUs;
    this.startTimeUs = startTimeUs;
    this.loopEndTimeUs = loopEndTimeUs;
    this.errorCallback = errorCallback;
    this.frameSink = frameSink;
    this.trackType = trackType;
  }

  /**
   * If configure or start throws, the codec is released before the exception is rethrown, so a
   * failed setup does not keep it allocated.
   */
  private MediaCodec createDecoder(MediaFormat inputFormat) throws IOException {
    MediaCodec mediaCodec = MediaCodec.createDecoderByType(MediaUtils.getMimeType(inputFormat));
    try {
      mediaCodec.configure(inputFormat, null, null, 0);
      mediaCodec.start();
    } catch (RuntimeException e) {
      mediaCodec.release();
      throw e;
    }
    return mediaCodec;
  }

  /**
   * The negative indexes are MediaCodec info codes: -1 means try again later, -3 means output
   * buffers changed (the cached array is refreshed), and -2 means output format changed (stored in
   * outputFormat).
   */
  private void drainOutput() {
    if (outputEos) {
      return;
    }
    int index = this.codec.dequeueOutputBuffer(this.bufferInfo, TIMEOUT_US);
    if (index == -1) {
      // no output available yet
    } else if (index == -3) {
      this.outputBuffers = this.codec.getOutputBuffers();
    } else if (index == -2) {
      this.outputFormat = this.codec.getOutputFormat();
    } else {
      // Flag 2 is BUFFER_FLAG_CODEC_CONFIG; such buffers hold codec setup data rather than audio
      // and are released without reaching the sink.
      if ((this.bufferInfo.flags & 2) != 0) {
        // ignore and release the codec config packet
        this.codec.releaseOutputBuffer(index, false);
      } else {
        if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
          this.outputEos = true;
        }
        // The sink gets the buffer before it goes back to the codec, so the sink must finish with
        // it before returning. The end-of-stream buffer is forwarded too.
        if (frameSink != null) {
          frameSink.onBufferAvailable(this.outputBuffers[index], this.bufferInfo, trackType);
        }
        this.codec.releaseOutputBuffer(index, false);
      }
    }
  }

  private void feedInput() {
    if (this.inputEos) {
      return;
    }
    // If no input buffer frees up within the 10 ms timeout, nothing is read and the extractor does
    // not move.
    int index = this.codec.dequeueInputBuffer(TIMEOUT_US);
    if (index != -1) {
      ByteBuffer inputBuffer = this.inputBuffers[index];
      int size = this.extractor.readSampleData(inputBuffer, 0);
      long sampleTime = this.extractor.getSampleTime();
      long pts = sampleTime - startTimeUs + timeOffsetUs;
      // Once the rebased pts exceeds maxDurationUs, end of stream is sent as an empty buffer with
      // pts 0, and inputEos stops all later feeding.
      if (pts > maxDurationUs) {
        this.inputEos = true;
        this.codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
      } else {
        if (sampleTime > loopEndTimeUs) {
          // past the loop end: seek back to the start and shift later timestamps
          this.extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
          timeOffsetUs += (loopEndTimeUs - startTimeUs);
          // The dequeued buffer must go back to the codec, so it is queued empty. Returning before
          // advance keeps the sample at the seek position for the next pump.
          this.codec.queueInputBuffer(index, 0, 0, 0, 0);
          return;
        } else {
          if (size >= 0) {
            this.codec.queueInputBuffer(index, 0, size, pts, this.extractor.getSampleFlags());
          } else {
            // A failed read still hands the buffer back, empty.
            this.codec.queueInputBuffer(index, 0, 0, 0, 0);
          }
        }
      }
      // End of file wraps like crossing loopEndTimeUs, adding the loop length to timeOffsetUs.
      if (!this.extractor.advance()) {
        this.extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        timeOffsetUs += (loopEndTimeUs - startTimeUs);
      }
    }
  }

  /**
   * Feeding comes first, so each call can supply one sample and then collect at most one output
   * event.
   */
  public void pump() {
    feedInput();
    drainOutput();
  }

  public void release() {
    try {
      if (extractor != null) {
        extractor.release();
        extractor = null;
      }
      if (codec != null) {
        codec.stop();
        codec.release();
        codec = null;
      }
    } catch (Exception e) {
      Log.d(TAG, "AudioCopyWorker release error!");
    }
  }

  public boolean prepare() {
    try {
      extractor = new MediaExtractorWrapper(false);
      extractor.setDataSource(sourcePath);
      trackIndex = MediaUtils.selectAudioTrack(extractor);
      // With no audio track, prepare succeeds without creating a codec.
      if (trackIndex < 0) {
        return true;
      }
      MediaFormat inputFormat = extractor.getTrackFormat(trackIndex);
      if (inputFormat == null) {
        return false;
      }
      int channelCount = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
      // PCM encoding defaults to 16-bit when the track does not state one, and max input size
      // defaults to 8096 bytes. The four values form audioParams in the order sample rate, channel
      // count, encoding, max input size.
      int pcmEncoding =
          inputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)
              ? MediaUtils.toPcmEncoding(inputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING))
              : AudioFormat.ENCODING_PCM_16BIT;
      int sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
      int maxInputSize =
          inputFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
              ? inputFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
              : 8096;
      audioParams = new IntQuad(sampleRate, channelCount, pcmEncoding, maxInputSize);
      extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      this.codec = createDecoder(inputFormat);
      this.inputBuffers = this.codec.getInputBuffers();
      this.outputBuffers = this.codec.getOutputBuffers();
      this.bufferInfo = new MediaCodec.BufferInfo();
      return true;
    } catch (Exception e) {
      Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
      if (errorCallback != null) errorCallback.sendError(e);
      return false;
    }
  }

  public IntQuad getAudioParams() {
    return audioParams;
  }

  public boolean isOutputEos() {
    return outputEos;
  }
}
