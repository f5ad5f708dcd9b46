/*
 * Encodes PCM audio to AAC through a native encoder handle and writes each encoded frame directly
 * to the muxer's audio track. prepare opens the handle, allocates the output buffer, registers the
 * track format with the muxer and derives the chunk size and frame duration. encode splits each
 * incoming buffer into chunks of that size and stamps each output frame with a timestamp that
 * steps by that duration. release closes the handle, while lastPtsUs and outputEos report progress
 * to the caller.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.nio.ByteBuffer;

public class AacSoftEncoder {
  private static final String TAG = "AudioSimpleEncoder";
  private static final boolean DEBUG = false;
  private static final long TIMEOUT_US = 10000L;
  /**
   * Handle returned by aacOpen; zero or negative means not open, and release resets it to 0 so a
   * second release does nothing.
   */
  public long nativeHandle;
  public MediaCodec.BufferInfo outputInfo = null;
  public boolean outputEos = false;
  public MediaFormat outputFormat = null;
  public IntQuad audioParams;
  private int chunkSize;
  private long frameDurationUs;
  private ByteBuffer outputBuffer;
  private long lastPtsUs = -1;
  private final AudioConfig audioConfig;
  private final Muxer muxer;
  private final ProcessHandler callback;

  public AacSoftEncoder(AudioConfig audioConfig, Muxer muxer, ProcessHandler callback, IntQuad audioParams) {
    this.audioConfig = audioConfig;
    this.muxer = muxer;
    this.callback = callback;
    this.audioParams = audioParams;
  }

  /**
   * Requires a successful prepare, which sets chunkSize, outputBuffer and outputInfo. Example with
   * stereo input (chunkSize 4096) and info.size 10000: two full chunks are encoded at pts and pts
   * + frameDurationUs, then the 1808-byte remainder at pts + 2 * frameDurationUs. A buffer of
   * exactly chunkSize bytes takes the remainder branch. An encode call that returns zero bytes
   * writes nothing.
   */
  public void encode(ByteBuffer in, MediaCodec.BufferInfo info) {
    int size = info.size;
    int offset = info.offset;
    long pts = info.presentationTimeUs;
    int n;
    while (size > chunkSize) {
      n = SSZEncoderUtils.aacSoftEncodeDirectBuffer(nativeHandle, info, outputBuffer, in, offset, chunkSize, pts);
      offset += chunkSize;
      size -= chunkSize;
      if (n > 0) {
        outputInfo.offset = 0;
        outputInfo.size = n;
        outputInfo.presentationTimeUs = pts;
        outputBuffer.position(0);
        outputBuffer.limit(n);
        lastPtsUs = pts;
        muxer.writeSampleData(SampleType.AUDIO, outputBuffer, outputInfo);
      }
      // pts moves after use, so the frame from chunk k is stamped info pts + k *
      // frameDurationUs.
      pts += frameDurationUs;
    }
    if (size > 0) {
      // last frame
      n = SSZEncoderUtils.aacSoftEncodeDirectBuffer(nativeHandle, info, outputBuffer, in, offset, size, pts);
      if (n > 0) {
        outputInfo.offset = 0;
        outputInfo.size = n;
        // The final piece carries the pts following the full chunks and updates lastPtsUs.
        outputInfo.presentationTimeUs = pts;
        outputBuffer.position(0);
        outputBuffer.limit(n);
        lastPtsUs = pts;
        muxer.writeSampleData(SampleType.AUDIO, outputBuffer, outputInfo);
      }
    }
    // The end-of-stream flag is read from the input info, so it is set only after the last piece
    // has been written.
    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
      outputEos = true;
    }
  }

  public long getLastPtsUs() {
    return lastPtsUs;
  }

  public boolean isOutputEos() {
    return outputEos;
  }

  public void release() {
    if (nativeHandle > 0) {
      SSZEncoderUtils.aacClose(nativeHandle);
      nativeHandle = 0;
    }
  }

  public boolean prepare() {
    try {
      this.nativeHandle = SSZEncoderUtils.aacOpen(audioParams.first, audioParams.second, audioConfig.bitRate);
      if (this.nativeHandle <= 0) {
        Log.d(TAG, "aacOpen failed");
        return false;
      }
      this.outputBuffer = ByteBuffer.allocateDirect(audioParams.second * 768 * 2);

      final MediaFormat audioTrackFormat = MediaFormat.createAudioFormat(audioConfig.mimeType,
          audioParams.first, audioParams.second);
      audioTrackFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioConfig.bitRate);
      if (audioConfig.mimeType.equals("audio/mp4a-latm")) {
        audioTrackFormat.setInteger(MediaFormat.KEY_PROFILE, audioConfig.profile);
      }
      audioTrackFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, audioParams.fourth);
      this.outputFormat = audioTrackFormat;
      this.outputInfo = new MediaCodec.BufferInfo();
      // Bytes in one 1024-sample frame at 2 bytes per sample per channel; audioParams.second is
      // the channel count passed to createAudioFormat above.
      this.chunkSize = audioParams.second * 1024 * 2;
      // Microseconds per 1024-sample frame, using integer division: at 44100 Hz, 1024000000 /
      // 44100 = 23219.
      this.frameDurationUs = 1000000L * 1024 / audioParams.first;
      muxer.addTrack(outputFormat, SampleType.AUDIO);
      return true;
    } catch (Exception e) {
      Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
      if (callback != null) callback.sendError(e);
      return false;
    }
  }
}
