/*
 * Encodes PCM audio with a platform MediaCodec encoder and writes the compressed samples to the
 * muxer's audio track. prepare builds the encoder format from audioParams and audioConfig and
 * starts a codec chosen by MediaUtils.selectCodec. encode queues one PCM buffer and then calls
 * drainOutput. drainOutput registers the muxer track on a format change and writes each non-empty
 * output with its pts shifted by audioConfig.offsetUs. lastPtsUs and outputEos report progress.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaCodecEncoder {
  private static final String TAG = "AudioSimpleEncoder";
  private static final boolean DEBUG = false;
  private static final long TIMEOUT_US = 10000L;
  public MediaCodec codec;
  public ByteBuffer[] inputBuffers = null;
  public ByteBuffer[] outputBuffers = null;
  public MediaCodec.BufferInfo bufferInfo = null;
  public boolean outputEos = false;
  public MediaFormat outputFormat = null;
  public IntQuad audioParams;
  private long lastPtsUs = -1;
  private final AudioConfig audioConfig;
  private final Muxer muxer;
  private final ProcessHandler callback;

  public MediaCodecEncoder(AudioConfig audioConfig, Muxer muxer, ProcessHandler callback, IntQuad audioParams) {
    this.audioConfig = audioConfig;
    this.muxer = muxer;
    this.callback = callback;
    this.audioParams = audioParams;
  }

  /**
   * If configure or start throws, the codec is released before the exception is rethrown.
   */
  private MediaCodec createEncoder(MediaCodecInfo codecInfo, MediaFormat outputFormat)
      throws IOException {
    MediaCodec mediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
    try {
      mediaCodec.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      mediaCodec.start();
    } catch (RuntimeException e) {
      mediaCodec.release();
      throw e;
    }
    return mediaCodec;
  }

  public void release() {
    if (codec != null){
      codec.stop();
      codec.release();
      codec = null;
    }
  }

  /**
   * audioParams.first and second are the sample rate and channel count passed to
   * createAudioFormat, and fourth becomes the max input size. The profile is set only for the AAC
   * MIME type. If no encoder matches, prepare returns false without calling the error callback.
   */
  public boolean prepare() {
    try {
      final MediaFormat audioTrackFormat = MediaFormat.createAudioFormat(audioConfig.mimeType,
          audioParams.first, audioParams.second);
      audioTrackFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioConfig.bitRate);
      if (audioConfig.mimeType.equals("audio/mp4a-latm")) {
        audioTrackFormat.setInteger(MediaFormat.KEY_PROFILE, audioConfig.profile);
      }
      audioTrackFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, audioParams.fourth);

      final MediaCodecInfo audioEncoderInfo = MediaUtils.selectCodec(audioConfig.mimeType);
      if (audioEncoderInfo == null) {
        return false;
      }

      this.codec = createEncoder(audioEncoderInfo, audioTrackFormat);
      this.inputBuffers = this.codec.getInputBuffers();
      this.outputBuffers = this.codec.getOutputBuffers();
      this.bufferInfo = new MediaCodec.BufferInfo();
      return true;
    } catch (Exception e) {
      Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
      if (callback != null) callback.sendError(e);
      return false;
    }
  }

  public void drainOutput() {
    // Drains until no output is ready or until a buffers-changed or format-changed event, either
    // of which ends this call; outputs after that are picked up on the next call.
    while (!this.outputEos) {
      final int outputBufferId = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
      if (outputBufferId == -1) {
        break;
      } else if (outputBufferId == -3) {
        outputBuffers = codec.getOutputBuffers();
        break;
      } else if (outputBufferId == -2) {
        outputFormat = codec.getOutputFormat();
        try {
          // The muxer track is added on the format-changed event, before any audio sample is
          // written. An addTrack failure is reported and ends output.
          muxer.addTrack(outputFormat, SampleType.AUDIO);
        } catch (Exception e) {
          if (callback != null) callback.sendError(e);
          this.outputEos = true;
        }
        break;
      }
      ByteBuffer buffer = this.outputBuffers[outputBufferId];
      int flags = this.bufferInfo.flags;
      // Empty outputs are not written, but their end-of-stream flag is still checked. Example:
      // with offsetUs 500000, an output at 23219 is written and recorded as 523219.
      if (this.bufferInfo.size != 0) {
        this.bufferInfo.presentationTimeUs = lastPtsUs = this.bufferInfo.presentationTimeUs + audioConfig.offsetUs;
        muxer.writeSampleData(SampleType.AUDIO, buffer, this.bufferInfo);
      }
      if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
        this.outputEos = true;
      }
      this.codec.releaseOutputBuffer(outputBufferId, false);
    }
  }

  /**
   * Spins on dequeueInputBuffer until a buffer frees up. It then copies the bytes of in from
   * info.offset to info.offset + info.size and queues them with the caller's pts and flags, so an
   * end-of-stream flag passes through. The position and limit of in are changed. drainOutput runs
   * once per call.
   */
  public void encode(ByteBuffer in, MediaCodec.BufferInfo info) {
    while (true) {
      int index = codec.dequeueInputBuffer(TIMEOUT_US);
      if (index == -1) {
        continue;
      }
      ByteBuffer inputBuffer = inputBuffers[index];
      int size = info.size;
      long pts = info.presentationTimeUs;
      if (size >= 0) {
        in.position(info.offset);
        in.limit(info.offset + info.size);
        inputBuffer.position(0);
        inputBuffer.limit(size);
        inputBuffer.put(in);

        codec.queueInputBuffer(index, 0, size, pts, info.flags);
      }
      drainOutput();
      break;
    }
  }

  public long getLastPtsUs() {
    return lastPtsUs;
  }

  public boolean isOutputEos() {
    return outputEos;
  }
}
