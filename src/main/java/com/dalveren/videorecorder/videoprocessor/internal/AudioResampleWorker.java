/*
 * Transcodes the audio track of config.outputPath into soft-encoded AAC for the muxer, repeating
 * the range startTimeUs..endTimeUs until the output timeline reaches durationUs. run calls setUp
 * first, then processUntilEnd, which calls feedDecoder repeatedly to queue compressed samples into
 * the ffmpeg decoder. The decoder's onAudioFrame callback converts each frame through
 * resampleFilter and passes the PCM to encodeSamples, which writes AAC frames to the muxer and
 * reports progress. inputBuffer is shared: the extractor reads compressed samples into it, and the
 * filter writes converted PCM into it. After processing, run reports cancel, switch or error to
 * the listener and always calls release.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegAudioFilter;
import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.DeviceWhitelist;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioResampleWorker extends BaseCodecWorker implements SZFfmpegAudio.ISZFfmpegAuidoCallback {
  private static final String TAG = "AudioResampleWorker";
  private static final boolean DEBUG = false;

  /**
   * Progress is sent on every 10th encoded chunk; the zero check in outputProgress avoids a modulo
   * by zero.
   */
  private static final int PROGRESS_STEP = 10;

  private int progressCounter = 0;

  private final AudioConfig config;
  private final ProcessHandler listener;
  private final Muxer muxer;

  private SZFfmpegAudio decoder;
  private MediaExtractorWrapper extractor;
  public int audioTrackIndex;

  private ByteBuffer inputBuffer;
  private ByteBuffer outputBuffer;

  public FfmpegAudioFilter resampleFilter;

  public int inputSampleRate;
  public int outSampleRate;

  public long aacHandle;
  public MediaCodec.BufferInfo bufferInfo = null;
  private int aacFrameBytes;
  private long frameDurationUs;

  public boolean inputEof = false;

  /**
   * Length of the output timeline; feedDecoder ends the input once a shifted timestamp passes it.
   */
  private final long durationUs;

  public int inChannels = -1;
  public int outChannels = -1;

  public int inputEncoding = -1;
  public int outputEncoding = -1;

  /**
   * Added to every sample timestamp and grown by the range length on each loop, so output
   * timestamps keep rising across repeats.
   */
  private long timeOffsetUs = 0;

  public AudioResampleWorker(
      AudioConfig config, Muxer muxer, ProcessHandler listener) {
    super("AudioEngineResampleWorker");
    this.config = config;
    this.listener = listener;
    this.muxer = muxer;
    timeOffsetUs = 0L;
    durationUs = config.lastTimeUs - config.offsetUs;
  }

  public AudioResampleWorker(
          AudioConfig config,
          Muxer muxer,
          ProcessHandler listener,
          long timeOffsetUs) {
    super("AudioEngineResampleWorker");
    this.config = config;
    this.listener = listener;
    this.muxer = muxer;
    this.timeOffsetUs = timeOffsetUs;
    durationUs = config.lastTimeUs - config.offsetUs;
  }

  private void feedDecoder() {
    if (inputEof) {
      return;
    }
    int chunkSize = extractor.readSampleData(inputBuffer, 0);

    long originPresentationTimeUs = extractor.getSampleTime();
    // Example: start 2s, end 5s, offset 3s after one loop; a sample at 2.5s gets pts 0.5 - wait,
    // 2.5 - 2 + 3 = 3.5s.
    long presentationTimeUs = originPresentationTimeUs - config.startTimeUs + timeOffsetUs;
    if (presentationTimeUs > durationUs) {
      inputEof = true;
      // End of stream is signalled with a null buffer and zero size.
      decoder.queueInputBuffer(null, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    } else if (originPresentationTimeUs > config.endTimeUs) {
      // past the end of the range: loop back to its start and shift the timeline
      long currentCopyStartTimeUs = config.startTimeUs;
      extractor.seekTo(currentCopyStartTimeUs, 0);
      timeOffsetUs += (config.endTimeUs - config.startTimeUs);
      // advance is skipped because the seek has already positioned the extractor at the range
      // start.
      return;
    } else if (chunkSize >= 0) {
      decoder.queueInputBuffer(inputBuffer, 0, chunkSize, presentationTimeUs, extractor.getSampleFlags());
    }
    // If the file runs out before endTimeUs, the range loops in the same way.
    if (!extractor.advance()) {
      extractor.seekTo(config.startTimeUs, 0);
      timeOffsetUs += config.endTimeUs - config.startTimeUs;
    }
  }

  private void outputProgress() {
    ++progressCounter;
    if ((PROGRESS_STEP == 0 || (progressCounter % PROGRESS_STEP) == 0)) {
      // currentPresentationMs holds the pts in microseconds set by encodeSamples, so dividing by
      // durationUs gives a fraction; for example 1,500,000 / 3,000,000 * 100 = 50.
      int progress = (int) ((((float) currentPresentationMs) / durationUs) * 100);
      if (listener != null) {
        listener.sendVideoProgress(progress);
      }
    }
  }

  /**
   * Only AAC, "audio/ffmpeg" and MPEG audio get a decoder name; any other mime gives null, so
   * createDecoder returns null and setUp fails.
   */
  private static String mimeToCodecName(String mime) {
    switch (mime) {
      case MediaFormat.MIMETYPE_AUDIO_AAC:
      case "audio/ffmpeg":
        return "aac";
      case MediaFormat.MIMETYPE_AUDIO_MPEG:
        return "mp3";
    }
    return null;
  }

  private SZFfmpegAudio createDecoder(MediaFormat inputFormat, int outSampleRate,
      int outChannelCount)
      throws IOException {
    final String name = mimeToCodecName(inputFormat.getString(MediaFormat.KEY_MIME));
    if (TextUtils.isEmpty(name)) {
      return null;
    }
    SZFfmpegAudio decoder = new SZFfmpegAudio(name, outSampleRate, outChannelCount);
    decoder.setCallback(AudioResampleWorker.this);
    // The codec-specific data, when present, is passed to the decoder before start.
    ByteBuffer csd = inputFormat.getByteBuffer("csd-0");
    if (csd != null) {
      decoder.setInitialData(csd);
    }
    decoder.start();
    return decoder;
  }

  private void processUntilEnd() {
    while (!inputEof && !isInterrupted()) {
      getNextPresentationMs();
    }
  }

  /**
   * Maps a PCM encoding to the format code for the filter; unknown encodings fall back to the
   * 16-bit code.
   */
  private int pcmEncodingToFfmpegFormat(int encoding) {
    switch (encoding) {
      case AudioFormat.ENCODING_PCM_8BIT:
        return 0;
      case AudioFormat.ENCODING_DEFAULT:
      case AudioFormat.ENCODING_PCM_16BIT:
        return 1;
      case AudioFormat.ENCODING_PCM_FLOAT:
        return 3;
      default:
        return 1;
    }
  }


  /**
   * Bytes per sample, used in setUp's buffer size ratio.
   */
  private int pcmEncodingBytes(int encoding) {
    switch (encoding) {
      case AudioFormat.ENCODING_PCM_8BIT:
        return 1;
      case AudioFormat.ENCODING_PCM_FLOAT:
        return 4;
      default:
        return 2;
    }
  }

  private void initResampleFilter(int outSampleRate, int outChannelCount) {
    // Any earlier filter is released before a new one is created.
    if (resampleFilter != null) {
      resampleFilter.release();
      resampleFilter = null;
    }
    resampleFilter = new FfmpegAudioFilter();
    // The source side is the given rate and channels at 16-bit, and the target side is
    // this.outSampleRate and outChannels; setUp passes those same values, so the filter mainly
    // applies config.volume.
    int ret = resampleFilter.initConvert(outSampleRate, outChannelCount,
        pcmEncodingToFfmpegFormat(AudioFormat.ENCODING_PCM_16BIT), this.outSampleRate,
        this.outChannels,
        pcmEncodingToFfmpegFormat(outputEncoding), config.volume);
    // When init fails the filter is null, and onAudioFrame then encodes zero bytes.
    if (ret != 0) {
      resampleFilter.release();
      resampleFilter = null;
    }
  }

  // Encodes the PCM data in AAC frame sized chunks, the remainder as a final chunk
  private void encodeSamples(ByteBuffer buffer, int buffOffset, int length, long pts) {
    // The strict comparison leaves an exact final frame to the tail branch. Example: stereo,
    // aacFrameBytes 4096, length 10000 gives two full frames and then a 1808-byte tail at pts plus
    // two frame durations.
    while (length > aacFrameBytes) {
      int aacBufSize = SSZEncoderUtils.aacSoftEncodeDirectBuffer(aacHandle, bufferInfo,
          outputBuffer, buffer, buffOffset, aacFrameBytes, pts);
      buffOffset += aacFrameBytes;
      length -= aacFrameBytes;
      // The encoder can return 0 bytes; nothing is written then, but pts still advances.
      if (aacBufSize > 0) {
        currentPresentationMs = pts;
        outputBuffer.position(0);
        outputBuffer.limit(aacBufSize);
        bufferInfo.offset = 0;
        bufferInfo.size = aacBufSize;
        bufferInfo.presentationTimeUs = pts;
        bufferInfo.flags = 0;
        muxer.writeSampleData(SampleType.AUDIO, outputBuffer, bufferInfo);
      }
      pts += frameDurationUs;

      outputProgress();
    }

    if (length > 0) {
      int aacBufSize = SSZEncoderUtils.aacSoftEncodeDirectBuffer(aacHandle, bufferInfo, outputBuffer,
          buffer, buffOffset, length, pts);
      if (aacBufSize > 0) {
        currentPresentationMs = pts;
        outputBuffer.position(0);
        outputBuffer.limit(aacBufSize);
        bufferInfo.offset = 0;
        bufferInfo.size = aacBufSize;
        bufferInfo.presentationTimeUs = pts;
        bufferInfo.flags = 0;
        muxer.writeSampleData(SampleType.AUDIO, outputBuffer, bufferInfo);
        outputProgress();
      }
    }
  }

  @Override
  public void onAudioFrame(long ptsUs, int size, long timestamp, int format) {
    if (size <= 0) {
      return;
    }
    // Negative timestamps are clamped to zero.
    if (timestamp < 0) timestamp = 0;
    long pts = timestamp;
    // Converted PCM overwrites inputBuffer, the same buffer the extractor reads into.
    ByteBuffer outBuffer = inputBuffer;
    int outBytes = 0;
    if (resampleFilter != null) {
      outBytes = resampleFilter.processResampleDirect(ptsUs, size, outBuffer);
      outBuffer.position(0);
      outBuffer.limit(outBytes);
    } else {
      outBytes = 0;
    }
    encodeSamples(outBuffer, 0, outBytes, pts);
  }

  @Override
  public void onAudioOutputFormatChange(int sampleRate, int channelCount) {
    Log.d("JORDAN", "onAudioutputFormatChange:" + sampleRate + " ,channel:" + channelCount);
  }

  /**
   * Each resource is nulled or zeroed after release, so a second call skips it; exceptions are
   * only logged.
   */
  public void release() {
    try {
      if (extractor != null) {
        extractor.release();
        extractor = null;
      }
      if (decoder != null) {
        decoder.release();
        decoder = null;
      }
      if (aacHandle > 0) {
        SSZEncoderUtils.aacClose(aacHandle);
        aacHandle = 0;
      }
      if (resampleFilter != null){
        resampleFilter.release();
        resampleFilter = null;
      }
    } catch (Exception e) {
      Log.d(TAG, "AudioCopyWorker release error!");
    }
  }

  @Override
  public void run() {
    try {

      if (setUp()) {
        processUntilEnd();
        if (isInterrupted()) {
          if (listener != null) listener.sendCancel();
        } else {
          if (listener != null) {
            listener.sendSwitchEncode();
          }
        }
      } else {
        if (listener != null) listener.sendErrorMessage("AudioEngineResampleWorker setup faile, the audioreencoder has not audio or filepath is error");
      }
    } catch (Exception e) {
      Log.d(TAG, Log.getStackTraceString(e));
      Log.d(TAG, "AudioEngineResampleWorker run with Exception:" + e.getMessage());
      if (listener != null) {
        listener.sendError(e);
      }
    }
    release();
  }

  @Override
  public boolean setUp() {
    int bufferSize = 1024;
    try {
      extractor = new MediaExtractorWrapper(DeviceWhitelist.isDeviceInList());
      extractor.setDataSource(config.outputPath);
      audioTrackIndex = MediaUtils.selectAudioTrack(extractor);
      if (audioTrackIndex < 0) {
        // With no audio track, setUp still succeeds with inputEof set, so run sends switch-encode
        // without writing any audio.
        inputEof = true;
        return true;
      }
      MediaFormat inputFormat = extractor.getTrackFormat(audioTrackIndex);
      if (inputFormat == null) {
        return false;
      }
      inChannels = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
      inputEncoding = AudioFormat.ENCODING_PCM_16BIT;
      if (inputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
        inputEncoding = MediaUtils.toPcmEncoding(inputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING));
      }
      inputSampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
      if (inputFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
        bufferSize = inputFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
      } else {
        bufferSize = 8096;
      }
      extractor.seekTo(config.startTimeUs, 0);

      // Only CHANNEL_IN_STEREO gives two channels; every other value gives mono.
      outChannels = config.channelCount == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
      outputEncoding = AudioFormat.ENCODING_PCM_16BIT;
      MediaFormat outputFormat = MediaFormat.createAudioFormat(config.mimeType,
              config.sampleRate, outChannels);
      outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
      if (config.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
        outputFormat.setInteger(MediaFormat.KEY_PROFILE, config.profile);
      }
      // This expression also assigns outSampleRate. Example: 8096 bytes in at 44100 Hz stereo
      // 16-bit, out at 48000 Hz stereo: 8096 * 1.0884 = 8811.7, rounded up to 8812.
      int outputBufferSize = (int) Math.ceil(bufferSize *
              ((outSampleRate = config.sampleRate) * pcmEncodingBytes(outputEncoding) * outChannels * 1.0f / (inputSampleRate * pcmEncodingBytes(inputEncoding) * inChannels)));
      outputFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, outputBufferSize);
      aacHandle = SSZEncoderUtils.aacOpen(config.sampleRate, outChannels, config.bitRate);
      if (aacHandle <= 0) {
        Log.d(TAG, "aacOpen failed");
        return false;
      }
      // One AAC frame holds 1024 samples per channel at 2 bytes each; for stereo that is 4096
      // bytes.
      aacFrameBytes = 1024 * outChannels * 2;
      // Integer division truncates: 1,024,000,000 / 44100 = 23219 us, and at 48000 Hz it is 21333
      // us.
      frameDurationUs = 1000 * 1000 * 1024 / config.sampleRate;
      outputBuffer = ByteBuffer.allocateDirect(outChannels * 768 * 2);
      decoder = createDecoder(inputFormat, config.sampleRate, outChannels);
      if (decoder == null) {
        return false;
      }
      // About 100 ms of 16-bit PCM, and the division by 1000 truncates before the multiply; 44100
      // Hz stereo gives 176400 / 1000 = 176, times 100 = 17600 bytes.
      inputBuffer = ByteBuffer.allocateDirect(
          config.sampleRate * outChannels * 2 / 1000 * 100).order(
          ByteOrder.nativeOrder());
      initResampleFilter(config.sampleRate, outChannels);
      bufferInfo = new MediaCodec.BufferInfo();
      muxer.addTrack(outputFormat, SampleType.AUDIO);
    } catch (Exception e) {
      Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
      if (listener != null) {
        listener.sendError(e);
      }
      return false;
    }
    return true;
  }

  /**
   * Returns -1 once input has ended; otherwise it feeds one sample and returns the last written
   * pts clamped to zero.
   */
  public long getNextPresentationMs() {
    if (inputEof) {
      return -1;
    }
    feedDecoder();
    long us = currentPresentationMs < 0 ? 0 : currentPresentationMs;
    return us;
  }
}
