/*
 * Reads compressed audio samples from a source file and feeds them to an FFmpeg-based decoder,
 * which reports each decoded frame back through onAudioFrame to the frame sink. prepare opens the
 * extractor, seeks to startTimeUs and starts the decoder, and each pump then queues at most one
 * sample. Timestamps are rebased to start at zero. The span from startTimeUs to loopEndTimeUs
 * replays with a growing timeOffsetUs until the rebased time passes maxDurationUs, and then
 * outputEos is set.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.DeviceWhitelist;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FfmpegAudioDecoder implements SZFfmpegAudio.ISZFfmpegAuidoCallback {
  private static final String TAG = "AudioSimpleDecoder";
  private static final boolean DEBUG = false;
  private static final long TIMEOUT_US = 10000L;
  public final String sourcePath;
  public final AudioConfig audioConfig;
  public MediaExtractorWrapper extractor;
  public boolean outputEos = false;
  public int trackIndex;
  private long maxDurationUs;
  private long startTimeUs;
  private long loopEndTimeUs;
  private final ProcessHandler callback;
  private final FrameSink frameSink;
  private final int trackType;
  private SZFfmpegAudio ffmpegAudio;
  private ByteBuffer inputBuffer;
  /**
   * Total time added by completed loops; each wrap adds loopEndTimeUs - startTimeUs.
   */
  private long timeOffsetUs = 0L;

  public FfmpegAudioDecoder(String sourcePath, AudioConfig audioConfig, ProcessHandler callback, FrameSink frameSink,
                            int trackType, long maxDurationUs, long startTimeUs, long loopEndTimeUs) {
    this.sourcePath = sourcePath;
    this.maxDurationUs = maxDurationUs;
    this.startTimeUs = startTimeUs;
    this.loopEndTimeUs = loopEndTimeUs;
    this.callback = callback;
    this.frameSink = frameSink;
    this.trackType = trackType;
    this.audioConfig = audioConfig;
  }

  /**
   * Returns null for a MIME type that mapMimeToCodec does not know, which makes prepare fail. When
   * the track format has csd-0, it is handed to the decoder before start.
   */
  private SZFfmpegAudio createFfmpegAudio(MediaFormat inputFormat, int sampleRate, int channelCount) throws IOException {
    String codec = mapMimeToCodec(inputFormat.getString(MediaFormat.KEY_MIME));
    if (TextUtils.isEmpty(codec)) {
      return null;
    }
    SZFfmpegAudio audio = new SZFfmpegAudio(codec, sampleRate, channelCount);
    audio.setCallback(this);
    ByteBuffer csd0 = inputFormat.getByteBuffer("csd-0");
    if (csd0 != null) {
      audio.setInitialData(csd0);
    }
    audio.start();
    return audio;
  }

  private void feedInput() {
    if (this.outputEos) {
      return;
    }
    // When prepare found no audio track, the first pump sends one end-of-stream frame with zero
    // pts and size to the sink and reads no input.
    if (trackIndex < 0) {
      // no audio track
      onAudioFrame(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
      this.outputEos = true;
      return;
    }
    int size = this.extractor.readSampleData(inputBuffer, 0);
    long sampleTime = this.extractor.getSampleTime();
    // Example: startTimeUs 1000000 and loopEndTimeUs 5000000. The first pass maps sample times
    // 1000000..5000000 to pts 0..4000000. After one wrap timeOffsetUs is 4000000, so the sample at
    // 1000000 gets pts 4000000.
    long pts = sampleTime - startTimeUs + timeOffsetUs;
    if (pts > maxDurationUs) {
      // Past the duration limit, an empty input with no buffer is queued with that pts, and no
      // later pump reads input.
      ffmpegAudio.queueInputBuffer(null, 0, 0, pts, 0);
      this.outputEos = true;
    } else {
      if (sampleTime > loopEndTimeUs) {
        // past the loop end: seek back to the start and shift later timestamps
        this.extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        timeOffsetUs += (loopEndTimeUs - startTimeUs);
        // Returns without queueing or advancing, so the sample that crossed the loop end is
        // dropped and the next pump reads from the seek position.
        return;
      } else {
        // A negative size means no sample was read, so nothing is queued, but the extractor still
        // advances.
        if (size >= 0) {
          ffmpegAudio.queueInputBuffer(inputBuffer, 0, size, pts, this.extractor.getSampleFlags());
        }
      }
      // Running off the end of the file wraps the same way as crossing loopEndTimeUs.
      if (!this.extractor.advance()) {
        this.extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        timeOffsetUs += (loopEndTimeUs - startTimeUs);
      }
    }
  }

  private static String mapMimeToCodec(String mimeType) {
    switch (mimeType) {
      case MediaFormat.MIMETYPE_AUDIO_MPEG:
        return "mp3";

      case MediaFormat.MIMETYPE_AUDIO_AAC:
      case "audio/ffmpeg":
        return "aac";

      default:
        return null;
    }
  }

  @Override
  public void onAudioFrame(long ptsUs, int bufferAllocSize, long time, int flags) {
    // The time argument is not forwarded; the sink gets pts, allocation size, this decoder's track
    // type and flags.
    if (frameSink != null) frameSink.onFrameScheduled(ptsUs, bufferAllocSize, trackType, flags);
  }

  @Override
  public void onAudioOutputFormatChange(int sampleRate, int channelCount) {

  }

  public void release() {
    try {
      if (extractor != null) {
        extractor.release();
        extractor = null;
      }
      if (ffmpegAudio != null) {
        ffmpegAudio.stop();
        ffmpegAudio.release();
        ffmpegAudio = null;
      }
    } catch (Exception e) {
      Log.d(TAG, "AudioCopyWorker release error!");
    }
  }

  public boolean prepare() {
    try {
      extractor = new MediaExtractorWrapper(DeviceWhitelist.isDeviceInList());
      extractor.setDataSource(sourcePath);
      trackIndex = MediaUtils.selectAudioTrack(extractor);
      if (trackIndex < 0) {
        // Having no audio track is not an error: prepare succeeds, and pump later emits the
        // end-of-stream frame.
        return true;
      }
      MediaFormat inputFormat = extractor.getTrackFormat(trackIndex);
      if (inputFormat == null) {
        return false;
      }

      extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      // A configured channelCount of 12 selects two decoder channels and any other value selects
      // one; the sample rate also comes from the config, not from the source track.
      int numChannel = audioConfig.channelCount == 12 ? 2 : 1;
      ffmpegAudio = createFfmpegAudio(inputFormat, audioConfig.sampleRate, numChannel);
      if (ffmpegAudio == null) {
        return false;
      }

      int maxInputSize = inputFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ?
              inputFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) :
              64 * 1024; // 64KiB by default
      inputBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());

      return true;
    } catch (Exception e) {
      Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
      if (callback != null) callback.sendError(e);
      return false;
    }
  }

  public boolean isOutputEos() {
    return outputEos;
  }

  public void pump() {
    feedInput();
  }
}
